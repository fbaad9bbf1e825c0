/*
 * FileIO backed by a named libGDX Preferences store. Each path string is used directly as a key,
 * and the file content is that key's string value. Writes and deletes both push changes to storage
 * right away.
 */
package com.evnelin.library.Utils.PlatformSpecific.Files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceFiles extends FileIO {
    protected String name;
    protected Preferences prefs;

    public PreferenceFiles(String name) {
        this.name = name;
        this.prefs = Gdx.app.getPreferences(name);
    }

    @Override
    public String readFile(String path) {
        return prefs.getString(path);
    }

    @Override
    public boolean fileExists(String path) {
        return prefs.contains(path);
    }

    @Override
    public void writeToFile(String path, String data, boolean append) {
        // Append reads the stored value and writes it back with data added to the end, so a stored
        // "ab" plus "c" becomes "abc".
        if (append) {
            prefs.putString(path, readFile(path) + data);
            prefs.flush();
        } else {
            prefs.putString(path, data);
            prefs.flush();
        }
    }

    /**
     * Removes the key and flushes, as writes do, so the deletion is persisted at once.
     */
    public boolean deleteFile(String key) {
        // An absent key returns false without flushing, so true means an entry was actually
        // removed.
        if (!prefs.contains(key)) {
            return false;
        } else {
            prefs.remove(key);
            prefs.flush();
            return true;
        }
    }
}
