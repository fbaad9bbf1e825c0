// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for this process.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GamesSignInClient {
    /** Whether the player has signed in during this process. */
    static boolean signedIn;

    GamesSignInClient() {
    }

    /** The player signs in; the stand-in has no account picker to cancel. */
    public Task<AuthenticationResult> signIn() {
        if (!PlayGamesSdk.initialized) {
            TaskCompletionSource<AuthenticationResult> source = new TaskCompletionSource<>();
            source.setException(new IllegalStateException("PlayGamesSdk is not initialized"));
            return source.getTask();
        }
        signedIn = true;
        PlayGames.signedIn();
        return PlayGames.done(new AuthenticationResult(true));
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return PlayGames.done(new AuthenticationResult(signedIn));
    }
}
