// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for the phone.
package com.google.android.gms.games.event;

import java.util.ArrayList;

public final class EventBuffer extends ArrayList<Event> {
    /** Lets go of the events it holds, once they have been read. */
    public void release() {
        clear();
    }
}
