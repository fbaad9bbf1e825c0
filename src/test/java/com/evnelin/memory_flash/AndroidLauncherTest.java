/*
 * Launches the Android activity under Robolectric and checks two start-up paths. The first is a
 * fresh install that lands on the main menu with Twister locked. The second is a start over legacy
 * save and settings files, which the game imports into its preferences and settings before the
 * menu appears. The screen is read as text lines from Phone.screen, each beginning with the
 * element's kind and label, and the live scene is reached through MainApplication.currentScene.
 */
package com.evnelin.memory_flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.evnelin.library.Project.BasicEventTracker;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Settings.Settings;
import com.evnelin.memory_flash.game.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import device.Phone;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void freshInstallOpensTheMainMenuWithTwisterLocked() {
        Phone phone = Phone.start(AndroidLauncher.class);
        // One second of frames lets the launch finish building the menu before the screen is read.
        phone.run(1);

        assertTrue(MainApplication.currentScene instanceof MainMenuScene);
        List<String> screen = phone.screen();
        // A line ending in locked marks a button that cannot be used yet, so Classic must be open
        // and Twister locked.
        assertTrue(screen.toString(), screen.stream().anyMatch(l -> l.startsWith("button \"Classic\"") && !l.endsWith("locked")));
        assertTrue(screen.toString(), screen.stream().anyMatch(l -> l.startsWith("button \"Twister\"") && l.endsWith("locked")));
        assertTrue(screen.toString(), screen.stream().anyMatch(l -> l.startsWith("text \"REACH LEVEL 15 IN CLASSIC\\nTO UNLOCK TWISTER!\"")));
        for (String icon : new String[]{"icon_settingsB", "icon_leaderboard", "icon_achievement", "icon_rate"}) {
            assertTrue(icon + " in " + screen, screen.stream().anyMatch(l -> l.startsWith("button [" + icon + "]")));
        }
        MainMenuScene menu = (MainMenuScene) MainApplication.currentScene;
        assertEquals(0.7f, menu.twisterButton.getColor().r, 0.001f);
    }

    @Test
    public void legacySaveAndSettingsFilesAreImportedOnceAndKeepNewerValues() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences already hold a top level of 30, higher than the 12 in the legacy file,
        // so the import must keep the existing larger value.
        context.getSharedPreferences("memory_flash_main_save", Context.MODE_PRIVATE).edit()
                .putInt("classic_toplevel", 30).commit();
        File save = new File(context.getFilesDir(), "save/savefile0.sav");
        // The legacy file mixes valid lines with a non-numeric value, a line without an equals
        // sign and a line with two of them, and none of those three may reach the save.
        write(save, "classic_current=7\nclassic_toplevel=12\ntwister_record=abc\nno equals sign\na=b=c\n"
                + "twister_toplevel=16\ntwister_unlocked=true\nruns=9\n");
        File settings = new File(context.getFilesDir(), "settings.dat");
        write(settings, "soundOn=false\n");

        Phone.start(AndroidLauncher.class);

        // classic_current has no value in the preferences, so 7 comes straight from the legacy
        // file.
        assertEquals(7, (int) MainApplication.saveFile.getInteger("classic_current", -1));
        assertEquals(30, (int) MainApplication.saveFile.getInteger("classic_toplevel", -1));
        assertEquals(16, (int) MainApplication.saveFile.getInteger("twister_toplevel", -1));
        assertFalse(MainApplication.saveFile.contains("twister_record"));
        assertFalse(MainApplication.saveFile.contains("a"));
        assertTrue(MainApplication.saveFile.getBoolean("twister_unlocked", false));
        // The import keeps the larger start count; this start then adds one.
        assertEquals(10, (int) BasicEventTracker.numberOfStartups.getValue());
        assertFalse(Settings.soundOn.getValue());
        // After the import the legacy files exist only under .bak names, so a later start finds
        // nothing to import again.
        assertFalse(save.exists());
        assertTrue(new File(save.getParentFile(), "savefile0.bak").exists());
        assertFalse(settings.exists());
        assertTrue(new File(context.getFilesDir(), "settings.bak").exists());
        // With Twister unlocked by the import, the menu offers it.
        assertEquals(Touchable.enabled, ((MainMenuScene) MainApplication.currentScene).twisterButton.getTouchable());
    }

    private static void write(File file, String text) throws IOException {
        // The parent folder is created first, because the save folder does not exist in a fresh
        // files directory.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
