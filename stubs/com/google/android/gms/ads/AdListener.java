// Stand-in for AdMob (see AdView): hears about a banner or a native load. Both API generations
// are here: a failure arrives at onAdFailedToLoad(LoadAdError), which by default hands the error
// code on to the older onAdFailedToLoad(int).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
