/*
 * Every call writes a debug line first, even when both flags are false. The category becomes the
 * event name in each SDK, and action and label become its two parameters under the same keys in
 * both.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * Records an event with the app's two analytics SDKs. The two flags choose them: the first
 * sends the event to Firebase Analytics, the second to Flurry. Action and label may be null.
 */
public class EventAnalytics {

    private final Context context;

    public EventAnalytics(Context context) {
        this.context = context;
    }

    public void trackEvent(String category, String action, String label, boolean firebase, boolean flurry) {
        Log.d("EventAnalytics", category + " / " + action + " / " + label);
        if (firebase) {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            bundle.putString("label", label);
            FirebaseAnalytics.getInstance(context).logEvent(category, bundle);
        }
        if (flurry) {
            HashMap<String, String> params = new HashMap<>();
            params.put("action", action);
            params.put("label", label);
            FlurryAgent.logEvent(category, params);
        }
    }
}
