/*
 * Checks the null and equality helpers in Preconditions. A failed null check throws
 * NullPointerException with a message that names either the calling class, method and parameter or
 * a given label. Its stack trace starts at the caller, and no frame belongs to Preconditions.
 */
package internal.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PreconditionsTest {
    /**
     * Gives the check a caller whose class, method and parameter name should appear in the
     * message.
     */
    private static void open(String fileName) {
        Preconditions.checkParameterNotNull(fileName, "fileName");
    }

    @Test
    public void aNullParameterNamesTheCallingMethodAndTheParameterFromTheCallersFrame() {
        open("save.dat");
        try {
            open(null);
            fail("A null parameter passed");
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method internal.checks.PreconditionsTest.open, parameter fileName", e.getMessage());
            assertEquals("open", e.getStackTrace()[0].getMethodName());
            // No frame in the trace may belong to Preconditions.
            for (StackTraceElement frame : e.getStackTrace()) assertFalse(frame.getClassName().equals(Preconditions.class.getName()));
        }
    }

    @Test
    public void aNullReferenceThrowsWithItsMessageFromTheCallersFrame() {
        Preconditions.checkNotNullWithMessage("ok", "settings");
        try {
            Preconditions.checkNotNullWithMessage(null, "settings");
            fail("A null reference passed");
        } catch (NullPointerException e) {
            assertEquals("settings must not be null", e.getMessage());
            assertEquals("aNullReferenceThrowsWithItsMessageFromTheCallersFrame", e.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void equalAndConcat() {
        assertTrue(Preconditions.equal(null, null));
        assertFalse(Preconditions.equal(null, "a"));
        assertFalse(Preconditions.equal("a", null));
        // Two distinct String objects with the same text count as equal, so the comparison uses
        // equals, not identity.
        assertTrue(Preconditions.equal(new String("a"), "a"));
        assertEquals("level 7", Preconditions.concat("level ", 7));
        // A null value is joined as the text "null".
        assertEquals("none null", Preconditions.concat("none ", null));
    }
}
