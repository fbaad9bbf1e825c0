// Stand-in for the IronSource SDK (com.ironsource), which no registry here serves.
package com.ironsource.sdk.cache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Metadata kept about each cache entry, by the entry's name, in memory. */
public class MetadataStore {
    private final Map<String, JSONObject> entries = new HashMap<>();

    /** Sets the given values in the entry's metadata, keeping the others. */
    public synchronized void updateEntry(String name, JSONObject values) throws JSONException {
        JSONObject entry = entries.computeIfAbsent(name, key -> new JSONObject());
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            entry.put(key, values.get(key));
        }
    }

}
