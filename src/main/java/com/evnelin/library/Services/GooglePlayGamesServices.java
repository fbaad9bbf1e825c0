/*
 * Adapts the Google Play Games SDK to the GameServiceClient interface by tracking a connection
 * state, signing in, reading player and event data, updating achievements, events and
 * leaderboards, and opening the SDK's own screens. Asynchronous SDK tasks go through runTask,
 * which can try a sign-in first and then wraps the result callback in a MainThreadTaskListener so
 * it runs on the libGDX thread. initiate should run before the other calls, because it initializes
 * the SDK and sets the state to CONNECTED or NOT_CONNECTED from the existing authentication.
 * Operations called with signInIfNeeded set call signIn first and then call themselves again with
 * the flag cleared, so each call tries at most one sign-in.
 */
package com.evnelin.library.Services;

import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.evnelin.library.Services.GameServices.ConnectionState;
import com.evnelin.library.Services.GameServices.GameServiceClient;
import com.evnelin.library.Services.GameServices.LeaderboardDataRequest;
import com.evnelin.library.Services.GameServices.PlayerInfo;
import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.evnelin.library.Utils.GenericListeners.GetResultListener;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.Utils.MathUtils;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GooglePlayGamesServices extends GameServiceClient
{
    /**
     * Activity used to obtain every Play Games client and to start the UI intents that openIntent
     * launches.
     */
    protected AndroidApplication application;

    /**
     * Also read by MainThreadTaskRunnable in the same package, so task completions are logged
     * under the same tag.
     */
    protected final static String TAG = "GPGS";

    /**
     * No SDK call happens here; the SDK is initialized later by initiate.
     */
    public GooglePlayGamesServices(AndroidApplication application)
    {
        this.application = application;
    }

    @Override
    public void getCurrentPlayerInfo(final GetResultListener<PlayerInfo> listener, boolean signInIfNeeded)
    {
        Log.d(TAG, "Fetching player info");
        Task<Player> task = PlayGames.getPlayersClient(application).getCurrentPlayer();
        // The sign-in flag is passed on to runTask, which runs the task even after a failed
        // sign-in, so the listener then sees the task's own failure.
        runTask(task, new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                if (task.isSuccessful()) {
                    Player result = task.getResult();
                    PlayerInfo info = new PlayerInfo();
                    // Only the display name is copied into PlayerInfo.
                    info.displayName = result.getDisplayName();
                    listener.onSuccess(info);
                }
                else
                    listener.onFailure();
            }
        }, signInIfNeeded);
    }

    @Override
    public void getEventValue(final String eventId, final GetResultListener<Long> listener, boolean signInIfNeeded)
    {
        // Here the sign-in is done before the task is built, so a failed sign-in reports onFailure
        // at once and no event load is attempted.
        if (signInIfNeeded && !isConnected()) {
            signIn(new ActionResultListener() {
                @Override public void onSuccess() {
                    getEventValue(eventId, listener, false);
                }
                @Override public void onFailure() {
                    listener.onFailure();
                }
            });
            return;
        }

        Log.d(TAG, "Getting value of event: " + eventId);
        // The first argument is forceReload, so false lets the SDK answer from its cached data.
        Task<AnnotatedData<EventBuffer>> task = PlayGames.getEventsClient(application).loadByIds(false, eventId);
        runTask(task, new OnCompleteListener<AnnotatedData<EventBuffer>>() {
            @Override
            public void onComplete(Task<AnnotatedData<EventBuffer>> task) {
                if (task.isSuccessful()) {
                    AnnotatedData<EventBuffer> result = task.getResult();
                    // Reads the first entry for the single requested id. The buffer is released
                    // only after the listener returns, so the listener must take the value and not
                    // keep the Event.
                    Event event = result.get().get(0);
                    listener.onSuccess(event.getValue());
                    result.get().release();
                }
                else
                    listener.onFailure();
            }
        }, false);
    }

    @Override
    public void incrementAchievement(final String achievementId, final int incrementBy, final ActionResultListener listener,
                                     boolean signInIfNeeded)
    {
        if (signInIfNeeded && !isConnected()) {
            signIn(new ActionResultListener() {
                @Override public void onSuccess() {
                    incrementAchievement(achievementId, incrementBy, listener, false);
                }
                @Override public void onFailure() {
                    listener.onFailure();
                }
            });
            return;
        }

        Log.d(TAG, "Incrementing achievement " + achievementId + " by " + incrementBy);
        // The increment is sent without waiting for its result.
        PlayGames.getAchievementsClient(application).increment(achievementId, incrementBy);
        // The listener therefore reports the tracked connection state, not whether the SDK applied
        // the increment; when connected it always gets onSuccess.
        if (!isConnected())
            listener.onFailure();
        else
            listener.onSuccess();
    }

    @Override
    public void incrementEvent(final String eventId, final int incrementBy, final ActionResultListener listener,
                               boolean signInIfNeeded)
    {
        if (signInIfNeeded && !isConnected()) {
            signIn(new ActionResultListener() {
                @Override public void onSuccess() {
                    incrementEvent(eventId, incrementBy, listener, false);
                }
                @Override public void onFailure() {
                    listener.onFailure();
                }
            });
            return;
        }

        Log.d(TAG, "Increment event " + eventId + ": " + incrementBy);
        // Sent without waiting for the result, as with achievements; the outcome below again
        // reflects only the tracked connection state.
        PlayGames.getEventsClient(application).increment(eventId, incrementBy);
        if (!isConnected())
            listener.onFailure();
        else
            listener.onSuccess();
    }

    @Override
    public void initiate(ActionResultListener listener)
    {
        Log.d(TAG, "Initiating Google Play Services");
        // CONNECTING is set before the SDK starts, so callers see a pending state until
        // verifyConnection finishes.
        setState(ConnectionState.CONNECTING);
        PlayGamesSdk.initialize(application);
        // Passing false only checks existing authentication and does not start a sign-in; the
        // state ends as CONNECTED or NOT_CONNECTED and the listener is called to match.
        verifyConnection(listener, false);
    }

    protected void openIntent(Task<Intent> task, final ActionResultListener listener, boolean signInIfNeeded)
    {
        runTask(task, new OnCompleteListener<Intent>() {
            @Override public void onComplete(Task<Intent> task) {
                if (task.isSuccessful()) {
                    // A request code drawn from 9000 to 9099 is used for each launch.
                    int requestCode = MathUtils.randomInt(9000, 9099);
                    application.startActivityForResult(task.getResult(), requestCode);
                    // Success means the screen was launched, not that the player has closed it.
                    listener.onSuccess();
                }
                else
                    listener.onFailure();
            }
        }, signInIfNeeded);
    }

    /**
     * The task was already created by the caller before any sign-in happens here. After a sign-in
     * attempt it is registered whether sign-in succeeded or failed, and the flag is cleared on the
     * retry so this cannot loop.
     */
    protected <T> void runTask(final Task<T> task, final OnCompleteListener<T> listener, boolean signInIfNeeded)
    {
        if (signInIfNeeded && !isConnected()) {
            signIn(new ActionResultListener() {
                @Override public void onSuccess() {
                    runTask(task, listener, false);
                }
                @Override public void onFailure() {
                    runTask(task, listener, false);
                }
            });
            return;
        }

        // The wrapper posts the completion through Gdx.app.postRunnable, so the given listener
        // runs on the libGDX thread and may touch game state.
        task.addOnCompleteListener(new MainThreadTaskListener(this, listener));
    }

    @Override
    public void showAchievements(ActionResultListener listener, boolean signInIfNeeded)
    {
        Log.d(TAG, "Showing achievements");
        // Each show method builds the SDK's intent task and hands it to openIntent, which carries
        // the sign-in flag on to runTask.
        Task<Intent> task = PlayGames.getAchievementsClient(application).getAchievementsIntent();
        openIntent(task, listener, signInIfNeeded);
    }

    @Override
    public void showAllLeaderboards(ActionResultListener listener, boolean signInIfNeeded)
    {
        Log.d(TAG, "Show all leaderboards");
        Task<Intent> task = PlayGames.getLeaderboardsClient(application).getAllLeaderboardsIntent();
        openIntent(task, listener, signInIfNeeded);
    }

    @Override
    public void showLeaderboard(String leaderboardId, ActionResultListener listener, boolean signInIfNeeded)
    {
        Log.d(TAG, "Show leaderboard " + leaderboardId);
        Task<Intent> task = PlayGames.getLeaderboardsClient(application).getLeaderboardIntent(leaderboardId);
        openIntent(task, listener, signInIfNeeded);
    }

    @Override
    public void signIn(final ActionResultListener listener)
    {
        Log.d(TAG, "Signing in (or refreshing connection to) Google Play Services");
        GamesSignInClient client = PlayGames.getGamesSignInClient(application);
        // Only NOT_CONNECTED moves to CONNECTING, so refreshing an existing connection keeps
        // CONNECTED until the result arrives.
        if (getConnectionState() == ConnectionState.NOT_CONNECTED)
            setState(ConnectionState.CONNECTING);

        runTask(client.signIn(), new OnCompleteListener<AuthenticationResult>() {
            @Override
            public void onComplete(Task<AuthenticationResult> task) {
                // A task that completes but reports the player as unauthenticated counts as a
                // failure, just like a failed task, and sets NOT_CONNECTED.
                boolean terminalResult = task.isSuccessful() && task.getResult().isAuthenticated();
                if (terminalResult)
                {
                    Log.d(TAG, "Signed in to (or refreshed connection to) Google Play Services");
                    setState(ConnectionState.CONNECTED);
                    listener.onSuccess();
                }
                else
                {
                    Log.d(TAG, "Failed to sign in to Google Play Services");
                    setState(ConnectionState.NOT_CONNECTED);
                    listener.onFailure();
                }
            }
        }, false);
    }

    @Override
    public void signOut(ActionResultListener listener)
    {
        // This always reports failure and leaves the connection state unchanged.
        Log.e(TAG, "Cannot sign out from Google Play Services");
        listener.onFailure();
    }

    @Override
    public void submitToLeaderboard(final String leaderboardId, final long score, final ActionResultListener listener,
                                    boolean signInIfNeeded)
    {
        if (signInIfNeeded && !isConnected()) {
            signIn(new ActionResultListener() {
                @Override public void onSuccess() {
                    submitToLeaderboard(leaderboardId, score, listener, false);
                }
                @Override public void onFailure() {
                    listener.onFailure();
                }
            });
            return;
        }

        Log.d(TAG, "Submitting to leaderboard " + leaderboardId + ": " + score);
        // The score is sent without waiting for its result; the listener outcome below reflects
        // only the tracked connection state.
        PlayGames.getLeaderboardsClient(application).submitScore(leaderboardId, score);
        if (!isConnected())
            listener.onFailure();
        else
            listener.onSuccess();
    }

    @Override
    public void unlockAchievement(final String achievementId, final ActionResultListener listener, boolean signInIfNeeded)
    {
        if (signInIfNeeded && !isConnected()) {
            signIn(new ActionResultListener() {
                @Override public void onSuccess() {
                    unlockAchievement(achievementId, listener, false);
                }
                @Override public void onFailure() {
                    listener.onFailure();
                }
            });
            return;
        }

        Log.d(TAG, "Unlocking achievement " + achievementId);
        // The unlock is sent without waiting for its result; as with the other writes, success
        // here means only that the state was CONNECTED.
        PlayGames.getAchievementsClient(application).unlock(achievementId);
        if (!isConnected())
            listener.onFailure();
        else
            listener.onSuccess();
    }

    public void getLeaderboardData(LeaderboardDataRequest request, boolean signInIfNeeded) {

    }

    @Override
    public void verifyConnection(final ActionResultListener listener, boolean signIn)
    {
        GamesSignInClient client = PlayGames.getGamesSignInClient(application);

        // With signIn true this is a full sign-in through signIn. Otherwise it only asks the SDK
        // whether the player is already authenticated and sets the state from the answer.
        if (signIn)
        {
            signIn(listener);
        }
        else {
            Log.d(TAG, "Verifying connection to Google Play Services");
            runTask(client.isAuthenticated(), new OnCompleteListener<AuthenticationResult>() {
                @Override
                public void onComplete(Task<AuthenticationResult> task) {
                    boolean isConnected = task.isSuccessful() && task.getResult().isAuthenticated();
                    if (isConnected) {
                        setState(ConnectionState.CONNECTED);
                        Log.d(TAG, "Connection exists to Google Play Services");
                        listener.onSuccess();
                    } else {
                        setState(ConnectionState.NOT_CONNECTED);
                        Log.d(TAG, "Not connected to Google Play Services");
                        listener.onFailure();
                    }

                }
            }, false);
        }
    }
}
