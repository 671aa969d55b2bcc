/*
 * Fills in a home-screen widget's RemoteViews and wires its clickable views to commands. Most
 * clicks are bound through bindCommandClick as a PendingIntent that starts a service with a
 * SearchWidgetCommand holding the widget id, layout id, view id and action. The one box button
 * instead starts an activity. remoteViews is not assigned by the constructor, so it must be set
 * before any method here runs.
 */
package com.fenvovel.scout.module.searchwidget.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.searchwidget.activity.SearchWidgetOneBoxActivity;
import com.fenvovel.scout.module.searchwidget.vo.SearchWidgetCommand;
import com.fenvovel.scout.module.searchwidget.vo.WidgetAction;
import com.fenvovel.scout.service.module.entity.vo.Entity;

final class WidgetViewUpdater {
    Context context;
    RemoteViews remoteViews;
    boolean updated;
    int widgetId;

    public WidgetViewUpdater(int widgetId) {
        this.widgetId = widgetId;
        this.context = SearchWidgetManager.getInstance().context;
    }

    /**
     * Clears the container first, so repeated calls replace the child view instead of stacking it.
     * A null entity shows the side as setup, bound to setupHome or setupWork. Otherwise the ETA
     * layout is added and bound to driveHome or driveWork. Either way the click goes to the home
     * or work setup container id.
     */
    final void updateSection(int layoutId, int containerId, Entity home, boolean isHome) {
        this.remoteViews.removeAllViews(containerId);
        if (home == null) {
            int workContainerId = R.id.searchwidget_setup_work_container;
            RemoteViews setupViews = new RemoteViews(this.context.getPackageName(), isHome ? R.layout.searchwidget0setup_home : R.layout.searchwidget0setup_work);
            this.remoteViews.addView(containerId, setupViews);
            bindCommandClick(layoutId, isHome ? R.id.searchwidget_setup_home_container : workContainerId, isHome ? WidgetAction.setupHome : WidgetAction.setupWork);
            return;
        }
        int homeContainerId = R.id.searchwidget_setup_home_container;
        RemoteViews etaViews = new RemoteViews(this.context.getPackageName(), isHome ? R.layout.searchwidget0eta_home : R.layout.searchwidget0eta_work);
        this.remoteViews.addView(containerId, etaViews);
        bindCommandClick(layoutId, isHome ? homeContainerId : R.id.searchwidget_setup_work_container, isHome ? WidgetAction.driveHome : WidgetAction.driveWork);
    }

    final void showOneBoxButton(int layoutId) {
        // The one box button opens the widget's search box with its command; the box hands the typed
        // text on to the app.
        Intent intent = SearchWidgetCommand.toIntent(new SearchWidgetCommand(this.widgetId, layoutId, R.id.searchwidget_onebox_cat, WidgetAction.oneBoxSearch));
        // The new-task flag lets the activity start from the widget's context, which is not an
        // activity.
        intent.setClass(this.context, SearchWidgetOneBoxActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.remoteViews.setOnClickPendingIntent(R.id.searchwidget_onebox_cat, PendingIntent.getActivity(this.context, 0, intent, 134217728));
    }

    final void showRefreshButton(int layoutId) {
        bindCommandClick(layoutId, R.id.searchwidget_refresh, WidgetAction.refresh);
    }

    final void showCatButtons(int layoutId) {
        // All four category buttons send catSearch; the view id inside each command is what tells
        // them apart.
        for (int viewId : new int[]{R.id.searchwidget_coffee, R.id.searchwidget_food, R.id.searchwidget_gas, R.id.searchwidget_parking}) {
            bindCommandClick(layoutId, viewId, WidgetAction.catSearch);
        }
    }

    private void bindCommandClick(int layoutId, int viewId, WidgetAction action) {
        // The command carries the view id, so the receiving service can tell which button was
        // pressed.
        Intent intent = SearchWidgetCommand.toIntent(new SearchWidgetCommand(this.widgetId, layoutId, viewId, action));
        PendingIntent pendingIntent = PendingIntent.getService(this.context, 0, intent, 134217728);
        this.remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }
}
