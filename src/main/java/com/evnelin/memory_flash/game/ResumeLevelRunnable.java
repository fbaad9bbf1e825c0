/*
 * Runs when the player declines a resume. It resets the mode's saved current level to 1 and
 * removes its saved lives and continue flag. Half a second later on the global stage it hands off
 * to ResumeLevelAction, which offers the skip dialog or starts the scene.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Save.SaveData;

final class ResumeLevelRunnable implements Runnable {
    final SaveData saveData;
    final GameScene scene;

    ResumeLevelRunnable(SaveData saveData, GameScene scene) {
        this.saveData = saveData;
        this.scene = scene;
    }

    @Override
    public void run() {
        saveData.setValue(1);

        boolean classic = scene.mode == 0;
        GameMode gameMode = null;
        if (classic) {
            gameMode = new ClassicMode();
        } else {
            gameMode = new TwisterMode();
        }
        final String saveString = gameMode.getModeName();
        new SaveData<Integer>(saveString + "_currentlives", 3).remove();
        new SaveData<Integer>(saveString + "_continued", 0).remove();

        MainApplication.globalStage.addAction(Actions.delay(0.5f, new ResumeLevelAction(this, classic)));
    }
}
