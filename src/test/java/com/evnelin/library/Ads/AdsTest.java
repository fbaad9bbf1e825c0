/*
 * Tests the ad library through SimpleAdHandler, driven by a Network AdService whose flags the
 * tests set directly. Showing an interstitial uses up the loaded one and tells listeners at once
 * that it closed. The tests cover constant and interval triggers, home networks tried before the
 * main one, and the ad clock reset after an ad is shown. They also cover the rewarded and
 * offerwall fallbacks, the ad clock kept through the persistent save file across a pause, and the
 * game's CountingAdTrigger.
 */
package com.evnelin.library.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.memory_flash.CountingAdTrigger;
import com.evnelin.memory_flash.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** An ad network as a caller's AdService would reach it: what is loaded shows, and closes at once. */
    static class Network extends AdService {
        /**
         * initiated starts true, so the handler treats the network as ready until a test clears
         * it.
         */
        boolean initiated = true, loaded, rewardedLoaded, offerwall;
        int shown;

        public void initiate(boolean loadAdAtStart, boolean loadRewardedVideoAtStart) {
            initiated = true;
        }

        public boolean isInitiated() {
            return initiated;
        }

        public boolean showAd() {
            // Nothing shows unless a test set loaded, and showing clears it, so each load gives
            // exactly one show.
            if (!loaded) return false;
            loaded = false;
            shown++;
            // Listeners hear the close inside showAd, before it returns true.
            for (AdServiceListener listener : listeners) listener.interstitialClosed();
            return true;
        }

        public void loadAd() {
            loaded = true;
        }

        public boolean hasAdLoaded() {
            return loaded;
        }

        public void loadRewardedAd() {
            rewardedLoaded = true;
        }

        /**
         * onAbort is never run here: the rewarded ad finishes when one is loaded and fails
         * otherwise.
         */
        public void showRewardedAd(Runnable onFinish, Runnable onAbort, Runnable onFailure) {
            (rewardedLoaded ? onFinish : onFailure).run();
        }

        public boolean hasRewardedAdLoaded() {
            return rewardedLoaded;
        }

        public boolean isOfferwallAvailable() {
            return offerwall;
        }

        public boolean showOfferwall(OfferwallResult onResult) {
            // Always reports 5 credits earned out of 25 in total, which the offerwall test
            // expects.
            onResult.onResult(5, 25, true);
            return true;
        }

        public void checkOfferwallCredits() {
        }
    }

    @Before
    public void startTheGame() {
        // Every test runs against a started game, which the pause and save-file checks read
        // through Gdx and MainApplication.
        Player.start();
    }

    @Test
    public void constantAndIntervalTriggers() {
        // With a null main service these checks never show an ad; they only compare triggers
        // against the handler's ad clock.
        SimpleAdHandler handler = new SimpleAdHandler(new AdSettings(false), AdTrigger.makeConstantTrigger(true), null);
        assertTrue(AdTrigger.makeConstantTrigger(true).showAdNow(handler, new AdEvent()));
        assertFalse(AdTrigger.makeConstantTrigger(false).showAdNow(handler, new AdEvent()));
        AdTrigger interval = AdTrigger.makeIntervalTrigger(60, 120);
        handler.setAdclock(119.9f);
        // With no ad let through yet, the longer 120 s delay applies, so 119.9 is refused and 120
        // passes.
        assertFalse(interval.showAdNow(handler, new AdEvent()));
        handler.setAdclock(120);
        assertTrue(interval.showAdNow(handler, new AdEvent()));
        // Once an ad was let through, the shorter delay applies.
        handler.setAdclock(61);
        assertTrue(interval.showAdNow(handler, new AdEvent()));
    }

    @Test
    public void homeAdsAreTriedBeforeTheMainServiceAndAShownAdResetsTheClock() {
        Network main = new Network(), home = new Network();
        // home is passed after main, both have an ad loaded, and the constant true trigger lets
        // every event through.
        SimpleAdHandler handler = new SimpleAdHandler(new AdSettings(false), AdTrigger.makeConstantTrigger(true), main, home);
        main.loaded = home.loaded = true;
        handler.setAdclock(50);
        assertTrue(handler.triggerAd(new AdEvent()));
        // The home network is tried first, and its show drops the clock from 50 to 0.
        assertEquals(1, home.shown);
        assertEquals(0, main.shown);
        assertEquals(0, handler.getAdclock(), 0);

        // home's ad is used up, so the second event falls to main; after that neither has an ad
        // and the third is refused.
        assertTrue(handler.triggerAd(new AdEvent()));
        assertEquals(1, main.shown);
        assertFalse(handler.isAdLoaded());
        assertFalse(handler.triggerAd(new AdEvent()));

        main.loaded = true;
        // An ad that is loaded on an uninitiated service counts as not loaded, so nothing shows.
        main.initiated = false;
        assertFalse(handler.isAdLoaded());
        assertFalse(handler.triggerAd(new AdEvent()));
        main.initiated = true;
        // With ads disabled nothing shows even though main is ready again, so main.shown stays at
        // 1.
        handler.setAdsEnabled(false);
        assertFalse(handler.triggerAd(new AdEvent()));
        assertEquals(1, main.shown);
    }

    @Test
    public void rewardedAdsAndTheOfferwallFallBackWhenTheServiceIsNotReady() {
        Network main = new Network();
        // Constant false trigger: only the explicit rewarded and offerwall calls show anything in
        // this test.
        SimpleAdHandler handler = new SimpleAdHandler(new AdSettings(false), AdTrigger.makeConstantTrigger(false), main);
        List<String> results = new ArrayList<>();
        OfferwallResult offerwall = new OfferwallResult() {
            public boolean onResult(int creditsEarned, int totalCredits, boolean totalCreditsFlag) {
                results.add("credits " + creditsEarned + "/" + totalCredits);
                return true;
            }

            public void onFailureToShow() {
                results.add("no offerwall");
            }
        };
        handler.showOfferwall(offerwall);
        main.offerwall = true;
        handler.showOfferwall(offerwall);
        main.rewardedLoaded = true;
        handler.showRewardedAd(() -> results.add("rewarded"), () -> results.add("aborted"), () -> results.add("failed"));
        // Clearing initiated makes the handler refuse both the rewarded ad and the offerwall,
        // though both of their flags stay set.
        main.initiated = false;
        assertFalse(handler.isRewardedAdLoaded());
        handler.showRewardedAd(() -> results.add("rewarded"), () -> results.add("aborted"), () -> results.add("failed"));
        handler.showOfferwall(offerwall);
        // Expected order: no offerwall before the flag is set, then 5 of 25 credits, a finished
        // rewarded ad, and finally the failure and refusal once main is uninitiated.
        assertEquals(java.util.Arrays.asList("no offerwall", "credits 5/25", "rewarded", "failed", "no offerwall"), results);
    }

    @Test
    public void theAdClockIsKeptAcrossAPause() {
        SimpleAdHandler handler = new SimpleAdHandler(new AdSettings(false), AdTrigger.makeConstantTrigger(false), null);
        handler.initiate();
        // 42 s are added, then pausing the application listener writes the clock to the persistent
        // save file under ad_clock.
        handler.addToAdclock(42);
        Gdx.app.getApplicationListener().pause();
        SimpleAdHandler next = new SimpleAdHandler(new AdSettings(false), AdTrigger.makeConstantTrigger(false), null);
        // A fresh handler's initiate reads the 42 s back.
        next.initiate();
        assertEquals(42, next.getAdclock(), 0.001f);
        assertEquals(42, MainApplication.persistantSaveFile.getFloat("ad_clock", 0f), 0.001f);
    }

    @Test
    public void theGamesTriggerSkipsTheFirstEventAndThenWaitsForAHundredSeconds() {
        Network main = new Network();
        CountingAdTrigger trigger = new CountingAdTrigger();
        SimpleAdHandler handler = new SimpleAdHandler(new AdSettings(false), trigger, main);
        handler.setAdclock(500);
        // The first event is refused even at 500 s.
        assertFalse(trigger.showAdNow(handler, new AdEvent("PLAY_AGAIN")));
        handler.setAdclock(100);
        // 100 s is not past the hundred-second wait; the next event, at 100.5 s, is.
        assertFalse(trigger.showAdNow(handler, new AdEvent("PLAY_AGAIN")));
        handler.setAdclock(100.5f);
        assertTrue(trigger.showAdNow(handler, new AdEvent("GO_TO_MENU")));
        // Three events were counted, and lastAdTrigger holds the count at which the ad was let
        // through; the persistent totals show one ad in three triggers.
        assertEquals(3, (int) trigger.totalTriggers.getValue());
        assertEquals(3, (int) trigger.lastAdTrigger.getValue());
        assertEquals(1, (int) MainApplication.persistantSaveFile.getInteger("total_ads_shown", 0));
        assertEquals(3, (int) MainApplication.persistantSaveFile.getInteger("total_ad_triggers", 0));
    }
}
