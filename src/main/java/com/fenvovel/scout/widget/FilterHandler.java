/*
 * Runs on the handler's looper and turns message code 1 into
 * PreferenceFragmentBase.handlePendingUpdate for the owning fragment; it ignores every other code.
 */
package com.fenvovel.scout.widget;

import android.os.Handler;
import android.os.Message;

final class FilterHandler extends Handler {
    
    final PreferenceFragmentBase owner;

    FilterHandler(PreferenceFragmentBase preferencebase) {
        owner = preferencebase;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            PreferenceFragmentBase.handlePendingUpdate(owner);
            break;
        }
    }

}
