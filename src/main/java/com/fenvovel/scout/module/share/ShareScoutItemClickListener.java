package com.fenvovel.scout.module.share;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.AdapterView;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

/**
 * This class is responsible for handling when the user presses an item in the share list.
 */
final class ShareScoutItemClickListener implements AdapterView.OnItemClickListener {
    final ShareMainListActivity activity;
    /**
     * @param activity The ShareMainListActivity object to which this listener belongs.
     */
    ShareScoutItemClickListener(ShareMainListActivity activity) {
        this.activity = activity;
    }
    @Override public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // The list adapter holds ShareItem objects, so each clicked position casts to one.
        final ShareItem shareItem = (ShareItem) arg0.getItemAtPosition(position);
        try {
            // Starting the share intent can throw when no app handles it; the click is then only
            // logged.
            activity.onShareItemClicked(shareItem);
        } catch (ActivityNotFoundException anfe) {
            Logger.log(LogPriority.warn, ShareMainListActivity.class, "No activity to handle the share intent.");
        }
    }
}
