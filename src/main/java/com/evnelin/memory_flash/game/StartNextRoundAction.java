/*
 * Runs once, 1.2 s after play-again is clicked. It picks ClassicMode for mode 0 and TwisterMode
 * otherwise, and builds that mode's "<modeName>_current" save entry with a default of 1.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.evnelin.library.Save.SaveData;
import com.evnelin.memory_flash.assets.SaveFlags;

class StartNextRoundAction extends Action {
    final PlayAgainListener listener;

    StartNextRoundAction(PlayAgainListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        GameScene scene = listener.scene;

        boolean classic = scene.mode == 0;
        GameMode nextMode = classic ? new ClassicMode() : new TwisterMode();

        SaveData<Integer> currentResumeData = new SaveData<>(nextMode.getModeName() + "_current", 1);
        // Classic shows the skip dialog only when both its top level is at least 15 and the
        // twister flag is set; with top level 20 but no flag, the game starts directly.
        if(classic && ClassicMode.getClassicTopLevel() >= 15 && SaveFlags.getFlag("twister_unlocked")) {
            MainMenuScene.showSkipDialog(scene, classic, currentResumeData);
        } else if(!classic && TwisterMode.getTwisterTopLevel() >= 15) {
            MainMenuScene.showSkipDialog(scene, classic, currentResumeData);
        } else {
            scene.startGame();
        }
        return true;
    }
}
