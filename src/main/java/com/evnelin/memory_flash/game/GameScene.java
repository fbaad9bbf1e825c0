/*
 * Runs one game session of a tile-memory game as a scene. setupLayout picks the rules by mode,
 * opens the per-mode save entries, restores the level and lives, and builds the background, board
 * and HUD panels. During play, addScore handles hits and loseLife handles misses, which either
 * rebuild the board or end the game. advanceLevel moves to the next level, waits for tile
 * animations, flips the board when the tier changes, and then calls prepareRound. Endings go
 * through endLevel to a ContinueDialog, or through completeLevel to a GameOverPanel. The paused
 * and levelUpPending flags are shared by the pause button, both dialogs and update.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.GUI.BWActions;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Save.SaveData;
import com.evnelin.library.Scenes.Scene;
import com.evnelin.library.Settings.Settings;
import com.evnelin.library.Utils.Log;
import com.evnelin.memory_flash.assets.Drawables;
import com.evnelin.memory_flash.assets.FontStyles;
import com.evnelin.memory_flash.assets.SaveFlags;
import com.evnelin.memory_flash.assets.SoundEffects;
import com.evnelin.memory_flash.ui.ContinueDialog;
import com.evnelin.memory_flash.AdClock;
import com.evnelin.memory_flash.Leaderboard;

public class GameScene extends Scene {

    /**
     * Raised by the current level on each hit and compared with recordSave whenever a record may
     * be written.
     */
    public int score;
    /**
     * Set to 1 at setup and on every lost life, and increased once for each level finished with
     * zero board mistakes.
     */
    public int misses;
    public Board board;
    /**
     * lostLives indexes lifeImages and equals 3 minus livesLeft after setup. streak is the level's
     * position within its tier, starting at 1. levelGroup is the tier from rules.getLevelTier.
     * mode 0 selects ClassicMode and any other value selects TwisterMode.
     */
    public int lostLives, livesLeft, level, streak, levelGroup, mode;
    /**
     * One image per life, created transparent in setupLivesTable; an image is made opaque when its
     * life is lost.
     */
    public Array<Image> lifeImages;
    public GameMode rules;
    /**
     * All five saves are keyed by the rules' mode name, so each mode keeps its own record, best
     * level and resumable progress.
     */
    public SaveData<Integer> recordSave;
    public SaveData<Integer> topLevelSave;
    public SaveData<Integer> currentSave;
    public SaveData<Integer> livesSave;
    public SaveData<Integer> continuedSave;
    /**
     * Toggled by the pause button; the back dialog sets it together with paused, and
     * resumeFromPause clears both.
     */
    public boolean levelUpPending;
    public boolean paused;
    /**
     * Static, so the tutorial hint shows at most once per run of the program, across all scenes.
     */
    public static boolean showHint = true;
    protected Label scoreLabel, levelLabel;
    protected Button soundButton, pauseButton;
    protected Group scorePanel, levelPanel;
    protected Actor background;
    protected Table livesTable;
    /**
     * True at start and after fadeOutPanels; it makes setupLevelPanel and setupSoundButton
     * recreate their widgets, and setupLayout clears it when it finishes.
     */
    boolean needsRebuild = true;

    public GameScene(int mode) {
        this.mode = mode;
    }

    public void onScoreUpdated() {

    }

    public void updateScoreLabel() {
        scoreLabel.setText("" + score);
    }

    /**
     * Ends the game for good. It stores a new best score and top level, submits the level to the
     * leaderboard for modes 0 and 1 only, and clears resumable progress. It then shows the
     * game-over panel after the wait; for example, waitTime 1.5 without animation becomes 2.0, and
     * the panel receives 2.8.
     */
    public void completeLevel(float waitTime, boolean showAnimation) {
        int record = recordSave.getValue();
        if (score > record) recordSave.setValue(score);
        // Read before the update so that analytics and GameOverPanel get the previous best, not
        // the one just reached.
        int previousTopLevel = topLevelSave.getValue();
        if (level > previousTopLevel) {
            topLevelSave.setValue(level);
        }

        if (mode == 0) {
            Leaderboard.submitToLeaderboard(LeaderboardIds.classicLeaderboardId, level, false);
        } else if (mode == 1) {
            Leaderboard.submitToLeaderboard(LeaderboardIds.twisterLeaderboardId, level, false);
        }

        AnalyticsTracker.logGameOver(this, previousTopLevel);


        // With these removed, the next setupLayout falls back to the defaults of level 1 and 3
        // lives.
        currentSave.remove();
        livesSave.remove();
        continuedSave.remove();

        if (showAnimation) {
            waitTime += board.playGameOverAnimation();
        } else {
            waitTime += 0.5f;
        }
        board.setTouchable(Touchable.disabled);
        GameOverPanel p = new GameOverPanel(this, waitTime + 0.8f, previousTopLevel);
        p.setWidth(Graphics.uiWidth);
        p.setPosition(Graphics.uiWidth / 2.0f, Graphics.uiHeight / 2.0f, Align.center);
        stage.addActor(p);
        fadeOutPanels(2.0f);
    }

    public void endLevelImmediately() {
        endLevel(0);
    }

    /**
     * Offers a continue when ContinueDialog allows it, and otherwise finishes through
     * completeLevel.
     */
    public void endLevel(float waitTime) {
        if (!ContinueDialog.canWatchAd(this)) {
            // No continue available, so the game ends here
            completeLevel(waitTime, true);
            return;
        }
        // Progress is cleared, but continuedSave is kept here, unlike in completeLevel.
        currentSave.remove();
        livesSave.remove();
        // The game-over animation only plays when the player has run out of lives; otherwise there
        // is a fixed 0.5 s pause.
        if (livesLeft <= 0) {
            waitTime += board.playGameOverAnimation();
        } else {
            waitTime += 0.5f;
        }
        board.setTouchable(Touchable.disabled);
        ContinueDialog p = new ContinueDialog(this, waitTime + 0.8f);
        p.setWidth(Graphics.uiWidth);
        p.setPosition(Graphics.uiWidth / 2.0f, Graphics.uiHeight / 2.0f, Align.center);
        stage.addActor(p);
        fadeOutPanels(2.0f);
    }

    public void resumeFromPause() {
        if (paused) {
            paused = false;
            levelUpPending = false;
            Log.d("RESUMING GAME");
        }
        // Runs even when not paused, so the pause button always ends unchecked; disabling
        // programmatic events keeps setChecked from firing a ChangeEvent.
        pauseButton.setProgrammaticChangeEvents(false);
        pauseButton.setChecked(false);
    }

    public void hidePanels() {
        fadeOutPanels(0);
    }

    /**
     * The pause button always uses its own 0.8 s delay and ignores delay. The level panel and
     * lives table slide left by the level panel's width, so levelPanel must exist whenever
     * livesTable does. The score panel is not moved.
     */
    public void fadeOutPanels(float delay) {
        if (pauseButton != null) {
            pauseButton.addAction(Actions.delay(0.8f, Actions.moveBy(0, -300, 0.8f, Interpolation.fade)));
        }
        if (soundButton != null) {
            soundButton.addAction(Actions.delay(delay, Actions.fadeOut(0.6f)));
        }
        if (levelPanel != null) {
            levelPanel.addAction(Actions.delay(0.2f + delay, Actions.moveBy(-(levelPanel.getWidth()), 0, 0.6f, Interpolation.pow2In)));
        }
        if (livesTable != null) {
            livesTable.addAction(Actions.delay(delay, Actions.moveBy(-(levelPanel.getWidth()), 0, 0.6f, Interpolation.pow2In)));
        }
        needsRebuild = true;
    }

    /**
     * wait is the delay handed to board.setupLevel: 1 s for a tier change and 0.35 s for a new
     * record. An unlock message adds the 4.7 s from showMessage; for example, a tier change with a
     * message gives 5.7 s. The grid is square, with its side taken from the rules for the current
     * tier.
     */
    public void prepareRound(boolean levelChange, boolean newRecord) {
        float wait = 0;
        if (levelChange) {
            wait += 1;
        }
        if (newRecord) {
            wait += 0.35f;
        }

        String message = rules.getUnlockMessage(level);
        // Messages are skipped when newRecord is true, which is how setupBoard calls this method.
        if (message != null && !newRecord) {
            wait += showMessage(levelChange, message);
        }
        int s = rules.getGridSize(levelGroup);
        board.setupLevel(wait, s, s, newRecord);
    }

    public void addScore() {
        // Points equal the current level, so a hit on level 7 adds 7.
        score += level;
        updateScoreLabel();
        onScoreUpdated();
        MainApplication.sounds.playSound(SoundEffects.randomBeep());
    }

    /**
     * Returns true when this miss used up the last life.
     */
    public boolean loseLife() {
        MainApplication.sounds.playSound("error1");
        // Lights the image at lostLives before it is incremented; with three lives, the first miss
        // lights index 0. The guard keeps the index inside the three images.
        if (livesLeft > 0) {
            Image i = lifeImages.get(lostLives);
            i.setOrigin(Align.center);
            i.addAction(Actions.fadeIn(0.2f));
            i.addAction(Actions.sequence(
                    Actions.scaleBy(0.8f, 0.8f),
                    Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2OutInverse)
            ));
        }
        misses = 1;
        lostLives++;
        livesLeft--;
        // Saving the level and the remaining lives lets a resumed game restart this level with
        // fewer lives.
        currentSave.setValue(level);
        livesSave.setValue(livesLeft);
        if (livesLeft <= 0) {
            endLevelImmediately();
        } else {
            clearBoard();
        }

        return livesLeft <= 0;
    }

    /**
     * Clears every actor from the stage and re-adds only the background, level panel and sound
     * button before initiate runs.
     */
    public void startGame() {
        stage.clear();
        stage.addActor(background);
        stage.addActor(levelPanel);
        stage.addActor(soundButton);

        setLevelColor(0, 1.5f);

        initiate();
    }

    /**
     * Replaces the board after a miss that left lives: the old one animates out, and after its
     * animation time plus 0.8 s it is removed and setupBoard builds a new one.
     */
    public void clearBoard() {
        int record = recordSave.getValue();
        if (score > record) recordSave.setValue(score);

        float t = board.playGameOverAnimation();
        board.setTouchable(Touchable.disabled);
        stage.addAction(Actions.delay(t + 0.8f, new Action() {
            @Override
            public boolean act(float delta) {
                board.remove();
                setupBoard();
                return true;
            }
        }));
    }

    /**
     * The background comes from BackgroundManager and is fetched only once per scene; later calls
     * just re-tint it to the tier color.
     */
    protected void setupBackground() {
        if (background == null) {
            BackgroundManager.updateBackground();
            background = BackgroundManager.background;
            stage.addActor(background);
        }
        setLevelColor(0, 1.5f);
    }

    /**
     * The bar is 380 by 80 near the top. The group starts one width off the left edge and slides
     * in by that width after 0.4 s, once its other actions finish.
     */
    protected void setupLevelPanel() {
        if (levelPanel == null || needsRebuild) {
            if (levelPanel != null) {
                levelPanel.remove();
            }
            levelPanel = new Group();
            Image backer = new Image(Drawables.bar);
            backer.setBounds(0, Graphics.uiHeight - 150, 380, 80);
            backer.setColor(1, 1, 1, 0.5f);
            levelPanel.addActor(backer);
            levelLabel = new Label("", GUI.skin);
            levelLabel.setAlignment(Align.center);
            FontStyles.scaleLabel(levelLabel, FontStyles.borderFont, 2.2f);
            levelLabel.setPosition(backer.getX(Align.center) - 15, backer.getY(Align.center) + 2, Align.center);
            levelPanel.addActor(levelLabel);
            stage.addActor(levelPanel);
            levelPanel.setPosition(-backer.getWidth(), 0);
            levelPanel.setWidth(backer.getWidth());
            levelPanel.addAction(Actions.after(Actions.delay(0.4f, Actions.moveBy(levelPanel.getWidth(), 0, 0.5f, Interpolation.pow2Out))));
        }
        updateLevelLabel();
    }


    /**
     * alreadySetup is true only when a table exists and no rebuild is due. In that case the old
     * table is replaced in place without the slide-in.
     */
    protected void setupLivesTable() {
        boolean alreadySetup = livesTable != null && !needsRebuild;
        if (alreadySetup)
            livesTable.remove();
        livesTable = new Table();
        lifeImages = new Array<Image>();

        Label label = new Label("LIVES:", GUI.skin);
        Fonts.scaleLabelNormalized(label, 1.6f, FontStyles.borderFont);
        label.setAlignment(Align.center);
        // The label spans livesLeft columns. setupLayout calls this while livesLeft is still 3, so
        // three life images are always built there.
        livesTable.add(label).colspan(livesLeft).growX().expandY().align(Align.center).padRight(15).padBottom(5);
        for (int i = 0; i < livesLeft; i++) {
            Image back = new Image(Drawables.lifeMeter);
            Image col = new Image(Drawables.exitButton);
            lifeImages.add(col);

            back.setSize(38, 38);
            // The colored image is 1.3 times the 38-pixel meter and is centered on it at (19, 19).
            col.setSize(49.4f, 49.4f);
            col.setPosition(19, 19, Align.center);
            Group stack = new Group();
            stack.setSize(38, 38);
            stack.addActor(back);
            stack.addActor(col);
            livesTable.add(stack).pad(7);
            col.setColor(1, 1, 1, 0);
        }
        livesTable.pack();
        livesTable.setPosition(board.getX(Align.center), Graphics.uiHeight * 0.05f + 90, Align.bottom);
        // Overrides the previous position: the table sits 20 px from the left and 16 px below the
        // level label, so setupLevelPanel must run first.
        livesTable.setPosition(20, levelLabel.getY(Align.bottom) - 16, Align.topLeft);

        if (!alreadySetup) {
            livesTable.moveBy(-400, 0);
            livesTable.addAction(Actions.delay(0.6f, Actions.moveBy(400, 0, 0.6f, Interpolation.pow2Out)));
        }
        stage.addActor(livesTable);
    }

    @Override
    public void onRequestedSceneBack() {
        String message = "Are you sure you want to leave the game?";
        // Level 5 and above with lives left is when the saved progress survives, since setupLayout
        // restarts any saved level below 4 at 1.
        if (level > 4 && livesLeft > 0) {
            message += " Your progress will be saved.";
        }
        DialogBuilder builder = DialogBuilder.make().message(message);

        // Both flags are set while the dialog is open. Choosing No calls resumeFromPause, which
        // clears them again.
        levelUpPending = true;
        paused = true;

        final Dialog dialog = builder.button("No", new Runnable() {
            public void run() {
                if (paused)
                    resumeFromPause();
            }
        }).button("Yes", new Runnable() {
                    public void run() {
                        MainMenuScene.firstShow = true;
                        background.setColor(0.4f, 0.6f, 0.8f, 1);
                        sceneBack();
                    }
                }
        ).show(stage);

        // This action never returns true, so every frame it lifts the dialog above any actor added
        // after it, such as messages or panels.
        dialog.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                dialog.setZIndex(Integer.MAX_VALUE);
                return false;
            }
        });
    }

    /**
     * A local variable shadows the field until the finished button is stored at the end.
     */
    protected void setupPauseButton() {
        ImageButton pauseButton = new ImageButton(GUI.skin, "pause_light");
        Image image = pauseButton.getImage();
        image.getColor().a = 0.9f;
        pauseButton.clearChildren();
        pauseButton.add(image).size(64).padRight(8);
        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainApplication.sounds.playSound("pop2");
                // Each click toggles levelUpPending. A click that turns it off while paused
                // performs the pending advance with the board's mistake count and unpauses.
                levelUpPending = !levelUpPending;
                if (!levelUpPending && paused) {
                    advanceLevel(board.mistakes);
                    paused = false;
                }
            }
        });
        Label label = new Label("Pause before next level".toUpperCase(), GUI.skin);
        FontStyles.scaleLabel(label, FontStyles.solidFont, 1.5f);
        label.setColor(Color.BLACK);
        label.setPosition(pauseButton.getWidth() + 8, 0, Align.bottomLeft);
        pauseButton.add(label).padRight(15);
        pauseButton.pack();
        pauseButton.setPosition(Graphics.uiWidth / 2.0f, 32, Align.bottom);
        // Starts invisible and fades in after 0.6 s.
        pauseButton.getColor().a = 0;
        pauseButton.addAction(Actions.delay(0.6f, Actions.fadeIn(0.4f, Interpolation.fade)));
        this.pauseButton = pauseButton;
        stage.addActor(pauseButton);
    }

    /**
     * Built only once per scene; needsRebuild does not affect it. It starts one width off the
     * right edge and slides left into view.
     */
    protected void setupScorePanel() {
        if (scorePanel == null) {
            scorePanel = new Group();
            Image backer = new Image(Drawables.barFlip);
            backer.setBounds(Graphics.uiWidth / 2.0f - 80, Graphics.uiHeight - 240, Graphics.uiWidth, 80);
            backer.setColor(0, 0, 0, 0.5f);
            scorePanel.addActor(backer);
            scoreLabel = new Label("0", GUI.skin);
            scoreLabel.setAlignment(Align.right);
            FontStyles.scaleLabel(scoreLabel, FontStyles.solidFont, 2.4f);
            scoreLabel.setPosition(Graphics.uiWidth - 25, backer.getY(Align.center) + 2, Align.right);
            Label extra = new Label("SCORE: ", GUI.skin);
            extra.setAlignment(Align.left);
            FontStyles.scaleLabel(extra, FontStyles.solidFont, 1.6f);
            extra.setPosition(backer.getX() + 50, backer.getY(Align.center) + 2, Align.left);
            scorePanel.addActor(extra);
            scorePanel.addActor(scoreLabel);
            stage.addActor(scorePanel);
            scorePanel.setWidth(backer.getWidth());
            scorePanel.setPosition(Graphics.uiWidth, 0);
            scorePanel.addAction(Actions.after(Actions.delay(0, Actions.moveBy(-(scorePanel.getWidth()), 0, 0.7f, Interpolation.pow2Out))));
        }
        updateScoreLabel();
    }

    protected void setupSoundButton() {
        if (soundButton == null || needsRebuild) {
            if (soundButton != null) {
                soundButton.remove();
            }
            // Checked means sound is off. setChecked runs before the listener is added, so the
            // initial state does not write the setting or play a sound.
            soundButton = new Button(GUI.skin, "soundicon");
            soundButton.setPosition(Graphics.uiWidth - 10, Graphics.uiHeight - 10, Align.topRight);
            stage.addActor(soundButton);
            soundButton.setChecked(!Settings.soundOn.getValue());
            soundButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    Settings.soundOn.setValue(!soundButton.isChecked());
                    MainApplication.sounds.playSound("pop2");
                }
            });
            soundButton.getColor().a = 0;
            soundButton.addAction(Actions.delay(0.2f, Actions.fadeIn(0.3f)));
        }
    }

    protected void setupBoard() {

        // The board is limited to 60% of the UI height or 80% of the width, whichever is smaller;
        // for a 1080 by 1920 UI that is min(1152, 864) = 864.
        float sizeLimit = Math.min(Graphics.uiHeight * 0.6f, Graphics.uiWidth * 0.8f);
        board = new Board(this, sizeLimit);
        stage.addActor(board);

        Log.d("Setup table!");
        // Passing newRecord as true suppresses unlock messages for every freshly built board,
        // including rebuilds after a lost life.
        prepareRound(false, true);

        board.setPosition(Graphics.uiWidth / 2.0f, Graphics.uiHeight / 2.0f, Align.center);
    }

    @Override
    public void sceneBack() {
        MainApplication.setScene(new MainMenuScene());
    }

    @Override
    public void setupLayout() {
        if (mode == 0) {
            rules = new ClassicMode();
        } else {
            rules = new TwisterMode();
        }
        currentSave = new SaveData<Integer>(rules.getModeName() + "_current", 1);
        livesSave = new SaveData<Integer>(rules.getModeName() + "_currentlives", 3);
        recordSave = new SaveData<Integer>(rules.getModeName() + "_record", -1);
        topLevelSave = new SaveData<Integer>(rules.getModeName() + "_toplevel", -1);
        continuedSave = new SaveData<Integer>(rules.getModeName() + "_continued", 0);
        score = 0;
        misses = 1;
        livesLeft = 3;
        // A saved level below 4 restarts at 1; for example, saved 3 gives 1 and saved 5 gives 5.
        level = Math.max(1, currentSave.getValue());
        if (level < 4) {
            level = 1;
        }
        levelGroup = rules.getLevelTier(level);
        streak = 1;
        // Finds the first level in the same tier as the current one; for example, if the tier
        // starts at level 6 and level 8 is restored, streak becomes 8 − 6 + 1 = 3.
        for (int i = 1; i < level; i++) {
            if (levelGroup == rules.getLevelTier(i)) {
                streak = level - i + 1;
                break;
            }
        }
        levelUpPending = false;
        paused = false;

        // Order matters: the lives table reads the board and level label, and the lives are
        // restored only after it has built its three images.
        setupBackground();
        setupPauseButton();
        setupBoard();
        setupScorePanel();
        setupLevelPanel();
        setupLivesTable();
        // Level 1 always starts with full lives, even if a lives count was saved.
        livesLeft = livesSave.getValue();
        if (level == 1) {
            livesLeft = 3;
        }
        lostLives = 3 - livesLeft;
        // Marks each lost life as used; for example, 1 life left gives lostLives 2, so images 1
        // and 0 become opaque.
        for (int i = lostLives - 1; i >= 0; i--) {
            lifeImages.get(i).getColor().a = 1;
        }
        setupSoundButton();
        needsRebuild = false;
        // A game counts as new only when no lives value was saved, which excludes resumed games.
        if (!livesSave.hasSavedValue()) {
            AnalyticsTracker.logNewGame(this);
        }
    }

    /**
     * Returns how long the hint stays up, 0.4 + 0.3 + 2.0 + 0.3 = 3.0 s, or 0 when it is not
     * shown.
     */
    public float showTutorialHint() {
        if (showHint && !SaveFlags.getFlag("twister_unlocked")) {
            Label hint = new Label("REMEMBER THE\nWHITE SQUARES!", GUI.skin);
            FontStyles.scaleLabel(hint, FontStyles.borderFont, 2.4f);
            hint.setAlignment(Align.center);
            hint.setPosition(Graphics.uiWidth / 2.0f, Graphics.uiHeight / 2.0f + 25, Align.center);
            stage.addActor(hint);

            hint.getColor().a = 0;
            hint.addAction(Actions.sequence(
                    Actions.delay(0.4f),
                    Actions.fadeIn(0.3f),
                    Actions.delay(2.0f),
                    Actions.fadeOut(0.3f),
                    Actions.removeActor()));
            showHint = false;

            return 3.0f;
        }
        return 0.0f;
    }

    /**
     * Shows a black-backed banner, then calls prepareRound again with newRecord false. The delays
     * and fades before that call add up to 4.6 s, and the method reports 4.7 s.
     */
    public float showMessage(final boolean levelChange, String message) {
        Label title = new Label(message, GUI.skin);
        FontStyles.scaleLabel(title, FontStyles.solidFont, 2.4f);
        title.setAlignment(Align.center);

        Table table = new Table();
        table.setBackground(GUI.solidWhite.tint(Color.BLACK));
        table.pad(30);
        table.add(title);

        stage.addActor(table);

        table.getColor().a = 0;
        table.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.fadeIn(0.5f),
                Actions.delay(3.0f),
                Actions.fadeOut(0.5f, Interpolation.fade),
                Actions.removeActor(),
                Actions.delay(0.4f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        Log.d("Message complete!");
                        prepareRound(levelChange, false);
                        return true;
                    }
                }));
        table.pack();
        // Width is set after pack, so the banner spans 90% of the UI width whatever the text
        // length.
        table.setWidth(Graphics.uiWidth * 0.9f);
        table.setPosition(Graphics.uiWidth / 2.0f, Graphics.uiHeight / 2.0f, Align.center);

        return 4.7f;
    }


    /**
     * Saves the new level at once, so quitting during the transition resumes there. A tier change
     * resets streak to 1.
     */
    public void advanceLevel(final int mistakes) {
        level++;
        streak++;
        int levelGroup = rules.getLevelTier(level);
        boolean levelUp = (levelGroup != this.levelGroup);
        if (levelUp) {
            streak = 1;
        }
        this.levelGroup = levelGroup;
        currentSave.setValue(level);

        board.addAction(Actions.after(Actions.sequence(new Action() {

            boolean soundPlayed = false;

            @Override
            public boolean act(float delta) {
                // The first action plays its sound once and then returns false while any tile
                // still has actions, so the rest waits until tile animations finish.
                if (!soundPlayed) {
                    MainApplication.sounds.playSound("levelup5");
                }
                soundPlayed = true;
                for (ToggleColorImage img : board.tileList) {
                    if (img.hasActions()) {
                        return false;
                    }
                }
                if (mistakes == 0) {
                    misses++;
                }
                updateLevelLabel();
                if (levelUp) {
                    MainApplication.sounds.playSound("levelup3");
                    board.setOrigin(Align.center);
                    // Tier changes alternate between mirroring the board horizontally and
                    // vertically. scaleBy of −2 times the current scale flips it, for example 1 to
                    // −1, over 1 s, together with a random ±90° turn.
                    board.reversed = !board.reversed;
                    int r = (Math.random() > 0.5) ? 1 : 0;
                    if (board.reversed) {
                        board.addAction(Actions.delay(0.5f, Actions.scaleBy(board.getScaleX() * -2.0f, 0, 1, Interpolation.pow2)));
                        board.addAction(Actions.delay(0.5f, Actions.rotateBy((r == 0) ?
                                +90 : -90, 1, Interpolation.pow2)));
                    } else {
                        board.addAction(Actions.delay(0.5f, Actions.scaleBy(0, board.getScaleY() * -2.0f, 1, Interpolation.pow2)));
                        board.addAction(Actions.delay(0.5f, Actions.rotateBy((r == 0) ?
                                +90 : -90, 1, Interpolation.pow2)));
                    }
                    setLevelColor(0.5f, 1);
                }
                return true;
            }
        }, Actions.delay(1.0f, new Action() {
            @Override
            public boolean act(float delta) {
                Log.d("LEVEL: " + level);
                // Reaching level 100 (finishing level 99) ends the game through completeLevel with
                // a zoom-out instead of the game-over animation.
                if (level < 100) {
                    prepareRound(levelUp, false);
                } else {
                    board.addAction(BWActions.zoomSwingRemove(0.7f, 0.7f));
                    completeLevel(1.5f, false);
                }
                return true;
            }
        }))));
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The ad clock only advances while the game is not paused.
        if (!paused) {
            AdClock.addToAdclock(delta);
        }
    }

    public void showPauseDialog() {
        paused = true;

        Dialog d = DialogBuilder.make()
                .message("The game is paused!")
                .button("Continue", new Runnable() {
                    public void run() { resumeFromPause(); }
                }).button((level<5)?"Exit to menu":"Save and exit", new Runnable() {
                            public void run() {
                                MainMenuScene.firstShow = true;
                                background.setColor(0.4f, 0.6f, 0.8f, 1);
                                sceneBack();
                            }
                        }
                ).show(stage);
        d.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                d.setZIndex(Integer.MAX_VALUE);
                return false;
            }
        });
    }

    /**
     * Passes the tier, not the level, to fadeBackground, so the color changes only between tiers.
     */
    public void setLevelColor(float delay, float duration) {
        fadeBackground(delay, duration, levelGroup);
    }

    public void fadeBackground(float delay, float duration, int level) {
        background.addAction(Actions.delay(delay, Actions.color(rules.getLevelColor(level), duration)));
    }

    public void updateLevelLabel() {
        // Deferred by 0.5 s, and it reads level when it fires. A negative limit means no cap,
        // giving "LEVEL 7" instead of "LEVEL 7/100".
        stage.addAction(Actions.delay(0.5f, new Action() {
            @Override
            public boolean act(float delta) {
                int limit = rules.getLevelLimit();
                if (limit >= 0) {
                    levelLabel.setText("LEVEL " + level + "/" + limit);
                } else {
                    levelLabel.setText("LEVEL " + level);
                }
                return true;
            }
        }));
    }
}
