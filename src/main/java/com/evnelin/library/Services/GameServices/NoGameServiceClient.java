/*
 * Fallback client that rejects every operation by calling onFailure on the supplied listener right
 * away, inside the calling method. It never calls setState, so its state stays NOT_CONNECTED.
 * isConnected is also overridden to return false regardless of state. Through the inherited
 * verifyConnection, both the prompting path via signIn and the non-prompting path therefore fail.
 */
package com.evnelin.library.Services.GameServices;

import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.evnelin.library.Utils.GenericListeners.GetResultListener;

/**
 *  Dummy code when no other implementations are supported. All calls will fail.
 */

public class NoGameServiceClient extends GameServiceClient {
    @Override
    public void initiate(ActionResultListener resultListener) {
        // Even initiate fails, so callers see the missing service at startup. The inherited
        // initiate() overload passes DUMMY, so that failure goes unheard.
        resultListener.onFailure();
    }

    @Override
    public void signIn(ActionResultListener resultListener) {
        // Because verifyConnection delegates here when prompting, every prompted action also
        // fails.
        resultListener.onFailure();
    }

    @Override
    public void signOut(ActionResultListener resultListener)  {
        resultListener.onFailure();
    }

    @Override
    public void getCurrentPlayerInfo(GetResultListener<PlayerInfo> resultListener, boolean promptForLoginIfRequired) {
        // Never supplies a PlayerInfo, so callers must handle the failure path.
        resultListener.onFailure();
    }

    @Override
    public void incrementEvent(String stringId, int incrementAmount, ActionResultListener resultListener, boolean promptForLoginIfRequired) {
        resultListener.onFailure();
    }

    @Override
    public void getEventValue(String stringId, GetResultListener<Long> resultListener, boolean promptForLoginIfRequired) {
        resultListener.onFailure();
    }

    @Override
    public void showAllLeaderboards(ActionResultListener resultListener, boolean promptForLoginIfRequired) {
        resultListener.onFailure();
    }

    @Override
    public void showLeaderboard(String stringId, ActionResultListener resultListener, boolean promptForLoginIfRequired) {
        resultListener.onFailure();
    }

    @Override
    public void submitToLeaderboard(String stringId, long score, ActionResultListener resultListener, boolean promptForLoginIfRequired) {
        // Scores are dropped and the failure is reported; the convenience overload passes DUMMY,
        // so that report goes unheard.
        resultListener.onFailure();
    }

    @Override
    public void showAchievements(ActionResultListener resultListener, boolean promptForLoginIfRequired) {
        resultListener.onFailure();
    }

    @Override
    public void unlockAchievement(String stringId, ActionResultListener actionResultListener, boolean promptForLoginIfRequired) {
        actionResultListener.onFailure();
    }

    @Override
    public void incrementAchievement(String stringId, int increment, ActionResultListener actionResultListener, boolean promptForLoginIfRequired) {
        actionResultListener.onFailure();
    }

    /**
     * Returns false outright instead of reading the inherited state.
     */
    @Override
    public boolean isConnected() {
        return false;
    }
}
