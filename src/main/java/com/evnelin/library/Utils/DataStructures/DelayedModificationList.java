/*
 * Keeps a list that can be changed while it is being iterated: add, remove and clear made while
 * any iterator is open go to a copy, and readers keep seeing the base list. The first such change
 * copies the base list into tempList. Later changes build on that same copy. When the outermost
 * open iterator's hasNext returns false, the copy is swapped in as the base list. The depth count
 * is lowered only by that false return from hasNext.
 */
package com.evnelin.library.Utils.DataStructures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DelayedModificationList<T> implements Iterable<T> {

    /**
     * Number of iterators created that have not yet reported their end through hasNext.
     */
    private int iterationDepth = 0;
    private boolean modified = false;
    private List<T> baseList = new ArrayList<T>();
    private List<T> tempList;

    public DelayedModificationList() {
    }

    /**
     * The copy is taken once per iteration round, because modified stays true until the swap.
     * After a swap, tempList still holds the old base list, so it is cleared and reused rather
     * than reallocated.
     */
    private void onConcurrentModification() {
        if (!modified) {
            if (tempList == null) {
                tempList = new ArrayList<T>();
            } else {
                tempList.clear();
            }
            tempList.addAll(baseList);
            modified = true;
        }
    }

    public void add(T o) {
        if (iterationDepth == 0) {
            baseList.add(o);
        } else {
            onConcurrentModification();
            tempList.add(o);
        }
    }

    public void clear() {
        if (iterationDepth == 0) {
            baseList.clear();
        } else {
            onConcurrentModification();
            tempList.clear();
        }
    }

    public Iterator<T> iterator() {
        iterationDepth++;
        return new Iterator<T>() {
            private int index = 0;
            private boolean finished = false;

            @Override
            public boolean hasNext() {
                if (finished) {
                    return false;
                }
                // Iteration always reads baseList, so changes made during it are not seen until
                // the swap.
                boolean result = index < baseList.size();
                if (!result) {
                    finished = true;

                    iterationDepth--;
                    // Only the outermost iteration applies the copy; an inner iterator that ends
                    // leaves the change pending.
                    if (iterationDepth == 0 && modified) {
                        List<T> swap = baseList;
                        baseList = tempList;
                        tempList = swap;
                        modified = false;

                    }
                }
                return result;
            }

            @Override
            public T next() {
                // Calling next after the end returns null instead of throwing.
                if (finished) return null;
                T element = baseList.get(index);
                index++;
                return element;
            }
        };
    }

    public void remove(T object) {
        if (iterationDepth == 0) {
            baseList.remove(object);
        } else {
            onConcurrentModification();
            tempList.remove(object);
        }
    }

    public int size() {
        // While a change is pending, size reports the copy, e.g. adding one item to 3 during
        // iteration gives 4.
        if (iterationDepth > 0 && modified) {
            return tempList.size();
        } else {
            return baseList.size();
        }
    }
}
