/*
 * Runnable that shows the zoom level label and writes the captured zoom there, rounded to one
 * decimal.
 */
package com.fenvovel.scout.module.dashboard;

import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;

import java.util.Locale;

final class ZoomLevelUpdater implements Runnable
{
    final DashboardFragmentActivity activity;
    final float zoom;

    ZoomLevelUpdater(DashboardFragmentActivity activity, float newZoom)
    {
        this.activity = activity;
        zoom = newZoom;
    }
    
    public final void run()
    {               
        TextView zoomTxt = (TextView)activity.findViewById(R.id.zoomLevel);
        zoomTxt.setVisibility(View.VISIBLE); 
        if(zoomTxt != null)
        {
            // Locale.US guarantees a dot as the decimal separator, so parseFloat accepts the text.
            // For example, 12.345 becomes "12.3" and is shown as 12.3, and 5 is shown as 5.0.
            String tmpZoom = String.format(Locale.US, "%.1f", zoom);  
            zoomTxt.setText(String.valueOf(Float.parseFloat(tmpZoom)));     
        }
        
    }
}
