package com.fenvovel.scout.util;

import android.view.View;

/**
 * Utility for some view operations.
 *
 */
public final class ViewUtils
{
    /**
     * Clear animation from a view object.
     * @param view the view object.
     */
    public static void clearAnimation(View view)
    {
        // A null view is ignored rather than raising an exception.
        if (null == view)
        {
            return;
        }

        view.clearAnimation();
    }
}
