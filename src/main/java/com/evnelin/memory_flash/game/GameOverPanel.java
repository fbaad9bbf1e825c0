/*
 * Builds the end-of-game panel as a table of labels and buttons that start transparent and fade in
 * on a staggered schedule, offset from alertTime. Which record rows appear depends on comparing
 * scene.level with the previous best: a plain record row when it was not beaten, a colour-cycling
 * "NEW RECORD!" when it was and the old record is positive, and none when the old record is zero
 * or less. The play-again and menu buttons both disable the whole panel, queue delayed actions on
 * it and zoom it out. The score-submit button hands its clicks to SubmitScoreListener.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.GUI.BWActions;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Utils.ColorUtils;
import com.evnelin.library.Utils.MathUtils;
import com.evnelin.memory_flash.MemoryFlashApplication;
import com.evnelin.memory_flash.assets.AdTriggers;
import com.evnelin.memory_flash.assets.FontStyles;

public class GameOverPanel extends Group {

    /**
     * alertTime is the delay in seconds before the title fades in, and every later fade is timed
     * from it. record is the best level reached before this game.
     */
    public GameOverPanel(final GameScene scene, float alertTime, final int record) {
        Table gameOverTable = new Table();
        gameOverTable.setWidth(Graphics.uiWidth);
        // With Align.center the point given is the table's centre, so half the UI width centres it
        // horizontally.
        gameOverTable.setPosition(Graphics.uiWidth / 2f, 20f, Align.center);
        addActor(gameOverTable);

        Label title = new Label("GAME OVER!", GUI.skin);
        // Any level of 100 or more swaps the title, so level 100 shows "GAME COMPLETE!".
        if(scene.level >= 100) {
            title.setText("GAME COMPLETE!");
        }
        FontStyles.scaleLabel(title, FontStyles.borderFont, 2.5f);
        title.setAlignment(Align.center);
        // Alpha is zeroed first so the label stays invisible during the delay. fadeIn then
        // animates it from 0 to 1; without the reset it would start fully opaque and no fade would
        // show.
        title.getColor().a = 0f;
        title.addAction(Actions.delay(alertTime, Actions.fadeIn(0.3f)));
        gameOverTable.add(title).growX().padTop(20).row();

        Label preLevelLabel = new Label("You reached", GUI.skin);
        FontStyles.scaleLabel(preLevelLabel, FontStyles.borderFont, 1.8f);
        preLevelLabel.setAlignment(Align.center);
        Label levelLabel = new Label("LEVEL " + scene.level, GUI.skin);
        FontStyles.scaleLabel(levelLabel, FontStyles.borderFont, 2.6f);
        levelLabel.setAlignment(Align.center);

        gameOverTable.add(preLevelLabel).padTop(12).growX().row();
        // The negative top pad pulls the level line up under "You reached" so the two read as one
        // block.
        gameOverTable.add(levelLabel).padBottom(12).growX().padTop(-14).row();

        preLevelLabel.getColor().a = 0f;
        levelLabel.getColor().a = 0f;
        // With alertTime 2, "You reached" starts fading at 2.5 s and "LEVEL n" at 2.7 s, each over
        // 0.6 s.
        preLevelLabel.addAction(Actions.delay(alertTime + 0.5f, Actions.fadeIn(0.6f)));
        levelLabel.addAction(Actions.delay(alertTime + 0.7f, Actions.fadeIn(0.6f)));

        // The comparison is strict, so tying the record (level 12 with record 12) counts as no new
        // score and shows the record rows.
        final boolean newScore = scene.level > record;

        if(!newScore) {
            Label labelRecord = new Label("Record:", GUI.skin);
            Label labelRecordLevel = new Label("LEVEL " + record, GUI.skin);
            FontStyles.scaleLabel(labelRecord, FontStyles.borderFont, 1.8f);
            FontStyles.scaleLabel(labelRecordLevel, FontStyles.borderFont, 2.6f);
            labelRecord.setAlignment(Align.center);
            labelRecordLevel.setAlignment(Align.center);

            gameOverTable.add(labelRecord).padTop(15).growX().row();
            gameOverTable.add(labelRecordLevel).padBottom(10).padTop(-14).growX().row();

            labelRecord.getColor().a = 0f;
            labelRecordLevel.getColor().a = 0f;
            labelRecord.addAction(Actions.delay(alertTime + 1f, Actions.fadeIn(0.6f)));
            labelRecordLevel.addAction(Actions.delay(alertTime + 1.2f, Actions.fadeIn(0.6f)));
        } else {

            // A record of 0 or less means there was no earlier best, so the first game shows no
            // record label at all.
            if(record > 0) {
                Label labelRecord = new Label("NEW RECORD!", GUI.skin);
                FontStyles.scaleLabel(labelRecord, FontStyles.borderFont, 3f);
                labelRecord.setColor(Color.GOLD);
                labelRecord.setAlignment(Align.center);
                gameOverTable.add(labelRecord).pad(20).growX().row();

                labelRecord.getColor().a = 0f;
                labelRecord.addAction(Actions.delay(alertTime + 1.1f, Actions.fadeIn(0.2f)));

                // This action returns false every frame, so it never finishes and keeps running as
                // long as the label acts. hue advances one unit per second and wraps at 3, so
                // dividing by 3 sweeps the full colour wheel every 3 seconds; the random start
                // offsets the phase.
                labelRecord.addAction(new Action() {
                    float hue = MathUtils.random(0f, 3f);

                    @Override
                    public boolean act(float delta) {
                        hue += delta;
                        // For example, hue 2.9 plus a delta of 0.2 gives 3.1, which wraps to 0.1.
                        hue %= 3.0f;
                        // The current alpha is carried over so the fade-in action still controls
                        // transparency while this one replaces the colour.
                        float alpha = target.getColor().a;

                        Color next = ColorUtils.hsvToRgb(hue / 3.0f, 1f, 1f);
                        next.a = alpha;

                        target.setColor(next);
                        return false;
                    }
                });
            }

        }

        // The submit button appears only for a new score above level 4. Mode 0 picks the classic
        // leaderboard and any other mode the twister one.
        if(newScore && !MemoryFlashApplication.gameServiceClient.isConnected() && scene.level > 4) {
            boolean classic = scene.mode == 0;

            String leaderboardId = classic ? LeaderboardIds.classicLeaderboardId : LeaderboardIds.twisterLeaderboardId;

            final TextButton submitLeaderboard = new TextButton("Submit score\nto leaderboard!", GUI.skin, "border_font");
            FontStyles.scaleButton(submitLeaderboard, FontStyles.borderFont, 1.85f);
            submitLeaderboard.setColor(123f/255f, 78f/255f, 212f/255f, 1f);
            submitLeaderboard.addListener(new SubmitScoreListener(this, leaderboardId, scene, submitLeaderboard));
            gameOverTable.add(submitLeaderboard).padTop(50).padBottom(-30).row();
            submitLeaderboard.getColor().a = 0f;
            submitLeaderboard.addAction(Actions.delay(alertTime + 1.2f, Actions.fadeIn(0.3f)));

            // Pushes the later fades back by 0.1 s, so play-again appears at alertTime + 1.3 s,
            // after the submit button at +1.2 s, and the menu at +1.5 s.
            alertTime += 0.1f;
        }

        final TextButton playAgain = new TextButton(" Play again! ", GUI.skin, "border_font");
        FontStyles.scaleButton(playAgain, FontStyles.borderFont, 2.4f);
        playAgain.setColor(91f/255f, 219f/255f, 44f/255f, 1);
        playAgain.addListener(new PlayAgainListener(this, playAgain, scene, newScore, record));

        gameOverTable.add(playAgain).padTop(50).row();
        playAgain.getColor().a = 0f;
        playAgain.addAction(Actions.delay(alertTime + 1.2f, Actions.fadeIn(0.3f)));

        final TextButton menuButton = new TextButton(" Menu ", GUI.skin, "border_font");
        FontStyles.scaleButton(menuButton, FontStyles.borderFont, 1.8f);
        menuButton.setColor(1, 224f/255f, 76f/255f, 1);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button still holds its delay-and-fade action until it is fully shown, so
                // clicks during the fade-in are ignored.
                if(menuButton.hasActions()) return;

                // Clearing the panel's listeners and disabling touch on the whole group blocks
                // hits on every child, so no second button can be pressed after this.
                clearListeners();
                setTouchable(Touchable.disabled);
                MainApplication.sounds.playSound("pop2");

                // Timeline after the click: the button zooms out at once over 0.1 s, the panel
                // zooms out at 0.3 s, the ad trigger fires at 0.5 s and the scene goes back at 1.2
                // s. Each wrapped action returns true, so it runs exactly once.
                addAction(Actions.delay(0.5f, new Action() {
                    @Override
                    public boolean act(float delta) {
                        AdTriggers.sendGoToMenuAd(scene);
                        return true;
                    }
                }));

                addAction(Actions.delay(1.2f, new Action() {
                    @Override
                    public boolean act(float delta) {
                        scene.sceneBack();
                        return true;
                    }
                }));

                menuButton.setTransform(true);
                menuButton.addAction(BWActions.zoomSwingHide(0.1f));
                addAction(Actions.delay(0.3f, BWActions.zoomSwingHide()));
                scene.hidePanels();
            }
        });
        if(Graphics.isLandscape()) {
            gameOverTable.add(menuButton).padTop(20);
        } else {
            gameOverTable.add(menuButton).padTop(40);
        }

        menuButton.getColor().a = 0f;
        // The menu button fades in last, at alertTime + 1.4 s (+1.5 s when the submit button is
        // shown).
        menuButton.addAction(Actions.delay(alertTime + 1.4f, Actions.fadeIn(0.3f)));
    }

}
