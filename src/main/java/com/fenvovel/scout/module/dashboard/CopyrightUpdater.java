package com.fenvovel.scout.module.dashboard;

import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataSourceKey;

final class CopyrightUpdater implements Runnable
{
    final DashboardFragmentActivity activity;

    CopyrightUpdater(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final void run()
    {
        activity.mapView.refresh();
        TextView tView = (TextView)activity.findViewById(R.id.commonMapCopyright);
        tView.setText(ContextManager.getInstance().getCachedEndpoint());
        tView = (TextView)activity.findViewById(R.id.staticMap0IconCopyright);
        tView.setText(ContextManager.getInstance().getCachedEndpoint());
        // The temporary sources are emptied only after both labels have been updated.
        AppPrefs.getInstance().setDataSource(DataSourceKey.MapSourceTmp, "");
        AppPrefs.getInstance().setDataSource(DataSourceKey.AddressSourceTmp, "");
    }
}
