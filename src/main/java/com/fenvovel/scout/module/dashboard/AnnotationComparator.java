/*
 * Orders map screen annotations by ascending width, casting both arguments to
 * GLMapScreenAnnotation.
 */
package com.fenvovel.scout.module.dashboard;

import com.fenvovel.scout.widget.map.GLMapScreenAnnotation;

import java.util.Comparator;

final class AnnotationComparator implements Comparator
{
    final DashboardFragmentActivity activity;

    AnnotationComparator(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final int compare(Object arg0, Object arg1)
    {
        GLMapScreenAnnotation ann0 = (GLMapScreenAnnotation)arg0;
        GLMapScreenAnnotation ann1 = (GLMapScreenAnnotation)arg1;
        // Subtraction is negative when the first is narrower. For example, widths 30 and 50 give
        // -20, so the 30-wide annotation sorts first.
        return ann0.width - ann1.width;
    }
}
