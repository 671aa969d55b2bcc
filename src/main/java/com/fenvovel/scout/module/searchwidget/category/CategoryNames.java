/*
 * Maps a category button's view id to the category name sent in searches.
 */
package com.fenvovel.scout.module.searchwidget.category;

import com.fenvovel.app.android.cingular.R;

/**
 * Category name for search widget.
 */
public final class CategoryNames {
    public static String categoryName(int viewId) {
        // Any id other than the gas, food or coffee view falls back to Parking, so the result is
        // never empty.
        String cat = "Parking";

        switch (viewId) {
        case R.id.searchwidget_gas:
            cat = "Gas";
            break;
        case R.id.searchwidget_food:
            cat = "Food";
            break;
        case R.id.searchwidget_coffee:
            cat = "Coffee";
            break;
        default:
            break;
        }

        return cat;
    }
}
