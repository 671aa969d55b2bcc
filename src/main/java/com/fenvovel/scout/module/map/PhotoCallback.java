/*
 * Image load listener that, once an image has loaded, makes its target image view visible and sets
 * the loaded bitmap on it.
 */
package com.fenvovel.scout.module.map;

import android.view.View;
import android.widget.ImageView;

import com.fenvovel.scout.widget.image.ImageResult;
import com.fenvovel.scout.widget.image.ImageLoadListener;

final class PhotoCallback implements ImageLoadListener {

    private final ImageView imageView;

    private final PlaceDetailFragment fragment;

    PhotoCallback(final PlaceDetailFragment fragment, final ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(ImageResult imageElement) {
        // The view becomes visible only when an image arrives, so it keeps its earlier visibility
        // until then.
        this.imageView.setVisibility(View.VISIBLE);
        this.imageView.setImageBitmap(imageElement.bitmap);
    }
}
