// Stand-in for Google Play Games services (com.google.android.gms.games), which no registry here
// serves, under the shortened names that games/connect uses; what each one is comes from its
// callers there.
package com.google.android.gms.games.v;

import java.util.LinkedHashMap;

/** Loaded events: each event's id and its count, in the order asked for. */
public final class b_2 extends LinkedHashMap<String, Long> {
}
