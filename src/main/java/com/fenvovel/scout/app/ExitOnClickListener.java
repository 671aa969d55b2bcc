/*
 * Dialog button callback that finishes the given activity, then ends the whole process with exit
 * status zero.
 */
package com.fenvovel.scout.app;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    final ScoutActivity activity;

    ExitOnClickListener(ScoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
        System.exit(0);
    }
}
