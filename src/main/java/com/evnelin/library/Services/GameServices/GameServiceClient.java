/*
 * Base for a social game-service client. It tracks a ConnectionState that starts as NOT_CONNECTED
 * and changes only through setState, which subclasses call. Work is asynchronous in style: each
 * operation reports its result through an ActionResultListener or GetResultListener. Each
 * convenience overload passes ActionResultListener.DUMMY when the caller gives no listener. The
 * show methods default promptForLoginIfRequired to true, and incrementEvent defaults it to false.
 */
package com.evnelin.library.Services.GameServices;

import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.evnelin.library.Utils.GenericListeners.GetResultListener;

/**
 *  For all your Social Platform integration needs: achievements, leaderboards and events. Requires
 *  an implemented client.
 */

public abstract class GameServiceClient {
    /**
     * Subclasses can only change this through setState.
     */
    private ConnectionState state;

    public GameServiceClient() {
        setState(ConnectionState.NOT_CONNECTED);
    }

    /**
     *  Core functions which need to work, even if they aren't implemented or supported.
     */

    public ConnectionState getConnectionState() {
        return this.state;
    }

    /**
     * Only CONNECTED counts; CONNECTING returns false.
     */
    public boolean isConnected() {
        return getConnectionState() == ConnectionState.CONNECTED;
    }

    /**
     *  Feature requests. Ignoring calls is OK if they're not supported.
     */

    // Core functions
    public void initiate() { initiate(ActionResultListener.DUMMY); }
    public abstract void initiate(ActionResultListener listener);

    public abstract void signIn(ActionResultListener listener);
    public abstract void signOut(ActionResultListener listener);

    // Player information
    public abstract void getCurrentPlayerInfo(GetResultListener<PlayerInfo> resultListener, boolean promptForLoginIfRequired);

    // Events
    public void incrementEvent(String stringId, int incrementAmount) { incrementEvent(stringId, incrementAmount, ActionResultListener.DUMMY, false); }
    public abstract void incrementEvent(String stringId, int incrementAmount, ActionResultListener listener, boolean promptForLoginIfRequired);
    public abstract void getEventValue(String stringId, GetResultListener<Long> resultListener, boolean promptForLoginIfRequired);

    // Leaderboards
    public void showAllLeaderboards(ActionResultListener listener) { showAllLeaderboards(listener, true); }
    public abstract void showAllLeaderboards(ActionResultListener listener, boolean promptForLoginIfRequired);

    public void showLeaderboard(String stringId, ActionResultListener listener) { showLeaderboard(stringId, listener, true); }
    public abstract void showLeaderboard(String stringId, ActionResultListener listener, boolean promptForLoginIfRequired);

    public void submitToLeaderboard(String stringId, long score, boolean promptForLoginIfRequired) { submitToLeaderboard(stringId, score, ActionResultListener.DUMMY, promptForLoginIfRequired); }
    public abstract void submitToLeaderboard(String stringId, long score, ActionResultListener listener, boolean promptForLoginIfRequired);

    // Achievements
    public void showAchievements(ActionResultListener listener) { showAchievements(listener, true); }
    public abstract void showAchievements(ActionResultListener listener, boolean promptForLoginIfRequired);

    public void unlockAchievement(String stringId, boolean promptForLoginIfRequired) { unlockAchievement(stringId, ActionResultListener.DUMMY, promptForLoginIfRequired); }
    public abstract void unlockAchievement(String stringId, ActionResultListener actionResultListener, boolean promptForLoginIfRequired);

    public void incrementAchievement(String stringId, int increment, boolean promptForLoginIfRequired) { incrementAchievement(stringId, increment, ActionResultListener.DUMMY, promptForLoginIfRequired); }
    public abstract void incrementAchievement(String stringId, int increment, ActionResultListener actionResultListener, boolean promptForLoginIfRequired);

    /**
     *  Helper function, to verify connection before taking an action.
     */

    public void verifyConnection(ActionResultListener actionResultListener, boolean promptForLoginIfRequired) {
        // When prompting is allowed, the sign-in result alone decides success, even if the client
        // is already connected. Otherwise the current state decides at once, with no sign-in
        // attempt.
        if (promptForLoginIfRequired) signIn(actionResultListener);
        else if(isConnected()) actionResultListener.onSuccess();
        else actionResultListener.onFailure();
    }

    /**
     *  Use for implementations to set the state.
     */

    protected ConnectionState setState(ConnectionState connectionState) {
        // Returns the new state so a subclass can assign and use it in one expression.
        this.state = connectionState;

        return this.state;
    }
}
