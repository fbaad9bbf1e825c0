/*
 * Drives the memory game end to end under Robolectric. Each test starts the app through Player,
 * which can seed saved values first, and picks a mode from the menu. It then taps squares and
 * buttons on a simulated Phone and checks two things: the rendered screen, read as text lines, and
 * the fields of the current GameScene. Phone.run advances the app by a span of time, and it also
 * takes fractions such as 1.5. Tests run it after each action so animations and dialogs settle
 * before the screen is read. Several tests read MainApplication.saveFile, SaveFlags or Settings
 * back to prove what the game stored.
 */
package com.evnelin.memory_flash.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Settings.Settings;
import com.evnelin.memory_flash.AndroidLauncher;
import com.evnelin.memory_flash.Player;
import com.evnelin.memory_flash.assets.SaveFlags;
import com.evnelin.memory_flash.ui.ContinueDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
    /**
     * Set by start, and kept equal to player.phone so tests can call either.
     */
    private Phone phone;

    private Player player;

    /**
     * The saved arguments are save keys, each followed by its value, as the calls below show, for
     * example "classic_current", 12.
     */
    private void start(String mode, Object... saved) {
        player = Player.start(saved).choose(mode);
        phone = player.phone;
    }

    @Test
    public void aClassicGameStartsAtLevelOneAndTappingEveryWhiteSquareClearsTheLevel() {
        start("Classic");
        assertTrue(phone.screen().toString(), player.shows("text \"REMEMBER THE\\nWHITE SQUARES!\""));
        // waitForTaps returns the board once it is ready for input, so everything checked below is
        // the screen during play.
        Board board = player.waitForTaps();
        List<String> screen = phone.screen();
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("text \"LEVEL 1\" at 170,105", "text \"LIVES:\" at 78,184",
                "button [pause] at 360,1218", "button [soundicon] at 648,72")));
        assertEquals(3, screen.stream().filter(line -> line.startsWith("image [lifemeter]")).count());
        // Nine blue squares are the 3 by 3 grid that tier 0 gets from getGridSize(0) = 3.
        assertEquals(9, screen.stream().filter(line -> line.startsWith("square") && line.endsWith(" blue")).count());
        assertEquals(3, board.targetCount);
        player.clearLevel();
        // A cleared level is followed by a transition, so the scene is only checked after running
        // on.
        phone.run(3);
        assertEquals(2, player.scene().level);
        assertEquals(3, player.scene().score);
        assertTrue(phone.screen().toString(), player.shows("text \"3\""));
        assertEquals(3, player.scene().livesLeft);
        assertEquals(4, player.waitForTaps().targetCount);
        player.clearLevel();
        // Level 1's three targets scored 3. Level 2's four targets add 4 × 2, which makes 11 in
        // all.
        assertEquals(3 + 4 * 2, player.scene().score);
    }

    @Test
    public void aWrongSquareCostsALifeAndDealsANewBoard() {
        start("Classic");
        Board board = player.waitForTaps();
        // Taps one square that is not a target.
        player.tapSquares(false, 1);
        assertEquals(2, player.scene().livesLeft);
        // The lost life is written to the save straight away, not when the game ends.
        assertEquals(2, (int) MainApplication.saveFile.getInteger("classic_currentlives", -1));
        phone.run(4);
        assertTrue(player.shows("image [exitbutton]"));
        // A new Board object is dealt, but the level number stays at 1.
        assertTrue(player.scene().board != board);
        assertEquals(1, player.scene().level);
    }

    @Test
    public void tiersGrowTheGridRecolourAndFlipTheBoardAndLevelFifteenUnlocksTwisterOnce() {
        // Saved level 12 with top level 14 brings up the continue question, and "Yes" resumes
        // there.
        start("Classic", "classic_current", 12, "classic_toplevel", 14);
        phone.tap("button \"Yes\"");
        phone.run(2);
        // Level 12 is tier 2, and getGridSize(2) is 5, so the board has five rows of tiles.
        assertEquals(5, player.waitForTaps().tiles.length);
        // A scale product of 1 means the board is not mirrored yet.
        assertEquals(1, player.scene().board.getScaleX() * player.scene().board.getScaleY(), 0.01f);
        player.clearLevel();
        // Level 13 starts tier 3: the board flips and turns purple.
        assertEquals(5, player.waitForTaps().tiles.length);
        // A product of -1 means exactly one axis is mirrored.
        assertEquals(-1, player.scene().board.getScaleX() * player.scene().board.getScaleY(), 0.01f);
        assertTrue(phone.screen().toString(), player.shows("square at 128,"));
        assertTrue(phone.screen().stream().filter(line -> line.startsWith("square")).allMatch(line -> line.endsWith(" purple")));
        player.clearLevel();
        // Clearing levels 13 and 14 reaches level 15, which triggers the unlock message.
        player.clearLevel();
        phone.run(3);
        assertTrue(phone.screen().toString(), player.shows("text \"Well done!\\n\\nYou have unlocked\\nTwister mode!\""));
        assertTrue(SaveFlags.getFlag("twister_unlocked"));
        // Even a fresh ClassicMode gives no message for 15 once the unlock is recorded, so the
        // message is shown only once.
        assertNull(new ClassicMode().getUnlockMessage(15));

        // Back, then "Yes", leaves the game for the menu, where the Twister button must no longer
        // end in "locked".
        phone.back();
        phone.run(1);
        phone.tap("button \"Yes\"");
        phone.run(2);
        assertTrue(phone.screen().toString(), phone.screen().stream().anyMatch(line -> line.startsWith("button \"Twister\"") && !line.endsWith("locked")));
    }

    @Test
    public void levelOneHundredCompletesTheGame() {
        // Level 99 with two lives left and a recorded top of 99, resumed through the continue
        // question.
        start("Classic", "classic_current", 99, "classic_currentlives", 2, "classic_toplevel", 99, "twister_unlocked", true);
        phone.tap("button \"Yes\"");
        phone.run(2);
        assertEquals(2, player.scene().livesLeft);
        player.clearLevel();
        // Clearing level 99 reaches 100, and the completion panel reports it as a new record above
        // the old 99.
        phone.run(8);
        List<String> screen = phone.screen();
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("text \"GAME COMPLETE!\" at 360,255",
                "text \"LEVEL 100\" at 360,397", "text \"NEW RECORD!\" at 360,520")));
        assertEquals(100, (int) ClassicMode.getClassicTopLevel());
    }

    @Test
    public void theGameOverPanelPlaysAgainAndGoesToTheMenuAndTheRecordIsKept() {
        start("Classic");
        // The first game ends on level 2 with no earlier record, so no "Record:" line appears.
        player.clearLevel();
        phone.run(2);
        player.loseAllLives();
        assertTrue(phone.screen().toString(), player.shows("text \"GAME OVER!\""));
        assertTrue(player.shows("text \"LEVEL 2\""));
        assertFalse(player.shows("text \"Record:\""));

        // The button text includes its surrounding spaces, and the tap must match it exactly.
        phone.tap("button \" Play again! \"");
        phone.run(3);
        assertEquals(1, player.scene().level);
        assertEquals(3, player.scene().livesLeft);
        player.loseAllLives();
        List<String> screen = phone.screen();
        // The second game ends on level 1 and shows the kept record of level 2 beneath it.
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("text \"LEVEL 1\" at 360,473",
                "text \"Record:\" at 360,571", "text \"LEVEL 2\" at 360,630")));

        phone.tap("button \" Menu \"");
        phone.run(3);
        assertTrue(MainApplication.currentScene instanceof MainMenuScene);
        // Going back to the menu keeps the top level of 2 from the first game.
        assertEquals(2, (int) ClassicMode.getClassicTopLevel());
    }

    @Test
    public void twisterTurnsOrSlidesTheBoardAndTapsFollowTheSquares() {
        // Twister needs its unlock flag set, and the scene reports it as mode 1.
        start("Twister", "twister_unlocked", true);
        assertEquals(1, player.scene().mode);
        Set<String> before = new HashSet<>();
        // Square centres are recorded before the board moves, so they can be compared with where
        // the squares are once taps are allowed.
        for (ToggleColorImage square : player.scene().board.tileList) before.add(Phone.centre(square).toString());
        Board board = player.waitForTaps();
        Set<String> after = new HashSet<>();
        for (ToggleColorImage square : board.tileList) after.add(Phone.centre(square).toString());
        // Sixteen tiles are Twister's 4 by 4 grid at tier 0.
        assertEquals(16, board.tileList.size());
        // Fails if the rotation modulo 360 lies within 1 degree of 0.
        assertNotEquals(0, board.getRotation() % 360, 1);
        assertNotEquals(before, after);
        player.clearLevel();
        phone.run(3);
        assertEquals(2, player.scene().level);
        // As in Classic, level 1's three targets score 3.
        assertEquals(3, player.scene().score);
    }

    @Test
    public void aGameLeftAtLevelFiveOrLaterResumesWithItsLivesOrStartsOver() {
        // Level 6 with two lives left is past the threshold at which a saved game is offered
        // again.
        start("Classic", "classic_current", 6, "classic_currentlives", 2);
        assertTrue(phone.screen().toString(), player.shows("text \"Do you want to continue playing from level 6?\""));
        phone.tap("button \"Yes\"");
        phone.run(2);
        assertEquals(6, player.scene().level);
        assertEquals(2, player.scene().livesLeft);
        // Level 6 is the third level of the tier that begins at 4.
        assertEquals(3, player.scene().streak);
        player.waitForTaps();
        // Leaving mid-level saves progress, and the next offer below names level 5.
        phone.back();
        phone.run(1);
        assertTrue(player.shows("text \"Are you sure you want to leave the game? Your progress will be saved.\""));
        phone.tap("button \"Yes\"");
        phone.run(2);

        phone.tap("button \"Classic\"");
        phone.run(1.5f);
        assertTrue(phone.screen().toString(), player.shows("text \"Do you want to continue playing from level 5?\""));
        // Declining the offer starts a fresh game at level 1 with all three lives.
        phone.tap("button \"No\"");
        phone.run(2);
        assertEquals(1, player.scene().level);
        assertEquals(3, player.scene().livesLeft);
    }

    @Test
    public void aTopLevelOfFifteenOffersToSkipAhead() {
        // A recorded top level of 20 with no current game saved leads the menu to offer a start at
        // level 10.
        start("Classic", "classic_toplevel", 20, "twister_unlocked", true);
        assertTrue(phone.screen().toString(), player.shows("text \"Do you want to skip ahead and begin on level 10?\""));
        phone.tap("button \"Yes\"");
        phone.run(2);
        assertEquals(10, player.scene().level);
    }

    @Test
    public void thePauseToggleStopsTheGameBeforeTheNextLevel() {
        start("Classic");
        player.waitForTaps();
        // The pause is tapped during play. The level still finishes, and the pause panel appears
        // before level 2 is dealt.
        phone.tap("button [pause]");
        player.clearLevel();
        phone.run(4);
        assertTrue(phone.screen().toString(), player.shows("text \"The game is paused!\""));
        phone.tap("button \"Continue\"");
        phone.run(1);
        // Continue resumes into level 2 and clears the paused field.
        assertEquals(2, player.scene().level);
        assertFalse(player.scene().paused);

        player.waitForTaps();
        phone.tap("button [pause]");
        player.clearLevel();
        phone.run(4);
        // The second pause is left through the exit button, which must lead to the menu.
        phone.tap("button \"Exit to menu\"");
        phone.run(2);
        assertTrue(MainApplication.currentScene instanceof MainMenuScene);
    }

    @Test
    public void backAsksBeforeLeavingAGameAndClosesTheAppOnTheMenu() {
        start("Classic");
        player.waitForTaps();
        phone.back();
        phone.run(1);
        assertTrue(phone.screen().toString(), player.shows("text \"Are you sure you want to leave the game?\""));
        // "No" keeps the game running, so the level can still be cleared.
        phone.tap("button \"No\"");
        phone.run(1);
        player.clearLevel();
        phone.run(3);
        assertEquals(2, player.scene().level);

        phone.back();
        phone.run(1);
        phone.tap("button \"Yes\"");
        phone.run(2);
        assertTrue(MainApplication.currentScene instanceof MainMenuScene);
        // On the menu, back finishes the activity instead of asking.
        phone.back();
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void theSoundButtonSwitchesSoundOffAndTheChoiceIsKept() {
        start("Classic");
        phone.run(1);
        phone.tap("button [soundicon]");
        // Tapping the icon changes both the stored setting and the live sound player.
        assertFalse(Settings.soundOn.getValue());
        assertFalse(MainApplication.sounds.getSoundEnabled());

        // A second launch has to read the stored choice, so sound starts off and the icon is drawn
        // checked.
        phone = Phone.start(AndroidLauncher.class);
        phone.run(1);
        phone.tap("button \"Classic\"");
        phone.run(2.5f);
        assertFalse(MainApplication.sounds.getSoundEnabled());
        assertTrue(phone.screen().toString(), player.shows("button [soundicon] at 648,72 checked"));
        phone.tap("button [soundicon]");
        assertTrue(MainApplication.sounds.getSoundEnabled());
    }

    @Test
    public void theWideScreensGameShowsItsScoreAndBringsItsLivesUnderTheBoard() {
        player = Player.start();
        // Sets a GameScreen of mode 0 directly instead of going through the menu.
        MainApplication.setScene(new GameScreen(0));
        player.phone.run(3);
        GameScene scene = player.scene();
        assertTrue(player.phone.screen().toString(), player.shows("text \"SCORE: \""));
        // The lives table is centred horizontally under the board, within half a pixel.
        assertEquals(scene.board.getX(Align.center), scene.livesTable.getX(Align.center), 0.5f);
        // The lives table sits 5% of the UI height above the bottom.
        assertEquals(Graphics.uiHeight * 0.05f, scene.livesTable.getY(), 0.5f);
    }

    @Test
    public void modesSetTiersGridsAndUnlockOnce() {
        start("Classic");
        ClassicMode classic = new ClassicMode();
        // Pairs of level and expected tier. For example, level 12 is still tier 2 and level 13
        // begins tier 3.
        int[] classicTiers = {1, 0, 3, 0, 4, 1, 6, 1, 7, 2, 12, 2, 13, 3, 19, 3, 20, 4, 98, 4, 99, 5};
        for (int i = 0; i < classicTiers.length; i += 2) assertEquals("level " + classicTiers[i], classicTiers[i + 1], classic.getLevelTier(classicTiers[i]));
        assertEquals(Arrays.asList(3, 4, 5, 5, 6, 6), Arrays.asList(classic.getGridSize(0), classic.getGridSize(1),
                classic.getGridSize(2), classic.getGridSize(3), classic.getGridSize(4), classic.getGridSize(5)));
        TwisterMode twister = new TwisterMode();
        // Twister tiers change at levels 4, 9, 15, 24 and 50.
        int[] twisterTiers = {3, 0, 4, 1, 8, 1, 9, 2, 14, 2, 15, 3, 23, 3, 24, 4, 49, 4, 50, 5};
        for (int i = 0; i < twisterTiers.length; i += 2) assertEquals("level " + twisterTiers[i], twisterTiers[i + 1], twister.getLevelTier(twisterTiers[i]));
        assertEquals(Arrays.asList(4, 4, 5), Arrays.asList(twister.getGridSize(0), twister.getGridSize(4), twister.getGridSize(5)));
        assertNull(twister.getUnlockMessage(14));
        // The first call at 15 returns the message and the second returns null, so the unlock is
        // reported once.
        assertTrue(twister.getUnlockMessage(15).startsWith("Good work!"));
        assertNull(twister.getUnlockMessage(15));
    }

    @Test
    public void aContinueIsOfferedOnlyNearTheTopLevelFromTwelveOnOnce() {
        start("Classic");
        GameScene scene = player.scene();
        // Offered at level 12 with top 12, at 15 with top 20 and at 23 with top 40. It is not
        // offered at 14 or 22 for those tops, nor after one continue has been used.
        int[][] cases = {
                // top level, level, continues used, offered
                {11, 12, 0, 0}, {12, 11, 0, 0}, {12, 12, 0, 1}, {20, 14, 0, 0}, {20, 15, 0, 1},
                {40, 22, 0, 0}, {40, 23, 0, 1}, {40, 23, 1, 0}};
        for (int[] c : cases) {
            // The saved values are set on the scene's own save wrappers, so each case stands alone
            // without replaying a game.
            scene.topLevelSave.setValue(c[0]);
            scene.level = c[1];
            scene.continuedSave.setValue(c[2]);
            assertEquals(Arrays.toString(c), c[3] == 1, ContinueDialog.canWatchAd(scene));
        }
    }
}
