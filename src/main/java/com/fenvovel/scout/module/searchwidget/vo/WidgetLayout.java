/*
 * Maps widget layout resources to short code strings.
 */
package com.fenvovel.scout.module.searchwidget.vo;

import com.fenvovel.app.android.cingular.R;

public enum WidgetLayout {
    FULL("19"),
    MINI("20"),
    HALF("21");

    private String code;
    private WidgetLayout(String code) {
        this.code = code;
    }
    public final String value() {return code;}

    /**
     * Ids that match no layout fall back to FULL. For example, searchwidget_mini_cat maps to MINI,
     * while any other unmatched id maps to FULL.
     */
    public static WidgetLayout fromLayoutId(int layoutId) {
        return layoutId == R.layout.searchwidget_full ? WidgetLayout.FULL :
                (layoutId == R.layout.searchwidget_half ? WidgetLayout.HALF :
                        (layoutId == R.layout.searchwidget_mini_cat ? WidgetLayout.MINI : WidgetLayout.FULL));
    }
}
