// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Equality, hashing and text of value objects. */
public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object.getClass().getSimpleName());
    }

    /** Text of the form Name{field=value, ...}. */
    public static final class ToStringHelper {
        private final String name;
        private final List<String> fields = new ArrayList<>();

        private ToStringHelper(String name) {
            this.name = name;
        }

        public ToStringHelper add(String field, Object value) {
            fields.add(field + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return name + "{" + String.join(", ", fields) + "}";
        }
    }
}
