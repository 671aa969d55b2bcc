/*
 * Turns the tab id of each tab switch back into a MapRegion, logs the selection for analytics, and
 * has the activity refresh its download and delete buttons for that region.
 */
package com.fenvovel.scout.module.mapdata.overview;

import android.widget.TabHost;

import com.fenvovel.scout.data.store.MapRegion;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;

final class MapDataTabListener implements TabHost.OnTabChangeListener {
    final MapDataOverviewActivity activity;

    MapDataTabListener(MapDataOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        MapRegion region = MapRegion.valueOf(tabId);

        AnalyticsLogger2.logDownloadMapPartial(Analytics.ContentAction.SELECT.name(), MapDataOverviewActivity.toAnalyticsRegion(region));

        activity.refreshTab(region);
    }
}
