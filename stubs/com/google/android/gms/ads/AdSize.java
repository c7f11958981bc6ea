// Stand-in for AdMob (see AdView): a banner's size in dp; -1 is the full width, -2 a height
// left to the ad (nothing is drawn here).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The SDK works out a height for the width; here it stays -2.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, -2);
    }
}
