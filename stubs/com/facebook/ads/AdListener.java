// Stand-in for Facebook Audience Network 4.x (see NativeAdsManager): hears about one ad.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
