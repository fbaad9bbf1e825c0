/*
 * Builds the game's main menu on the scene's stage and routes the player into a mode. setupLayout
 * creates the background, the settings button, the title logo and the Classic and Twister buttons.
 * In the landscape layout it also adds star markers for reaching levels 15 and 25; in the portrait
 * layout it adds a row of leaderboard, achievements, ads and rate buttons. setupButton plays a
 * staggered hide animation on the logo, the mode buttons and every actor in sceneActors. One
 * second later it shows a resume or skip dialog, which persist their choice through SaveData keys
 * prefixed with the mode name, or switches straight to the scene.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.evnelin.library.Assets.GUI;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.GUI.BWActions;
import com.evnelin.library.GUI.WidgetBuilders.DialogBuilder;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.ProjectConfig;
import com.evnelin.library.Save.SaveData;
import com.evnelin.library.Scenes.Menu;
import com.evnelin.library.Scenes.Scene;
import com.evnelin.library.Services.Payments.PayHandler;
import com.evnelin.library.Services.Payments.PayHandlerException;
import com.evnelin.library.Utils.DetectOS;
import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.evnelin.library.Utils.Log;
import com.evnelin.memory_flash.MemoryFlashApplication;
import com.evnelin.memory_flash.assets.Drawables;
import com.evnelin.memory_flash.assets.FontStyles;
import com.evnelin.memory_flash.assets.SaveFlags;

public class MainMenuScene extends Menu {
    /**
     * Static, so it is shared by every menu instance: setupLayout sets it to false after the first
     * build, and each later build fades the background toward a blue tint.
     */
    public static boolean firstShow = true;
    protected Table root;
    public Image logo;
    public TextButton classicButton;
    public TextButton twisterButton;
    /**
     * Every actor here gets a hide action, 0.05 seconds after the previous one, when a mode button
     * is clicked. An actor left out stays visible during the transition.
     */
    public Array<Actor> sceneActors;

    /**
     * Places a marker centred on the star frame parent. If the reached top level (mode) is at
     * least the target level, a gold star the size of the frame is shown; otherwise the level
     * number is shown at half opacity. For example, a top level of 18 gives a star on the 15 frame
     * and a faint "25" on the 25 frame. Both kinds are registered in sceneActors so they hide with
     * the rest of the menu.
     */
    private Actor addLevelMarker(int mode, int level, final Image parent) {
        Actor added = null;
        if (mode >= level) {
            final Image levelMarker = new Image(Drawables.starGold);
            stage.addActor(levelMarker);
            sceneActors.add(levelMarker);
            levelMarker.setSize(parent.getWidth(), parent.getHeight());
            levelMarker.setPosition(parent.getX(Align.center), parent.getY(Align.center), Align.center);
            added = levelMarker;
        } else {
            final Label levelLabel = new Label(Integer.toString(level), GUI.skin);
            levelLabel.setAlignment(Align.center);
            FontStyles.scaleLabel(levelLabel, FontStyles.solidFont, 1.5f);
            levelLabel.setPosition(parent.getX(Align.center), parent.getY(Align.center), Align.center);
            levelLabel.setColor(1, 1, 1, 0.5f);
            stage.addActor(levelLabel);
            sceneActors.add(levelLabel);
            added = levelLabel;
        }
        return added;
    }

    private static void showResumeDialog(final GameScene scene, final SaveData<Integer> saveData) {
        // The message reads the saved level, which is at least 4 here because setupButton only
        // calls this method past that threshold.
        DialogBuilder dialog = DialogBuilder.make().message("Do you want to continue playing from level " + saveData.getValue() + "?");
        dialog.dimBackground(null);
        // Declining the resume hands off to ResumeLevelRunnable, which resets the saved level to 1
        // and may then offer the skip dialog.
        dialog.button("No", new ResumeLevelRunnable(saveData, scene));
        final Dialog finalDialog = dialog.button("Yes", new Runnable() {
            @Override
            public void run() {
                MainApplication.setScene(scene);

                // Resumed
                AnalyticsTracker.logResume(scene);
            }
        }).show(MainApplication.globalStage);
        // act returns false, so this action stays on the dialog and raises it to the top z-index
        // every frame. This keeps it above any actors added to the global stage after it was
        // shown.
        finalDialog.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                finalDialog.setZIndex(Integer.MAX_VALUE);
                return false;
            }
        });
    }

    public static void showSkipDialog(final GameScene scene, final boolean classic, final SaveData<Integer> saveData) {
        GameMode mode = null;
        if (classic) {
            mode = new ClassicMode();
        } else {
            mode = new TwisterMode();
        }
        // The mode name prefixes every save key this class touches, so Classic and Twister keep
        // separate lives, continue flags and current levels.
        final String saveString = mode.getModeName();

        // Clear the saved lives and continue state
        new SaveData<Integer>(saveString + "_continued", 0).remove();
        new SaveData<Integer>(saveString + "_currentlives", 3).remove();
        // The offered level is 15 once classic has reached 25, or twister has reached 23, and 10
        // before that. It is capped by topLevel: classic at 20 gives 10, classic at 30 gives 15,
        // and twister at 22 gives 10.
        int topLevel = classic ? ClassicMode.getClassicTopLevel() : TwisterMode.getTwisterTopLevel();
        int levelStep = 15;
        if ((classic && topLevel < 25) || (!classic && topLevel < 23)) {
            levelStep = 10;
        }
        final int skipTo = Math.min(topLevel, levelStep);
        // Megjelenunk egy dialogot, hogy hanyadik lvltol szeretnenk kezdeni
        DialogBuilder dialog = DialogBuilder.make().message("Do you want to skip ahead and begin on level " + skipTo + "?");
        dialog.dimBackground(null);
        // Only "Yes" writes skipTo into saveData; "No" leaves the stored level as it was.
        final Dialog finalDialog = dialog.button("No").button("Yes", new Runnable() {
            @Override
            public void run() {
                saveData.setValue(skipTo);
            }
        }).onClose(new Runnable() {
            @Override
            public void run() {
                // A scene without a board has not been shown yet, so it is switched to. A scene
                // that already has a board is a running game and is restarted through startGame
                // instead.
                if (scene.board == null) {
                    MainApplication.setScene(scene);
                } else {
                    scene.startGame();
                }
            }
        }).show(MainApplication.globalStage);
        finalDialog.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                finalDialog.setZIndex(Integer.MAX_VALUE);
                return false;
            }
        });
    }

    @Override
    public void sceneBack() {
        // Back on the main menu quits the application instead of going to another scene.
        Gdx.app.exit();
    }

    @Override
    public void setupButton(Button b, final Scene scene) {
        b.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainApplication.sounds.playSound("pop2");
                logo.addAction(BWActions.zoomSwingHide(0));
                classicButton.addAction(BWActions.zoomSwingHide(0.1f));
                twisterButton.addAction(BWActions.zoomSwingHide(0.2f));
                // The logo and the two mode buttons hide at 0, 0.1 and 0.2 seconds. The remaining
                // actors follow from 0.25 seconds in steps of 0.05, so the fourth one starts at
                // 0.40.
                float delay = 0.25f;
                for (Actor actor : sceneActors) {
                    actor.addAction(BWActions.zoomSwingHide(delay));
                    delay += 0.05f;
                }

                // Input is removed for the length of the animation so a second button cannot be
                // clicked before the delayed transition runs.
                removeInput();
                stage.addAction(Actions.delay(1f, new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Scenes that are not GameScene, such as a GameScreen created in
                        // landscape, are switched to directly without any dialog.
                        if (scene instanceof GameScene) {
                            GameScene gameScene = (GameScene) scene;
                            // Mode 0 is Classic; any other value is treated as Twister.
                            boolean classic = gameScene.mode == 0;
                            GameMode gameMode = null;
                            if (classic) {
                                gameMode = new ClassicMode();
                            } else {
                                gameMode = new TwisterMode();
                            }
                            // The mode's saved current level, defaulting to 1 when nothing is
                            // stored.
                            final SaveData<Integer> saveData = new SaveData<Integer>(gameMode.getModeName() + "_current", 1);
                            // A resume is offered only for a saved level of 4 or more; lower
                            // progress starts without asking.
                            if (saveData.getValue() >= 4) {
                                showResumeDialog(gameScene, saveData);
                            } else {
                                String saveString = gameMode.getModeName();

                                // Clear the saved lives and continue state
                                new SaveData<Integer>(saveString + "_continued", 0).remove();
                                new SaveData<Integer>(saveString + "_currentlives", 3).remove();

                                // Classic offers the skip only when the top level is at least 15
                                // and Twister has been unlocked; Twister needs only its own top
                                // level of at least 15. This is the same rule ResumeLevelAction
                                // applies after a declined resume.
                                if (classic && ClassicMode.getClassicTopLevel() >= 15
                                        && SaveFlags.getFlag("twister_unlocked")) {
                                    showSkipDialog(gameScene, classic, saveData);
                                } else if (!classic && TwisterMode.getTwisterTopLevel() >= 15) {
                                    showSkipDialog(gameScene, classic, saveData);
                                } else {
                                    MainApplication.setScene(scene);
                                }
                            }
                        } else {
                            MainApplication.setScene(scene);
                        }

                        // Returning true completes the delayed action, so the routing runs once
                        // per click.
                        return true;
                    }
                }));
            }
        });
    }

    @Override
    public void setupLayout() {
        root = new Table();
        // Filling the stage lets the root table lay out its rows against the full UI size.
        root.setFillParent(true);

        BackgroundManager.updateBackground();
        Actor background = BackgroundManager.background;
        stage.addActor(background);
        // Z-index 0 keeps the shared background behind everything added afterwards. act(0) applies
        // its current state before the first draw.
        background.setZIndex(0);
        background.act(0);

        stage.addActor(root);

        sceneActors = new Array<Actor>();

        Button settingsButton = new Button();
        Button.ButtonStyle settingsButtonStyle = new Button.ButtonStyle();
        // The icon is tinted black at 60% alpha and revealed at 0.4 seconds, after the logo and
        // mode buttons.
        settingsButtonStyle.up = Drawables.settingsIconB.tint(new Color(0, 0, 0, 0.6f));
        settingsButton.setStyle(settingsButtonStyle);
        settingsButton.setTransform(true);
        settingsButton.addAction(BWActions.zoomSwingReveal(0.4f));
        settingsButton.pad(0);
        Image settingsImage = new Image(Drawables.settingsIconA);
        settingsImage.setColor(Color.BLACK);
        settingsButton.setSize(52f, 52f);
        // Anchored by its top-right corner, 9 units in from the right edge and 10 down from the
        // top of the UI area.
        settingsButton.setPosition(Graphics.uiWidth - 9f, Graphics.uiHeight - 10f, Align.topRight);
        stage.addActor(settingsButton);
        sceneActors.add(settingsButton);
        settingsButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                MainApplication.sounds.playSound("pop2");
                OptionsDialog.show(stage);
            }
        });

        // The landscape layout is used only when the screen is landscape, the project allows it
        // and the app runs on desktop. Every other case, including a landscape screen on another
        // platform, falls through to the portrait layout.
        if (Graphics.isLandscape() && ProjectConfig.allowLandscape && DetectOS.isDesktop()) {
            // --- Landscape ---
            root.pad(40f);

            logo = new Image(Drawables.title);
            root.add(logo).growX().row();
            logo.setScaling(Scaling.fit);

            classicButton = new TextButton("CLASSIC", GUI.skin);
            FontStyles.scaleButton(classicButton, FontStyles.borderFont, 2.6f);
            classicButton.pad(30);
            classicButton.getLabel().setColor(ToggleColorImage.orangeColor);
            root.add(classicButton).padTop(120).width(360f).row();
            // In this branch isLandscape is already true, so Classic always opens a GameScreen
            // here.
            setupButton(classicButton, Graphics.isLandscape() ? new GameScreen(0) : new GameScene(0));

            twisterButton = new TextButton("TWISTER", GUI.skin);
            FontStyles.scaleButton(twisterButton, FontStyles.borderFont, 2.6f);
            twisterButton.pad(30);
            twisterButton.getLabel().setColor(ToggleColorImage.redColor);
            root.add(twisterButton).padTop(20).width(360f).row();

            // Until the twister_unlocked flag is set, the Twister button is greyed out and ignores
            // touches. Its unlock hint is a child actor, so it moves and hides with the button.
            boolean locked = !SaveFlags.getFlag("twister_unlocked");
            if (locked) {
                twisterButton.setColor(0.7f, 0.7f, 0.7f, 0.6f);
                twisterButton.getLabel().setColor(Color.GRAY);
                twisterButton.setTouchable(Touchable.disabled);

                Label unlockLabel = new Label("REACH LEVEL 15 IN CLASSIC MODE\nTO UNLOCK TWISTER MODE!", GUI.skin);
                unlockLabel.setAlignment(Align.center);
                FontStyles.scaleLabel(unlockLabel, FontStyles.solidFont, 1.2f);
                // x 180 is the horizontal centre of the 360-wide button cell, and y -10 hangs the
                // label just below it.
                unlockLabel.setPosition(180, -10, Align.top);
                twisterButton.addActor(unlockLabel);
            }
            setupButton(twisterButton, Graphics.isLandscape() ? new GameScreen(1) : new GameScene(1));

            // Packing sizes and places the logo and buttons before the star markers are
            // positioned.
            root.pack();

            // Four empty star frames of 150 by 150: Classic at 15% of the width and Twister at
            // 85%, with level 15 at 40% of the height and level 25 at 20%. The mode labels sit 20
            // units above the upper frames.
            final Image levelMarkerCC15 = new Image(Drawables.starFrame);
            stage.addActor(levelMarkerCC15);

            sceneActors.add(levelMarkerCC15);
            levelMarkerCC15.setSize(150, 150);
            levelMarkerCC15.setPosition(Graphics.uiWidth * 0.15f, Graphics.uiHeight * 0.40f, Align.center);

            Label cc15label = new Label("CLASSIC", GUI.skin);
            cc15label.setAlignment(Align.center);
            FontStyles.scaleLabel(cc15label, FontStyles.solidFont, 1.5f);
            cc15label.setPosition(levelMarkerCC15.getX(Align.center), levelMarkerCC15.getY(Align.top) + 20, Align.bottom);
            stage.addActor(cc15label);
            sceneActors.add(cc15label);

            final Image levelMarkerCC25 = new Image(Drawables.starFrame);
            stage.addActor(levelMarkerCC25);
            sceneActors.add(levelMarkerCC25);
            levelMarkerCC25.setSize(150, 150);
            levelMarkerCC25.setPosition(Graphics.uiWidth * 0.15f, Graphics.uiHeight * 0.20f, Align.center);

            final Image levelMarkerCT15 = new Image(Drawables.starFrame);
            stage.addActor(levelMarkerCT15);
            sceneActors.add(levelMarkerCT15);
            levelMarkerCT15.setSize(150, 150);
            levelMarkerCT15.setPosition(Graphics.uiWidth * 0.85f, Graphics.uiHeight * 0.40f, Align.center);

            Label ct15label = new Label("TWISTER", GUI.skin);
            ct15label.setAlignment(Align.center);
            FontStyles.scaleLabel(ct15label, FontStyles.solidFont, 1.5f);
            ct15label.setPosition(levelMarkerCT15.getX(Align.center), levelMarkerCT15.getY(Align.top) + 20, Align.bottom);
            stage.addActor(ct15label);
            sceneActors.add(ct15label);

            final Image levelMarkerCT25 = new Image(Drawables.starFrame);
            stage.addActor(levelMarkerCT25);
            sceneActors.add(levelMarkerCT25);
            levelMarkerCT25.setSize(150, 150);
            levelMarkerCT25.setPosition(Graphics.uiWidth * 0.85f, Graphics.uiHeight * 0.20f, Align.center);

            // Each frame gets a gold star or a faint level number, depending on the mode's top
            // level.
            addLevelMarker(ClassicMode.getClassicTopLevel(), 15, levelMarkerCC15);
            addLevelMarker(ClassicMode.getClassicTopLevel(), 25, levelMarkerCC25);
            addLevelMarker(TwisterMode.getTwisterTopLevel(), 15, levelMarkerCT15);
            addLevelMarker(TwisterMode.getTwisterTopLevel(), 25, levelMarkerCT25);
        } else {
            // --- Portrait ---
            root.pad(40f);

            logo = new Image(Drawables.title);
            // The logo takes all remaining space above the buttons; Scaling.fit keeps its aspect
            // ratio.
            root.add(logo).padTop(90).grow().row();
            logo.setScaling(Scaling.fit);
            logo.addAction(BWActions.zoomSwingReveal(0));

            classicButton = new TextButton("Classic", GUI.skin, "border_font");
            FontStyles.scaleButton(classicButton, FontStyles.borderFont, 2.6f);
            classicButton.pad(30);
            classicButton.getLabel().setColor(ToggleColorImage.orangeColor);
            classicButton.addAction(BWActions.zoomSwingReveal(0.1f));
            classicButton.setTransform(true);
            root.add(classicButton).padTop(120).width(400f).row();
            // The portrait layout can still run on a landscape screen, so the scene type is chosen
            // again from the current orientation.
            setupButton(classicButton, Graphics.isLandscape() ? new GameScreen(0) : new GameScene(0));

            twisterButton = new TextButton("Twister", GUI.skin, "border_font");
            FontStyles.scaleButton(twisterButton, FontStyles.borderFont, 2.6f);
            twisterButton.pad(30);
            twisterButton.getLabel().setColor(ToggleColorImage.redColor);
            twisterButton.addAction(BWActions.zoomSwingReveal(0.2f));
            twisterButton.setTransform(true);
            root.add(twisterButton).padTop(20).width(400f).row();

            boolean locked = !SaveFlags.getFlag("twister_unlocked");
            // Packing first gives twisterButton its laid-out width, which the unlock hint uses
            // below to centre itself under the button.
            root.pack();
            root.row();

            if (locked) {
                twisterButton.setColor(0.7f, 0.7f, 0.7f, 1.0f);
                twisterButton.getLabel().setColor(Color.GRAY);
                twisterButton.setTouchable(Touchable.disabled);

                final Label unlockLabel = new Label("REACH LEVEL 15 IN CLASSIC\nTO UNLOCK TWISTER!", GUI.skin);
                unlockLabel.setAlignment(Align.center);
                unlockLabel.setColor(0.85f, 0.85f, 0.85f, 1.0f);
                FontStyles.scaleLabel(unlockLabel, FontStyles.solidFont, 1.4f);
                unlockLabel.setPosition(twisterButton.getWidth() / 2, -20, Align.top);
                unlockLabel.addAction(BWActions.zoomSwingReveal(0.25f));
                twisterButton.addActor(unlockLabel);
            }
            setupButton(twisterButton, Graphics.isLandscape() ? new GameScreen(1) : new GameScene(1));

            // Get middle row
            Table game = new Table();
            // Every icon button in the middle row gets a 120 by 120 cell with 25 units between
            // cells.
            game.defaults().size(120f).space(25f);

            Color bgColor = new Color(0.1f, 0.1f, 0.1f, 1f);
            Color fgColor = new Color(1, 1, 1, 1);

            Button leaderboard = new Button(GUI.skin, "black");
            Image leaderboardImage = new Image(Drawables.leaderboardIcon);
            leaderboardImage.setScaling(Scaling.fit);
            leaderboard.add(leaderboardImage).grow();
            leaderboard.addAction(BWActions.zoomSwingReveal(0.3f));
            leaderboard.setTransform(true);
            leaderboardImage.setColor(fgColor);
            game.add(leaderboard);
            sceneActors.add(leaderboard);
            leaderboard.addListener(new ClickListener() {

                // Per-button state for the guard below. A lastClickTime of -1 with busy false lets
                // the first click through.
                private long lastClickTime = -1L;
                private boolean busy = false;

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    long now = System.currentTimeMillis();
                    // A click is ignored only while a request is still pending and less than 5000
                    // ms have passed. For example, a click at 0 ms with no reply makes a click at
                    // 3000 ms ignored, but one at 6000 ms goes through.
                    if (((now - lastClickTime) < 5000) && busy) {
                        Log.d("Preventing double opening of leaderboards");
                        return;
                    } else {
                        busy = true;
                        lastClickTime = now;
                    }

                    MainApplication.sounds.playSound("pop2");
                    MemoryFlashApplication.gameServiceClient.showAllLeaderboards(new ActionResultListener() {
                        @Override
                        public void onFailure() {
                            // Either result clears busy, so after the service answers the next
                            // click is accepted at once.
                            busy = false;
                            DialogBuilder.alert(stage,
                                    "Could not show the leaderboards!\n\nMake sure you are connected to the internet, and try again later!");
                        }

                        @Override
                        public void onSuccess() {
                            busy = false;
                        }
                    }, true);
                }
            });

            Button achievements = new Button(GUI.skin, "black");
            Image achievementsImage = new Image(Drawables.achievementIcon);
            achievementsImage.setScaling(Scaling.fit);
            achievements.add(achievementsImage).grow();
            achievements.addAction(BWActions.zoomSwingReveal(0.35f));
            achievements.setTransform(true);
            achievementsImage.setColor(fgColor);
            game.add(achievements);
            sceneActors.add(achievements);
            achievements.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MainApplication.sounds.playSound("pop2");
                    AchievementsTable.buildDialog().show(stage);
                }
            });

            // Reveal delay for the last buttons; it grows only when the ads button is shown, so
            // the rate button keeps the stagger.
            float time = 0.40f;
            Button ads = new Button(GUI.skin, "black");
            Image adsImage = new Image(Drawables.adsIcon);
            adsImage.setScaling(Scaling.fit);
            ads.add(adsImage).grow();
            adsImage.setColor(fgColor);
            // The ads button joins the row only when ads are on and the payment service is
            // enabled. Only then does it take the next reveal delay, which pushes the rate button
            // to 0.45 seconds.
            if (MemoryFlashApplication.adHandler.getAdsEnabled() &&
                    MemoryFlashApplication.payHandler.isServiceEnabled()) {
                game.add(ads);
                ads.setTransform(true);
                ads.addAction(BWActions.zoomSwingReveal(time));
                time += 0.05f;
            }
            // The listener and the sceneActors entry are added even when the button is not placed
            // in the row.
            ads.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MainApplication.sounds.playSound("pop2");
                    MemoryFlashApplication.payHandler.requestPurchase("noads", new PayHandler.PurchaseListener() {
                        @Override
                        public void onPostPaymentError(PayHandlerException exception) {
                            DialogBuilder.alert("An unknown error occurred! Try again later. "
                                    + "If you have paid for this item but not received it, you will receive it shortly.");
                        }

                        @Override
                        public void onPurchaseFlowError(PayHandlerException exception) {
                            // Errors during the purchase flow show the same alert as post-payment
                            // errors.
                            onPostPaymentError(exception);
                        }
                    });
                }
            });
            sceneActors.add(ads);

            Button rate = new Button(GUI.skin, "black");
            Image rateImage = new Image(Drawables.rateIcon);
            rateImage.setScaling(Scaling.fit);
            rate.add(rateImage).grow();
            rateImage.setColor(fgColor);
            game.add(rate);
            rate.addAction(BWActions.zoomSwingReveal(time));
            rate.setTransform(true);
            rate.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    MainApplication.sounds.playSound("pop2");
                    MemoryFlashApplication.rateApp.askToRate(true);
                }
            });
            sceneActors.add(rate);

            // The icon row sits 125 units below the mode buttons and takes the remaining space.
            root.add(game).padTop(125f).grow();
        }

        if (!firstShow) {
            // After 0.2 seconds the background fades over 1 second toward a blue tint with an
            // interpolated transition.
            background.addAction(Actions.delay(0.2f, Actions.color(new Color(0.4f, 0.6f, 0.8f, 1f), 1f, Interpolation.fade)));
        }
        firstShow = false;

        // Laying out now gives the logo its final size, which setOrigin needs.
        root.layout();

        // A centred origin makes the logo's zoom actions scale around its middle rather than its
        // corner.
        logo.setOrigin(Align.center);

        // A zero-delta act runs every queued action once, so the initial state of the reveal
        // animations is applied before the first frame.
        stage.act(0);
    }
}
