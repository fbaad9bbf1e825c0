package com.evnelin.library.Services.GameServices;

/**
 *  All necessary states our Social Network game client can be in.
 */

public enum ConnectionState {
    /**
     * Every client starts in this state.
     */
    NOT_CONNECTED,
    CONNECTED,
    CONNECTING
}
