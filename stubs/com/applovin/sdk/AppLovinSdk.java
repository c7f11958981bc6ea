// Stand-in for the AppLovin ad SDK: there is no ad network here, so initializing does nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
    }
}
