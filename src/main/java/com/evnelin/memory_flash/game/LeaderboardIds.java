package com.evnelin.memory_flash.game;

/**
 * Leaderboard ids, picked by game mode: the classic one for mode 0, the twister one for any other
 * mode.
 */
public class LeaderboardIds {
    public static String classicLeaderboardId = "YOUR_LEADERBOARD_ID_1";
    public static String twisterLeaderboardId = "YOUR_LEADERBOARD_ID_2";
}
