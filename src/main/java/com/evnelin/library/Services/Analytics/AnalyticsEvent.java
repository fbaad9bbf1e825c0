/*
 * Holds an event name and a mutable map of parameters that EventsManager.postEvent(AnalyticsEvent)
 * forwards. A later addData with an existing key overwrites the earlier value.
 */
package com.evnelin.library.Services.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 *  Our data class to fire events with through an EventsManager.
 */

public class AnalyticsEvent {
    protected String name;
    public Map<String, Object> data;

    public AnalyticsEvent(String name) {
        this.name = name;
        this.data = new HashMap<>();
    }

    public void addData(String key, Object value) {
        this.data.put(key, value);
    }

    public void addData(Map<String, Object> map) {
        this.data.putAll(map);
    }
}
