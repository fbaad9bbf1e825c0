/*
 * Scene2d action that routes the player after a declined resume. It shows the skip dialog when the
 * mode's top level is at least 15, with Classic also requiring Twister to be unlocked; otherwise
 * it switches straight to the scene. act returns true, so it runs only once.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.memory_flash.assets.SaveFlags;

class ResumeLevelAction extends Action {
    final ResumeLevelRunnable runnable;
    final boolean classic;

    ResumeLevelAction(ResumeLevelRunnable runnable, boolean classic) {
        this.runnable = runnable;
        this.classic = classic;
    }

    @Override
    public boolean act(float delta) {
        if (classic && ClassicMode.getClassicTopLevel() >= 15
                && SaveFlags.getFlag("twister_unlocked")) {
            MainMenuScene.showSkipDialog(runnable.scene, classic, runnable.saveData);
        } else if (!classic && TwisterMode.getTwisterTopLevel() >= 15) {
            MainMenuScene.showSkipDialog(runnable.scene, classic, runnable.saveData);
        } else {
            MainApplication.setScene(runnable.scene);
        }

        return true;
    }
}
