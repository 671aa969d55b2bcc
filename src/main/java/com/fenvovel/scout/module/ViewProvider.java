package com.fenvovel.scout.module;

import android.view.View;

/**
 * Supplies a view along with a flag saying whether it is ready to display.
 */
public interface ViewProvider {
    public View getView();

    /**
     * Checks if the object is ready for display.
     * 
     * @return true when object is ready.
     */
    public boolean isReady();

    /**
     * Checks if the tab pager may be swiped to another page.
     *
     * @return true when swiping is allowed.
     */
    public boolean isSwipable();
}
