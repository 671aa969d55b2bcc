package com.fenvovel.scout.module.share;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

/**
 * This listener handles when the user taps a list item in the full share list.
 */
final class ShareFullListItemClickListener implements AdapterView.OnItemClickListener {
    final ShareFullListActivity activity;
    /**
     * @param activity The ShareFullListActivity object to which this listener belongs.
     */
    ShareFullListItemClickListener(ShareFullListActivity activity) {
        this.activity = activity;
    }
    /**
     * The adapter behind this list holds ResolveInfo items, so the cast depends on that adapter
     * type.
     */
    @Override public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        final ResolveInfo resolveInfo = (ResolveInfo) arg0.getItemAtPosition(position);
        activity.onShareTargetClicked(resolveInfo);
    }
}
