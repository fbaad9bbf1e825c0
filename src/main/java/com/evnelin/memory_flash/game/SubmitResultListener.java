/*
 * Receives the outcome of a leaderboard submission. Both paths clear submitting, so the 5-second
 * double-click guard stops blocking.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.Utils.GenericListeners.ActionResultListener;

class SubmitResultListener implements ActionResultListener {
    final SubmitScoreListener submitListener;

    SubmitResultListener(SubmitScoreListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onFailure() {
        submitListener.submitting = false;

        DialogBuilder.alert("Could not submit to the leaderboard!\n\n" +
                "Make sure you are connected to the internet, and perhaps try again?");
    }

    @Override
    public void onSuccess() {
        submitListener.submitting = false;
        // Marking it submitted makes later clicks open the leaderboard instead of submitting
        // again.
        submitListener.submitted = true;
        submitListener.submitButton.setText("Score was submitted\nto leaderboard!");
        submitListener.submitButton.setTouchable(Touchable.disabled);

        DialogBuilder dialog = DialogBuilder.make().message("Your score has been submitted to the leaderboard!")
                .button("Show Leaderboard", new ShowLeaderboardRunnable(this))
                .button("OK");
        // Lets the two buttons take different widths, each at least 120.
        dialog.getStyle().monoWidthButtons = false;
        dialog.getStyle().minButtonWidth = 120;
        dialog.show(submitListener.panel.getStage());
    }
}
