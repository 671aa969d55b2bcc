/*
 * Long-press handler that opens address setup for the work address, but only when a work address
 * is already stored. Returning true consumes the long press. Returning false lets normal
 * long-click handling continue.
 */
package com.fenvovel.scout.module.dashboard;

import android.view.View;

import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;

final class WorkAddressLongClickListener implements android.view.View.OnLongClickListener
{
    final DashboardFragmentActivity activity;

    WorkAddressLongClickListener(DashboardFragmentActivity activity)
    {
        this.activity = activity;
    }
    
    public final boolean onLongClick(View v)
    {
        boolean result = false;
        if(HomeWorkAddresses.getInstance().loadWork() != null)
        {
            AddressSetupActivity.launch(activity, AddressType.work, 3);
            result = true;
        }                            
        return result;
    }
}
