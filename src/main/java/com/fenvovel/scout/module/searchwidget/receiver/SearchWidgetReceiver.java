/*
 * On any broadcast other than screen-off, re-runs updateWidget for every widget id held in
 * SearchWidgetCache, then registers the manager's receiver again.
 */
package com.fenvovel.scout.module.searchwidget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvovel.scout.data.store.SearchWidgetCache;
import com.fenvovel.scout.module.searchwidget.update.SearchWidgetManager;

public class SearchWidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SearchWidgetManager swm = SearchWidgetManager.getInstance();
        swm.init2(context.getApplicationContext());

        String action = intent.getAction();

        // Screen-off does nothing beyond the init2 call above.
        if(Intent.ACTION_SCREEN_OFF.equals(action)) {

        }
        else {
            swm = SearchWidgetManager.getInstance();

            int[] widgetIds = SearchWidgetCache.getInstance().getSearchWidgetIds();

            if(widgetIds == null) widgetIds = new int[0];

            int numWidgets = widgetIds.length;
            for (int i = 0; i < numWidgets; i++) {
                SearchWidgetCache.getInstance();
                int widgetId = widgetIds[i];

                // The cached value for each widget is passed to updateWidget in the layout-id
                // position, the same slot SearchWidgetProvider fills with its layoutId.
                int value = SearchWidgetCache.getSearchWidgetValue(widgetId);

                //update this widget
                swm.updateWidget(widgetIds[i], value);
            }

            swm.registerReceiver();
        }
    }
}
