/*
 * Holds string-keyed values behind typed getters and putters, and converts the whole object to and
 * from JSON with one shared LibGDX Json instance. Getters return the caller's default only when
 * the key is absent. A stored value of another type makes the cast throw ClassCastException. Every
 * putter treats null as a delete. deserialize turns a null or empty string into an empty object,
 * so an absent saved entry reads as an empty map.
 */
package com.evnelin.library.Save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Key-value map that can be serialized to JSON, e.g. to be stored in a {@link SaveFile}.
 */

public class DataObject {
    /**
     * Created lazily by deserialize or the constructor; serialize relies on one of these having
     * run first.
     */
    protected static Json json;

    public static DataObject deserialize( String encoded ) {
        if( encoded == null || encoded.isEmpty() ) {
            return new DataObject();
        }
        if( json == null ) {
            json = new Json();
        }
        // Json fills the map field reflectively on a new instance, so the stored keys come back
        // with it.
        return json.fromJson( DataObject.class, encoded );
    }


    protected ObjectMap<String,Object> map;

    public DataObject() {
        if( json == null ) {
            json = new Json();
        }
        map = new ObjectMap<String, Object>();
    }

    public void clear() {
        map.clear();
    }

    public boolean containsKey( String key ) {
        return map.containsKey(key);
    }

    public Boolean getBoolean( String key, Boolean defaultValue ) {
        // Putters never store null, so a present key yields a non-null value; the cast fails if
        // the stored type differs, for example an Integer read through getFloat.
        if( !map.containsKey(key) ) return defaultValue;
        return (Boolean)map.get(key);
    }

    public DataObject getDataObject( String key, DataObject defaultValue ) {
        if( !map.containsKey(key) ) return defaultValue;
        return (DataObject)map.get(key);
    }

    public Float getFloat( String key, Float defaultValue ) {
        if( !map.containsKey(key) ) return defaultValue;
        return (Float)map.get(key);
    }

    public Integer getInteger( String key, Integer defaultValue ) {
        if( !map.containsKey(key) ) return defaultValue;
        return (Integer)map.get(key);
    }

    public Long getLong( String key, Long defaultValue ) {
        if( !map.containsKey(key) ) return defaultValue;
        return (Long)map.get(key);
    }

    public <T> T getObject( String key, T defaultValue, Class<T> c ) {
        if( !map.containsKey(key) ) return defaultValue;
        // The cast is unchecked, so a wrong type surfaces only where the caller uses the result.
        return (T)map.get(key);
    }

    public String getString( String key, String defaultValue ) {
        if( !map.containsKey(key) ) return defaultValue;
        return (String)map.get(key);
    }

    public void putBoolean( String key, Boolean value ) {
        // Null means delete, and a missing key is left alone; the other putters follow the same
        // rule.
        if( value == null ) {
            if( !map.containsKey(key) ) return;
            map.remove(key);
        }
        else {
            map.put(key,value);
        }
    }

    public void putDataObejct( String key, DataObject value ) {
        if( value == null ) {
            if( !map.containsKey(key) ) return;
            map.remove(key);
        }
        else {
            map.put(key,value);
        }
    }

    public void putFloat( String key, Float value ) {
        if( value == null ) {
            if( !map.containsKey(key) ) return;
            map.remove(key);
        }
        else {
            map.put(key,value);
        }
    }

    public void putInteger( String key, Integer value ) {
        if( value == null ) {
            if( !map.containsKey(key) ) return;
            map.remove(key);
        }
        else {
            map.put(key,value);
        }
    }

    public void putLong( String key, Long value ) {
        if( value == null ) {
            if( !map.containsKey(key) ) return;
            map.remove(key);
        }
        else {
            map.put(key,value);
        }
    }

    public <T> void putObject( String key, T value ) {
        if( value == null ) {
            if( !map.containsKey(key) ) return;
            map.remove(key);
        }
        else {
            map.put(key,value);
        }
    }

    public void putString( String key, String value ) {
        if( value == null ) {
            if( !map.containsKey(key) ) return;
            map.remove(key);
        }
        else {
            map.put(key,value);
        }
    }

    public void remove( String key ) {
        if( !map.containsKey(key) ) return;
        map.remove(key);
    }

    public void remove( SaveData<?> data ) {
        // Drops the entry stored under that SaveData's key.
        remove( data.key );
    }

    public String serialize() {
        // toString delegates here, which is how SaveData stores a DataObject as JSON text in a
        // SaveFile.
        return json.toJson( this );
    }

    @Override public String toString() {
        return serialize();
    }
}
