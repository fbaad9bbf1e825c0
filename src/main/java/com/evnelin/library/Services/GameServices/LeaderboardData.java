package com.evnelin.library.Services.GameServices;

/**
 *  Simple class to hold our Leaderboard Data - rank, score and total scores entered.
 */

public class LeaderboardData {
    /**
     * Boxed so that a missing value can stay null.
     */
    public Long rank;
    public Long score;
    public Long totalScores;
}
