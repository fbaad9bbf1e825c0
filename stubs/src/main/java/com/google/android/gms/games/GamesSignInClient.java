// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for this process.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public final class GamesSignInClient {
    /** Whether the player has signed in during this process. */
    static boolean signedIn;

    GamesSignInClient() {
    }

    /** The player signs in; the stand-in has no account picker to cancel. */
    public Task<AuthenticationResult> signIn() {
        if (!PlayGamesSdk.initialized) return PlayGames.notSignedIn();
        signedIn = true;
        return PlayGames.done(new AuthenticationResult(true));
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return PlayGames.done(new AuthenticationResult(signedIn));
    }
}
