/*
 * Wraps another FileListener. Success and failure are passed on to it, and a success also stamps
 * the entry's lastReferencedTime in the cache manager's metadata store with the current epoch
 * milliseconds. Errors from that stamping are only printed and never reach the wrapped listener.
 */
package com.ironsource.sdk.cache;

import com.ironsource.sdk.listeners.FileListener;
import com.ironsource.sdk.model.FileError;

import org.json.JSONObject;

public final class LastReferencedTimeListener implements FileListener {

    private FileListener listener;
    private CacheManager cacheManager;

    public LastReferencedTimeListener(CacheManager cacheManager, FileListener listener) {
        this.cacheManager = cacheManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final CacheEntry cacheEntry) {
        // Notified first, so the caller sees success even if the metadata update below throws.
        listener.onSuccess(cacheEntry);
        try {
            JSONObject lastReferenceTime = new JSONObject() {
                {
                    put("lastReferencedTime", System.currentTimeMillis());
                }
            };
            this.cacheManager.metadataStore.updateEntry(cacheEntry.getName(), lastReferenceTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(CacheEntry cacheEntry, FileError result) {
        // Failures update no timestamp.
        listener.onFailure(cacheEntry, result);
    }
}
