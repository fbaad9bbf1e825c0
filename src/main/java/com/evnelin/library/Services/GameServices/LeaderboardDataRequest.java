/*
 * Holds the parameters of a leaderboard query and the listener that receives its LeaderboardData.
 * The id, friends filter and timeframe are fixed when it is built, while onResult stays public and
 * reassignable.
 */
package com.evnelin.library.Services.GameServices;

import com.evnelin.library.Utils.GenericListeners.GetResultListener;

/**
 *  Setup for a leaderboard data request.
 */

public abstract class LeaderboardDataRequest {

    /**
     * Period of scores to query.
     */
    public enum LeaderboardTimeframe {
        DAILY,
        WEEKLY,
        ALLTIME
    }

    /**
     * The only field that is not final, so callers can swap the listener after construction.
     */
    public GetResultListener<LeaderboardData> onResult;

    public final String leaderboardID;
    public final boolean friendsOnly;
    public final LeaderboardTimeframe timeframe;

    public LeaderboardDataRequest(String leaderboardID, boolean friendsOnly, LeaderboardTimeframe timeframe, GetResultListener<LeaderboardData> resultListener) {
        this.leaderboardID = leaderboardID;
        this.friendsOnly = friendsOnly;
        this.timeframe = timeframe;
        this.onResult = resultListener;
    }
}
