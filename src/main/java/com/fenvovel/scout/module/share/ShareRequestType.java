package com.fenvovel.scout.module.share;

/**
 * A class listing all the service request types that can be made by this module.
 */
public enum ShareRequestType {
    /**
     * Its name() is passed as requestType and read back with valueOf.
     */
    requestTinyUrl;
}
