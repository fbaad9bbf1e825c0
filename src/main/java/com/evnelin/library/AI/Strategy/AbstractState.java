package com.evnelin.library.AI.Strategy;

import java.util.Collection;

public abstract class AbstractState {

    /**
     * Sentinels returned by getGameStatus. Player ids must not use -2 or -1.
     */
    public static final int IN_PROGRESS = -2;
    public static final int DRAW = -1;

    public abstract void addLegalMoves(final Collection<AbstractMove> moves);

    /** Return the default player who needs to move in this state's perspective (it is their turn). */
    public abstract int getCurrentPlayer();

    /** Return the default player who needs to move in the next state (after this state). */
    public abstract int getNextPlayer();

    /** Return the default player who needs to move on the previous state (before this state). */
    public abstract int getPreviousPlayer();

    /**
     * @return -2 = in progress, -1 = draw, else the winning player ID.
     */
    public abstract int getGameStatus();

    /**
     * Must be independent: solvers perform moves on clones and dispose of them.
     */
    public abstract AbstractState makeClone();

    /**
     * A draw or a win both count as finished.
     */
    public boolean isFinished() {
        return getGameStatus() != IN_PROGRESS;
    }

    public abstract void dispose();
}
