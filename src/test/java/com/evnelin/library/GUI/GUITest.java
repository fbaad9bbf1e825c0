/*
 * Tests GUI pieces on a started game, mostly through the Phone helper, which runs frames, taps and
 * keys. It covers skin-defined actions built by ActionBuilder and dialogs that close after a time,
 * by the back key or by a touch outside. It also covers the radial bar's countdown, labels that
 * count numbers, JSON-loaded positions, key handling across scene switches, resolution strategies
 * and fullscreen on a phone. skin writes a JSON file of ActionBuilder entries for BWSkin to read,
 * and run plays one named action for two seconds.
 */
package com.evnelin.library.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.GUI.Styles.BWSkin;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.GUI.Widgets.RadialProgressBar;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.ResolutionStrategy;
import com.evnelin.library.Scenes.Scene;
import com.evnelin.library.Settings.Settings;
import com.evnelin.memory_flash.Player;
import com.evnelin.memory_flash.assets.Drawables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class GUITest {
    private static BWSkin skin(String actions) {
        FileHandle file = Gdx.files.local("actions.json");
        // The file is overwritten on each call, so each skin sees only the actions passed to it.
        file.writeString("{ ActionBuilder: { " + actions + " } }", false);
        return new BWSkin(file, GUI.skin.getAtlas());
    }

    /** The actor after the named action of the skin has run for two seconds. */
    private static Actor run(BWSkin skin, String name) {
        Actor actor = new Actor();
        actor.setBounds(100, 100, 50, 50);
        actor.addAction(skin.get(name, ActionBuilder.class).build());
        // 120 steps of 1/60 s make two seconds, longer than any duration plus delay in these
        // skins.
        for (int i = 0; i < 120; i++) actor.act(1 / 60f);
        return actor;
    }

    @Test
    public void everyActionTypeInASkinBuildsItsActionAndAnUnknownOneIsRefused() {
        Player.start();
        // Type names match in either case (fade_in, FADE_OUT). An entry may leave out duration and
        // delay, set its type to null or hold no fields at all.
        BWSkin skin = skin("in: { type: fade_in, duration: 0.5, delay: 0.2 }, out: { type: FADE_OUT },"
                + " fromLeft: { type: move_in_from_left }, fromRight: { type: move_in_from_right, duration: 0.3 },"
                + " toLeft: { type: move_out_to_left }, toRight: { type: move_out_to_right },"
                + " hide: { type: zoom_swing_hide }, reveal: { type: zoom_swing_reveal, delay: 0.5 }, none: { type: null }, plain: {}");
        assertEquals(1, run(skin, "in").getColor().a, 0);
        assertEquals(0, run(skin, "out").getColor().a, 0);
        // Moves in end back at the actor's own x of 100.
        assertEquals(100, run(skin, "fromLeft").getX(), 0.01f);
        assertEquals(100, run(skin, "fromRight").getX(), 0.01f);
        // Moves out end one UI width to the left or right of 100.
        assertEquals(100 - Graphics.uiWidth, run(skin, "toLeft").getX(), 0.01f);
        assertEquals(100 + Graphics.uiWidth, run(skin, "toRight").getX(), 0.01f);
        Actor hidden = run(skin, "hide");
        // A zoom-swing hide ends at half scale and fully transparent; a reveal ends at full scale
        // and opaque.
        assertEquals(0.5f, hidden.getScaleX(), 0.01f);
        assertEquals(0, hidden.getColor().a, 0);
        Actor revealed = run(skin, "reveal");
        assertEquals(1, revealed.getScaleX(), 0.01f);
        assertEquals(1, revealed.getColor().a, 0);
        // A null type leaves the actor where it was, and an entry with no fields leaves no action
        // running after two seconds.
        assertEquals(100, run(skin, "none").getX(), 0);
        assertFalse(run(skin, "plain").hasActions());

        // A move in starts one screen width away.
        Actor moving = new Actor();
        moving.addAction(skin.get("fromRight", ActionBuilder.class).build());
        // Zero-length steps start the action without advancing it, so x shows where the move
        // begins: one UI width out, for an actor at x 0.
        for (int i = 0; i < 3; i++) moving.act(0);
        assertEquals(Graphics.uiWidth, moving.getX(), 0.01f);
        try {
            // An unknown type fails while the skin is read; the message is on the innermost cause,
            // because reading wraps the error.
            skin("spin: { type: spin }");
            fail("An unknown action type was read");
        } catch (RuntimeException expected) {
            Throwable cause = expected;
            while (cause.getCause() != null) cause = cause.getCause();
            assertEquals("Unknown action building type: spin", cause.getMessage());
        }
    }

    @Test
    public void dialogsCloseByThemselvesByTheBackKeyOrByATouchOutsideAsBuilt() {
        Phone phone = Player.start().phone;
        List<String> closed = new ArrayList<>();
        DialogBuilder timed = DialogBuilder.make().message("Saved!").onClose(() -> closed.add("timed"));
        // With autoCloseTime 1, 0.9 s leaves the dialog open and another 0.2 s (1.1 s in all)
        // closes it.
        timed.getStyle().autoCloseTime = 1;
        timed.show(MainApplication.globalStage);
        phone.run(0.9f);
        assertTrue(closed.isEmpty());
        phone.run(0.2f);
        assertEquals("[timed]", closed.toString());

        Dialog keyed = DialogBuilder.make().message("Paused").allowKeyClose(true).onClose(() -> closed.add("key")).show(MainApplication.globalStage);
        phone.run(1);
        // Back closes the dialog that allows key close, and the activity does not finish.
        phone.back();
        phone.frame();
        assertEquals("[timed, key]", closed.toString());
        assertFalse(phone.activity.isFinishing());
        phone.run(1);

        DialogBuilder.make().message("Options").touchOutsideCloses(true).onClose(() -> closed.add("outside")).show(MainApplication.globalStage);
        phone.run(1);
        // A tap at the screen's middle lands on the dialog and closes nothing; the tap near the
        // top edge is outside it and closes it.
        phone.tap(360, 640);
        assertEquals(2, closed.size());
        phone.tap(360, 80);
        assertEquals("[timed, key, outside]", closed.toString());
        // The dialog closed by the key has also left the stage.
        assertFalse(keyed.hasParent());
    }

    @Test
    public void aCountdownDrainsTheBarPausesContinuesAndFinishesOnce() {
        Player.start();
        List<String> heard = new ArrayList<>();
        RadialProgressBar bar = new RadialProgressBar(Drawables.radial);
        // From full, a 4 s countdown drains 0.25 a second, so after 1 s the bar is at 0.75.
        bar.setPercent(1);
        bar.startCountdown(4, new RadialProgressBar.CountdownListener() {
            public void onUpdate(float time) {
            }

            public void onFinish() {
                heard.add("finished");
            }
        });
        bar.act(1);
        assertEquals(0.75f, bar.getPercent(), 0.001f);
        // While paused, act leaves the percent where it is.
        bar.pauseCountdown();
        bar.act(1);
        assertEquals(0.75f, bar.getPercent(), 0.001f);
        bar.continueCountdown();
        // Three acts of 2 s overshoot the remaining 3 s; the bar stops at 0 and onFinish is heard
        // once, not once per act.
        bar.act(2);
        bar.act(2);
        bar.act(2);
        assertEquals(0, bar.getPercent(), 0);
        assertEquals("[finished]", heard.toString());

        // From half full, a 3 s countdown drains the half in 3 s.
        bar.setPercent(0.5f);
        // The rate comes from the percent at the start: 0.5 over 3 s is 1/6 a second, so 1.5 s
        // leaves 0.25.
        bar.startCountdown(3);
        bar.act(1.5f);
        assertEquals(0.25f, bar.getPercent(), 0.001f);

        // A countdown's onFinish may start the next one, as a repeating timer does.
        bar.startCountdown(1, new RadialProgressBar.CountdownListener() {
            public void onUpdate(float time) {
            }

            public void onFinish() {
                bar.setPercent(1);
                bar.startCountdown(2);
            }
        });
        // The first act ends the 1 s countdown, whose onFinish refills the bar to 1 and starts a 2
        // s one; the second act drains that to 0.5.
        bar.act(1);
        bar.act(1);
        assertEquals(0.5f, bar.getPercent(), 0.001f);
    }

    @Test
    public void numbersCountThroughNegativeDecimalsAndAPositionLeftNullIsCentred() {
        Player.start();
        Label label = new Label("", GUI.skin);
        label.addAction(new BWActions.NumberTextAction(2, -2, 0, 1, "", " s"));
        label.act(0.5f);
        // Half a second in it reads -1.5 s and a second later -0.5 s: the value rises by one a
        // second through negative numbers and shows one decimal.
        assertEquals("-1.5 s", label.getText().toString());
        label.act(1);
        assertEquals("-0.5 s", label.getText().toString());

        // With align and relativeTo null in the JSON, applying centres the actor on the UI and
        // shifts it by x = 10.
        ActorPosition loaded = new Json().fromJson(ActorPosition.class, "{ x: 10, align: null, relativeTo: null }");
        Actor actor = new Actor();
        actor.setSize(50, 50);
        // A copy is applied first, then the original, and the actor still ends centred with a 10
        // unit shift in x.
        loaded.copy().apply(actor);
        loaded.apply(actor);
        assertEquals(Graphics.uiWidth / 2 + 10, actor.getX(Align.center), 0.01f);
        assertEquals(Graphics.uiHeight / 2, actor.getY(Align.center), 0.01f);
    }

    @Test
    public void aSceneShownAgainHearsEachKeyOnceAndOneWithoutAStageShows() {
        Phone phone = Player.start().phone;
        List<Integer> keys = new ArrayList<>();
        Scene scene = new Scene() {
            protected void setupLayout() {
            }

            public void sceneBack() {
            }

            public boolean onKeyPressed(int keyCode) {
                keys.add(keyCode);
                return false;
            }
        };
        Scene menu = MainApplication.currentScene;
        // Switching to the scene, away and back must not register its key handling twice, so one
        // key press is heard once.
        MainApplication.setScene(scene, false);
        MainApplication.setScene(menu, false);
        MainApplication.setScene(scene, false);
        phone.keys(KeyEvent.KEYCODE_A);
        assertEquals(1, keys.size());

        // A scene that draws without scene2d has no stage.
        MainApplication.setScene(new Scene() {
            {
                // The stage is set to null in the initializer, before the scene is shown.
                stage = null;
            }

            protected void setupLayout() {
            }

            public void sceneBack() {
            }
        });
        // Half a second of frames must run with no stage, and the scene stays current.
        phone.run(0.5f);
        assertTrue(MainApplication.currentScene.stage == null);
    }

    @Test
    public void resolutionStrategiesSizeTheWorldAndAHandHeldRefusesFullscreenAlsoByCtrlF() {
        Phone phone = Player.start().phone;
        float width = Graphics.uiWidth, height = Graphics.uiHeight, ratio = Graphics.windowAspectRatio;
        try {
            // The ratio is width over height: 450 / 0.3 would give 1500, but the portrait limiter
            // caps the height at 450 / (9 / 19.5) = 975.
            Graphics.windowAspectRatio = 0.3f;
            new ResolutionStrategy.PortraitStrategy(450, ResolutionStrategy.standardPortraitLimiter).apply(null);
            assertEquals(450, Graphics.uiWidth, 0);
            assertEquals(450 / (9 / 19.5f), Graphics.uiHeight, 0.01f);
            Graphics.windowAspectRatio = 1.5f;
            // Landscape keeps the height at 800 and takes the width from the ratio: 800 × 1.5 =
            // 1200, with no limit.
            new ResolutionStrategy.LandscapeStrategy(800, ResolutionStrategy.noLimits).apply(null);
            assertEquals(1200, Graphics.uiWidth, 0.01f);
            assertEquals(800, Graphics.uiHeight, 0);
            Graphics.windowAspectRatio = 16 / 9f;
            // At 16:9 the width is 800 × 16/9 ≈ 1422.2, within the standard landscape limits.
            new ResolutionStrategy.LandscapeStrategy(800, ResolutionStrategy.standardLandscapeLimiter).apply(null);
            assertEquals(1422.2f, Graphics.uiWidth, 0.1f);
            // Letterbox keeps the given 800 by 600 whatever the window ratio.
            new ResolutionStrategy.LetterboxStrategy(800, 600, ResolutionStrategy.standardLandscapeLimiter).apply(null);
            assertEquals(800, Graphics.uiWidth, 0);
            assertEquals(600, Graphics.uiHeight, 0);
        } finally {
            // Restores the static graphics values so that later code sees the real screen again.
            Graphics.uiWidth = width;
            Graphics.uiHeight = height;
            Graphics.windowAspectRatio = ratio;
        }

        // A phone's app is always full screen, and can't be made so.
        assertFalse(Graphics.isFullscreenAvailable());
        assertFalse(Graphics.setFullscreen(true));
        // Nor by Ctrl+F: a phone keyboard's Ctrl is not the key GlobalInput reads as Ctrl.
        Settings.fullscreen.setValue(true, false);
        phone.keys(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_F);
        assertTrue(Settings.fullscreen.getValue());
        // With the key it reads as Ctrl, GlobalInput's Ctrl+F switches: from full screen, which a
        // phone always is, to a window, which a phone does not open.
        phone.keys(com.badlogic.gdx.Input.Keys.CONTROL_LEFT, KeyEvent.KEYCODE_F);
        assertFalse(Settings.fullscreen.getValue());
        // The setting flipped to windowed, but the display stayed full screen.
        assertTrue(Gdx.graphics.isFullscreen());
    }
}
