/*
 * Holds the memory grid as a table of tiles and runs each round on it. setupLevel lays out a fresh
 * grid and lets scene.rules mark it, then flashes the highlighted tiles. It may then start a board
 * event from BoardAnimations, and only after that makes tiles tappable. onTileTapped counts hits
 * and misses against targetCount and reports to the scene through advanceLevel. The timing rests
 * on the order of scene2d actions: the after() step in setupLevel waits for earlier board actions
 * and for every tile's actions to finish.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.GUI.BWActions;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.Utils.MathUtils;
import com.evnelin.memory_flash.assets.SoundEffects;

import java.util.ArrayList;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class Board extends Table {
    public int targetCount;
    public List<ToggleColorImage> tileList;
    /**
     * Indexed [column][row]; row 0 is the first row added, which Table lays out at the top.
     */
    public ToggleColorImage[][] tiles;
    public boolean reversed;
    /**
     * Misses this round, reset in setupLevel; a third miss ends the round.
     */
    public int mistakes;
    public GameScene scene;

    private int correctTaps;
    /**
     * Side of the whole board as given to the constructor, not of one tile; setupLevel resizes
     * back to it each level.
     */
    public float tileSize;

    public Board(GameScene scene, float size) {
        this.scene = scene;
        this.tileSize = size;

        tileList = new ArrayList<>();

        addListener(new InputListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                return false;
            }
        });

        scene.stage.setKeyboardFocus(this);

        setSize(size, size);
        setOrigin(Align.center);
    }

    /**
     * Queues three effects and returns a fixed 2.3 s wait for the caller: a beep at 0.6 s that
     * calls toggleDelayed(-1) on highlighted tiles still off, the game-over sound at 1.4 s, and a
     * staggered fall of every tile.
     */
    public float playGameOverAnimation() {
        addAction(delay(1.4f, new Action(){
            @Override
            public boolean act(float delta) {
                MainApplication.sounds.playSound("gameover");
                return true;
            }
        }));

        Vector2 v = new Vector2();
        addAction(delay(0.6f, new Action(){
            @Override
            public boolean act(float delta) {
                MainApplication.sounds.playSound(SoundEffects.randomBeep());
                for (ToggleColorImage tile : tileList) {
                    if (tile.highlighted && !tile.on) {
                        tile.toggleDelayed(-1);
                    }
                }
                return true;
            }
        }));

        for (ToggleColorImage img : tileList) {
            v.set(img.getX(), img.getY());
            v.set(img.localToStageCoordinates(v));
            v.sub(getX(), getY());
            // Stagger key taken before the drop is added; tiles further right, and higher
            // (weighted 1.2), fall later. Board-relative (100, 200) gives 100 + 240 = 340.
            float factor = v.x + v.y * 1.2f;
            v.add(getX(), getY());
            // The drop of 0.7 uiHeight is added in stage space and mapped back through the tile's
            // transform, so the fall heads down the screen even on a rotated board.
            v.add(0, -Graphics.uiHeight * 0.7f);
            v.set(img.stageToLocalCoordinates(v));

            // On a 400-wide board, factor 340 gives 340 * 0.3 / 400 + 1.4 = 1.655 s, so falls
            // begin after the beep.
            float pause = factor * (0.3f/getWidth()) + 0.6f + 0.8f;
            float dx = v.x - img.getX();
            float dy = v.y - img.getY();
            img.addAction(delay(pause,
                    parallel(
                            fadeOut(0.6f),
                            Actions.rotateBy(MathUtils.random(30f, 90f) * MathUtils.randomSign(), 0.6f),
                            Actions.moveBy(
                                    dx,
                                    dy,
                                    0.6f,
                                    Interpolation.exp5In
                            ),
                            scaleTo(MathUtils.random(0.7f),  MathUtils.random(0.7f), 0.6f)
                    )
            ));
        }

        return 2.3f;
    }

    public void hideRevealedTiles(float delay) {
        addAction(delay(delay, new Action() {
            @Override
            public boolean act(float delta) {
                for (ToggleColorImage tile : tileList) {
                    if (tile.on) {
                        tile.toggle();
                    }
                }
                return true;
            }
        }));
    }

    /**
     * A miss shakes the board and costs a life; if that was the last life, the round is not closed
     * here.
     */
    public void onTileTapped(ToggleColorImage tile) {
        if (tile.highlighted) {
            correctTaps++;
            scene.addScore();
        } else {
            mistakes++;
            addAction(BWActions.shakeOnce(0.12f, 0, 3));
            boolean lost = scene.loseLife();
            if (lost) {
                return;
            }
        }
        // Ends on the third miss or when correctTaps reaches targetCount; tiles are disabled so
        // later taps cannot change the counts.
        if (mistakes > 2 || correctTaps == targetCount) {
            hideRevealedTiles(0.6f);
            for (ToggleColorImage img : tileList) {
                img.setTouchable(Touchable.disabled);
            }
            scene.advanceLevel(mistakes);
        }
    }

    public void setupLevel(float delay, int w, int h, boolean showTutorial) {
        Log.d("Setting up new level.");
        // Grids under 4 columns get a board one eighth smaller per side, e.g. 400 becomes 350.
        boolean shrink = w < 4;
        float sx = getScaleX();
        float sy = getScaleY();
        setScale(1f);
        setSize(tileSize, tileSize);
        if (shrink) {
            sizeBy(-tileSize * 1f / 8f);
        }
        setScale(sx, sy);
        setOrigin(Align.center);
        setPosition(Graphics.uiWidth/2f, Graphics.uiHeight/2f, Align.center);
        tiles = new ToggleColorImage[w][h];
        tileList.clear();
        clearChildren();

        // Counters are zeroed before scene.rules.fillBoard receives the board.
        targetCount = 0;
        correctTaps = 0;
        mistakes = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                ToggleColorImage img = new ToggleColorImage(this);
                tileList.add(img);
                tiles[x][y] = img;
                add(img).grow().space(5);
            }
            row();
        }
        // Forces layout so tile positions exist before origins are centred and animations read
        // getX/getY.
        layout();

        for (ToggleColorImage img : tileList) {
            img.setOrigin(Align.center);
        }

        Log.d("LEVEL %1:%2", scene.levelGroup, scene.streak);

        scene.rules.fillBoard(this, w, h, scene.streak, scene.levelGroup);


        float boardDelay = showTutorial? playEnterAnimation() : 0;

        // While scene.levelUpPending is set, the action stays alive and holds the timer at 1.2,
        // opening the pause dialog whenever scene.paused is false. Once the flag clears, it waits
        // out those 1.2 s before flashing.
        Action move = delay(delay + boardDelay, new Action() {
            float timer = 0;

            @Override
            public boolean act(float delta) {
                if (scene.levelUpPending) {
                    if (!scene.paused) {
                        scene.showPauseDialog();
                    }
                    timer = 1.2f;
                    return false;
                } else if (timer > 0) {
                    timer -= delta;
                    return false;
                }
                scene.currentSave.setValue(scene.level - 1);
                for (ToggleColorImage tile : tileList) {
                    if (tile.highlighted) {
                        tile.toggleDelayed(scene.rules.getToggleDelay(targetCount, scene.levelGroup));
                    }
                }
                return true;
            }
        });
        addAction(move);

        // after() holds this step until earlier board actions, move included, finish; it then also
        // polls until no tile has actions.
        addAction(after(new Action(){
            @Override
            public boolean act(float delta) {
                for (ToggleColorImage tile : tileList) {
                    if (tile.hasActions()) {
                        return false;
                    }
                }
                int randomEvent = scene.rules.pickBoardEvent(Board.this, scene.streak, scene.levelGroup, targetCount);
                // 0 means no event. Any value up to 2, negatives included, is a number of
                // quarter-turns; 3 slides a row and 4 a column.
                if (randomEvent != 0) {
                    addAction(delay(1f));
                    if (randomEvent <= 2) {
                        BoardAnimations.rotateBoard(Board.this, randomEvent);
                    } else if (randomEvent == 3) {
                        BoardAnimations.slideRow(Board.this, false, false);
                    } else if (randomEvent == 4) {
                        BoardAnimations.slideColumn(Board.this, false, false);

                    }
                }

                for (ToggleColorImage t : tileList) {
                    t.setTouchable(Touchable.enabled);
                }
                return true;
            }

        }));

        // Needed for the board's own rotation and scale to reach its children.
        setTransform(true);
    }

    /**
     * Hides each tile (transparent, scaled to 0.4 by 0, turned 45°) and restores it in a stagger
     * after any tutorial hint. Returns startDelay + 1.8 s for setupLevel to add before the flash.
     */
    public float playEnterAnimation() {
        float time = 0.4f;

        float startDelay = scene.showTutorialHint();

        scene.stage.addAction(delay(0.3f + startDelay, new Action(){
            @Override
            public boolean act(float delta) {
                MainApplication.sounds.playSound("levelup5");
                return true;
            }
        }));

        for (ToggleColorImage img : tileList) {
            // Right and upper tiles start later (y weighted 0.8), by at most about 0.2 * 1.8 =
            // 0.36 s on a square board.
            float factor = img.getX() + img.getY() * 0.8f;
            float pause = factor * (0.2f/getWidth());
            img.getColor().a = 0;
            img.setScale(0.4f, 0);
            img.setRotation(45);
            img.addAction(delay(pause + 0.4f + startDelay,
                    parallel(
                            fadeIn(time),
                            Actions.rotateBy(-45, time),
                            scaleTo(1, 1, time)
                    )
            ));
        }

        return startDelay + 1.8f;
    }
}
