/*
 * Builds analytics events and posts them through the application's events manager, keeping the
 * running counters they report in the persistent save file. buildBaseEvent gathers startup counts,
 * days since the first run, starts, finishes, ad counts, rating state and both records; some log
 * methods start from it, while others post only the fields of that moment. logNewGame, logGameOver
 * and logAdTrigger also update counters, so later base events see the new totals.
 * registerListeners hooks the purchase and rating callbacks that post the ads-removed and
 * game-rated events.
 */
package com.evnelin.memory_flash.game;

import com.evnelin.library.Project.BasicEventTracker;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Services.Analytics.AnalyticsEvent;
import com.evnelin.library.Services.Payments.PayHandler;
import com.evnelin.library.Services.RateApp.RateAppListener;
import com.evnelin.memory_flash.MemoryFlashApplication;

public class AnalyticsTracker {

    /**
     * Starts are read per mode and summed, and a missing key counts as 0; for example, 4 classic
     * and 3 twister starts report total_starts 7.
     */
    protected static AnalyticsEvent buildBaseEvent(String eventName) {
        AnalyticsEvent event = new AnalyticsEvent(eventName);
        event.addData("total_app_runs", BasicEventTracker.numberOfStartups.getValue());
        event.addData("days_since_first_startup", BasicEventTracker.getDaysSinceFirstRun());
        int starts1 = MainApplication.persistantSaveFile.getInteger("total_starts_classic", 0);
        int starts2 = MainApplication.persistantSaveFile.getInteger("total_starts_twister", 0);
        event.addData("total_starts", starts1 + starts2);
        event.addData("total_starts_classic", starts1);
        event.addData("total_starts_twister", starts2);
        event.addData("total_finishes", MainApplication.persistantSaveFile.getInteger("total_finishes", 0));
        event.addData("total_ads_shown", MainApplication.persistantSaveFile.getInteger("total_ads_shown", 0));
        event.addData("total_ad_triggers", MainApplication.persistantSaveFile.getInteger("total_ad_triggers", 0));
        event.addData("ads_enabled", MemoryFlashApplication.adHandler.getAdsEnabled());
        event.addData("has_rated", MemoryFlashApplication.rateApp.hasUserRated());
        event.addData("has_been_asked_to_rate", MemoryFlashApplication.rateApp.hasUserBeenAsked());
        event.addData("record_classic", ClassicMode.getClassicTopLevel());
        event.addData("record_twister", TwisterMode.getTwisterTopLevel());
        return event;
    }

    public static void logAppStartup() {
        MemoryFlashApplication.eventsManager.postEvent(buildBaseEvent("app_startup"));
    }

    public static void logGameRated() {
        MemoryFlashApplication.eventsManager.postEvent(buildBaseEvent("game_rated"));
    }

    public static void logAdsRemoved() {
        MemoryFlashApplication.eventsManager.postEvent(buildBaseEvent("ads_removed"));
    }

    public static void registerListeners() {
        // Only a fresh purchase of the noads product is logged; restored purchases and other
        // products post nothing.
        MemoryFlashApplication.payHandler.addListener(new PayHandler.PayHandlerListener() {
            @Override
            public void onProductActivated(String sku, boolean isRestore) {
                if(!isRestore && "noads".equals(sku))
                    logAdsRemoved();
            }
        });

        MemoryFlashApplication.rateApp.addListener(new RateAppListener() {
            // The asking dialog posts nothing, whether or not the user has answered; only the
            // rating view below posts game_rated.
            @Override
            public void onShowAskingDialog(boolean hasAnswered) {

            }

            @Override
            public void onShowRatingView() {
                logGameRated();
            }
        });
    }

    /**
     * Stores the incremented finish count before posting, so the stored total includes this game.
     * The event itself carries only per-game fields, with oldRecord supplied by the caller.
     */
    public static void logGameOver(GameScene gameScene, int oldRecord){
        //save that the user has finished
        int finishes = MainApplication.persistantSaveFile.getInteger("total_finishes", 0) + 1;
        MainApplication.persistantSaveFile.putInteger("total_finishes", finishes);
        AnalyticsEvent event = new AnalyticsEvent("game_over");
        event.addData("final_level", gameScene.level);
        event.addData("old_record", oldRecord);
        event.addData("used_continue", gameScene.continuedSave.getValue());
        event.addData("game_type", gameScene.rules.getModeName());
        MemoryFlashApplication.eventsManager.postEvent(event);
    }

