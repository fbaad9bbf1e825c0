package com.evnelin.memory_flash.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.memory_flash.AndroidLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
    private Phone phone;

    @Before
    public void startClassic() {
        phone = Phone.start(AndroidLauncher.class);
        phone.run(1);
        Vector2 classic = Phone.centre(((MainMenuScene) MainApplication.currentScene).classicButton);
        phone.tap(classic.x, classic.y);
        phone.run(1.5f);
    }

    private GameScene scene() {
        return (GameScene) MainApplication.currentScene;
    }

    /** Frames until the board's tiles take taps, after the white squares have flipped back. */
    private Board waitForTaps() {
        for (int i = 0; i < 1200 && !scene().board.tileList.stream().allMatch(ToggleColorImage::isTouchable); i++) phone.frame();
        return scene().board;
    }

    @Test
    public void tappingEveryWhiteSquareClearsTheLevel() {
        Board board = waitForTaps();
        assertEquals(9, board.tileList.size());
        assertEquals(3, board.targetCount);
        for (ToggleColorImage tile : board.tileList) {
            if (tile.highlighted) {
                Vector2 point = Phone.centre(tile);
                phone.tap(point.x, point.y);
            }
        }
        phone.run(3);
        assertEquals(2, scene().level);
        assertEquals(3, scene().score);
        assertEquals(3, scene().livesLeft);
        assertEquals(4, waitForTaps().targetCount);
    }

    @Test
    public void aWrongSquareCostsALifeAndDealsANewBoard() {
        Board board = waitForTaps();
        for (ToggleColorImage tile : board.tileList) {
            if (!tile.highlighted) {
                Vector2 point = Phone.centre(tile);
                phone.tap(point.x, point.y);
                break;
            }
        }
        assertEquals(2, scene().livesLeft);
        assertEquals(2, (int) MainApplication.saveFile.getInteger("classic_currentlives", -1));
        phone.run(4);
        assertTrue(scene().board != board);
        assertEquals(1, scene().level);
    }

    @Test
    public void modesMarkHalfTheBoardAtMostAndPickTheBoardsMoves() {
        Board board = scene().board;
        ClassicMode classic = new ClassicMode();
        board.setupLevel(0, 5, 5, false);
        for (ToggleColorImage tile : board.tileList) tile.highlighted = false;
        classic.fillBoard(board, 5, 5, 30, 4);
        assertEquals(13, board.targetCount);
        assertEquals(13, board.tileList.stream().filter(t -> t.highlighted).count());
        assertEquals(0, classic.pickBoardEvent(board, 3, 4, 13));
        // Targets over the speed factor: 3 targets at 1.2 stay up 2.5 s.
        assertEquals(2.5f, classic.getToggleDelay(3, 0), 1e-4f);

        TwisterMode twister = new TwisterMode();
        Set<Integer> moves = new HashSet<>();
        for (int tier = 0; tier <= 5; tier++) {
            for (int i = 0; i < 200; i++) moves.add(twister.pickBoardEvent(board, 1 + i % 20, tier, 6));
        }
        assertEquals(new HashSet<>(Arrays.asList(-2, -1, 1, 2, 3, 4)), moves);
        // Twister speeds up at 7 and 8 targets, so 8 targets stay up less than 7.
        assertTrue(twister.getToggleDelay(8, 4) < twister.getToggleDelay(7, 4));
    }
}
