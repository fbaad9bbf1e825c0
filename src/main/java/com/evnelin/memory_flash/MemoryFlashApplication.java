/*
 * Game application whose platform services sit in static slots that the launcher may fill. During
 * project setup it assigns the asset groups, replaces each empty slot with a do-nothing service,
 * initiates all five services, and registers analytics listeners. Once assets have loaded it
 * prepares drawables and logs the startup, and the first scene it opens is the main menu.
 */
package com.evnelin.memory_flash;

import com.evnelin.library.Ads.AdHandler;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.ProjectConfig;
import com.evnelin.library.Services.Analytics.EventsManager;
import com.evnelin.library.Services.GameServices.GameServiceClient;
import com.evnelin.library.Services.GameServices.NoGameServiceClient;
import com.evnelin.library.Services.Payments.PayHandler;
import com.evnelin.library.Services.RateApp.RateApp;
import com.evnelin.memory_flash.assets.Drawables;
import com.evnelin.memory_flash.assets.FontStyles;
import com.evnelin.memory_flash.assets.MainAtlas;
import com.evnelin.memory_flash.assets.SoundEffects;
import com.evnelin.memory_flash.assets.Skins;
import com.evnelin.memory_flash.game.AnalyticsTracker;
import com.evnelin.memory_flash.game.MainMenuScene;

public class MemoryFlashApplication extends MainApplication {
    public static RateApp rateApp;
    public static PayHandler payHandler;
    public static GameServiceClient gameServiceClient;
    public static AdHandler adHandler;

    public static EventsManager eventsManager;


    public MemoryFlashApplication(ProjectConfig config) {
        super(config);
    }

    @Override
    public void setupProjectSpecifics() {
        graphics = new MainAtlas();
        gui = new Skins();
        fonts = new FontStyles();
        sounds = new SoundEffects();

        // These fallbacks let the game run under a launcher that sets none of the slots. Each
        // fallback still receives initiate below.
        if (rateApp == null) rateApp = RateApp.noRateApp;
        if (payHandler == null) payHandler = PayHandler.noPayHandler;
        if (gameServiceClient == null) gameServiceClient = new NoGameServiceClient();
        if(adHandler == null) adHandler = AdHandler.noAdsHandler;
        if(eventsManager == null) eventsManager = EventsManager.dummyManager;


        // Every slot is non-null by here. Initiation runs in a fixed order: payments, game
        // services, rating, ads, analytics.
        payHandler.initiate();
        gameServiceClient.initiate();
        rateApp.initiate();
        adHandler.initiate();
        eventsManager.initiate();

        // Listeners are registered only after every service has been initiated.
        AnalyticsTracker.registerListeners();
    }

    @Override
    public void onAssetsLoaded() {
        super.onAssetsLoaded();

        Drawables.loadDrawables();

        AnalyticsTracker.logAppStartup();
    }

    public void openFirstScene(){
        MemoryFlashApplication.setScene(new MainMenuScene());
    }
}
