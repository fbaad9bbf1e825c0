/*
 * Checks that values written through SaveData and SettingsEntry to a named SaveFile are read back
 * by a second SaveFile with the same name, including a nested DataObject. It also checks that a
 * PurchaseTracker keeps its unconsumed tokens across instances. Each test calls Player.start()
 * before touching saved state.
 */
package com.evnelin.library.Save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnelin.library.Services.Payments.PurchaseTracker;
import com.evnelin.library.Settings.SettingsEntry;
import com.evnelin.memory_flash.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    @Test
    public void valuesOfEachTypeAreKeptAcrossAReloadAndListenersHearChanges() {
        Player.start();
        SaveFile file = new SaveFile("library_test");
        DataObject nested = new DataObject();
        nested.putString("name", "ann");
        DataObject object = new DataObject();
        object.putInteger("level", 7);
        object.putFloat("speed", 1.5f);
        object.putLong("time", 123456789012L);
        object.putBoolean("done", true);
        object.putString("mode", "classic");
        object.putDataObejct("player", nested);
        List<String> heard = new ArrayList<>();
        // 1 is the default: getValue returns it while nothing is saved, and it is the old value
        // heard on the first change.
        SaveData<Integer> level = new SaveData<>("level", file, 1);
        level.addListener((oldValue, newValue) -> heard.add(oldValue + "->" + newValue), false);
        level.setValue(5);
        new SaveData<>("speed", file, 0f).setValue(2.5f);
        new SaveData<>("time", file, 0L).setValue(9876543210L);
        new SaveData<>("done", file, false).setValue(true);
        new SaveData<>("mode", file, "").setValue("twister");
        // A whole DataObject is stored under one key; its nested player object must survive the
        // reload too.
        new SaveData<>("object", file, new DataObject()).setValue(object);
        new SettingsEntry<>("volume", file, 0.8f).setValue(0.3f);

        // A fresh SaveFile under the same name, so every value below must come from what was
        // stored rather than from the objects above.
        SaveFile reloaded = new SaveFile("library_test");
        assertEquals(5, (int) new SaveData<>("level", reloaded, 1).getValue());
        assertEquals(2.5f, new SaveData<>("speed", reloaded, 0f).getValue(), 0);
        assertEquals(9876543210L, (long) new SaveData<>("time", reloaded, 0L).getValue());
        assertTrue(new SaveData<>("done", reloaded, false).getValue());
        assertEquals("twister", new SaveData<>("mode", reloaded, "").getValue());
        assertEquals(0.3f, new SettingsEntry<>("volume", reloaded, 0.8f).getValue(), 0);
        DataObject read = new SaveData<>("object", reloaded, new DataObject()).getValue();
        assertEquals(7, (int) read.getInteger("level", 0));
        assertEquals(1.5f, read.getFloat("speed", 0f), 0);
        assertEquals(123456789012L, (long) read.getLong("time", 0L));
        assertTrue(read.getBoolean("done", false));
        assertEquals("classic", read.getString("mode", null));
        assertEquals("ann", read.getDataObject("player", null).getString("name", null));

        // Removing the saved value makes getValue fall back to the default 1, and the listener
        // hears this as a change from 5 to 1, which is the second entry in heard.
        level.remove();
        assertFalse(level.hasSavedValue());
        assertEquals(1, (int) level.getValue());
        assertEquals("[1->5, 5->1]", heard.toString());
    }

    @Test
    public void thePurchaseTrackerKeepsUnconsumedActivations() {
        Player.start();
        PurchaseTracker tracker = new PurchaseTracker();
        tracker.onUnconsumedActivation("token-1");
        tracker.onUnconsumedActivation("token-2");
        tracker.onConsumed("token-2");
        // A new tracker reads the stored state: token-1 stays unconsumed, token-2 was consumed
        // before the reload, and token-3 was never seen.
        PurchaseTracker reloaded = new PurchaseTracker();
        assertTrue(reloaded.hasUnconsumedActivations("token-1"));
        assertFalse(reloaded.hasUnconsumedActivations("token-2"));
        assertFalse(reloaded.hasUnconsumedActivations("token-3"));
    }
}
