/*
 * Map annotation that shows a ready-made sprite bitmap, held in the bitmap field, on the sprite
 * POI layer. generateBitmap scales the reported width and height by screen density, and getOffsetX
 * and getOffsetY return half of them so the sprite is centred on its point. Touches pass from
 * hitTest to onTouch, while handleTouch itself claims none.
 */
package com.fenvovel.scout.widget.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenvovel.map.engine.CategoryType;
import com.fenvovel.map.engine.GestureType;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.LayerType;

public class GLMapSpritePOIAnnotation extends GLMapAnnotation {
    protected Bitmap bitmap;
    protected int spriteSize;

    public GLMapSpritePOIAnnotation(Activity activity, int type) {
        super(activity, type);
    }

    /**
     * Scale the annotation size to the screen density and return the sprite bitmap.
     */
    @Override
    protected Bitmap generateBitmap() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // At 480 dpi the scale is 480 / 360, about 1.33, so a 90 by 90 sprite reports 120 by 120
        // after int truncation. The bitmap itself is returned unscaled and must be non-null.
        float scale = (float) metrics.densityDpi / 360f;
        width = (int) (scale * bitmap.getWidth());
        height = (int) (scale * bitmap.getHeight());
        return bitmap;
    }

    @Override
    public int getLayerType() {
        return LayerType.SPRITE_POI;
    }

    @Override
    public int getGestureType() {
        return GestureType.SPRITE_POI;
    }

    @Override
    public int getCategoryType() {
        return CategoryType.SPRITE_POI;
    }

    @Override
    public final int getOffsetX() {
        // Half the size set by the last generateBitmap, so the value is 0 until that method has
        // run.
        return width / 2;
    }

    @Override
    public final int getOffsetY() {
        return height / 2;
    }

    @Override
    public Bitmap loadBitmap() {
        return createBitmap();
    }

    @Override
    public int getLayer() {
        return getLayerType();
    }

    @Override
    public boolean hitTest(int touchPointX, int touchPointY, int touchEventType) {
        return onTouch(touchPointX, touchPointY, touchEventType);
    }

    /**
     * POIs are picked and selected on the map.
     */
    @Override
    public boolean isTouchable() {
        return true;
    }

    @Override
    public boolean handleTouch(int touchPointX, int touchPointY, int touchEventType) {
        return false;
    }

    @Override
    public boolean needsRefresh() {
        return false;
    }

    protected GLMapSpritePOIAnnotation(Parcel parcel) {
        super(parcel);
    }

}
