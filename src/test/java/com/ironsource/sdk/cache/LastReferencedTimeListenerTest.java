/*
 * Tests the wrapper that passes file fetch results on to an inner FileListener. On success only,
 * it records the current time as the entry's lastReferencedTime through the cache manager's
 * metadata store. The inner listener logs every call into heard, so order and content can be
 * checked. The store is subclassed either to capture each update or to fail it.
 */
package com.ironsource.sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.sdk.listeners.FileListener;
import com.ironsource.sdk.model.FileError;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LastReferencedTimeListenerTest {
    /**
     * JUnit builds a new test object for each test, so heard starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();
    private final FileListener listener = new FileListener() {
        @Override
        public void onSuccess(CacheEntry cacheEntry) {
            heard.add("fetched " + cacheEntry.getName());
        }

        @Override
        public void onFailure(CacheEntry cacheEntry, FileError error) {
            heard.add("failed " + cacheEntry.getName() + ": " + error);
        }
    };

    @Test
    public void aFetchedEntryIsPassedOnAndItsLastReferencedTimeRecorded() {
        List<String> updates = new ArrayList<>();
        CacheManager cache = new CacheManager();
        cache.metadataStore = new MetadataStore() {
            @Override
            public void updateEntry(String name, JSONObject values) throws JSONException {
                updates.add(name + " " + values.getLong("lastReferencedTime"));
                // Passes on to the store's own update after capturing, so the wrapper sees normal
                // store behaviour.
                super.updateEntry(name, values);
            }
        };
        // Read before the calls, it bounds the recorded time from below. The read after the calls
        // bounds it from above.
        long before = System.currentTimeMillis();
        LastReferencedTimeListener wrapped = new LastReferencedTimeListener(cache, listener);
        wrapped.onSuccess(new CacheEntry("banner.html"));
        wrapped.onFailure(new CacheEntry("video.mp4"), new FileError("Not found"));

        assertEquals("[fetched banner.html, failed video.mp4: Not found]", heard.toString());
        // Only the success wrote metadata, and the failure was passed on without any update.
        assertEquals(1, updates.size());
        long time = Long.parseLong(updates.get(0).substring("banner.html ".length()));
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test
    public void aStoreThatFailsDoesNotHideTheSuccess() {
        CacheManager cache = new CacheManager();
        cache.metadataStore = new MetadataStore() {
            @Override
            public void updateEntry(String name, JSONObject values) throws JSONException {
                // Failing here checks that an error in the store does not stop the inner listener
                // from hearing the success.
                throw new JSONException("Metadata file is corrupt");
            }
        };
        new LastReferencedTimeListener(cache, listener).onSuccess(new CacheEntry("banner.html"));
        assertEquals("[fetched banner.html]", heard.toString());
    }
}
