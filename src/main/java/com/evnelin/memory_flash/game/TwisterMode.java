/*
 * Twister rules: a 4x4 board that becomes 5x5 in the last tier, a small fixed number of targets
 * per tier, and a random board event whose range widens with the tier. The level-15 message shows
 * once per TwisterMode instance, because its flag is a field rather than a saved value.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.math.MathUtils;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Utils.Log;

public class TwisterMode extends GameMode {

    //======= SAVE ==========


    public static int getTwisterTopLevel() {
        return MainApplication.saveFile.getInteger("twister_toplevel", 0);
    }

    private boolean goodWorkShown = false;

    @Override
    public String getUnlockMessage(int level){
        if(level == 15 && !goodWorkShown) {
            goodWorkShown = true;
            if(Graphics.isLandscape()) {
                return "Good work!\n\nLet's try something\nslightly different!";
            } else {
                return "Good work!\n\nLet's try something\nslightly different!";
            }
        }

        return null;
    }

    @Override
    public String getModeName() {
        return "twister";
    }

    @Override
    public int getLevelLimit(){
        return -1;
    }

    @Override
    public int getGridSize(int boardTier) {
        if(boardTier < 5) return 4;
        return 5;
    }

    @Override
    public float getSpeedFactor(int level, int boardTier) {
        if(level < 7) return 1.2f;
        if(level == 7) return 1.5f;
        return 1.8f;
    }

    @Override
    public int getLevelTier(int level) {
        if(level < 4) return 0;
        if(level < 9) return 1;
        if(level < 15) return 2;
        if(level < 24) return 3;
        if(level < 50) return  4;
        return 5;
    }

    @Override
    public int chooseOperation(Board board, int level, int boardTier, int operation){

        Log.d("LEVEL %1:%2", boardTier, level);
        // Tier 0 picks a one-step rotation in either direction; every other tier starts from 0 and
        // is overwritten below.
        if(boardTier == 0)
            operation = Math.random() > 0.5 ? -1 : 1;
        else
            operation = 0;

        if(boardTier == 1) {
            operation = Math.random() > 0.5 ? -1 : 1;
        }

        // The first level of tier 2 always uses a two-step rotation; later levels pick one or two
        // steps in either direction.
        if(boardTier == 2) {
            if(level == 1) operation = (Math.random() > 0.5 ? -1 : 1) * 2;
            if(operation == 0) {
                operation = (Math.random() > 0.5 ? -1 : 1) * (Math.random() > 0.5 ? 1 : 2);
            }
        }

        if(boardTier == 3) {
            // Tier 3 opens with a row or column slide, then draws 0 to 4 and turns 0 into -1,
            // giving -1, 1, 2, 3 or 4 with equal odds.
            if(level == 1){
                operation = Math.random() > 0.5 ? 3 : 4;
            } else {
                operation = MathUtils.random(0, 4);
                if(operation == 0) operation = -1;
            }
        }

        if(boardTier == 4) {
            // The draw runs from -2 to 6, folds 5 and 6 onto 3 and 4, and splits 0 into ±1. That
            // gives 3 and 4 odds of 2 in 9 each, -1 and 1 odds of 1.5 in 9 each, and -2 and 2 odds
            // of 1 in 9 each.
            if(level < 16) operation = MathUtils.random(-2, 6);
            else operation = MathUtils.random(-2, 6);
            if(operation > 4) operation -= 2;
            if(operation == 0) operation = Math.random() > 0.5 ? -1 : 1;
        }

        // Tiers above 4 use the same draw as tier 4.
        if(boardTier > 4) {
            if(level < 16) operation = MathUtils.random(-2, 6);
            else operation = MathUtils.random(-2, 6);
            if(operation > 4) operation -= 2;
            if(operation == 0) operation = Math.random() > 0.5 ? -1 : 1;
        }

        Log.d("OPERATION: " + operation);

        return operation;
    }

    @Override
    public void buildLevel(Board board, int width, int height, int level, int boardTier) {
        int targets = 3;
        // Tier 0 gives 3 targets for levels up to 2 and 4 after that. Tiers 1 to 3 give 5 or 6,
        // tier 4 gives 7 or 8, and tier 5 gives 12 on its 5x5 board.
        if(boardTier == 0) targets = level > 2 ? 4 : 3;
        if(boardTier == 1) targets = 5;
        if(boardTier == 2) targets = 6;
        if(boardTier == 3) targets = 6;
        if(boardTier == 4) {
            if(level < 10) targets = 7;
            else targets = 8;
        } else if(boardTier == 5) {
            targets = 12;
        }
        markTargets(board, targets);
    }

}
