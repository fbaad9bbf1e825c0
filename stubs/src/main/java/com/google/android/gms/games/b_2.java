// Stand-in for Google Play Games services (com.google.android.gms.games), which no registry here
// serves, under the shortened names that games/connect uses; what each one is comes from its
// callers there.
package com.google.android.gms.games;

/** Data loaded from the service. */
public final class b_2<T> {
    private final T data;

    public b_2(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
