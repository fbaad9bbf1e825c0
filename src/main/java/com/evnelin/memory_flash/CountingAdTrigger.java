/*
 * Ad gate that counts every ad opportunity in persisted save data. It refuses the first trigger,
 * and after that allows an ad only when the handler's ad clock exceeds 100. Each decision is
 * logged to analytics with the event tag, the clock value and the outcome.
 */
package com.evnelin.memory_flash;

import com.evnelin.library.Ads.AdEvent;
import com.evnelin.library.Ads.AdHandler;
import com.evnelin.library.Ads.AdTrigger;
import com.evnelin.library.Project.BasicEventTracker;
import com.evnelin.library.Save.SaveData;
import com.evnelin.library.Utils.Log;
import com.evnelin.memory_flash.game.AnalyticsTracker;

public class CountingAdTrigger extends AdTrigger {
    public SaveData<Integer> totalTriggers;
    public SaveData<Integer> lastAdTrigger;

    @Override
    public boolean showAdNow(AdHandler adHandler, AdEvent adEvent) {
        // Both persisted counters are created together on the first call, not at construction.
        if(totalTriggers==null) {
            totalTriggers = new SaveData<Integer>("total_triggers", 0);
            lastAdTrigger = new SaveData<Integer>("last_ad_trigger", 0);
        }
        totalTriggers.setValue(totalTriggers.getValue() + 1);
        int days = BasicEventTracker.getDaysSinceFirstRun();


        int minimum_before_ad_after_launch = 60 * Math.max(1-days, 0);

        int runs = totalTriggers.getValue();
        int launch_bonus = 30*Math.max(6-runs, 0);
        int minimum_before_ad = Math.min(minimum_before_ad_after_launch, launch_bonus);

        // Counting starts from 0, so the very first trigger gives runs 1 and is refused; the
        // second gives 2 and moves on to the clock test.
        if(runs < 2) {
            Log.d("Ads", "Total triggers: " + runs);
            AnalyticsTracker.logAdTrigger(adEvent.tag, adHandler.getAdclock(), false);
            return false;
        }
        // A stored last-ad count ahead of the trigger count is pulled back, so last 9 with runs 5
        // becomes 4.
        if(runs < lastAdTrigger.getValue()){
            lastAdTrigger.setValue(runs-1);
        }

        int delta_runs = runs - lastAdTrigger.getValue();
        float minimum_clock = 100f;
        Log.d("Ads", "Clock: " + adHandler.getAdclock() + " vs " + minimum_clock);
        // The comparison is strict, so a clock of exactly 100 is refused. On success, the current
        // trigger count is recorded as the last ad.
        if(adHandler.getAdclock() > minimum_clock){
            lastAdTrigger.setValue(runs);
            AnalyticsTracker.logAdTrigger(adEvent.tag, adHandler.getAdclock(), true);
            return true;
        }
        AnalyticsTracker.logAdTrigger(adEvent.tag, adHandler.getAdclock(), false);
        return false;
    }
}
