/*
 * Dismisses the drop-down of the share-ETA receiver grid when the scroll view reports that its top
 * has been reached. An overlay toggle is handled the same way, with its flag taken as the
 * top-reached flag.
 */
package com.fenvovel.scout.module.nav.shareeta;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.widget.ScrollViewListener;
import com.fenvovel.scout.widget.shareeta.EtaReceiverGridContainer;

final class EtaScrollListener implements ScrollViewListener {
    final ShareEtaActivity activity;

    EtaScrollListener(ShareEtaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTopReached(boolean topReached) {
        final EtaReceiverGridContainer receiversGridContainer = (EtaReceiverGridContainer) activity.findViewById(R.id.shareEtaReceiverGridContainer);
        if (topReached) {
            receiversGridContainer.dismissDropDownIfShowing();
        }
    }

    @Override
    public final void onOverlayToggled(boolean topReached) {
        // An overlay toggle that reports true dismisses the drop-down exactly as reaching the top
        // does.
        onTopReached(topReached);
    }

}
