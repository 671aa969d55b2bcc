/*
 * Image load listener that, once the thumbnail has loaded, makes the given image view visible and
 * puts the loaded bitmap into it.
 */
package com.fenvovel.scout.module.map;

import android.view.View;
import android.widget.ImageView;

import com.fenvovel.scout.widget.image.ImageResult;
import com.fenvovel.scout.widget.image.ImageLoadListener;

final class ThumbnailCallback implements ImageLoadListener {

    private final ImageView imageView;

    private final PlaceDetailFragment fragment;

    ThumbnailCallback(final PlaceDetailFragment fragment, final ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(ImageResult imageElement) {
        // The view is shown only on a successful load callback, so it keeps its prior visibility
        // until a thumbnail arrives.
        this.imageView.setVisibility(View.VISIBLE);
        this.imageView.setImageBitmap(imageElement.bitmap);
    }
}
