/*
 * Lets analytics calls go through an abstract manager instead of a specific backend. Every
 * convenience postEvent overload builds a name and parameter map and ends in the abstract
 * postEvent(String, Map).
 */
package com.evnelin.library.Services.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 *  Decouple our third party events plugin by implementing this when we need one.
 */

public abstract class EventsManager {
    /**
     * A do-nothing implementation that discards every event, property and default.
     */
    public static EventsManager dummyManager = new EventsManager() {
        @Override
        public void initiate() {}

        @Override
        public void postEvent(String name, Map<String, Object> data) {}

        @Override
        public void setUserProperty(String name, String value) {}

        @Override
        public void addDefaultData(String name, Object value) {}
    };

    public void postEvent(String name, String subName, Object value) {
        // Wraps the single value in a one-entry map.
        Map<String, Object> data = new HashMap<>();
        data.put(subName, value);
        this.postEvent(name, data);
    }

    public void postEvent(AnalyticsEvent event) { this.postEvent(event.name, event.data); }

    public abstract void initiate();

    public abstract void postEvent(String event, Map<String, Object> data);
    public abstract void setUserProperty(String name, String value);
    public abstract void addDefaultData(String name, Object value);
}
