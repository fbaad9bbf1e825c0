/*
 * Drives the game through its outside services under Robolectric: purchases, ads, Play Games
 * sign-in and leaderboards, the rate prompt and analytics. Each test starts the game through
 * Player, taps buttons found by their screen text or icon, and runs frames so the result can
 * appear. The service classes expose switches and records that the tests set or read:
 * BillingClient.recordPurchase and makeUnreachable, GamesSignInClient.playerDeclines, the
 * IronSource flags, LeaderboardsClient.bestScores and the event list FirebaseAnalytics keeps.
 * Pages the app opens are counted with Player.timesOpened, which reads the log.
 */
package com.evnelin.memory_flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.MainApplicationListener;
import com.evnelin.library.Settings.Settings;
import com.evnelin.memory_flash.game.LeaderboardIds;
import com.evnelin.memory_flash.game.MainMenuScene;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Returns the analytics events logged so far, in order, each a name paired with its
     * parameters.
     */
    private static List<Map.Entry<String, Bundle>> events(Phone phone) {
        return FirebaseAnalytics.getInstance(phone.activity).events;
    }

    /**
     * The search runs backwards so the most recent event of that name is returned; failing with
     * the whole list shows what was logged instead.
     */
    private static Bundle last(Phone phone, String name) {
        List<Map.Entry<String, Bundle>> events = events(phone);
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getKey().equals(name)) return events.get(i).getValue();
        }
        throw new AssertionError("No " + name + " in " + events);
    }

    /** Resumes a Classic game saved at the level with one life left, and misses a square. */
    private static Player missTheLastLifeOfAGameSavedAt(int level, int topLevel) {
        // Yes at the resume question picks up the saved level, so the one wrong tap below uses the
        // last life, and the six seconds let the end-of-game screen appear.
        Player player = Player.start("classic_current", level, "classic_currentlives", 1, "classic_toplevel", topLevel);
        player.choose("Classic");
        player.phone.tap("button \"Yes\"");
        player.phone.run(2);
        player.tapSquares(false, 1);
        player.phone.run(6);
        return player;
    }

    @Test
    public void anOwnedNoAdsPurchaseIsRestoredAtStartAndTurnsAdsOff() {
        // The purchase is recorded before the game starts, so the handler must find it during
        // start-up.
        BillingClient.recordPurchase(RuntimeEnvironment.getApplication(), "noads");
        Phone phone = Player.start().phone;

        assertFalse(MemoryFlashApplication.adHandler.getAdsEnabled());
        assertTrue(MemoryFlashApplication.payHandler.getBuyable("noads").hasBeenPurchased());
        assertFalse(phone.screen().toString(), phone.screen().stream().anyMatch(l -> l.contains("[icon_ads]")));
    }

    @Test
    public void theStoreAnswersUnpaidSoAdsStayOnAndAPurchaseTheStoreHoldsRemovesThemForGood() {
        Player player = Player.start();
        // The first tap asks a store that holds no purchase, so ads stay on and nothing is marked
        // as bought.
        player.phone.tap("button [icon_ads]");
        player.phone.run(1);
        assertTrue(MemoryFlashApplication.adHandler.getAdsEnabled());
        assertFalse(MemoryFlashApplication.payHandler.getBuyable("noads").hasBeenPurchased());

        // Once the store holds the purchase, the same button completes it.
        BillingClient.recordPurchase(player.phone.activity, "noads");
        player.phone.tap("button [icon_ads]");
        player.phone.run(1);
        assertTrue(player.phone.screen().toString(), player.shows("text \"Ads have been disabled, thank you for your support!\""));
        assertFalse(MemoryFlashApplication.adHandler.getAdsEnabled());
        // The default of true makes the check fail if the key is missing, not only if it is true.
        assertEquals(false, last(player.phone, "ads_removed").getBoolean("ads_enabled", true));

        // A new start reads the purchase back, keeps ads off and hides the ads button.
        Player again = Player.start();
        assertFalse(MemoryFlashApplication.adHandler.getAdsEnabled());
        assertFalse(again.shows("button [icon_ads]"));
    }

    @Test
    public void aStoreOutOfReachFailsThePurchaseWithAnAlert() {
        Player player = Player.start();
        // With the store unreachable, the purchase ends in an error alert and ads stay on.
        BillingClient.makeUnreachable(player.phone.activity);
        player.phone.tap("button [icon_ads]");
        player.phone.run(1);
        assertTrue(player.phone.screen().toString(), player.shows("text \"An unknown error occurred! Try again later."));
        assertTrue(MemoryFlashApplication.adHandler.getAdsEnabled());
    }

    @Test
    public void optionsSwitchSoundRestorePurchasesAndOpenThePrivacyPolicy() {
        Player player = Player.start();
        Phone phone = player.phone;
        phone.tap("button [icon_settingsB]");
        phone.run(1);
        // Sound goes off at once, without running any frames.
        phone.tap("button \"Disable all sound\"");
        assertFalse(Settings.soundOn.getValue());
        phone.tap("button \"Show privacy policy\"");
        phone.run(1);
        // The privacy page is opened through the phone, and the log records the opening.
        assertTrue(Player.timesOpened("https://studio.example/") > 0);

        phone.tap("button \"Restore purchases\"");
        phone.run(1);
        // With no purchase held, restore shows an alert that must be closed with OK before the
        // next try.
        assertTrue(phone.screen().toString(), player.shows("text \"No purchases found to restore!\""));
        phone.tap("button \"OK\"");
        phone.run(1);

        BillingClient.recordPurchase(phone.activity, "noads");
        phone.tap("button \"Restore purchases\"");
        phone.run(1);
        // Restore finds the one recorded purchase and turns ads off; the two OK taps that follow
        // close what it left on screen.
        assertTrue(phone.screen().toString(), player.shows("text \"1 purchases found to restore!\""));
        assertFalse(MemoryFlashApplication.adHandler.getAdsEnabled());
        phone.tap("button \"OK\"");
        phone.run(1);
        phone.tap("button \"OK\"");
        phone.run(1);

        // With the store unreachable, restore fails with its own message.
        BillingClient.makeUnreachable(phone.activity);
        phone.tap("button \"Restore purchases\"");
        phone.run(1);
        assertTrue(phone.screen().toString(), player.shows("text \"An unknown error occurred when attempting to restore purchases."));
    }

    @Test
    public void achievementsShowAStarForEachMilestoneReachedAndEachModesBest() {
        Player player = Player.start("classic_toplevel", 16, "twister_toplevel", 30);
        player.phone.tap("button [icon_achievement]");
        player.phone.run(1);
        List<String> screen = player.phone.screen();
        // The positions are screen pixels, so a change in layout changes these expected lines.
        assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("text \"Classic\" at 199,528", "text \"Twister\" at 521,528",
                "text \"25\" at 272,629", "text \"Best: 16\" at 201,739", "text \"Best: 30\" at 518,739")));
        // Exactly three gold stars for these bests; the label for 15 is absent at its spot, while
        // the label for 25 stays.
        assertEquals(3, screen.stream().filter(line -> line.startsWith("image [star_gold]")).count());
        assertFalse(screen.contains("text \"15\" at 119,629"));
    }

    @Test
    public void theLeaderboardButtonSignsInAndOpensTheLeaderboardsOrAlertsWhenSignInFails() {
        Player player = Player.start();
        // With sign-in declined the leaderboard never opens, and an alert says so.
        GamesSignInClient.playerDeclines = true;
        player.phone.tap("button [icon_leaderboard]");
        player.phone.run(1);
        assertTrue(player.phone.screen().toString(), player.shows("text \"Could not show the leaderboards!"));
        assertFalse(Player.timesOpened("PlayGames.LEADERBOARDS") > 0);
        player.phone.tap("button \"OK\"");
        player.phone.run(1);

        // A second tap while the first one's request is still running is ignored.
        GamesSignInClient.playerDeclines = false;
        // These coordinates are a point on the leaderboard icon, as the single opening counted
        // below shows.
        player.phone.doubleTap(148, 1109);
        player.phone.run(1);
        assertEquals(1, Player.timesOpened("PlayGames.LEADERBOARDS"));
        // The successful sign-in leaves the client connected.
        assertTrue(MemoryFlashApplication.gameServiceClient.isConnected());
    }

    @Test
    public void aNewRecordIsSubmittedToTheLeaderboardAfterSigningInAndLaterGamesGoThereAtOnce() {
        // Saved at level 6 with a best of 5, losing there makes 6 a new record, and that is what
        // offers the submit button.
        Player player = missTheLastLifeOfAGameSavedAt(6, 5);
        GamesSignInClient.playerDeclines = true;
        player.phone.tap("button \"Submit score\\nto leaderboard!\"");
        player.phone.run(1);
        assertTrue(player.phone.screen().toString(), player.shows("text \"Could not submit to the leaderboard!"));
        player.phone.tap("button \"OK\"");
        player.phone.run(1);

        GamesSignInClient.playerDeclines = false;
        player.phone.tap("button \"Submit score\\nto leaderboard!\"");
        player.phone.run(1);
        assertTrue(player.phone.screen().toString(), player.shows("text \"Your score has been submitted to the leaderboard!\""));
        assertTrue(player.shows("button \"Score was submitted\\nto leaderboard!\""));
        assertEquals(6L, (long) LeaderboardsClient.bestScores.get(LeaderboardIds.classicLeaderboardId));
        player.phone.tap("button \"Show Leaderboard\"");
        player.phone.run(1);
        // The trailing space keeps this count from also matching the LEADERBOARDS list opened by
        // the menu.
        assertTrue(Player.timesOpened("PlayGames.LEADERBOARD ") > 0);

        // The new game ends below the recorded 6, so no submit button is offered and the
        // leaderboard's best is unchanged.
        player.phone.tap("button \" Play again! \"");
        player.phone.run(3);
        player.clearLevel();
        player.phone.run(3);
        player.loseAllLives();
        assertFalse(player.shows("button \"Submit score"));
        assertEquals(6L, (long) LeaderboardsClient.bestScores.get(LeaderboardIds.classicLeaderboardId));
    }

    @Test
    public void aLostGameNearTheTopOffersOneContinueByARewardedAd() {
        // Level 14 with a best of 14 is close enough to the top for a Continue offer to appear.
        Player player = missTheLastLifeOfAGameSavedAt(14, 14);
        assertTrue(player.phone.screen().toString(), player.shows("text \"Continue?\""));
        player.phone.tap("button \" Show ad! \"");
        player.phone.run(3);
        // A watched ad resumes the same level with one life.
        assertEquals(14, player.scene().level);
        assertEquals(1, player.scene().livesLeft);
        assertEquals(14, last(player.phone, "used_continue").getInt("continue_level"));

        player.tapSquares(false, 1);
        player.phone.run(6);
        // A second loss in the same game brings no second offer.
        assertFalse(player.shows("text \"Continue?\""));
        assertTrue(player.shows("text \"GAME OVER!\""));
        // The game_over event records that a continue was used.
        assertEquals(1, last(player.phone, "game_over").getInt("used_continue"));
    }

    @Test
    public void declinedOrTimedOutContinuesEndTheGame() {
        Player player = missTheLastLifeOfAGameSavedAt(14, 14);
        player.phone.tap("button \" No thanks! \"");
        player.phone.run(4);
        assertTrue(player.phone.screen().toString(), player.shows("text \"GAME OVER!\""));


        Player again = missTheLastLifeOfAGameSavedAt(14, 14);
        assertTrue(again.shows("text \"Continue?\""));
        // Left unanswered for eleven seconds, the offer runs out and the game ends.
        again.phone.run(11);
        assertTrue(again.phone.screen().toString(), again.shows("text \"GAME OVER!\""));
    }

    @Test
    public void aRewardedAdClosedEarlyOrNotShownGivesNoContinueAndSaysWhy() {
        Player player = missTheLastLifeOfAGameSavedAt(14, 14);
        // Closing the video early gives no reward, so continuedSave stays 0 and the game ends
        // after OK.
        IronSource.playerClosesVideosEarly = true;
        player.phone.tap("button \" Show ad! \"");
        player.phone.run(3);
        assertTrue(player.phone.screen().toString(), player.shows("text \"Sorry, but you must watch the entire ad"));
        assertEquals(0, (int) player.scene().continuedSave.getValue());
        player.phone.tap("button \"OK\"");
        player.phone.run(4);
        assertTrue(player.phone.screen().toString(), player.shows("text \"GAME OVER!\""));

        Player again = missTheLastLifeOfAGameSavedAt(14, 14);
        // A video that fails to show gives a general error alert, and the game ends after OK.
        IronSource.videosFailToShow = true;
        again.phone.tap("button \" Show ad! \"");
        again.phone.run(3);
        assertTrue(again.phone.screen().toString(), again.shows("text \"An unknown error occurred!"));
        again.phone.tap("button \"OK\"");
        again.phone.run(4);
        assertTrue(again.phone.screen().toString(), again.shows("text \"GAME OVER!\""));
    }

    @Test
    public void anInterstitialShowsOnceMoreThanAHundredSecondsArePlayedAndNeverOnTheFirstTrigger() {
        // Pause reasons are collected to show whether an interstitial paused the application.
        List<String> pauses = new ArrayList<>();
        Player player = Player.start();
        MainApplication.addListener(new MainApplicationListener() {
            @Override
            public void onApplicationPaused(String reason) {
                pauses.add(reason);
            }
        });
        player.choose("Classic");
        // A hundred seconds on the board build up play time, yet the first trigger after it still
        // shows nothing.
        player.phone.run(100);
        player.loseAllLives();
        player.phone.tap("button \" Play again! \"");
        player.phone.run(3);
        // The first trigger, PLAY_AGAIN, is recorded with triggered false, so no pause is heard.
        Bundle first = last(player.phone, "ad_trigger");
        assertEquals("PLAY_AGAIN", first.getString("reason"));
        assertFalse(first.getBoolean("triggered"));
        assertTrue(pauses.isEmpty());

        player.loseAllLives();
        player.phone.tap("button \" Menu \"");
        player.phone.run(3);
        Bundle second = last(player.phone, "ad_trigger");
        assertEquals("GO_TO_MENU", second.getString("reason"));
        // The second trigger, going to the menu, shows the ad, counts it and pauses the
        // application once.
        assertTrue(second.getBoolean("triggered"));
        assertEquals(1, second.getInt("total_ads_shown"));
        assertEquals(1, pauses.size());
        // The ad clock is back under the 3 seconds just run, so it restarted when the ad showed.
        assertTrue(MemoryFlashApplication.adHandler.getAdclock() < 3);
        assertTrue(MainApplication.currentScene instanceof MainMenuScene);
    }

    @Test
    public void rateNowStartsTheInAppReviewAndTheGameCountsAsRated() {
        Player player = Player.start();
        player.phone.tap("button [icon_rate]");
        player.phone.run(1);
        assertTrue(player.phone.screen().toString(), player.shows("text \"Enjoying this game?\""));
        player.phone.tap("button \"Rate now!\"");
        player.phone.run(1);
        // Rate now marks the app as rated and sends a game_rated event with has_rated true.
        assertTrue(MemoryFlashApplication.rateApp.hasUserRated());
        assertTrue(last(player.phone, "game_rated").getBoolean("has_rated"));
    }

    @Test
    public void theRatePromptComesByItselfOnTheTenthStartOnlyOnce() {
        // Nine earlier starts and a first run two days ago make this start the tenth, which brings
        // the prompt without any tap.
        Player.save("memory_flash_persistant", "numberOfStartups", 9, "firstRunTimestamp", System.currentTimeMillis() - 2 * 86400000L);
        Player player = Player.start();
        assertTrue(player.phone.screen().toString(), player.shows("text \"Enjoying this game?\""));
        player.phone.tap("button \"No thanks\"");
        // No thanks still marks the user as asked, so the next start does not prompt again.
        assertTrue(MemoryFlashApplication.rateApp.hasUserBeenAsked());

        Player again = Player.start();
        assertFalse(again.shows("text \"Enjoying this game?\""));
    }

    @Test
    public void analyticsEventsCarryTheGameAndTheLifetimeCounters() {
        // Saved at level 5 with two lives; No at the resume question starts a new game instead.
        Player player = Player.start("classic_current", 5, "classic_currentlives", 2);
        player.choose("Classic");
        player.phone.tap("button \"No\"");
        player.phone.run(2);
        player.loseAllLives();
        player.phone.tap("button \" Play again! \"");
        player.phone.run(3);

        List<String> names = events(player.phone).stream().map(Map.Entry::getKey).collect(Collectors.toList());
        assertEquals("app_startup", names.get(0));
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("new_game", "game_over", "play_again", "ad_trigger")));
        Bundle over = last(player.phone, "game_over");
        // The new game was lost at level 1, not at the saved level 5.
        assertEquals(1, over.getInt("final_level"));
        assertEquals("classic", over.getString("game_type"));
        Bundle again = last(player.phone, "new_game");
        // Two Classic starts are counted: the new game after No, and the play-again.
        assertEquals(2, again.getInt("total_starts_classic"));
        assertEquals(1, last(player.phone, "ad_trigger").getInt("total_finishes"));
        assertTrue(last(player.phone, "play_again").getBoolean("was_new_record"));

        // The preferences keep their counts between the two starts in this test, so the resumed
        // start reports the earlier total.
        Player resumed = Player.start("classic_current", 7, "classic_currentlives", 2);
        resumed.choose("Classic");
        resumed.phone.tap("button \"Yes\"");
        resumed.phone.run(1);
        Bundle resume = last(resumed.phone, "resume_game");
        // Yes resumes, and the event carries the saved level and lives.
        assertEquals(7, resume.getInt("resume_level"));
        assertEquals(2, resume.getInt("resume_lives"));
        assertEquals(2, last(resumed.phone, "app_startup").getInt("total_starts_classic"));
    }
}
