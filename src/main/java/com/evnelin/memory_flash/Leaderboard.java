package com.evnelin.memory_flash;

/**
 * Submits scores to the game service's leaderboards.
 */
public class Leaderboard {
    /**
     * Passed straight on; gameServiceClient must be set before the first call.
     */
    public static void submitToLeaderboard(String leaderboardId, int score, boolean promptForLoginIfRequired) {
        MemoryFlashApplication.gameServiceClient.submitToLeaderboard(leaderboardId, score, promptForLoginIfRequired);
    }
}
