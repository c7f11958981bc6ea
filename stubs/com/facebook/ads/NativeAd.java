// Stand-in for Facebook Audience Network 4.x (see NativeAdsManager): a native ad. None fills
// here, so no instance exists; the assets the app reads are declared only.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

public abstract class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    public abstract static class Image {
        public abstract int getWidth();

        public abstract int getHeight();
    }

    public abstract void setAdListener(AdListener listener);

    public abstract String getAdTitle();

    public abstract String getAdBody();

    public abstract String getAdSocialContext();

    public abstract String getAdCallToAction();

    public abstract Image getAdIcon();

    public abstract Image getAdCoverImage();

    public abstract void registerViewForInteraction(View view);

    // No ad image is ever served here, so there is nothing to download.
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }
}
