// Stand-in for Google Analytics (com.google.android.gms.analytics), an analytics service with no
// server here: send writes each hit to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> params) {
        Log.i("Tracker", "hit " + params);
    }
}
