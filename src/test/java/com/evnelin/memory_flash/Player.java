package com.evnelin.memory_flash;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.math.Vector2;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.memory_flash.game.Board;
import com.evnelin.memory_flash.game.GameScene;
import com.evnelin.memory_flash.game.ToggleColorImage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import device.Phone;

/** A player at the stand-in phone: starts the game over saved values and plays its board by taps. */
public class Player {
    public final Phone phone;

    private Player(Phone phone) {
        this.phone = phone;
    }

    /** Writes values (key, value, ...) into one of the game's save files before the game starts. */
    public static void save(String file, Object... values) {
        SharedPreferences.Editor save = RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        // Values alternate key and value. An odd count throws when reading values[i + 1].
        for (int i = 0; i < values.length; i += 2) {
            String key = (String) values[i];
            // The put method follows the value's class. Anything that is neither Boolean nor Long
            // is cast to Integer, so a String value throws.
            if (values[i + 1] instanceof Boolean) save.putBoolean(key, (Boolean) values[i + 1]);
            else if (values[i + 1] instanceof Long) save.putLong(key, (Long) values[i + 1]);
            else save.putInt(key, (Integer) values[i + 1]);
        }
        // commit writes at once, so the game reads these values when it starts.
        save.commit();
    }

    /** Starts the game, as a new process, over the given saved progress (key, value, ...). */
    public static Player start(Object... progress) {
        save("memory_flash_main_save", progress);
        GameScene.showHint = true;
        Player player = new Player(Phone.start(AndroidLauncher.class));
        // One second of frames to reach the menu.
        player.phone.run(1);
        return player;
    }

    /** How many times the app has asked the phone to open something whose Intent or address holds the text. */
    public static long timesOpened(String what) {
        // Counts log lines under the "Phone" tag whose message contains the text, so every open is
        // counted.
        return ShadowLog.getLogsForTag("Phone").stream().filter(log -> log.msg.contains(what)).count();
    }

    /** Taps a mode's button on the menu and waits for what it opens. */
    public Player choose(String mode) {
        phone.tap("button \"" + mode + "\"");
        // Gives the chosen mode's screen 1.5 seconds to come up.
        phone.run(1.5f);
        return this;
    }

    public GameScene scene() {
        return (GameScene) MainApplication.currentScene;
    }

    public boolean shows(String line) {
        return phone.screen().stream().anyMatch(shown -> shown.startsWith(line));
    }

    /** Frames until the board's squares take taps: the white ones have flipped back and the board is still. */
    public Board waitForTaps() {
        // Capped at 3000 frames, so a board that never settles fails with the screen in the
        // message instead of hanging.
        for (int i = 0; i < 3000; i++) {
            Board board = MainApplication.currentScene instanceof GameScene ? scene().board : null;
            if (board != null && !board.hasActions() && board.tileList.stream().allMatch(ToggleColorImage::isTouchable)) return board;
            phone.frame();
        }
        throw new IllegalStateException("The board never took taps: " + phone.screen());
    }

    /** Taps up to count squares that were white, or that were not. */
    public void tapSquares(boolean white, int count) {
        // Loops over a copy so taps that change the board's tiles do not disturb the loop.
        for (ToggleColorImage square : new ArrayList<>(waitForTaps().tileList)) {
            // Because && short-circuits, count drops only for matching squares. Once it reaches 0,
            // the rest are skipped.
            if (square.highlighted == white && count-- > 0) {
                Vector2 point = Phone.centre(square);
                phone.tap(point.x, point.y);
            }
        }
    }

    public void clearLevel() {
        // Integer.MAX_VALUE means every white square is tapped.
        tapSquares(true, Integer.MAX_VALUE);
    }

    /** Three wrong squares, then the wait for what the last one opens. */
    public void loseAllLives() {
        // Each miss waits for the board to take taps again. The six seconds after the last miss
        // let the loss screen come up.
        for (int i = 0; i < 3; i++) tapSquares(false, 1);
        phone.run(6);
    }
}
