/*
 * Single callback carrying the requested URL and its decoded bitmap.
 */
package com.fenvovel.scout.widget.image;

/**
 * Told by ImageLoader, on the main thread, once an image has loaded.
 */
public interface ImageLoadListener {
    void onImageLoaded(ImageResult imageResult);
}
