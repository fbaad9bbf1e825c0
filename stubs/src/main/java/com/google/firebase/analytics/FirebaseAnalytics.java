// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry here serves:
// there is no Firebase project, so the events and default parameters it is given are kept in
// memory for reading back, one instance per phone (application context); user properties are
// taken and not kept.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static Context phone;

    /** Each logged event as its name and parameters, oldest first. */
    public final List<Map.Entry<String, Bundle>> events = new ArrayList<>();
    public Bundle defaultEventParameters = new Bundle();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // A new application context gets a fresh instance, while the real getInstance keeps one
        // per process.
        if (instance == null || context.getApplicationContext() != phone) instance = new FirebaseAnalytics();
        phone = context.getApplicationContext();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle merged = new Bundle(defaultEventParameters);
        merged.putAll(params);
        events.add(new AbstractMap.SimpleImmutableEntry<>(name, merged));
    }

    public synchronized void setUserProperty(String name, String value) {
    }

    public synchronized void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }
}
