/*
 * Marker that shows a fixed bitmap. It is never touchable and never hit, with fixed image
 * category, layer and gesture type. loadBitmap returns the same bitmap each time and, as a side
 * effect, sets width and height scaled by screen density, so the base class anchor offsets use the
 * scaled size.
 */
package com.fenvovel.map.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.fenvovel.foundation.vo.LatLon;

public class GLMapImageAnnotation extends GLMapAnnotation {
   private Bitmap bitmap;

   public GLMapImageAnnotation(Activity c, int id, Bitmap bitmap, LatLon latLon) {
      super(c, id);
      this.bitmap = bitmap;
      this.latLon = latLon;
   }

   @Override
   public final int getCategoryType() {
      return CategoryType.IMAGE;
   }

   @Override
   public final boolean isTouchable() {
      return false;
   }

   @Override
   public final Bitmap loadBitmap() {
      WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics metrics = new DisplayMetrics();
      Display display = wm.getDefaultDisplay();
      display.getMetrics(metrics);
      // The scale is densityDpi divided by 240. At 480 dpi a 50x30 bitmap yields width 100 and
      // height 60; at 160 dpi a 50-pixel width becomes 33 after the int cast truncates 33.3.
      float density = metrics.densityDpi / 240.0f;
      width = (int) (bitmap.getWidth() * density);
      height = (int) (bitmap.getHeight() * density);
      return bitmap;
   }

   @Override
   public final int getLayer() {
      return LayerType.IMAGE;
   }

   @Override
   public final int getGestureType() {
      return GestureType.IMAGE;
   }

   @Override
   public final boolean hitTest(int x, int y, int n) {
      return false;
   }
}
