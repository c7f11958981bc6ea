// Stand-in for the IronSource ad mediation SDK: there is no ad network here, so the activity
// lifecycle calls it is handed do nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
