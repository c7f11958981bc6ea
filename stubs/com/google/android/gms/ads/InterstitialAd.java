// Stand-in for AdMob's old-API interstitial (see AdView); the app only declares a field of it.
package com.google.android.gms.ads;

public final class InterstitialAd {
    private InterstitialAd() {
    }
}
