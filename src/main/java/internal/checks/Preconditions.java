package internal.checks;

import java.util.Arrays;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments and state.
 */
public class Preconditions {
    private Preconditions() {
    }

    /**
     * Determines whether two possibly-null objects are equal.
     */
    public static boolean equal(Object a, Object b) {
        // Null-safe equality: two nulls are equal, and a non-null a decides through its own
        // equals.
        return a == null ? b == null : a.equals(b);
    }


    public static void checkNotNullWithMessage(Object reference, String errorMessage) {
        if (reference == null) {
            // Frames up to and including this class are removed, so the trace starts at the
            // caller.
            throw trimOwnStackTrace(new NullPointerException(errorMessage + " must not be null"));
        }
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @throws NullPointerException if {@code reference} is null
     */
    public static void checkParameterNotNull(Object reference, String parameterName) {
        if (reference == null) {
            throwNullParameter(parameterName);
        }
    }

    private static String buildNullMessage(String paramName) {
        // Index 4 skips getStackTrace, this method, throwNullParameter and checkParameterNotNull,
        // which reaches that method's caller. Adding a wrapper layer shifts the index.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];

        return "Parameter specified as non-null is null: " +
                "method " + caller.getClassName() + "." + caller.getMethodName() +
                ", parameter " + paramName;
    }

    private static <T extends Throwable> T trimOwnStackTrace(T throwable) {
        return trimStackTrace(throwable, Preconditions.class.getName());
    }

    /** Drops every stack frame up to and including the last one from the given class. */
    static <T extends Throwable> T trimStackTrace(T throwable, String ourClassName) {
        StackTraceElement[] trace = throwable.getStackTrace();

        int len = trace.length;
        // Stays -1 when no frame matches, and the copy then keeps the whole trace.
        int lastOwnIndex = -1;
        for (int i = 0; i < len; i++) {
            StackTraceElement traceElement = trace[i];
            String className = traceElement.getClassName();
            if (ourClassName.equals(className)) {
                lastOwnIndex = i;
            }
        }

        // For example, a 10-frame trace whose last own frame is at index 2 keeps frames 3 to 9.
        throwable.setStackTrace(Arrays.copyOfRange(trace, lastOwnIndex + 1, len));

        return throwable;
    }

    public static String concat(String a, Object b) {
        return a + b;
    }


    private static void throwNullParameter(String name) {
        throw trimOwnStackTrace(new NullPointerException(buildNullMessage(name)));
    }
}
