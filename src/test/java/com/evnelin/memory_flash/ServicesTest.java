package com.evnelin.memory_flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.math.Vector2;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.memory_flash.game.AnalyticsTracker;
import com.evnelin.memory_flash.game.MainMenuScene;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void anOwnedNoAdsPurchaseIsRestoredAtStartAndTurnsAdsOff() {
        BillingClient.recordPurchase("noads");
        Phone phone = Phone.start(AndroidLauncher.class);
        phone.run(1);

        assertFalse(MemoryFlashApplication.adHandler.getAdsEnabled());
        assertTrue(MemoryFlashApplication.payHandler.getBuyable("noads").hasBeenPurchased());
        assertFalse(phone.screen().toString(), phone.screen().stream().anyMatch(l -> l.contains("[icon_ads]")));
    }

    @Test
    public void theStoreAnswersUnpaidSoAdsStayOn() {
        Phone phone = Phone.start(AndroidLauncher.class);
        phone.run(1);
        String ads = phone.screen().stream().filter(l -> l.startsWith("button [icon_ads]")).findFirst().get();
        String[] point = ads.substring(ads.indexOf(" at ") + 4).split(",");
        phone.tap(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
        phone.run(1);

        assertTrue(MemoryFlashApplication.adHandler.getAdsEnabled());
        assertFalse(MemoryFlashApplication.payHandler.getBuyable("noads").hasBeenPurchased());
    }

    @Test
    public void analyticsEventsCountTheGamesStartedPerMode() {
        Phone phone = Phone.start(AndroidLauncher.class);
        phone.run(1);
        Vector2 classic = Phone.centre(((MainMenuScene) MainApplication.currentScene).classicButton);
        phone.tap(classic.x, classic.y);
        phone.run(1.5f);
        AnalyticsTracker.logGameRated();

        List<Map.Entry<String, Bundle>> events = FirebaseAnalytics.getInstance(phone.activity).events;
        Bundle rated = events.get(events.size() - 1).getValue();
        assertEquals("game_rated", events.get(events.size() - 1).getKey());
        assertEquals(1, rated.getInt("total_starts_classic"));
        assertEquals(0, rated.getInt("total_starts_twister"));
        assertEquals(1, rated.getInt("total_starts"));
    }
}
