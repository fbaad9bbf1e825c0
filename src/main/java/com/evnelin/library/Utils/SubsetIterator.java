/*
 * Enumerates every subset of a fixed size from a list, as combinations of indices. indexVector
 * holds indices in falling order, starting at k-1 down to 0. next reads it backwards, so each
 * subset lists items in ascending index order, and then advances it. Advancing raises the first
 * slot and carries into the next slot when it reaches its limit. Running off the end stops the
 * iteration. For a 3-item list and size 2, this yields {0,1}, {0,2}, {1,2}.
 */
package com.evnelin.library.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SubsetIterator<T> implements Iterator<Collection<T>> {
    private int[] indexVector;
    private List<T> idSet;
    private boolean hasNext = true;

    public SubsetIterator(List<T> idSet, int subsetSize) {
        indexVector = new int[subsetSize];
        for (int i = 0; i < subsetSize; i++)
            indexVector[i] = subsetSize - 1 - i;
        this.idSet = idSet;
    }

    /**
     * When a slot is at its limit, the next slot is raised with a limit one lower, and this slot
     * is reset to one above it, which keeps indices strictly falling.
     */
    private int inc(int[] vector, int valueLimit, int vectorIndex) {
        if (vectorIndex == vector.length)
            throw new IllegalStateException("The End");
        if (vector[vectorIndex] < valueLimit) {
            vector[vectorIndex]++;
        } else {
            vector[vectorIndex] = inc(vector, valueLimit - 1, vectorIndex + 1) + 1;
        }
        return vector[vectorIndex];
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public Collection<T> next() {
        Collection<T> subset = new ArrayList<T>(indexVector.length);
        for (int i = indexVector.length - 1; i >= 0; i--)
            subset.add(idSet.get(indexVector[i]));
        // Advancing right after reading means hasNext already knows whether another subset exists.
        // A subset size of 0 yields just one empty subset.
        hasNext = inc();
        return subset;
    }

    private boolean inc() {
        try {
            inc(indexVector, idSet.size() - 1, 0);
            return true;
        } catch (IllegalStateException ee) {
            return false;
        }
    }

}
