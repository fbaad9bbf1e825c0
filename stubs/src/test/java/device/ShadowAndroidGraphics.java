// Device stand-in: the phone's GPU. Under Robolectric there is no EGL, so libGDX's check for
// OpenGL ES 2.0 is answered here: the stand-in GPU has it.
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * checkGL20 always answers true here, unlike libGDX, which queries EGL.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
