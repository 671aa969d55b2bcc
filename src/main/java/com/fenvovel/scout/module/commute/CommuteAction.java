package com.fenvovel.scout.module.commute;

/**
 * The constant names are matched with valueOf against action strings, so renaming one breaks
 * dispatch.
 */
public enum CommuteAction {
  /**
   * Saving home to work and work to home alerts.
   * The same action makes two service requests, one for home to work, one for work to home.
   * <p/>
   * To "saveAlert" service action, following are the input
   * ArrayList<BaseServiceRequest> "saveAlertRequest"
   */
  saveAlert,
  /*
  * Calculate route for the given commute type.
  * Following are the input
  * String "direction": "HomeToWork" or "WorkToHome"
  */
  requestRoute
}