    public static void logNewGame(GameScene gameScene) {
        String gameMode = gameScene.rules.getModeName();
        // The key is built from the mode name, so getModeName must return "classic" or "twister"
        // for the count to land in the keys that buildBaseEvent and logAdTrigger read; any other
        // name gets its own counter that neither reads.
        String saveKey = "total_starts_" + gameMode;
        int starts = MainApplication.persistantSaveFile.getInteger(saveKey, 0) + 1;
        MainApplication.persistantSaveFile.putInteger(saveKey, starts);

        AnalyticsEvent event = new AnalyticsEvent("new_game");
        event.addData("start_level", gameScene.level);
        event.addData("game_type", gameMode);
        // Both totals are read back after the write, so the current mode's count already includes
        // this start.
        event.addData("total_starts_classic", MainApplication.persistantSaveFile.getInteger("total_starts_classic", 0));
        event.addData("total_starts_twister", MainApplication.persistantSaveFile.getInteger("total_starts_twister", 0));
        MemoryFlashApplication.eventsManager.postEvent(event);
    }

    public static void logResume(GameScene gameScene) {
        AnalyticsEvent event = new AnalyticsEvent("resume_game");
        // Level and lives come from the scene's saved values rather than from its current level
        // field.
        event.addData("resume_level", gameScene.currentSave.getValue());
        event.addData("resume_lives", gameScene.livesSave.getValue());
        event.addData("game_type", gameScene.rules.getModeName());
        MemoryFlashApplication.eventsManager.postEvent(event);
    }

    public static void logPlayAgain(GameScene gameScene, boolean isNewRecord) {
        AnalyticsEvent event = new AnalyticsEvent("play_again");
        event.addData("final_level", gameScene.level);
        event.addData("record", gameScene.topLevelSave.getValue());
        event.addData("was_new_record", isNewRecord);
        event.addData("game_type", gameScene.rules.getModeName());
        MemoryFlashApplication.eventsManager.postEvent(event);
    }

    /**
     * Unlike the other per-game events, this one starts from the base event, so it also carries
     * every cumulative counter and both records.
     */
    public static void logContinue(GameScene gameScene) {
        AnalyticsEvent event = buildBaseEvent("used_continue");
        event.addData("continue_level", gameScene.level);
        event.addData("record", gameScene.topLevelSave.getValue());
        event.addData("game_type", gameScene.rules.getModeName());
        MemoryFlashApplication.eventsManager.postEvent(event);
    }

    public static void logAdTrigger(String reason, float totalTime, boolean showedAd) {
        AnalyticsEvent event = new AnalyticsEvent("ad_trigger");
        event.addData("reason", reason);
        event.addData("triggered", showedAd);
        //add the basics
        event.addData("total_app_runs", BasicEventTracker.numberOfStartups.getValue());
        event.addData("days_since_first_startup", BasicEventTracker.getDaysSinceFirstRun());
        event.addData("ad_clock", totalTime);
        event.addData("total_starts", MainApplication.persistantSaveFile.getInteger("total_starts_classic", 0) + MainApplication.persistantSaveFile.getInteger("total_starts_twister", 0));
        event.addData("total_finishes", MainApplication.persistantSaveFile.getInteger("total_finishes", 0));


        //update total shown if it was triggered
        int shown = MainApplication.persistantSaveFile.getInteger("total_ads_shown", 0);
        if(showedAd) shown++;
        MainApplication.persistantSaveFile.putInteger("total_ads_shown", shown);
        event.addData("total_ads_shown", shown);

        //update total triggers
        int triggers = MainApplication.persistantSaveFile.getInteger("total_ad_triggers", 0) + 1;
        MainApplication.persistantSaveFile.putInteger("total_ad_triggers", triggers);
        event.addData("total_ad_triggers", triggers);

        MemoryFlashApplication.eventsManager.postEvent(event);
    }

}
