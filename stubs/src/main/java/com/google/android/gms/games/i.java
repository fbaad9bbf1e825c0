// Stand-in for Google Play Games services (com.google.android.gms.games), which no registry here
// serves, under the shortened names that games/connect uses; what each one is comes from its
// callers there.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

/** Signing the player in: a() automatically (silently), b() when the player asks to. */
public interface i {
    Task<c_2> a();

    Task<c_2> b();
}
