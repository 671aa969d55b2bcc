package com.fenvovel.scout.widget.map;

import android.app.Activity;

import com.fenvovel.map.engine.GLMapAnnotation;

/**
 * annotation on the screen
 */
public abstract class GLMapScreenAnnotation extends GLMapAnnotation {
    public GLMapScreenAnnotation(Activity activity) {
        // Screen annotations always pass type 0 to the engine annotation.
        super(activity, 0);
    }

    public int mode = AnnotationModeValues.NORMAL;

    public int offsetX;
    public int offsetY;
    public int anchor;
    public boolean visible;
    public int width;
    /** Whether the annotation's panel is shown expanded (a tap on its icon toggles it). */
    public boolean snapshotFlag;

    /**
     * Screen annotations never ask for a redraw by default; subclasses override this when their
     * drawn state can change.
     */
    @Override
    public boolean needsRefresh() {
        return false;
    }
}
