/*
 * Classic rules: boards grow from 3x3 to 6x6 across the level tiers, speed rises after level 7,
 * and a tier- and level-dependent number of random tiles become targets. No board events are used,
 * and reaching level 15 unlocks Twister mode through a saved flag.
 */
package com.evnelin.memory_flash.game;

import com.evnelin.library.Project.MainApplication;
import com.evnelin.memory_flash.assets.SaveFlags;

public class ClassicMode extends GameMode {

    //======= SAVE ==========

    public static int getClassicTopLevel() {
        return MainApplication.saveFile.getInteger("classic_toplevel", 0);
    }

    @Override
    public String getUnlockMessage(int level){
        // While the saved flag stays set, the unlock message is not returned again, and later
        // calls at level 15 return null.
        if(level == 15 && !SaveFlags.getFlag("twister_unlocked")){
            SaveFlags.setFlag("twister_unlocked");
            return "Well done!\n\nYou have unlocked\nTwister mode!";
        }
        return null;
    }

    @Override
    public String getModeName() {
        return "classic";
    }

    @Override
    public int getLevelLimit(){
        return -1;
    }

    @Override
    public int getGridSize(int boardTier) {
        if(boardTier == 0) return 3;
        if(boardTier == 1) return 4;
        if(boardTier == 2) return 5;
        if(boardTier == 3) return 5;
        return 6;
    }

    @Override
    public float getSpeedFactor(int level, int boardTier) {
        if(level < 8)
            return 1.2f;
        // The factor rises 0.2 per level from 1.2: level 8 gives 1.4, and the 3.0 cap is reached
        // at level 16.
        return Math.min(3.0f ,(level - 7) * 0.2f + 1.2f);
    }

    @Override
    public int getLevelTier(int level) {
        if(level <= 3) return 0;
        if(level <= 6) return 1;
        if(level <= 12) return 2;
        if(level <= 19) return 3;
        if(level <= 98) return 4;
        return 5;
    }

    @Override
    public int chooseOperation(Board board, int level, int boardTier, int operation){
        // The result is always 0, the no-event value, so classic boards are never rotated or slid.
        return 0;
    }

    @Override
    public void buildLevel(Board board, int width, int height, int level, int boardTier) {
        int targets = computeTargetCount(board, width, height, level, boardTier);
        // Caps the count at width*height/2 + 1, using integer division before adding 1; for
        // example, width 5 and height 4 give 11.
        targets = Math.min(targets, width * height/2 + 1);

        markTargets(board, targets);
    }

    private int computeTargetCount(Board board, int width, int height, int level, int tier) {
        int targets = 3;
        if(tier == 1) targets = level + 5;
        if(tier == 0) targets = level + 2;
        // Integer division raises the count every two levels: level 7 gives (7 - 2)/2 + 8 = 10,
        // and so does level 8.
        if(tier == 2) targets = level < 3 ? level + 6 : (level - 2)/2 + 8;
        if(tier == 3) targets = level/2 + 10;
        if(tier == 4) targets = level/3 + 12;
        if(tier == 5) targets = level/3 + 12;

        return targets;
    }

}
