package com.evnelin.memory_flash.game;

/**
 * Leaderboard ids, picked by game mode: the first for classic mode 0, the second for any other
 * mode.
 */
public class LeaderboardIds {
    public static String firstLeaderboardId = "YOUR_LEADERBOARD_ID_1";
    public static String secondLeaderboardId = "YOUR_LEADERBOARD_ID_2";
}
