// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for the phone (the application context): a new phone starts
// signed out with nothing kept. A call that needs a signed-in player waits until the player signs
// in, and fails when the player declines.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

public final class PlayGames {
    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        onPhone(activity);
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        onPhone(activity);
        return new PlayersClient();
    }

    public static EventsClient getEventsClient(Activity activity) {
        onPhone(activity);
        return new EventsClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        onPhone(activity);
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        onPhone(activity);
        return new LeaderboardsClient();
    }

    /** Calls that need a signed-in player and wait for the sign-in: told whether the player signed in. */
    private static final List<Consumer<Boolean>> waitingForSignIn = new ArrayList<>();
    private static Context phone;

    /** A new phone's player has not signed in, and nothing is kept for them yet. */
    private static synchronized void onPhone(Activity activity) {
        if (activity.getApplicationContext() == phone) return;
        phone = activity.getApplicationContext();
        GamesSignInClient.signedIn = false;
        GamesSignInClient.playerDeclines = false;
        waitingForSignIn.clear();
        synchronized (LeaderboardsClient.bestScores) {
            LeaderboardsClient.bestScores.clear();
        }
        synchronized (EventsClient.values) {
            EventsClient.values.clear();
        }
        synchronized (AchievementsClient.steps) {
            AchievementsClient.steps.clear();
            AchievementsClient.unlocked.clear();
        }
    }

    /** A call that needs a signed-in player: answered now when signed in, else once the player signs in. */
    static synchronized <T> Task<T> whenSignedIn(Callable<T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Consumer<Boolean> answer = signedIn -> {
            try {
                if (!signedIn) throw new IllegalStateException("SIGN_IN_REQUIRED: the player is not signed in");
                source.setResult(call.call());
            } catch (Exception e) {
                source.setException(e);
            }
        };
        if (GamesSignInClient.signedIn) answer.accept(true);
        else waitingForSignIn.add(answer);
        return source.getTask();
    }

    /** The player signed in: the waiting calls are answered; or declined: they fail. */
    static void signInEnded(boolean signedIn) {
        List<Consumer<Boolean>> waiting;
        synchronized (PlayGames.class) {
            waiting = new ArrayList<>(waitingForSignIn);
            waitingForSignIn.clear();
        }
        for (Consumer<Boolean> answer : waiting) answer.accept(signedIn);
    }

    static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
