/*
 * Image loader callback for a place detail view: once a picture arrives, the target ImageView is
 * set VISIBLE (0) and shows the loaded bitmap, so a view hidden beforehand appears only with its
 * image.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.widget.ImageView;

import com.fenvovel.scout.widget.image.ImageLoadListener;
import com.fenvovel.scout.widget.image.ImageResult;

final class ImageLoadCallback
  implements ImageLoadListener
{
  ImageLoadCallback(PlaceDetailFragment host, ImageView imageview)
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
