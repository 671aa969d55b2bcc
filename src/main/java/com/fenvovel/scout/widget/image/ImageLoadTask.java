/*
 * Runs on ImageLoader's executor. fetch downloads and decodes; run then caches the bitmap under
 * its URL and hands a result to the listener through the loader's main-thread handler. Any failure
 * yields null, and then nothing is cached or reported.
 */
package com.fenvovel.scout.widget.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one image for ImageLoader, caches it and posts it to the listener on the main thread.
 */
final class ImageLoadTask implements Runnable {
    /**
     * Applied to connecting and to reading, 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    private final ImageLoader loader;
    private final String url;
    private final ImageLoadListener listener;

    ImageLoadTask(ImageLoader loader, String url, ImageLoadListener listener) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        final Bitmap bitmap = fetch();
        if (bitmap == null) {
            return;
        }
        // Cached before posting, so a request for the same URL made after this line is served from
        // the cache.
        loader.cache.put(url, bitmap);
        loader.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onImageLoaded(new ImageResult(url, bitmap));
            }
        });
    }

    private Bitmap fetch() {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status but 200, including a redirect the connection does not follow itself,
            // counts as failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            // Returns null when the bytes do not decode as an image.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                // nothing to do
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
