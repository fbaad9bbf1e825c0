// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for the phone.
package com.google.android.gms.games;

public final class AnnotatedData<T> {
    private final T data;

    public AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
