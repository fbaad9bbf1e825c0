/*
 * Binds a key and a value class to a SaveFile, reading the stored value back as that type and
 * writing new values through to the file. getValue picks a SaveFile getter by valueClass, decodes
 * DataObject and any other class from a stored JSON string, and returns defaultValue when the key
 * is absent. setValue chooses the storage call by the value's runtime type and first notifies
 * ValueChangeListeners with the old and new values. The shorter constructors capture
 * MainApplication.saveFile into the final file field, so it must be set before they run.
 */
package com.evnelin.library.Save;

import com.badlogic.gdx.utils.Json;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Utils.ValueChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A single typed value stored under a key in a {@link SaveFile}, with optional change listeners.
 */

public class SaveData<Type> {
    /**
     * Shared by all instances and created lazily in the constructor; fromString and
     * toString(Object) use it.
     */
    protected static Json json;

    public final Type defaultValue;

    public final String key;

    public final SaveFile file;

    public final Class<Type> valueClass;

    public SaveData(String key, Class<Type> valueClass ) {
        this( key, MainApplication.saveFile, valueClass );
    }

    public SaveData(String key, SaveFile file, Class<Type> valueClass ) {
        this( key, file, valueClass, null );
    }

    public SaveData( String key, Type defaultValue ) {
        this( key, MainApplication.saveFile, defaultValue );
    }

    public SaveData( String key, SaveFile file, Type defaultValue ) {
        // The default fixes the value class through getClass, so it must be non-null, and the
        // class is its runtime class.
        this( key, file, (Class<Type>)defaultValue.getClass(), defaultValue );
    }

    public SaveData( String key, SaveFile file, Class<Type> valueClass, Type defaultValue ) {
        if( json == null ) {
            json = new Json();
        }
        this.defaultValue = defaultValue;
        this.key = key;
        this.file = file;
        this.valueClass = valueClass;
        listeners = new ArrayList<ValueChangeListener>();
    }

    protected List<ValueChangeListener> listeners;

    public void addListener( ValueChangeListener listener, boolean callOnChange ) {
        listeners.add( listener );
        if( callOnChange ) {
            // The first callback passes the default as the old value and the current value as the
            // new one, so with nothing saved both are the default.
            listener.onChange( defaultValue,getValue() );
        }
    }

    public void clearListener( ValueChangeListener listener ) {
        listeners.clear();
    }

    protected Type fromString( String sval ) {
        return json.fromJson( valueClass, sval );
    }

    public Type getValue() {
        // An absent key short-circuits to the default before any typed read.
        if( !file.contains( key ) ) return defaultValue;
        if( valueClass == Integer.class ) {
            return (Type) file.getInteger( key,null );
        }
        else if( valueClass == Float.class ) {
            return (Type) file.getFloat( key,null );
        }
        else if( valueClass == Boolean.class ) {
            return (Type) file.getBoolean( key,null );
        }
        if( valueClass == Long.class ) {
            return (Type) file.getLong( key,null );
        }
        else if( valueClass == String.class ) {
            return (Type) file.getString( key,null );
        }
        if( valueClass == DataObject.class ) {
            // DataObjects are kept as their JSON string, as setValue writes them.
            return (Type) DataObject.deserialize( file.getString( key,null ) );
        }
        else {
            try {
                // Any other class is parsed from the JSON string written by toString(Object) using
                // valueClass.
                return fromString( file.getString(key, null ) );
            }
            catch( Exception e ) {
                throw new RuntimeException( "Cannot parse class: " +valueClass.getName(), e );
            }
        }
    }

    public boolean hasSavedValue() {
        return file.contains(key);
    }

    public void remove() {
        if( !hasSavedValue() ) return;
        if( !listeners.isEmpty() ) {
            // The saved value is read only when someone listens, and each listener hears it revert
            // to the default.
            Type value = getValue();
            for( ValueChangeListener listener : listeners ) {
                listener.onChange( value,defaultValue );
            }
        }
        // Goes through SaveFile.remove, which flushes when the file auto-flushes.
        file.remove(this);
    }

    public void removeListener( ValueChangeListener listener ) {
        listeners.remove( listener );
    }

    public void setValue( Type value ) {
        setValue( value, true );
    }

    protected String toString( Object value ) {
        return json.toJson( value );
    }

    public void setValue( Type value, boolean callOnChange ) {
        // Listeners are told before the write and even if the value is unchanged. With null,
        // remove() then notifies them a second time, unless callOnChange is false.
        if( callOnChange && !listeners.isEmpty() ) {
            Type oldValue = getValue();
            for( ValueChangeListener listener : listeners ) {
                listener.onChange( oldValue,value );
            }
        }
        // Null deletes the entry, so the next getValue returns defaultValue.
        if( value == null ) {
            if( callOnChange ) remove();
            else file.remove( this );
        }
        else if( value instanceof Integer ) {
            file.putInteger( key, (Integer) value );
        }
        else if( value instanceof Float ) {
            file.putFloat( key, (Float) value );
        }
        else if( value instanceof Long ) {
            file.putLong( key, (Long) value );
        }
        else if( value instanceof Boolean ) {
            file.putBoolean( key, (Boolean) value );
        }
        else if( value instanceof String ) {
            file.putString( key, (String) value );
        }
        else if( value instanceof DataObject ) {
            // DataObject.toString returns its JSON, which getValue decodes with
            // DataObject.deserialize.
            file.putString( key, value.toString() );
        }
        else {
            try {
                // Other types are stored as JSON and read back through fromString with valueClass.
                file.putString( key, toString( value ) );
            }
            catch( Exception e ) {
                throw new RuntimeException( "Could not serialize: " + valueClass.getName(), e );
            }

        }
    }
}
