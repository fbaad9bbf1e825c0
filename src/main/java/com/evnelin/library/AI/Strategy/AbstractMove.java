/*
 * A move that changes a given state and carries an integer id used to match moves.
 */
package com.evnelin.library.AI.Strategy;

public abstract class AbstractMove {

    public abstract void perform(final AbstractState state);

    public abstract int getUniqueID();
}
