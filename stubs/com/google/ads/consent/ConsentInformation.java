// Stand-in for the Google consent SDK, which asks Google's server where the user is and keeps the
// consent the app sets. There is no server here. The status set is kept in SharedPreferences of
// its own ("consent_stand_in"), UNKNOWN until set; requestConsentInfoUpdate reports it later on
// the main looper and never fails. The location is unknown without the server, so
// isRequestLocationInEeaOrUnknown answers true, unless a test calls setRequestLocationInEeaOrUnknown
// (a static test hook that holds until changed again).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static boolean inEeaOrUnknown = true;
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new object, unlike the SDK, which keeps a single instance; all of them
     * share one preferences file, so the status is still shared.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public static void setRequestLocationInEeaOrUnknown(boolean value) {
        inEeaOrUnknown = value;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(getConsentStatus());
            }
        });
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }
}
