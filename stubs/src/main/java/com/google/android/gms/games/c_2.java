// Stand-in for Google Play Games services (com.google.android.gms.games), which no registry here
// serves, under the shortened names that games/connect uses; what each one is comes from its
// callers there.
package com.google.android.gms.games;

/** The result of an authentication: b when the player is authenticated, c when not. */
public final class c_2 {
    public static final c_2 b = new c_2();
    public static final c_2 c = new c_2();

    private c_2() {
    }
}
