// Device stand-in: the phone's display, clock and touch screen. A phone's GL thread gives libGDX
// its surface and then a frame at a time; here each frame is driven by hand, with Robolectric's
// clock moved on by a frame rather than waited for, and touches and keys are delivered to
// libGDX's view. Nothing is drawn, so what the screen shows is told as text.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.memory_flash.game.ToggleColorImage;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Phone {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    public static final float FRAME = 1 / 60f;

    public final AndroidApplication activity;
    private final AndroidGraphics graphics;
    private final GL10 gl;
    /** Seconds of game time since the surface was created. */
    public float time;

    /** Starts the activity as the launcher does, gives libGDX its surface, and runs one frame. */
    public static <T extends AndroidApplication> Phone start(Class<T> activityClass) {
        return new Phone(Robolectric.buildActivity(activityClass).setup().get());
    }

    private Phone(AndroidApplication activity) {
        this.activity = activity;
        graphics = (AndroidGraphics) Gdx.graphics;
        // The surface's GL10 only names the context; libGDX draws through GLES20.
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? ShadowGLES20.glGetString((Integer) args[0]) : null);
        try {
            Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setupGL.setAccessible(true);
            setupGL.invoke(graphics, gl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        // Assets load on libGDX's loader thread in real time, while the loading screen's frames
        // go on; the phone waits for them as a user would, up to a minute.
        long deadline = System.currentTimeMillis() + 60000;
        MainApplication game = (MainApplication) Gdx.app.getApplicationListener();
        while (!game.assetsReady) {
            if (System.currentTimeMillis() > deadline) throw new IllegalStateException("The first scene did not open");
            frame();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        time = 0;
        seedRandom(1);
    }

    /**
     * The phone's random numbers (Java's, the ones Collections.shuffle uses, and libGDX's) start
     * from the given seed once the game has loaded, so runs with the same taps deal the same boards.
     */
    private static void seedRandom(long seed) {
        MathUtils.random.setSeed(seed);
        Math.random();
        Collections.shuffle(new ArrayList<>());
        try {
            Field math = Class.forName("java.lang.Math$RandomNumberGeneratorHolder").getDeclaredField("randomNumberGenerator");
            Field shuffle = Collections.class.getDeclaredField("r");
            math.setAccessible(true);
            shuffle.setAccessible(true);
            ((Random) math.get(null)).setSeed(seed);
            ((Random) shuffle.get(null)).setSeed(seed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One frame of FRAME seconds, then whatever the main thread has queued. */
    public void frame() {
        // Robolectric's clock, which libGDX reads for the frame's time, moves on by one frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos((long) (FRAME * 1e9)));
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
        // What the app asks the phone to open (another app's screen, a web page) is logged.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Log.i("Phone", "Opens " + intent + (intent.getDataString() == null ? "" : " " + intent.getDataString()));
        }
        time += FRAME;
    }

    /** Runs frames until the given seconds of game time have passed, or the app has closed. */
    public void run(float seconds) {
        float end = time + seconds;
        while (time < end - FRAME / 2 && !activity.isFinishing()) frame();
    }

    /** A finger down and up at a screen point (pixels, y down), a frame apart. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Two taps at a screen point, the second one's finger down as the first one's lifts. */
    public void doubleTap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** A tap on the centre of the first thing on the screen whose line starts with the given text. */
    public void tap(String line) {
        for (String shown : screen()) {
            if (shown.startsWith(line)) {
                String[] point = shown.substring(shown.lastIndexOf(" at ") + 4).split(" ")[0].split(",");
                tap(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
                return;
            }
        }
        throw new IllegalStateException("Nothing on the screen starts with " + line + ": " + screen());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up each get a new downTime here, while a real screen's up keeps its down's.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The Back key pressed and released. */
    public void back() {
        // These key events carry zero times, unlike a real key press's timestamps.
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** Keys pressed together, in order (as Ctrl then F), and released in reverse. */
    public void keys(int... keyCodes) {
        for (int keyCode : keyCodes) view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        for (int i = keyCodes.length - 1; i >= 0; i--) view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCodes[i]));
        frame();
    }

    private View view() {
        return graphics.getView();
    }

    /** Each visible text and button on the screen, of the current scene and the global stage, with its centre. */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        if (MainApplication.currentScene != null) describe(MainApplication.currentScene.stage.getRoot(), lines);
        if (MainApplication.globalStage != null) describe(MainApplication.globalStage.getRoot(), lines);
        return lines;
    }

    private static void describe(Actor actor, List<String> lines) {
        if (!actor.isVisible() || actor.getColor().a <= 0) return;
        Label own = null;
        Vector2 centre = actor.getStage() == null ? new Vector2(-1, -1) : centre(actor);
        boolean onScreen = centre.x >= 0 && centre.x <= WIDTH && centre.y >= 0 && centre.y <= HEIGHT;
        String at = " at " + Math.round(centre.x) + "," + Math.round(centre.y);
        if (actor instanceof Button) {
            Button button = (Button) actor;
            String what = actor instanceof TextButton ? '"' + ((TextButton) actor).getText().toString().replace("\n", "\\n") + '"' : imageName(button);
            if (actor instanceof TextButton) own = ((TextButton) actor).getLabel();
            // Only a button with a checked look shows being checked.
            boolean checkedLook = button.getStyle().checked != null
                    || button instanceof ImageButton && ((ImageButton) button).getStyle().imageChecked != null;
            String state = (button.isChecked() && checkedLook ? " checked" : "") + (actor.getTouchable() == Touchable.disabled || button.isDisabled() ? " locked" : "");
            if (onScreen) lines.add("button " + what + at + state);
        } else if (actor instanceof ToggleColorImage) {
            if (onScreen) lines.add("square" + at + " " + colourName(actor.getColor()));
        } else if (actor instanceof Image) {
            String name = regionName(((Image) actor).getDrawable());
            if (onScreen && !name.equals("[image]")) lines.add("image " + name + at);
        } else if (actor instanceof Label) {
            String text = ((Label) actor).getText().toString();
            if (onScreen && !text.trim().isEmpty()) lines.add("text \"" + text.replace("\n", "\\n") + '"' + at);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                if (child != own && !(child instanceof Image && actor instanceof Button)) describe(child, lines);
            }
        }
    }

    /** A board square's colour by its name in ToggleColorImage: white, or a tier's colour. */
    private static String colourName(Color colour) {
        for (Field field : ToggleColorImage.class.getDeclaredFields()) {
            if (field.getType() != Color.class) continue;
            field.setAccessible(true);
            try {
                Color named = (Color) field.get(null);
                if (Math.abs(named.r - colour.r) + Math.abs(named.g - colour.g) + Math.abs(named.b - colour.b) < 0.01f) {
                    return field.getName().replace("Color", "");
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return colour.toString();
    }

    /** A button without text by the atlas region of its image. */
    private static String imageName(Button button) {
        Drawable drawable = button instanceof ImageButton ? ((ImageButton) button).getImage().getDrawable() : null;
        for (Actor child : button.getChildren()) {
            if (drawable == null && child instanceof Image) drawable = ((Image) child).getDrawable();
        }
        if (drawable == null) drawable = button.getStyle().up;
        return regionName(drawable);
    }

    /** A drawable by the name of its atlas region. */
    private static String regionName(Drawable drawable) {
        TextureRegion region = null;
        if (drawable instanceof SpriteDrawable) region = ((SpriteDrawable) drawable).getSprite();
        else if (drawable instanceof TextureRegionDrawable) region = ((TextureRegionDrawable) drawable).getRegion();
        if (region != null && GUI.skin != null) {
            for (TextureAtlas.AtlasRegion named : GUI.skin.getAtlas().getRegions()) {
                if (named.getTexture() == region.getTexture() && named.getRegionX() == region.getRegionX()
                        && named.getRegionY() == region.getRegionY() && named.getRegionWidth() == region.getRegionWidth()) {
                    return "[" + named.name + "]";
                }
            }
        }
        return "[image]";
    }

    /** The actor's centre on the screen, in pixels, y down. */
    public static Vector2 centre(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(point);
    }
}
