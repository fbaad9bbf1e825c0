/*
 * Provides the base for the game's rule sets: subclasses supply tiers, grid size, speed, target
 * choice and board events, and the shared methods route through them. fillBoard and pickBoardEvent
 * forward to buildLevel and chooseOperation, and getToggleDelay divides by the subclass speed
 * factor. markTargets is the random tile choice that both modes use. getLevelColor returns a
 * tier's background color and, as a side effect, sets the static active and inactive colors on
 * ToggleColorImage.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.graphics.Color;

import java.util.Collections;

abstract public class GameMode {

    abstract public String getModeName();
    abstract public int getLevelLimit();
    abstract public int getLevelTier(int level);
    abstract public int getGridSize(int boardTier);
    abstract public float getSpeedFactor(int level, int boardTier);
    abstract public void buildLevel(Board board, int width, int height, int level, int boardTier);
    abstract public String getUnlockMessage(int level);
    abstract public int chooseOperation(Board board,  int level, int boardTier, int operation);

    /**
     * Marks this level's targets on a board of width by height tiles; streak is the level within
     * the tier.
     */
    public void fillBoard(Board board, int width, int height, int streak, int tier) {
        buildLevel(board, width, height, streak, tier);
    }

    /**
     * Seconds the targets stay white before they flip back: longer for more targets, shorter as
     * the speed factor grows.
     */
    public float getToggleDelay(int targetCount, int tier) {
        // In classic mode, 6 targets give 6 / 1.2 = 5 seconds, and 15 targets give 15 / 2.8, about
        // 5.4.
        return targetCount / getSpeedFactor(targetCount, tier);
    }

    /**
     * The board event once the targets are hidden: 0 none, ±1 or ±2 rotate, 3 slides a row, 4
     * slides a column.
     */
    public int pickBoardEvent(Board board, int streak, int tier, int targetCount) {
        // The trailing 0 is the starting operation value handed to chooseOperation.
        return chooseOperation(board, streak, tier, 0);
    }

    public Color getLevelColor(int boardTier) {
        // A tier outside 0 to 5 matches no branch, so the result stays the default all-zero Color
        // and the tile colors keep their previous values.
        Color ret = new Color();
        if(boardTier == 0){
            ret.set(0.4f,0.6f,0.8f, 1);
            ToggleColorImage.activeColor = ToggleColorImage.blueColor;
            ToggleColorImage.inactiveColor = ToggleColorImage.navyColor;
        }
        if(boardTier == 1){
            ret.set(1f,0.96f,0.6f, 1);
            ToggleColorImage.activeColor = ToggleColorImage.orangeColor;
            ToggleColorImage.inactiveColor = ToggleColorImage.brownColor;
        }
        if(boardTier == 2){
            ret.set(0.6f,1.0f,0.5f, 1);
            ToggleColorImage.activeColor = ToggleColorImage.greenColor;
            ToggleColorImage.inactiveColor = ToggleColorImage.darkGreenColor;
        }
        if(boardTier == 3){
            ret.set(0.7f,0.5f,1.0f, 1);
            ToggleColorImage.activeColor = ToggleColorImage.purpleColor;
            ToggleColorImage.inactiveColor = ToggleColorImage.darkPurpleColor;
        }
        if(boardTier == 4) {
            ret.set(1,0.45f,0.45f, 1);
            ToggleColorImage.activeColor = ToggleColorImage.redColor;
            ToggleColorImage.inactiveColor = ToggleColorImage.darkRedColor;
        }
        if(boardTier == 5) {
            ret.set(0.3f,0.3f,0.3f, 1);
            ToggleColorImage.activeColor = ToggleColorImage.darkGrayColor;
            ToggleColorImage.inactiveColor = ToggleColorImage.nearBlackColor;
        }
        return ret;
    }

    protected void markTargets(Board board, int targets) {
        // The shuffle reorders the board's own list before its first targets entries are
        // highlighted. The list needs at least targets tiles, and flags on the other tiles are
        // left as they were.
        Collections.shuffle(board.tileList);
        for(int i = 0; i < targets; i++) {
            board.tileList.get(i).highlighted = true;
        }
        board.targetCount = targets;
    }
}
