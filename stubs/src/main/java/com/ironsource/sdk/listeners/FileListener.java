// Stand-in for the IronSource SDK (com.ironsource), which no registry here serves.
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.cache.CacheEntry;
import com.ironsource.sdk.model.FileError;

/** Told whether a file of the cache was fetched. */
public interface FileListener {
    void onSuccess(CacheEntry cacheEntry);

    void onFailure(CacheEntry cacheEntry, FileError error);
}
