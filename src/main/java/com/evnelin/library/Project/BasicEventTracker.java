/*
 * Persists the first-run timestamp and a startup counter in the persistent save file. A startup is
 * counted each time the first scene opens.
 */
package com.evnelin.library.Project;

import com.evnelin.library.Save.SaveData;
import com.evnelin.library.Utils.TimeUtils;

public class BasicEventTracker {
    public static SaveData<Long> firstRun;
    public static SaveData<Integer> numberOfStartups;

    protected static MainApplicationListener tracker = new MainApplicationListener() {
        @Override
        public void onFirstSceneOpened() {
            // Runs after render has checked for zero. On a fresh install, onFirstEverRun fires and
            // then 1 is stored; the next launch reads 1 and stores 2.
            numberOfStartups.setValue(numberOfStartups.getValue() + 1);
        }
    };

    public static int getDaysSinceFirstRun() {
        return TimeUtils.getDaysBetween(firstRun.getValue(), TimeUtils.getCurrentTimeMs());
    }

    public static void initiate() {
        long nowMs = System.currentTimeMillis();

        firstRun = new SaveData<Long>("firstRunTimestamp", MainApplication.persistantSaveFile, nowMs);
        // Writing the default makes the first launch's time stick, because later runs find a saved
        // value and keep it.
        if (!firstRun.hasSavedValue()) {
            firstRun.setValue(firstRun.defaultValue);
        }

        numberOfStartups = new SaveData<Integer>("numberOfStartups", MainApplication.persistantSaveFile, 0);
        if (!numberOfStartups.hasSavedValue()) {
            numberOfStartups.setValue(numberOfStartups.defaultValue);
        }

        MainApplication.addListener(tracker);
    }
}
