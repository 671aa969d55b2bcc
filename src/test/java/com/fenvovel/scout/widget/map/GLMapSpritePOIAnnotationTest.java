/*
 * Checks under Robolectric, at the xxhdpi density, that a sprite annotation seen through the map
 * engine's GLMapAnnotation type hands back the very bitmap set on it, and reports its size scaled
 * up with its offsets at the scaled centre.
 */
package com.fenvovel.scout.widget.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fenvovel.map.engine.GLMapAnnotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "xxhdpi")
public class GLMapSpritePOIAnnotationTest {
    @Test
    public void engineGetsSpriteScaledTo360DpiAndAnchoredAtItsCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GLMapSpritePOIAnnotation sprite = new GLMapSpritePOIAnnotation(activity, 7);
        // Set on the field directly, so loadBitmap has a known object to return and known 30 x 60
        // pixel sizes to scale.
        sprite.bitmap = Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888);

        // The engine sees only its own annotation API.
        GLMapAnnotation annotation = sprite;
        assertSame(sprite.bitmap, annotation.loadBitmap());
        // 480 dpi against 360 dpi: 30 x 60 is reported as 40 x 80, anchored at 20, 40.
        assertEquals(40, annotation.width);
        assertEquals(80, annotation.height);
        // Each offset is half the scaled size: 40 / 2 and 80 / 2.
        assertEquals(20, annotation.getOffsetX());
        assertEquals(40, annotation.getOffsetY());
    }
}
