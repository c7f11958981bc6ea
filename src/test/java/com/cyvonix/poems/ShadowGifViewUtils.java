/*
 * Replaces the GIF helper's static setResource under Robolectric with one that does nothing and
 * reports false for every view, flag and resource id.
 */
package com.cyvonix.poems;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable decodes GIFs in its own native library, which the JVM can't load: here a
 * GifImageView shows its resource as a plain ImageView does (the GIF's first frame).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
