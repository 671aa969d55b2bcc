/*
 * Dialog button handler that opens the upgrade info's URL in whichever app handles a VIEW intent,
 * and can also close the dashboard.
 */
package com.fenvovel.scout.module.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenvovel.scout.module.legal.UpgradeInfo;

final class OpenUrlClickListener
  implements DialogInterface.OnClickListener
{
  OpenUrlClickListener(DashboardFragmentActivity activity, UpgradeInfo info, boolean finishAfter)
  {
    this.activity = activity;
    this.info = info;
    this.finishAfter = finishAfter;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    intent.setData(Uri.parse(this.info.url));
    this.activity.startActivity(intent);
    // When finishAfter is true the dashboard activity finishes as soon as the viewer is started;
    // otherwise the dashboard stays open behind it.
    if (this.finishAfter) {
      this.activity.finish();
    }
  }

  final boolean finishAfter;
  final DashboardFragmentActivity activity;
  final UpgradeInfo info;
}
