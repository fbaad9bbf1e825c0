/*
 * Callback pair for an operation that either succeeds or fails with no payload; DUMMY ignores both
 * outcomes.
 */
package com.evnelin.library.Utils.GenericListeners;

public interface ActionResultListener {
    void onSuccess();

    void onFailure();


    static final ActionResultListener DUMMY = new ActionResultListener() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }
    };
}
