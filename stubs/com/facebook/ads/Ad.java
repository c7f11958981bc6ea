// Stand-in for Facebook Audience Network 4.x (see NativeAdsManager): any ad, as listeners see it.
package com.facebook.ads;

public interface Ad {
}
