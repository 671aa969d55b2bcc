/*
 * Watches the dashboard's drawer panel. Opening it logs a profile CLICK action. Closing it logs
 * BACK, reloads favorites, then tells the activity the panel closed, in that order.
 */
package com.fenvovel.scout.module.dashboard;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.UserAction;

final class PanelListener
  extends DrawerLayout.SimpleDrawerListener {
  PanelListener(DashboardFragmentActivity activity) {
    this.activity = activity;
  }

  public final void onDrawerOpened(View drawerView) {
    AnalyticsLogger2.logOpenProfile(UserAction.CLICK.name());
  }

  public final void onDrawerClosed(View drawerView) {
    AnalyticsLogger2.logOpenProfile(UserAction.BACK.name());
    activity.refreshFavorites();
    activity.onPanelClosed();
  }

  final DashboardFragmentActivity activity;
}
