/*
 * Picks items at random so that a picked item stays out of the draw for the next minInterval
 * random picks. Every item starts in free. A pick moves it to the end of history, and selectRandom
 * first returns the oldest history entries to free until only minInterval remain. Undo moves the
 * last history entry onto redoStack and returns the entry before it. Redo, and selectRandom while
 * redoStack is not empty, replay those entries before drawing new ones.
 */
package com.evnelin.library.Utils.DataStructures;

import com.evnelin.library.Utils.MathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class ShuffleQueue<T> {
    protected List<T> items;
    protected List<T> free;
    protected List<T> history;
    protected Stack<T> redoStack;
    protected int minInterval;


    public ShuffleQueue(int minInterval) {
        this(new ArrayList<T>(), minInterval);
    }

    public void addItem(T item) {
        items.add(item);
        free.add(item);
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
        free.addAll(items);
    }

    public void clearHistory() {
        // Redone and undone items both return to the draw, and the undo trail is dropped.
        free.addAll(history);
        free.addAll(redoStack);
        history.clear();
        redoStack.clear();
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public List<T> getAll() {
        return items;
    }

    public int getMinInterval() {
        return minInterval;
    }

    protected T getRandomFree() {
        // randomInt is inclusive at both ends, so size - 1 keeps the index inside free, e.g. 4
        // free items give 0 to 3.
        int id = MathUtils.randomInt(free.size() - 1);
        return free.get(id);
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public T redo() {
        if (redoStack.isEmpty()) {
            return selectRandom();
        } else {
            T item = redoStack.pop();
            history.add(item);
            return item;
        }
    }

    public T selectIndex(int index) {
        return selectItem(items.get(index));
    }

    public T selectItem(T item) {
        // An item that was not free moves to the end of the history, so it is there once.
        free.remove(item);
        // Removes one occurrence, so a repeated selection does not leave duplicates in history.
        history.remove(item);
        history.add(item);
        return item;
    }

    public T selectNextInOrder(T currentItem, boolean cyclic) {
        int index = items.indexOf(currentItem);
        if (cyclic) {
            // With 5 items, index 4 wraps to 0, or stays at 4 when not cyclic. An item not in the
            // list gives indexOf -1, so either way the result is index 0.
            index = (index + 1) % items.size();
        } else {
            index = Math.min(index + 1, items.size() - 1);
        }
        return selectIndex(index);
    }

    public T selectPreviousInOrder(T currentItem, boolean cyclic) {
        int index = items.indexOf(currentItem);
        if (cyclic) {
            // With 5 items, index 0 wraps to 4. An unknown item gives -1, which becomes 3 when
            // cyclic and 0 otherwise.
            index = (index - 1 + items.size()) % items.size();
        } else {
            index = Math.max(index - 1, 0);
        }
        return selectIndex(index);
    }

    public T selectRandom() {
        if (!redoStack.isEmpty()) {
            return redo();
        }
        // E.g. minInterval 2 and history [a, b, c]: a returns to free, and b and c cannot be
        // drawn.
        while (history.size() > minInterval) {
            free.add(history.remove(0));
        }
        T item = getRandomFree();
        return selectItem(item);
    }

    public void setMinInterval(int minInterval) {
        this.minInterval = minInterval;
    }

    public int size() {
        return items.size();
    }

    public T undo() {
        // With a single entry, undo returns it without moving it, so the first pick is never
        // undone.
        if (history.size() == 1) {
            return history.get(0);
        }
        T last = history.remove(history.size() - 1);
        T newLast = history.get(history.size() - 1);
        redoStack.push(last);
        return newLast;
    }

    /**
     * Both items and free are new lists, so the caller's list is not changed by later adds or
     * picks.
     */
    public ShuffleQueue(List<T> items, int minInterval) {
        this.minInterval = minInterval;
        this.items = new ArrayList<T>(items);
        free = new ArrayList<T>(items);
        history = new LinkedList<T>();
        redoStack = new Stack<T>();
    }

}
