// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for the phone.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GamesSignInClient {
    /** Whether the player has signed in on this phone. */
    static boolean signedIn;
    /** Set by a test: the player cancels the sign-in instead of signing in. */
    public static boolean playerDeclines;

    GamesSignInClient() {
    }

    /** The player signs in, or, where a test says so, declines. */
    public Task<AuthenticationResult> signIn() {
        if (!PlayGamesSdk.initialized) {
            TaskCompletionSource<AuthenticationResult> source = new TaskCompletionSource<>();
            source.setException(new IllegalStateException("PlayGamesSdk is not initialized"));
            return source.getTask();
        }
        // Signs in at once; Play Games can show a sign-in screen first.
        signedIn = signedIn || !playerDeclines;
        PlayGames.signInEnded(signedIn);
        return PlayGames.done(new AuthenticationResult(signedIn));
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return PlayGames.done(new AuthenticationResult(signedIn));
    }
}
