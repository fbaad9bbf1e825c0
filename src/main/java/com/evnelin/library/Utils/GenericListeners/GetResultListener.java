/*
 * Callback that receives a typed result on success, or a failure signal without one.
 */
package com.evnelin.library.Utils.GenericListeners;

public interface GetResultListener<T> {
    void onSuccess(T result);
    void onFailure();
}
