/*
 * Holds one widget's state and redraws it. refresh builds new remote views for the current layout
 * and pushes them to AppWidgetManager at once. It then starts a SearchWidgetTask for each needed
 * action: etaHome, etaWork, rgc or weather. The shared intent holds ETA times as long extras.
 * updateEtaTime reads them, writes the formatted total into the current remote views and pushes
 * them again. The manager keeps one instance per widget id and may change layoutId between
 * refreshes.
 */
package com.fenvovel.scout.module.searchwidget.update;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.widget.RemoteViews;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.DefaultDistanceFormatter;

public final class WidgetUpdater {
    private int widgetId;
    
    // Current layout
    int layoutId;
    
    /**
     * Shared with the EtaRequester; updateEtaTime reads the travel and traffic times from its
     * extras.
     */
    Intent intent;
    
    // ETA requests filling the intent
    EtaRequester intents;
    
    // Remote views of the widget
    WidgetViewUpdater views;
    
    /**
     * The intent is created once and lives as long as this updater, so ETA extras persist across
     * refreshes.
     */
    public WidgetUpdater(int widgetId, int layout) {
        this.widgetId = widgetId;
        this.layoutId = layout;
        this.intent = new Intent();
        this.intents = new EtaRequester(intent, widgetId);
        this.views = new WidgetViewUpdater(widgetId);
    }
    
    /**
     * Update APPWidget remote views.
     */
    public final void refresh() {
        // Each case replaces remoteViews entirely, so ETA text written earlier is lost until the
        // tasks supply it again. An unknown layout id does nothing.
        switch (layoutId) {
            case R.layout.searchwidget_mini_cat: {
                views.remoteViews = new RemoteViews(
                        views.context.getPackageName(),
                        R.layout.searchwidget_mini_cat);
                views.showOneBoxButton(R.layout.searchwidget_mini_cat);
                views.showCatButtons(R.layout.searchwidget_mini_cat);
                
                // Views are pushed before any task starts, so the widget shows its buttons without
                // waiting for data.
                AppWidgetManager.getInstance(views.context)
                        .updateAppWidget(views.widgetId, views.remoteViews);
                
                // The mini layout requests rgc and weather only once a location is known, and
                // never requests ETAs.
                if (LocationService.getInstance().getLocation() != null) {
                    runAsyncTask(WidgetAction.rgc.name());
                    runAsyncTask(WidgetAction.weather.name());
                }
                break;
            }
            case R.layout.searchwidget_half: {
                Entity home = HomeWorkAddresses.getInstance().loadHome();
                Entity work = HomeWorkAddresses.getInstance().loadWork();
                
                views.remoteViews = new RemoteViews(
                        views.context.getPackageName(),
                        R.layout.searchwidget_half);
                views.updateSection(R.layout.searchwidget_half,
                        R.id.searchwidget_setup_home_container, home, true);
                views.updateSection(R.layout.searchwidget_half,
                        R.id.searchwidget_setup_work_container, work, false);
                views.showRefreshButton(R.layout.searchwidget_half);
                
                AppWidgetManager.getInstance(views.context)
                        .updateAppWidget(views.widgetId, views.remoteViews);
                
                // ETA tasks run only for a saved home or work address.
                updateEtaShortcuts(home, work);
                break;
            }
            case R.layout.searchwidget_full: {
                Entity home = HomeWorkAddresses.getInstance().loadHome();
                Entity work = HomeWorkAddresses.getInstance().loadWork();
                
                views.remoteViews = new RemoteViews(
                        views.context.getPackageName(),
                        R.layout.searchwidget_full);
                views.updateSection(R.layout.searchwidget_full,
                        R.id.searchwidget_setup_home_container, home, true);
                views.updateSection(R.layout.searchwidget_full,
                        R.id.searchwidget_setup_work_container, work, false);
                views.showOneBoxButton(R.layout.searchwidget_full);
                views.showCatButtons(R.layout.searchwidget_full);
                views.showRefreshButton(R.layout.searchwidget_full);
                
                AppWidgetManager.getInstance(views.context)
                        .updateAppWidget(views.widgetId, views.remoteViews);
                
                updateEtaShortcuts(home, work);
                break;
            }
            default:
                break;
        }
    }

    private void updateEtaShortcuts(Entity home, Entity work) {
        // Calculates ETA time
        if (home != null) {
            runAsyncTask(WidgetAction.etaHome.name());
        }
        
        if (work != null) {
            runAsyncTask(WidgetAction.etaWork.name());
        }
        
        // Unlike the mini layout, this path also requires location permission before requesting
        // rgc.
        if (ContextManager.getInstance().hasLocationPermission()
                && LocationService.getInstance().getLocation() != null) {
            runAsyncTask(WidgetAction.rgc.name());
        }
    }
    
    private void runAsyncTask(String action) {
        // Each call creates a new task that gets this updater and the action name.
        SearchWidgetTask task = new SearchWidgetTask(this, action);
        task.execute();
    }
    
    /**
     * Only forwards to updateEtaTime.
     */
    final void updateEtaView(boolean home) {
        updateEtaTime(home);
    }

    /**
     * Updates the home or work ETA text.
     */
    final void updateEtaTime(boolean home) {
        // ETA duration only refresh if it has valid value only.
        long travelTime = home ? intent.getLongExtra(ExtraKey.travelTimeHome.name(), 0)
                : intent.getLongExtra(ExtraKey.travelTimeWork.name(), 0);
        long trafficTime = home ? intent.getLongExtra(ExtraKey.trafficTimeHome.name(), 0)
                : intent.getLongExtra(ExtraKey.trafficTimeWork.name(), 0);
        // Missing extras count as 0. While the total is 0, nothing is written and the view keeps
        // its current text.
        long totalTime = travelTime + trafficTime;
        Context context = SearchWidgetManager.getInstance().context;
        context.getResources().getColor(R.color.searchwidget_normalColor);
        
        if (totalTime > 0) {
            // Traffic share of the total in whole percent, rounded down. For example, travel 1200
            // and traffic 300 give 100*300/1500 = 20. The total is above 0 here, so the division
            // is defined.
            long pct = 100 * trafficTime / (travelTime + trafficTime);
            
            if (pct >= 5 && pct <= 15) {
                context.getResources()
                        .getColor(R.color.searchwidget_etaOrangeColor);
            } else if (pct > 15) {
                context.getResources()
                        .getColor(R.color.searchwidget_etaRedColor);
            }

            // The total is multiplied by 1000 before formatting, so 1500 becomes 1500000.
            SpannableString content = DefaultDistanceFormatter.INSTANCE.formatDuration(1000 * totalTime);

            if (home) {
                // Writes into the remote views built by the last refresh.
                views.remoteViews.setTextViewText(R.id.searchwidget_HomeEtaTime, content);
            } else {
                views.remoteViews.setTextViewText(R.id.searchwidget_WorkEtaTime, content);
            }
            
            // Pushes the whole remote views again so the new ETA text appears.
            AppWidgetManager.getInstance(views.context)
                    .updateAppWidget(views.widgetId, views.remoteViews);
        }
    }
}
