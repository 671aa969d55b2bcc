/*
 * Holds a started activity's identity string and whether its theme marks it as a dialog.
 */
package com.fenvovel.scout.app;

final class ActivityRecord {
    String activityName;
    boolean isDialog;

    public ActivityRecord(String activityName) {
        this.activityName = activityName;
    }
}
