/*
 * Dialog button handler whose onClick has an empty body, so pressing that button runs no app code.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.DialogInterface;

final class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  NoOpClickListener(DashboardFragmentActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }

  final DashboardFragmentActivity activity;
}
