/*
 * Wraps an array as a fixed-size List that writes through to the array.
 */
package util.lists;

import java.util.Arrays;
import java.util.List;

class ListUtil {

    static <T> List<T> asList(final T[] array) {
        return Arrays.asList(array);
    }
}
