/*
 * Dialog button listener whose onClick does nothing, so the button only closes the dialog through
 * the standard dialog handling.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
    final DashboardFragmentActivity activity;

    DismissDialogListener(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
