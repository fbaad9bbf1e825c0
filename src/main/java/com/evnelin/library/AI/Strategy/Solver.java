/*
 * Defines a move search: set a state, find a move, apply a move and rank the current options;
 * BasicMCTS throws if findNextMove comes before setState.
 */
package com.evnelin.library.AI.Strategy;

import java.util.Map;

public abstract class Solver {

    public abstract void setState(AbstractState state);

    public abstract AbstractMove findNextMove();

    public abstract void makeMove(final AbstractMove move);

    public abstract Map<AbstractMove, Float> rankMoveOptions();
}
