/*
 * Checks that ListUtil.asList gives a fixed-size view backed by the array, so that a set made
 * through either the list or the array is seen by the other.
 */
package util.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ListUtilTest {
    @Test
    public void theListWritesThroughToTheArrayAndKeepsItsSize() {
        String[] array = {"a", "b"};
        List<String> list = ListUtil.asList(array);
        list.set(1, "c");
        array[0] = "z";
        assertEquals(Arrays.asList("z", "c"), list);
        assertEquals("c", array[1]);
        try {
            list.add("d");
            fail("The list grew");
        } catch (UnsupportedOperationException expected) {
            // A refused add must leave the list at the array's two elements.
            assertEquals(2, list.size());
        }
    }
}
