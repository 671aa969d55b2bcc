package com.fenvovel.scout.log;

/**
 * Types of response for the system permission.
 */
public enum PermissionResponse {

    /**
     * POPUP is the prompt being shown; DENY and ALLOW are the user's answer.
     */
    POPUP, DENY, ALLOW
}
