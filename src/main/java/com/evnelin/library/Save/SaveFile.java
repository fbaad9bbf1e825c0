/*
 * Wraps a LibGDX Preferences store with typed getters and putters that accept null. Getters return
 * the caller's default when the key is absent. Putters treat null as a delete and return early
 * when the stored value already equals the new one. They flush after each real change when
 * autoFlush is on; with it off the caller must call flush. A DataObject is stored as its JSON
 * string and decoded again on read.
 */
package com.evnelin.library.Save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Map;

/**
 * Wrapper around a LibGDX Preferences file, optionally flushing after every change.
 */

public class SaveFile {
    protected Preferences prefs;
    protected boolean autoFlush;

    public SaveFile( String filePath ) {
        this( filePath, true );
    }

    public SaveFile( String filePath, boolean autoFlush ) {
        // Needs Gdx.app to be initialized; the preferences store is opened by this name.
        this.prefs = Gdx.app.getPreferences( filePath );
        this.autoFlush = autoFlush;
    }

    public void clear() {
        prefs.clear();
        if( autoFlush ) prefs.flush();
    }

    public boolean contains( String key ) {
        return prefs.contains(key);
    }

    public void flush() {
        prefs.flush();
    }

    public Map<String, ?> getAllData() {
        // Hands back the map that Preferences.get returns for this store.
        return prefs.get();
    }

    public Boolean getBoolean( String key, Boolean defaultValue ) {
        if( !prefs.contains(key) ) return defaultValue;
        return prefs.getBoolean(key);
    }

    public DataObject getDataObject( String key, DataObject defaultValue ) {
        if( !prefs.contains(key) ) return defaultValue;
        return DataObject.deserialize(prefs.getString(key));
    }

    public Float getFloat( String key, Float defaultValue ) {
        if( !prefs.contains(key) ) return defaultValue;
        return prefs.getFloat(key);
    }

    public Integer getInteger( String key, Integer defaultValue ) {
        if( !prefs.contains(key) ) return defaultValue;
        return prefs.getInteger(key);
    }

    public Long getLong( String key, Long defaultValue ) {
        if( !prefs.contains(key) ) return defaultValue;
        return prefs.getLong(key);
    }

    public String getString( String key, String defaultValue ) {
        if( !prefs.contains(key) ) return defaultValue;
        return prefs.getString(key);
    }

    public void putBoolean( String key, Boolean value ) {
        if( value == null ) {
            if( !prefs.contains(key) ) return;
            prefs.remove(key);
        }
        else {
            // An equal stored value skips both the write and the flush; putBoolean("sound", true)
            // twice flushes only once.
            if( prefs.contains(key) && value.equals(prefs.getBoolean(key) ) ) return;
            prefs.putBoolean(key,value);
        }
        if( autoFlush ) prefs.flush();
    }

    public void putDataObject( String key, DataObject value ) {
        // Null passes through to putString, which removes the key.
        putString( key, value == null ? null : value.toString() );
    }

    public void putFloat( String key, Float value ) {
        if( value == null ) {
            if( !prefs.contains(key) ) return;
            prefs.remove(key);
        }
        else {
            // Float.equals compares exactly, so any different float counts as a change and is
            // written.
            if( prefs.contains(key) && value.equals(prefs.getFloat(key) ) ) return;
            prefs.putFloat(key,value);
        }

        if( autoFlush ) prefs.flush();
    }

    public void putInteger( String key, Integer value ) {
        if( value == null ) {
            if( !prefs.contains(key) ) return;
            prefs.remove(key);
        }
        else {
            if( prefs.contains(key) && value.equals(prefs.getInteger(key)) ) return;
            prefs.putInteger(key,value);
        }

        if( autoFlush ) prefs.flush();
    }

    public void putLong( String key, Long value ) {
        if( value == null ) {
            if( !prefs.contains(key) ) return;
            prefs.remove(key);
        }
        else {
            if( prefs.contains(key) && value.equals(prefs.getLong(key)) ) return;
            prefs.putLong(key,value);
        }

        if( autoFlush ) prefs.flush();
    }

    public void putString( String key, String value ) {
        if( value == null ) {
            if( !prefs.contains(key) ) return;
            prefs.remove(key);
        }
        else {
            // With a null default an absent key never equals a non-null value, so no separate
            // contains check is needed here.
            if( value.equals(prefs.getString( key, null )) ) return;
            prefs.putString(key,value);
        }
        if( autoFlush ) prefs.flush();
    }

    public void remove( String key ) {
        if( !prefs.contains(key) ) return;
        prefs.remove(key);
        if( autoFlush ) prefs.flush();
    }

    public void remove( SaveData<?> data ) {
        remove( data.key );
    }
}
