/*
 * Setting stored like any SaveData, kept in MainApplication.settingsFile unless another save file
 * is given to the second constructor.
 */
package com.evnelin.library.Settings;

import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Save.SaveData;
import com.evnelin.library.Save.SaveFile;

public class SettingsEntry<Type> extends SaveData<Type> {

    public SettingsEntry(String key, Type defaultValue) {
        this(key, MainApplication.settingsFile, defaultValue);
    }
    public SettingsEntry(String key, SaveFile saveFile, Type defaultValue) {
        super(key, saveFile, defaultValue);
    }
}
