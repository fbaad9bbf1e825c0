/*
 * Callback that receives a value's old and new state together.
 */
package com.evnelin.library.Utils;

public interface ValueChangeListener<Type> {
    void onChange( Type oldValue, Type newValue);
}
