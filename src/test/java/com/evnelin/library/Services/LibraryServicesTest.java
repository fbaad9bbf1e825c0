/*
 * Checks three service pieces: achievements that record progress in the save file, a GdxPayHandler
 * driven by an in-memory gdx-pay store, and rating in the Play Store. The Store class below plays
 * the PurchaseManager and calls its observer straight away. Each step of the payment test
 * therefore leads to listener calls, which are recorded in order in the heard list and checked at
 * the end. The phone is run for a tenth of a second after each request before the next one is
 * made.
 */
package com.evnelin.library.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.evnelin.library.Services.Achievements.Achievement;
import com.evnelin.library.Services.Payments.Buyable;
import com.evnelin.library.Services.Payments.PayHandler;
import com.evnelin.library.Services.Payments.GdxPay.GdxPayHandler;
import com.evnelin.memory_flash.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class LibraryServicesTest {
    @Test
    public void achievementsRecordProgressCompleteAtTheirTargetAndCountOnlyImprovements() {
        Player.start();
        // A binary achievement returns true only on the call that first completes it; marking it
        // again returns false.
        Achievement.BinaryAchievement firstWin = new Achievement.BinaryAchievement("First win", "ach_first", "Win once");
        assertTrue(firstWin.markAsDone(true));
        assertFalse(firstWin.markAsDone(true));

        Achievement.IncrementalAchievement games = new Achievement.IncrementalAchievement("Ten games", "ach_games", "Play ten", 10);
        // Target 10. The negative result is not counted: 6 then 4 reaches exactly 10 and completes
        // it, which could not happen if -3 had been added. The later 1 lifts the total to 11
        // without a new completion, so the percentage is 11 / 10 * 100 = 110.
        assertFalse(games.markResult(6));
        assertFalse(games.markResult(-3));
        assertTrue(games.markResult(4));
        assertFalse(games.markResult(1));
        assertEquals(110, games.getIntegerPercentDone());

        Achievement.TargetValueAchievement level = new Achievement.TargetValueAchievement("Level 15", "ach_level", "Reach 15", 15);
        assertFalse(level.markResult(12));
        // After a best of 12, a value of 11 is no improvement.
        assertFalse(level.isImprovement(11));
        assertTrue(level.markResult(16));
        // The trailing true makes a lower value better: 45 is not under the target 30, 50 is worse
        // than 45, and 28 both improves and completes, so 28 is kept.
        Achievement.TargetValueAchievement fast = new Achievement.TargetValueAchievement("Fast", "ach_fast", "Under 30 s", 30, true);
        assertFalse(fast.markResult(45));
        assertFalse(fast.markResult(50));
        assertTrue(fast.markResult(28));
        assertEquals(28, fast.getCurrentOrDefault(), 0);

        // What they recorded is read back from the save file.
        assertTrue(new Achievement.BinaryAchievement("First win", "ach_first", "Win once").isCompleted());
        // New instances with the same identifiers read back what the ones above stored: 11 games,
        // a best level of 16, and the fast time completed.
        assertEquals(11, new Achievement.IncrementalAchievement("Ten games", "ach_games", "Play ten", 10).getCurrentOrDefault(), 0);
        assertEquals(16, new Achievement.TargetValueAchievement("Level 15", "ach_level", "Reach 15", 15).getCurrentOrDefault(), 0);
        assertTrue(new Achievement.TargetValueAchievement("Fast", "ach_fast", "Under 30 s", 30, true).isCompleted());
    }

    /** A store as a gdx-pay PurchaseManager: it sells what it lists, and remembers what was bought. */
    static class Store implements PurchaseManager {
        /**
         * Set by install and used by purchase and restore to report results; config keeps the
         * offers, so a test can inspect them after install.
         */
        PurchaseObserver observer;
        PurchaseManagerConfig config;
        /**
         * failInstall and failRestore make install and purchaseRestore report an error instead of
         * succeeding.
         */
        boolean installed, failInstall, failRestore;
        /**
         * Identifiers sold so far, in order; purchaseRestore turns each one into one restored
         * transaction.
         */
        final List<String> bought = new ArrayList<>();

        public String storeName() {
            return "TestStore";
        }

        public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
            this.observer = observer;
            this.config = config;
            if (failInstall) {
                observer.handleInstallError(new IllegalStateException("No store account"));
                return;
            }
            installed = true;
            observer.handleInstall();
        }

        public boolean installed() {
            return installed;
        }

        public void dispose() {
        }

        public void purchase(String identifier) {
            // Anything but gems is unavailable, so purchase reports an error for it and records
            // nothing.
            if (getInformation(identifier) == Information.UNAVAILABLE) {
                observer.handlePurchaseError(new IllegalArgumentException("Unknown product " + identifier));
                return;
            }
            bought.add(identifier);
            observer.handlePurchase(transaction(identifier));
        }

        public void purchaseRestore() {
            if (failRestore) {
                observer.handleRestoreError(new IllegalStateException("Store offline"));
                return;
            }
            Transaction[] restored = new Transaction[bought.size()];
            for (int i = 0; i < restored.length; i++) restored[i] = transaction(bought.get(i));
            observer.handleRestore(restored);
        }

        private static Transaction transaction(String identifier) {
            Transaction transaction = new Transaction();
            transaction.setIdentifier(identifier);
            transaction.setPurchaseTime(new Date());
            return transaction;
        }

        /**
         * Only gems has product information, priced 1.99 in EUR; every other identifier is
         * UNAVAILABLE.
         */
        public Information getInformation(String identifier) {
            if (!identifier.equals("gems")) return Information.UNAVAILABLE;
            return Information.newBuilder().localName("Gems").priceCurrencyCode("EUR").priceAsDouble(1.99).build();
        }
    }

    @Test
    public void gdxPayInstallsPurchasesRestoresAndReportsErrors() {
        Phone phone = Player.start().phone;
        List<String> heard = new ArrayList<>();
        int[] gems = {0};
        Store store = new Store();
        // A consumable that adds 100 gems on each activation, whether bought or restored.
        GdxPayHandler pay = new GdxPayHandler(store, Arrays.asList(new Buyable("gems", Buyable.ProductClass.CONSUMABLE, "Gems!", () -> gems[0] += 100)));
        pay.addListener(new PayHandler.PayHandlerListener() {
            public void onInitiated() {
                heard.add("initiated");
            }

            public void onInitiationError(Throwable e) {
                heard.add("not initiated: " + e.getMessage());
            }

            public void onProductActivated(String sku, boolean restored) {
                heard.add(sku + (restored ? " restored" : " bought"));
            }

            public void onRestoreSuccess(boolean userInitiated, int count) {
                heard.add("restored " + count + (userInitiated ? " when asked" : ""));
            }

            public void onNothingToRestore(boolean userInitiated) {
                heard.add("nothing to restore" + (userInitiated ? " when asked" : ""));
            }

            public void onRestoringError(Throwable e) {
                heard.add("restore failed: " + e.getMessage());
            }

            public void onPurchaseError(Throwable e) {
                heard.add("purchase failed: " + e.getMessage());
            }
        });
        pay.initiate();
        phone.run(0.1f);
        // Nothing has been bought yet, so this restore finds nothing.
        pay.requestPurchaseRestore(true);
        phone.run(0.1f);
        pay.requestPurchase("gems");
        phone.run(0.1f);
        // Restoring after the purchase returns one transaction, and the consumable activates again
        // as restored, which is why gems ends at 200 rather than 100.
        pay.requestPurchaseRestore(false);
        phone.run(0.1f);
        store.failRestore = true;
        pay.requestPurchaseRestore(true);
        phone.run(0.1f);
        // Called on the store directly, bypassing the handler; the store's error still reaches the
        // handler's listener through the observer.
        store.purchase("coins");
        phone.run(0.1f);
        assertTrue(pay.isReady());
        assertEquals(Arrays.asList("initiated", "nothing to restore when asked", "gems bought", "restored 1",
                "gems restored", "restore failed: Store offline", "purchase failed: Unknown product coins"), heard);
        assertEquals(200, gems[0]);
        assertEquals("EUR", pay.getCurrencyCode("gems"));
        assertEquals(1.99, pay.getLocalPrice("gems"), 0);
        assertTrue(pay.isAvailable("gems"));
        assertFalse(pay.isAvailable("coins"));
        // Coins has no information, so no price is known.
        assertNull(pay.getLocalPrice("coins"));

        Store closed = new Store();
        // Install fails, so initiate reports an initiation error and the handler does not become
        // ready.
        closed.failInstall = true;
        GdxPayHandler noStore = new GdxPayHandler(closed, Arrays.asList(new Buyable("no_ads", Buyable.ProductClass.ENTITLEMENT, "No ads")));
        noStore.addListener(new PayHandler.PayHandlerListener() {
            public void onInitiationError(Throwable e) {
                heard.add("not initiated: " + e.getMessage());
            }
        });
        noStore.initiate();
        phone.run(0.1f);
        assertFalse(noStore.isReady());
        assertEquals("not initiated: No store account", heard.get(heard.size() - 1));
        // A purchase kept for good is offered as one, so the store restores it.
        assertEquals(OfferType.ENTITLEMENT, closed.config.getOffer("no_ads").getType());
    }

    @Test
    public void rateInThePlayStoreOpensTheGamesPageAndCountsAsRated() {
        Phone phone = Player.start().phone;
        RateAppInPlayStore rate = new RateAppInPlayStore("com.evnelin.memory_flash");
        rate.initiate();
        rate.showRatingView(true);
        phone.run(0.1f);
        assertTrue(rate.hasUserRated());
        assertTrue(Player.timesOpened("market://details?id=com.evnelin.memory_flash") > 0);
    }
}
