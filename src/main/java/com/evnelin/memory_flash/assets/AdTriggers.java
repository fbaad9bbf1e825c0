/*
 * Sends ad events to the application's shared ad handler. Each method wraps a fixed trigger name
 * and the scene's current level in an AdEvent and passes it to triggerAd.
 */
package com.evnelin.memory_flash.assets;

import com.evnelin.library.Ads.AdEvent;
import com.evnelin.memory_flash.MemoryFlashApplication;
import com.evnelin.memory_flash.game.GameScene;

public class AdTriggers {

    public static void sendGoToMenuAd(GameScene scene) {
        String trigger = "GO_TO_MENU";
        AdEvent event = new AdEvent(trigger, scene.level);
        MemoryFlashApplication.adHandler.triggerAd(event);
    }

    public static void sendPlayAgainAd(GameScene scene) {
        String trigger = "PLAY_AGAIN";
        AdEvent event = new AdEvent(trigger, scene.level);
        MemoryFlashApplication.adHandler.triggerAd(event);
    }
}
