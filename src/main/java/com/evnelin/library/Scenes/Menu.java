/*
 * Base for menu scenes; it adds a helper that wires a button to switch scenes.
 */
package com.evnelin.library.Scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evnelin.library.Project.MainApplication;

public abstract class Menu extends Scene {

    /**
     * Any ChangeEvent on the button, not only a click, passes this scene instance to
     * MainApplication.setScene.
     */
    public void setupButton(Button button, final Scene scene) {
        button.addListener(new ChangeListener() {
            @Override public void changed (ChangeEvent event, Actor actor) {
                MainApplication.setScene(scene);
            }
        });
    }
}
