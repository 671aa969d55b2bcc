/*
 * Handles a long press on the dashboard's home address entry. When a home address is stored, it
 * opens the address setup screen for the home type.
 */
package com.fenvovel.scout.module.dashboard;

import android.view.View;

import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;

final class HomeAddressLongClickListener
  implements View.OnLongClickListener
{
  HomeAddressLongClickListener(DashboardFragmentActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onLongClick(View v)
  {
    // Returning false when no home is loaded tells Android the long press was not consumed.
    boolean clickHandled = true;
    if (HomeWorkAddresses.getInstance().loadHome() != null) {
      AddressSetupActivity.launch(this.activity, AddressType.home, 2);
    }
    else {
      clickHandled = false;
    }

    return clickHandled;
  }

  final DashboardFragmentActivity activity;
}
