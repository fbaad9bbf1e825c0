// Stand-in for Google Play Games services (com.google.android.gms.games), which no registry here
// serves, under the shortened names that games/connect uses; what each one is comes from its
// callers there.
package com.google.android.gms.games;

import com.google.android.gms.games.v.b_2;
import com.google.android.gms.tasks.Task;

/** Events: a() increments an event, b() loads events by id. */
public interface e {
    void a(String eventId, int incrementBy);

    Task<com.google.android.gms.games.b_2<b_2>> b(boolean forceReload, String... eventIds);
}
