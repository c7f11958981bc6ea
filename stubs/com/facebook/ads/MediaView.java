// Stand-in for Facebook Audience Network 4.x (see NativeAdsManager): a native ad's media view,
// inflated from a layout; empty, since no native ad fills here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
