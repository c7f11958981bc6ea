// Stand-in for the AdMob ads SDK (com.google.android.gms.ads, old and new API forms), an ad
// service that isn't rebuilt here. No ad server: a banner never fills. loadAd answers later, by
// a post to the main looper, with onAdFailedToLoad (LoadAdError code 3, no fill; the old-API
// onAdFailedToLoad(int) gets 3). The view itself stays empty: a layout with no child, so it takes
// no room where it is wrapped.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK throws IllegalStateException if the ad size or unit id is unset; this stub keeps
     * neither, so it never checks.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdMobStandIn", "banner requested");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
