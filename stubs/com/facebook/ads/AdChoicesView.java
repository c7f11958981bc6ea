// Stand-in for Facebook Audience Network 4.x (see NativeAdsManager): the AdChoices marker of a
// native ad; an empty view, since no native ad fills here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
