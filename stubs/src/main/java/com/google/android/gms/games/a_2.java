// Stand-in for Google Play Games services (com.google.android.gms.games), which no registry here
// serves, under the shortened names that games/connect uses; what each one is comes from its
// callers there.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/** Achievements: a() increments one by steps, b() is the achievements screen, c() unlocks one. */
public interface a_2 {
    void a(String achievementId, int numSteps);

    Task<Intent> b();

    void c(String achievementId);
}
