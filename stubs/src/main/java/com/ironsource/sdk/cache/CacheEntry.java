// Stand-in for the IronSource SDK (com.ironsource), which no registry here serves.
package com.ironsource.sdk.cache;

/** A file kept in the cache, by its name. */
public final class CacheEntry {
    private final String name;

    public CacheEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
