/*
 * Supplies GameScene's on-screen parts: a level panel sliding in from the left, a score panel from
 * the right, a lives row rising from the bottom, a pause toggle, the board and a one-time hint.
 * The pause toggle flips levelUpPending, which the board's flash action waits on, and turning it
 * off while paused resumes through advanceLevel. setupLivesTable reads board's position, so
 * setupBoard must run first.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Utils.Log;
import com.evnelin.memory_flash.assets.Drawables;
import com.evnelin.memory_flash.assets.FontStyles;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class GameScreen extends GameScene {

    public GameScreen(int mode) {
        super(mode);
    }

    @Override
    protected void setupLevelPanel() {
        // Built once; later calls only refresh the label text.
        if (levelPanel == null) {
            levelPanel = new Group();

            Image bg = new Image(Drawables.bar);
            bg.setBounds(0, Graphics.uiHeight - 130, 380, 80);
            bg.setColor(1, 1, 1, 0.5f);

            levelPanel.addActor(bg);

            levelLabel = new Label("", GUI.skin);
            levelLabel.setAlignment(Align.center);
            FontStyles.scaleLabel(levelLabel, FontStyles.solidFont, 2.2f);
            levelLabel.setPosition(bg.getX(Align.center) - 15, bg.getY(Align.center) + 2, Align.center);
            levelPanel.addActor(levelLabel);

            stage.addActor(levelPanel);

            // Parked one panel width off the left edge, then slid right by that width; after()
            // holds the slide until actions already on the group end.
            levelPanel.setPosition(-bg.getWidth(), 0);
            levelPanel.setWidth(bg.getWidth());
            levelPanel.addAction(after(delay(0.4f, moveBy(levelPanel.getWidth(), 0, 0.5f, Interpolation.pow2Out))));
        }

        updateLevelLabel();
    }

    @Override
    protected void setupLivesTable() {
        livesTable = new Table();
        lifeImages = new Array<Image>();
        Label livesLabel = new Label("LIVES", GUI.skin);
        FontStyles.scaleLabel(livesLabel, FontStyles.solidFont, 1.4f);
        livesLabel.setAlignment(Align.center);
        // Header spans one column per remaining life so it sits over the whole row.
        livesTable.add(livesLabel).colspan(livesLeft).growX().padBottom(10).row();
        for (int i = 0; i < livesLeft; i++) {
            Image lifeMeter = new Image(Drawables.lifeMeter);
            // Each slot stacks a 65-unit exitButton image, centred, on a 50-unit meter; the image
            // starts transparent and is kept in lifeImages.
            Image img = new Image(Drawables.exitButton);
            lifeImages.add(img);
            lifeMeter.setSize(50, 50);
            img.setSize(65, 65);
            img.setPosition(25, 25, Align.center);
            Group imgGroup = new Group();
            imgGroup.setSize(50, 50);
            imgGroup.addActor(lifeMeter);
            imgGroup.addActor(img);
            livesTable.add(imgGroup).pad(5);
            img.setColor(1, 1, 1, 0);
        }
        livesTable.pack();
        livesTable.setPosition(board.getX(Align.center), Graphics.uiHeight * 0.05f, Align.bottom);
        // Measure the resting top edge first, then park the table with its top at y = 0, still
        // under the board, so moveBy(0, finalY) brings it back to that spot.
        float finalY = livesTable.getY(Align.top);
        livesTable.setPosition(board.getX(Align.center), 0, Align.top);
        livesTable.addAction(delay(0.4f, moveBy(0, finalY, 0.4f, Interpolation.pow2Out)));

        stage.addActor(livesTable);
    }


    @Override
    protected void setupPauseButton() {
        pauseButton = new ImageButton(GUI.skin, "pause");
        pauseButton.setSize(96, 96);
        pauseButton.setPosition(10, 10);
        pauseButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Toggles the request to stop before the next level; clearing it while already
                // paused advances with the board's current mistakes and clears paused.
                levelUpPending = !levelUpPending;
                if (!levelUpPending && paused) {
                    advanceLevel(board.mistakes);
                    paused = false;
                }
            }
        });

        Label label = new Label("Pause\nbefore\nnext level".toUpperCase(), GUI.skin);
        FontStyles.scaleLabel(label, FontStyles.solidFont, 1);
        // Label is a child of the button, placed just past its right edge at its bottom.
        label.setPosition(pauseButton.getWidth() + 8, 0, Align.bottomLeft);
        pauseButton.addActor(label);
        pauseButton.getColor().a = 0;
        pauseButton.addAction(fadeIn(0.5f, Interpolation.fade));

        stage.addActor(pauseButton);
    }

    @Override
    protected void setupScorePanel() {
        if (scorePanel == null) {
            scorePanel = new Group();

            Image bg = new Image(Drawables.barFlip);
            // Starts 80 right of centre and is a full uiWidth wide, so it runs off the right edge.
            bg.setBounds(Graphics.uiWidth/2f + 80, Graphics.uiHeight - 140, Graphics.uiWidth, 80);
            bg.setColor(0, 0, 0, 0.5f);

            scorePanel.addActor(bg);

            scoreLabel = new Label("0", GUI.skin);
            scoreLabel.setAlignment(Align.right);
            FontStyles.scaleLabel(scoreLabel, FontStyles.solidFont, 2.4f);
            scoreLabel.setPosition(Graphics.uiWidth - 25, bg.getY(Align.center) + 2, Align.right);

            Label curScoreLabel = new Label("SCORE: ", GUI.skin);
            curScoreLabel.setAlignment(Align.left);
            FontStyles.scaleLabel(curScoreLabel, FontStyles.solidFont, 2.2f);
            curScoreLabel.setPosition(bg.getX() + 50, bg.getY(Align.center) + 2, Align.left);
            scorePanel.addActor(curScoreLabel);

            scorePanel.addActor(scoreLabel);
            stage.addActor(scorePanel);

            scorePanel.setWidth(bg.getWidth());
            // Sits a full width off the right edge and slides left by that width back to x = 0
            // over 0.7 s.
            scorePanel.setPosition(Graphics.uiWidth, 0);
            scorePanel.addAction(after(delay(0, moveBy(-scorePanel.getWidth(), 0, 0.7f, Interpolation.pow2Out))));
        }

        updateScoreLabel();
    }

    @Override
    protected void setupBoard() {
        // Board side is the smaller of half the height and 80% of the width: a 1080 by 1920 UI
        // gives min(960, 864) = 864.
        float sizeLimit = Math.min(Graphics.uiHeight * 0.5f, Graphics.uiWidth * 0.8f);
        board = new Board(this, sizeLimit);
        stage.addActor(board);
        Log.d("Setup table!");
        prepareRound(false, true);
        board.setPosition(Graphics.uiWidth/2f, Graphics.uiHeight/2f, Align.center);
    }

    @Override
    public float showTutorialHint() {
        // Shown at most once: showHint is cleared below, so later calls add no delay.
        if (!showHint) {
            return 0;
        }

        Label hint = new Label("REMEMBER THE WHITE SQUARES!", GUI.skin);
        FontStyles.scaleLabel(hint, FontStyles.solidFont, 2.4f);
        hint.setAlignment(Align.center);
        hint.setPosition(Graphics.uiWidth/2f, Graphics.uiHeight/2f, Align.center);
        stage.addActor(hint);

        hint.getColor().a = 0;
        hint.addAction(sequence(
                delay(0.4f),
                fadeIn(0.3f),
                delay(2f),
                fadeOut(0.3f),
                removeActor()
        ));

        showHint = false;

        // Equals the hint's lifetime, 0.4 + 0.3 + 2 + 0.3 = 3 s.
        return 3f;
    }
}
