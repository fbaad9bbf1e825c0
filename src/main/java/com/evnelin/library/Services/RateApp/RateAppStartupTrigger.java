/*
 * Decides whether to prompt for a rating automatically, from days since first run and the startup
 * count, and holds the saved asked and rated flags. initiate() must run before askForRating, since
 * it creates those flags in the persistent save file under fixed keys, so every trigger reads and
 * writes the same two values.
 */
package com.evnelin.library.Services.RateApp;

import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Save.SaveData;

public class RateAppStartupTrigger {


    public SaveData<Boolean> hasAsked;
    public SaveData<Boolean> hasRated;

    public Integer minDays, minRuns;
    public Integer maxDays, maxRuns;


    public RateAppStartupTrigger(Integer minDays, Integer minRuns, Integer maxDays, Integer maxRuns) {
        this.minDays = minDays;
        this.minRuns = minRuns;
        this.maxDays = maxDays;
        this.maxRuns = maxRuns;
    }

    public boolean askForRating(int daysSinceFirstRun, int totalNumberOfStartups) {
        // A saved asked or rated flag ends automatic prompting; null bounds are skipped.
        if (hasRated.getValue() || hasAsked.getValue()) {
            return false;
        } else {
            // Check min requirements
            if (minDays != null) {
                if (daysSinceFirstRun < minDays) {
                    return false;
                }
            }
            if (minRuns != null) {
                if (totalNumberOfStartups < minRuns) {
                    return false;
                }
            }

            // Check max requirements
            if (maxDays != null) {
                // Minimums act as gates and reaching either maximum prompts; with (1,5,3,10), day
                // 2 and 12 runs passes both minimums and hits 10 runs, so true.
                if (daysSinceFirstRun >= maxDays) {
                    return true;
                }
            }
            if (maxRuns != null) {
                if (totalNumberOfStartups >= maxRuns) {
                    return true;
                }
            }

        }
        // Reached when the minimums pass but neither maximum is met, or when both maximums are
        // null.
        return false;
    }
    public void initiate() {
        hasAsked = new SaveData<>("hasAskedToRate", MainApplication.persistantSaveFile, false);
        hasRated = new SaveData<>("hasRatedApp", MainApplication.persistantSaveFile, false);
    }
}
