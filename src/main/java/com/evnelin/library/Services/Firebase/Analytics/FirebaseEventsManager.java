/*
 * Sends analytics events to Firebase Analytics. initiate must run first because it is the only
 * place the FirebaseAnalytics instance is assigned; until then, postEvent, setUserProperty and
 * addDefaultData hit a null reference. postEvent converts each map entry into a Bundle value
 * through addData, logs each one, and then logs the event to Firebase.
 */
package com.evnelin.library.Services.Firebase.Analytics;

import android.app.Activity;
import android.os.Bundle;

import com.evnelin.library.Services.Analytics.EventsManager;
import com.evnelin.library.Utils.Log;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 *  Giving us access to Firebase Events
 */

public class FirebaseEventsManager extends EventsManager {
    protected Activity activity;
    protected FirebaseAnalytics firebase;

    public FirebaseEventsManager(Activity activity) {
        super();

        this.activity = activity;
    }

    /**
     * Keeps the six listed types as their native Bundle types and stores anything else as its
     * toString text, so a null value throws here.
     */
    protected void addData(Bundle bundle, String key, Object value) {
        if(value instanceof Float) bundle.putFloat(key, (float) value);
        else if(value instanceof Double) bundle.putDouble(key, (double) value);
        else if(value instanceof Integer) bundle.putInt(key, (int) value);
        else if(value instanceof Long) bundle.putLong(key, (long) value);
        else if(value instanceof String) bundle.putString(key, (String) value);
        else if(value instanceof Boolean) bundle.putBoolean(key, (boolean) value);
        else bundle.putString(key, value.toString());
    }

    @Override
    public void initiate() {
        this.firebase = FirebaseAnalytics.getInstance(activity);
    }

    @Override
    public void postEvent(String event, Map<String, Object> data) {
        Bundle valueBundle = new Bundle();

        Log.d("ANALYTICS_EVENT", "Posting: " + event);

        for (Map.Entry<String, Object> entry : data.entrySet()){
            addData(valueBundle, entry.getKey(), entry.getValue());

            // Also calls toString on each value, so a null value fails at the latest here.
            Log.d("ANALYTICS_EVENT", "    " + event + " - " + entry.getKey() + ": " + entry.getValue().toString());
        }

        this.firebase.logEvent(event, valueBundle);
    }

    @Override
    public void setUserProperty(String name, String value) {
        this.firebase.setUserProperty(name, value);
    }

    @Override
    public void addDefaultData(String name, Object value) {
        // Builds a one-entry bundle for each call to set as Firebase's default event parameters.
        Bundle data = new Bundle();
        addData(data, name, value);
        this.firebase.setDefaultEventParameters(data);
    }
}
