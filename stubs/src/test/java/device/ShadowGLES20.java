// Device stand-in: the phone's GPU driver. Robolectric's GLES20 calls draw nothing; this shadow
// hands out fresh object ids, reports shaders and programs as compiled and linked (with no active
// attributes or uniforms), and names a GLES 2.0 context with no extensions.
package device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20 {
    private static int lastId;

    private static synchronized int nextId() {
        return ++lastId;
    }

    private static void fill(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) ids[offset + i] = nextId();
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return nextId();
    }

    @Implementation
    protected static int glCreateProgram() {
        return nextId();
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        fill(n, textures, offset);
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        fill(n, buffers, offset);
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        // Only link status is nonzero; a real driver also reports active attribute and uniform
        // counts.
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        switch (name) {
            case GLES20.GL_VERSION: return "OpenGL ES 2.0 stand-in";
            case GLES20.GL_VENDOR: return "stand-in";
            case GLES20.GL_RENDERER: return "stand-in";
            default: return "";
        }
    }
}
