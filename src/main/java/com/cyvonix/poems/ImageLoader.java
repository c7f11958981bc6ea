/*
 * Loads web images into ImageViews through two caches: an in-memory LruCache keyed by URL, and
 * files in cacheDir named from the URL's hash. Every fetch goes through load(), which checks
 * memory, then the file, and downloads only when the file is missing, then decodes from that file.
 * DisplayImage runs load() on a three-thread pool and posts the result to the main thread.
 * getBitmap runs it on the same pool but blocks its caller until it is done.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Second1's pictures: a message's image is fetched from its URL on a background thread and kept
 * in memory and as a file in the app's cache folder, so a picture once shown is saved without
 * the network.
 */
public class ImageLoader {

    /**
     * Without a sizeOf override, LruCache counts entries, so this keeps the 20 most recently used
     * bitmaps whatever their byte size.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(20);
    private final File cacheDir;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so the posted setImageBitmap runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        cacheDir.mkdirs();
    }

    /** Shows the picture in imageView, at once when it is in memory, else once it is fetched. */
    public void DisplayImage(final String url, final ImageView imageView) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                // A failed fetch posts nothing, so the ImageView keeps whatever it showed before.
                final Bitmap fetched = load(url);
                if (fetched != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            imageView.setImageBitmap(fetched);
                        }
                    });
                }
            }
        });
    }

    /** True when the picture is in memory or in the cache folder. */
    public boolean getCacheImage(String url) {
        return memoryCache.get(url) != null || file(url).exists();
    }

    /** The cached picture, else the one fetched now (on the loader's thread); null if none. */
    public Bitmap getBitmap(final String url) {
        try {
            // get() blocks the caller until a pool thread returns, including a full download for a
            // URL not yet cached.
            return executor.submit(new Callable<Bitmap>() {
                public Bitmap call() {
                    return load(url);
                }
            }).get();
        } catch (Exception e) {
            Log.e("ImageLoader", "no image " + url, e);
            return null;
        }
    }

    private Bitmap load(String url) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null)
            return bitmap;
        File file = file(url);
        try {
            if (!file.exists()) {
                // The body is copied to the file in 8 KB chunks before any decoding, so the decode
                // below always reads from the file.
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1)
                        out.write(buffer, 0, n);
                }
            }
            try (InputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Log.e("ImageLoader", "can't fetch " + url, e);
            // Deletes a partly written file, so the next call downloads again instead of decoding
            // a cut-off copy.
            file.delete();
            return null;
        }
        // decodeStream gives null for data it can't decode; that result is not kept in memory, but
        // the file stays.
        if (bitmap != null)
            memoryCache.put(url, bitmap);
        return bitmap;
    }

    private File file(String url) {
        // String.hashCode gives the same value for the same URL on every run, so a file saved
        // earlier is found again after a restart.
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }
}
