/*
 * Runs a commute action named by a string against the commute screen. saveAlert submits the alert
 * requests carried in the screen's intent, and requestRoute computes a route for the intent's
 * direction and fills the returned result.
 */
package com.fenvovel.scout.module.commute;

import android.app.Activity;

import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;

import java.util.ArrayList;

public final class CommuteActionHandler extends ModulePresenter {
  private Activity activity2;

  public CommuteActionHandler(CommuteReportsActivity activity) {
    super(activity);
    activity2 = activity;
  }

  @Override
  public final SignInResult handleRequest(String action) {
    SignInResult result = new SignInResult();
    // valueOf throws IllegalArgumentException for a name not in CommuteAction.
    switch (CommuteAction.valueOf(action)) {
      case saveAlert:
        ArrayList requests = activity2.getIntent().getParcelableArrayListExtra(CommuteExtraKey.saveAlertRequest.name());
        CommuteAlertHelper h1 = new CommuteAlertHelper(activity2);
        // saveAlert leaves result at its defaults, so submission failures do not show in it.
        h1.submitAlertRequests(requests);
        break;
      case requestRoute:
        String actualAction = activity.getIntent().getStringExtra("direction");
        CommuteAlertHelper h2 = new CommuteAlertHelper(activity2);
        h2.requestCommuteRoute(result, actualAction);
        break;
      default:
        break;
    }

    return result;
  }
}
