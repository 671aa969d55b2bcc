/*
 * Widget provider for the mini search widget layout.
 */
package com.fenvovel.searchwidget.android;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.searchwidget.provider.SearchWidgetProvider;

public class SearchWidgetProviderMini extends SearchWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The base class's four-argument update does the work; only the layout differs.
        super.onUpdate(context, appWidgetManager, appWidgetIds, R.layout.searchwidget_mini_cat);
    }
    
}
