// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for the phone.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class LeaderboardsClient {
    /** The player's best score on each leaderboard, for reading back. */
    public static final Map<String, Long> bestScores = new HashMap<>();

    LeaderboardsClient() {
    }

    public void submitScore(String leaderboardId, long score) {
        if (!GamesSignInClient.signedIn) return;
        synchronized (bestScores) {
            Long best = bestScores.get(leaderboardId);
            // Keeps the higher score always; Play Games leaderboards can rank lower scores as
            // better.
            if (best == null || score > best) bestScores.put(leaderboardId, score);
        }
    }

    /** The screen that lists every leaderboard, as an Intent to start. */
    public Task<Intent> getAllLeaderboardsIntent() {
        return PlayGames.whenSignedIn(() -> new Intent("PlayGames.LEADERBOARDS"));
    }

    /** The screen of one leaderboard, as an Intent to start. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return PlayGames.whenSignedIn(() -> new Intent("PlayGames.LEADERBOARD").putExtra("leaderboardId", leaderboardId));
    }
}
