/*
 * Keeps home-screen search widgets in step with SearchWidgetManager. Updates initialise the
 * manager with the application context, push each widget id through it with a layout id, and then
 * register the manager's receiver. Deletion clears every record a widget leaves: its stored entry,
 * its cached image file and its in-memory state.
 */
package com.fenvovel.scout.module.searchwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.SearchWidgetCache;
import com.fenvovel.scout.module.searchwidget.update.SearchWidgetManager;

import java.io.File;

public class SearchWidgetProvider extends AppWidgetProvider {
    /**
     * Overload that takes the layout id from its caller. A null id array is treated as empty, so
     * receiver registration still runs when there are no widgets.
     */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int layoutId) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        SearchWidgetManager swm = SearchWidgetManager.getInstance();
        swm.init2(context.getApplicationContext());

        swm = SearchWidgetManager.getInstance();

        //call updateWidget on all widgets.
        if(appWidgetIds == null) appWidgetIds = new int[0];

        int numWidgets = appWidgetIds.length;
        for (int i = 0; i < numWidgets; i++) {
            int widgetId = appWidgetIds[i];

            swm.updateWidget(widgetId, layoutId);
        }

        swm.registerReceiver();

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        SearchWidgetManager swm = SearchWidgetManager.getInstance();

        if(appWidgetIds == null) appWidgetIds = new int[0];

        int numWidgets = appWidgetIds.length;
        for (int i = 0; i < numWidgets; i++) {
            //delete this widget state info
            SearchWidgetCache.getInstance();
            int widgetId = appWidgetIds[i];

            // The store entry is keyed by the id as a string, so widget 42 is stored under "42".
            // The entry is committed at once for each widget.
            DataStoreRegistry.getInstance().getSearchWidgetStore().remove(String.valueOf(widgetId));
            DataStoreRegistry.getInstance().getSearchWidgetStore().commit();

            SearchWidgetCache.getInstance();
            widgetId = appWidgetIds[i];

            //delete the widget image
            String storageRoot = ContextManager.getInstance().getStoragePath() + "/searchwidget/";
            // The cached image lives at <storage path>/searchwidget/<id>.tnbmp. The boolean result
            // of delete is not checked, so a missing file does not stop the loop.
            String fileName = widgetId+".tnbmp";
            final File file2Delete = new File(storageRoot+fileName);
            file2Delete.delete();

            //delete widget in manager
            synchronized(swm.lock) {
                swm.widgetStates.get(appWidgetIds[i]);

                // The in-memory entry is removed while swm.lock is held, so this change is
                // serialised with any other code that locks the same monitor.
                swm.widgetStates.remove(appWidgetIds[i]);
            }

        }
    }
}
