/*
 * Builds a placeholder view for every tab and ignores the tag, so the tab host always has content
 * to show; the view is made with the context given at construction.
 */
package com.fenvovel.scout.module;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab of TabbedFragment an empty view; the pages themselves live in its view pager.
 */
final class TabContentFactory implements TabHost.TabContentFactory {
    private final Context context;

    TabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        // A minimum size of zero keeps the placeholder from taking space.
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
