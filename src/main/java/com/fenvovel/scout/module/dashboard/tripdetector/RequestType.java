/*
 * A plain two-value enum whose constants carry no fields, so values compare by identity.
 */
package com.fenvovel.scout.module.dashboard.tripdetector;

/**
 * What ActivityMonitor does once its Google API client is connected: start or stop the activity
 * recognition updates.
 */
public enum RequestType {
    REQUEST_UPDATES,
    REMOVE_UPDATES
}
