/*
 * Handles the Ctrl+F fullscreen hotkey ahead of the stage and scene input, and toggles fullscreen
 * only when the project allows it.
 */
package com.evnelin.library.Input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Project.ProjectConfig;

public class GlobalInput extends InputAdapter {
    @Override
    public boolean keyDown(int keycode) {
        if ((Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Input.Keys.CONTROL_RIGHT))) {
            if (ProjectConfig.allowFullscreen && keycode == Input.Keys.F) {
                Graphics.toggleFullscreen();

                // Consuming the key stops it from reaching the stage and mainInput; returning
                // false lets it pass on.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
