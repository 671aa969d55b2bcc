/*
 * Image loader callback for a place detail thumbnail: once the image arrives, the given ImageView
 * is set VISIBLE (0) and shows the loaded bitmap in place of any earlier one.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.widget.ImageView;

import com.fenvovel.scout.widget.image.ImageLoadListener;
import com.fenvovel.scout.widget.image.ImageResult;

final class ThumbnailLoadCallback
  implements ImageLoadListener
{
  ThumbnailLoadCallback(PlaceDetailFragment host, ImageView imageview)
  {
    this.host = host;
    this.imageView = imageview;
  }

  @Override
  public final void onImageLoaded(ImageResult imageResult)
  {
    this.imageView.setVisibility(0);
    this.imageView.setImageBitmap(imageResult.bitmap);
  }

  final ImageView imageView;
  final PlaceDetailFragment host;
}
