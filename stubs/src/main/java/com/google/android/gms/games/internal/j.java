// Stand-in for Google Play Games services (com.google.android.gms.games), which no registry here
// serves, under the shortened names that games/connect uses; what each one is comes from its
// callers there.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.IInterface;

/** The Play Games service's interface, as the games client (e) calls it. */
public interface j extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.games.internal.IGamesService";

    /** Sets the player's stat key for the given identifier to value; returns the previous value. */
    int s0(String key, int value, int identifier);

    void incrementEvent(String eventId, int incrementBy);

    /** Each event's count, 0 for one never incremented. */
    com.google.android.gms.games.v.b_2 loadEvents(String[] eventIds);

    void incrementAchievement(String achievementId, int numSteps);

    void unlockAchievement(String achievementId);

    Intent getAchievementsIntent();

    /** Adds millis to the time kept for key; returns the total. */
    long addTime(String key, long millis);
}
