/*
 * A process-wide singleton: loadImage checks an LRU cache sized in bytes, and on a miss hands an
 * ImageLoadTask to a two-thread pool. The task reaches cache and handler through their
 * package-level fields.
 */
package com.fenvovel.scout.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL on a background thread, keeps them in a memory cache and hands each
 * bitmap to its listener on the main thread; an image that fails to load is not reported.
 */
public class ImageLoader {
    /**
     * 4 MiB in total, since sizeOf counts each bitmap's bytes; a 512 × 512 ARGB_8888 bitmap takes
     * 1 MiB, so four such bitmaps fill it.
     */
    private static final int CACHE_BYTES = 4 * 1024 * 1024;

    private static ImageLoader instance;

    final LruCache<String, Bitmap> cache;
    final Handler handler;
    private final ExecutorService executor;

    private ImageLoader() {
        cache = new LruCache<String, Bitmap>(CACHE_BYTES) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        handler = new Handler(Looper.getMainLooper());
        executor = Executors.newFixedThreadPool(2);
    }

    /**
     * Synchronized so two threads calling at once get the same single instance.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * A cached image is handed on at once; otherwise it is fetched in the background.
     */
    public void loadImage(String url, ImageLoadListener listener) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            // On a hit the listener runs synchronously on the caller's thread, before loadImage
            // returns.
            listener.onImageLoaded(new ImageResult(url, cached));
            return;
        }
        executor.execute(new ImageLoadTask(this, url, listener));
    }
}
