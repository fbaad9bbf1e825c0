/*
 * Creates the persisted settings entries and ties each to the engine: fullscreen defaults from
 * ProjectConfig, sound and music default on, and both volumes default to 0.8. Each listener pushes
 * a new value into the graphics or sound system only when it differs from the engine's current
 * state. The static fields stay null until initiate() runs; the entries read
 * MainApplication.settingsFile when created and MainApplication.sounds when a listener runs, so
 * both must be set up first.
 */
package com.evnelin.library.Settings;

import com.badlogic.gdx.Gdx;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.ProjectConfig;
import com.evnelin.library.Utils.ValueChangeListener;

/**
 * Settings entries, created and hooked up to
 * their listeners by calling initiate().
 */
public class Settings {

    public static SettingsEntry<Float> musicVol;
    public static SettingsEntry<Float> soundVol;
    public static SettingsEntry<Boolean> musicOn, soundOn;

    public static SettingsEntry<Boolean> fullscreen;

    public static void initiate() {
        fullscreen = new SettingsEntry<>("fullscreen", ProjectConfig.fullscreenDefault);
        fullscreen.addListener(new ValueChangeListener<Boolean>() {
            @Override
            public void onChange(Boolean oldValue, Boolean newValue) {
                // Checking the live mode first means a request for fullscreen while already
                // fullscreen causes no switch.
                if (newValue != Gdx.graphics.isFullscreen()) {
                    Graphics.setFullscreen(newValue);
                }
            }
        }, true);


        soundOn = new SettingsEntry<>("soundOn", true);
        soundOn.addListener(new ValueChangeListener<Boolean>() {
            @Override
            public void onChange(Boolean oldValue, Boolean newValue) {
                // The same check-then-set pattern is used for every audio entry below.
                if (newValue != MainApplication.sounds.getSoundEnabled()) {
                    MainApplication.sounds.setSoundEnabled(newValue);
                }
            }
        }, true);

        musicOn = new SettingsEntry<>("musicOn", true);
        musicOn.addListener(new ValueChangeListener<Boolean>() {
            @Override
            public void onChange(Boolean oldValue, Boolean newValue) {
                if (newValue != MainApplication.sounds.getMusicEnabled()) {
                    MainApplication.sounds.setMusicEnabled(newValue);
                }
            }
        }, true);

        soundVol = new SettingsEntry<>("soundVol", 0.8f);
        soundVol.addListener(new ValueChangeListener<Float>() {
            @Override
            public void onChange(Float oldValue, Float newValue) {
                if (newValue != MainApplication.sounds.getSoundVol()) {
                    MainApplication.sounds.setSoundVol(newValue);
                }
            }
        }, true);

        musicVol = new SettingsEntry<>("musicVol", 0.8f);
        musicVol.addListener(new ValueChangeListener<Float>() {
            @Override
            public void onChange(Float oldValue, Float newValue) {
                if (newValue != MainApplication.sounds.getMusicVol()) {
                    MainApplication.sounds.setMusicVol(newValue);
                }
            }
        }, true);
    }

}
