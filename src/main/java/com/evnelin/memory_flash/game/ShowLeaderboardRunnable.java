/*
 * A dialog button callback that opens the leaderboard through the SubmitScoreListener reached via
 * its result listener.
 */
package com.evnelin.memory_flash.game;

class ShowLeaderboardRunnable implements Runnable {
    final SubmitResultListener resultListener;

    ShowLeaderboardRunnable(SubmitResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void run() {
        resultListener.submitListener.showLeaderboard();
    }
}
