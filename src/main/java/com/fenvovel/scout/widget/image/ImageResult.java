/*
 * Final fields pair the requested URL with its bitmap, letting a listener match a result to its
 * request.
 */
package com.fenvovel.scout.widget.image;

import android.graphics.Bitmap;

/**
 * A loaded image: the URL it was asked for and its bitmap.
 */
public class ImageResult {
    public final String url;
    public final Bitmap bitmap;

    public ImageResult(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }
}
