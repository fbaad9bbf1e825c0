package com.evnelin.library.Services.GameServices;

/**
 *  Hold player information from social networks. Only data we truly care about - their name.
 */

public class PlayerInfo {
    /**
     * Holds only the display name; any other player details are left out.
     */
    public String displayName;
}
