package com.fenvovel.scout.log;

/**
 * Types of system permissions.
 */
public enum PermissionType {

    /**
     * OTHER covers any permission not listed here.
     */
    PHONE_CALLS, LOCATION, CONTACTS, AUDIO, SMS, OTHER
}
