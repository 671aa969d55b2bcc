/*
 * Captures incident details so a dialog can be shown later. run passes the snapshot text, icon,
 * incident id and notes to showIncidentDialog, together with an empty string, the default incident
 * info string and a single OK button.
 */
package com.fenvovel.scout.module.dashboard;

import android.graphics.Bitmap;

import com.fenvovel.app.android.cingular.R;

final class IncidentDialogRunnable implements Runnable
{
    final DashboardFragmentActivity activity;
    final String text;
    final Bitmap image;
    final int code;
    final String note;

    IncidentDialogRunnable(DashboardFragmentActivity activity, String snapshot, Bitmap icon, int incidentId, String notes)
    {
        this.activity = activity;
        text = snapshot;
        image = icon;
        code = incidentId;
        note = notes;
    }
    
    public final void run()
    {
        activity.showIncidentDialog(text, image, "", code, note, R.string.DefaultIncidentInfo, new int[] {
            R.string.commonOk
        }, true);
    }
}
