/*
 * Checks rules of the payment, game and rating services as wired into the Memory Flash app. It
 * covers how buyables count and reapply purchases, how the Android pay handler treats owned items
 * and an unreachable billing client, how Play Games calls fail or succeed around sign-in, and when
 * the startup rating prompt fires. Results from service callbacks are gathered as strings in the
 * heard list and compared in order.
 */
package com.evnelin.library.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Services.Payments.Buyable;
import com.evnelin.library.Services.Payments.PayHandler;
import com.evnelin.library.Services.Payments.GdxPay.AndroidPayHandler;
import com.evnelin.library.Services.RateApp.RateAppStartupTrigger;
import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.evnelin.library.Utils.GenericListeners.GetResultListener;
import com.evnelin.memory_flash.MemoryFlashApplication;
import com.evnelin.memory_flash.Player;
import com.google.android.gms.games.GamesSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
    /**
     * JUnit creates a new instance of the test class for each test, so this list starts empty in
     * every test.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Builds a listener that logs the name plus ok or failed, so each service call's outcome can
     * be checked by its position in heard.
     */
    private ActionResultListener result(String name) {
        return new ActionResultListener() {
            public void onSuccess() {
                heard.add(name + " ok");
            }

            public void onFailure() {
                heard.add(name + " failed");
            }
        };
    }

    @Test
    public void buyablesCountConsumablesAndActivateEntitlementsOnce() {
        Player.start();
        int[] runs = {0};
        Buyable coins = new Buyable("coins", Buyable.ProductClass.CONSUMABLE, "Coins!", () -> runs[0]++);
        Buyable level = new Buyable("level", Buyable.ProductClass.ENTITLEMENT, "Unlocked!", () -> runs[0] += 10);
        coins.initiate();
        level.initiate();
        // Coins runs its action on both activations, and level runs only on the first, restored or
        // not: 1 + 1 + 10 = 12. The persistent save file counts two coin purchases and one level
        // purchase.
        coins.onActivation(false);
        coins.onActivation(false);
        level.onActivation(false);
        level.onActivation(true);
        assertEquals(12, runs[0]);
        assertEquals(2, (int) MainApplication.persistantSaveFile.getInteger("purchased_coins", 0));
        assertEquals(1, (int) MainApplication.persistantSaveFile.getInteger("purchased_level", 0));
        // An owned entitlement applies itself again at the next start.
        new Buyable("level", Buyable.ProductClass.ENTITLEMENT, "Unlocked!", () -> runs[0] += 100).initiate();
        assertEquals(112, runs[0]);
    }

    @Test
    public void anOwnedEntitlementIsNotSoldAgainAndAStoreOutOfReachAtStartLeavesPaymentsNotReady() {
        Player player = Player.start();
        Phone phone = player.phone;
        AndroidPayHandler pay = (AndroidPayHandler) MemoryFlashApplication.payHandler;
        // Records noads as already owned; the second request is then refused with false, and the
        // already-purchased text is shown on screen.
        BillingClient.recordPurchase(phone.activity, "noads");
        pay.requestPurchase("noads");
        phone.run(1);
        assertFalse(pay.requestPurchase("noads"));
        phone.run(1);
        assertTrue(phone.screen().toString(), player.shows("text \"You have already purchased this item!\""));

        BillingClient.makeUnreachable(phone.activity);
        MemoryFlashApplication.payHandler = pay = new AndroidPayHandler(phone.activity, pay.getBuyables());
        pay.addListener(new PayHandler.PayHandlerListener() {
            public void onInitiationError(Throwable e) {
                heard.add("handler: not connected");
            }
        });
        pay.initiate();
        assertFalse(pay.isReady());
        // Checked right after initiate with no phone run, so the unreachable client is reported
        // during initiate itself.
        assertEquals(Arrays.asList("handler: not connected"), heard);
    }

    @Test
    public void playGamesCallsSignInFirstWhenAskedAndFailWhenThePlayerDeclines() {
        Phone phone = Player.start().phone;
        GooglePlayGamesServices games = (GooglePlayGamesServices) MemoryFlashApplication.gameServiceClient;
        // Before any sign-in, a call passing false fails; with the player declining, the calls
        // passing true fail too, and the games service stays disconnected.
        games.incrementEvent("games_played", 2, result("increment"), false);
        GamesSignInClient.playerDeclines = true;
        games.unlockAchievement("first", result("unlock"), true);
        games.showAchievements(result("achievements"), true);
        phone.run(0.1f);
        assertFalse(games.isConnected());

        GamesSignInClient.playerDeclines = false;
        // Once the player accepts, this call succeeds. Only its 3 counts, because the earlier
        // increment of 2 failed, so the event later reads 3.
        games.incrementEvent("games_played", 3, result("increment"), true);
        phone.run(0.1f);
        games.getEventValue("games_played", new GetResultListener<Long>() {
            public void onSuccess(Long value) {
                heard.add("value " + value);
            }

            public void onFailure() {
                heard.add("value failed");
            }
        }, false);
        // The value comes on the render thread, at the next frame.
        assertFalse(heard.contains("value 3"));
        games.showAchievements(result("achievements"), true);
        phone.run(0.1f);
        assertTrue(games.isConnected());
        assertEquals(Arrays.asList("increment failed", "unlock failed", "achievements failed",
                "increment ok", "value 3", "achievements ok"), heard);
    }

    @Test
    public void theRatePromptWaitsForItsMinimumsAndComesAtEitherMaximum() {
        Player.start();
        // The calls fit 1 and 3 as the minimum and maximum of the first argument, and 5 and 10 as
        // those of the second. (0, 50) and (50, 4) each miss a minimum, (2, 9) meets both minimums
        // but neither maximum, and (3, 5) and (1, 10) each reach one maximum.
        RateAppStartupTrigger trigger = new RateAppStartupTrigger(1, 5, 3, 10);
        trigger.initiate();
        assertFalse(trigger.askForRating(0, 50));
        assertFalse(trigger.askForRating(50, 4));
        assertFalse(trigger.askForRating(2, 9));
        assertTrue(trigger.askForRating(3, 5));
        assertTrue(trigger.askForRating(1, 10));
        // Once it has asked, or once the user has rated, it does not ask at (3, 10), although both
        // maximums are reached.
        trigger.hasAsked.setValue(true);
        assertFalse(trigger.askForRating(3, 10));
        trigger.hasAsked.setValue(false);
        trigger.hasRated.setValue(true);
        assertFalse(trigger.askForRating(3, 10));
    }
}
