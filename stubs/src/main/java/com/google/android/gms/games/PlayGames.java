// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for this process. A call that needs a signed-in player waits
// until the player signs in.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayGames {
    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static EventsClient getEventsClient(Activity activity) {
        return new EventsClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }

    /** Calls that need a signed-in player and wait for the player to sign in. */
    private static final List<Runnable> waitingForSignIn = new ArrayList<>();

    /** A call that needs a signed-in player: answered now when signed in, else once the player signs in. */
    static synchronized <T> Task<T> whenSignedIn(Callable<T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Runnable answer = () -> {
            try {
                source.setResult(call.call());
            } catch (Exception e) {
                source.setException(e);
            }
        };
        if (GamesSignInClient.signedIn) answer.run();
        else waitingForSignIn.add(answer);
        return source.getTask();
    }

    static void signedIn() {
        List<Runnable> waiting;
        synchronized (PlayGames.class) {
            waiting = new ArrayList<>(waitingForSignIn);
            waitingForSignIn.clear();
        }
        for (Runnable answer : waiting) answer.run();
    }

    static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
