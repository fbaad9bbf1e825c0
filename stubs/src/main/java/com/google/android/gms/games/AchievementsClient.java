// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for the phone.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AchievementsClient {
    static final Map<String, Integer> steps = new HashMap<>();
    static final Set<String> unlocked = new HashSet<>();

    AchievementsClient() {
    }

    public void increment(String achievementId, int numSteps) {
        if (!GamesSignInClient.signedIn) return;
        synchronized (steps) {
            Integer value = steps.get(achievementId);
            // Steps add up without limit here; Play Games unlocks an incremental achievement once
            // it reaches its total.
            steps.put(achievementId, (value == null ? 0 : value) + numSteps);
        }
    }

    public void unlock(String achievementId) {
        if (!GamesSignInClient.signedIn) return;
        synchronized (steps) {
            unlocked.add(achievementId);
        }
    }

    /** The screen that lists the achievements, as an Intent to start. */
    public Task<Intent> getAchievementsIntent() {
        return PlayGames.whenSignedIn(() -> {
            synchronized (steps) {
                return screen(unlocked, steps);
            }
        });
    }

    /** The achievements screen, listing what is unlocked and the steps taken. */
    public static Intent screen(Set<String> unlocked, Map<String, Integer> steps) {
        Intent intent = new Intent("PlayGames.ACHIEVEMENTS");
        intent.putExtra("unlocked", unlocked.toArray(new String[0]));
        for (Map.Entry<String, Integer> step : steps.entrySet()) intent.putExtra("steps:" + step.getKey(), step.getValue());
        return intent;
    }
}
