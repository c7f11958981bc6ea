// Stand-in for Facebook Audience Network 4.x's banner, an ad service not rebuilt here. No ad
// server: the banner never fills and stays an empty layout, taking no room where it is wrapped;
// the app sets no listener on it, so loadAd has nobody to tell.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
