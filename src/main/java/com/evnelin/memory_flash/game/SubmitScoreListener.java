/*
 * Handles the score-submit button: it throttles repeated clicks, sends the level to the
 * leaderboard chosen by game mode, and lets SubmitResultListener report back through the shared
 * submitting and submitted flags and the button reference.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.evnelin.library.Utils.Log;
import com.evnelin.memory_flash.MemoryFlashApplication;

class SubmitScoreListener extends ClickListener {
    final String leaderboardId;
    final GameScene scene;
    final GameOverPanel panel;
    final TextButton submitButton;

    boolean submitted = false;
    /**
     * Starting at -1 makes the first click's time difference large enough to pass the guard.
     */
    private long lastClickTime = -1;
    boolean submitting = false;

    SubmitScoreListener(GameOverPanel panel, String leaderboardId, GameScene scene, TextButton submitButton) {
        this.panel = panel;
        this.leaderboardId = leaderboardId;
        this.scene = scene;
        this.submitButton = submitButton;
    }

    final void showLeaderboard() {
        MemoryFlashApplication.gameServiceClient.showLeaderboard(leaderboardId, new ActionResultListener() {
            @Override
            public void onFailure() {
                DialogBuilder.alert("An unknown error occurred when opening the leaderboard!");
            }

            @Override
            public void onSuccess() {}
        });
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        long millis = System.currentTimeMillis();
        // Blocks only while a submission is pending and less than 5 s has passed. Clicks at 0 s
        // and 3 s with no reply yet drop the second; a click at 6 s submits again.
        if((millis - lastClickTime) < 5000 && submitting) {
            Log.d("Preventing double submitting to leaderboard");
            return;
        }

        submitting = true;
        lastClickTime = millis;

        // submitting was already set above and this branch never clears it, so another click
        // within 5 s is ignored.
        if(submitted) {
            showLeaderboard();
            return;
        }

        MainApplication.sounds.playSound("pop2");
        MemoryFlashApplication.gameServiceClient.submitToLeaderboard(leaderboardId, scene.level,
                new SubmitResultListener(this), true);
    }
}
