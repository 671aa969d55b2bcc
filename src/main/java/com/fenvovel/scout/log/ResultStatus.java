package com.fenvovel.scout.log;

/**
 * the result of an action
 */
public enum ResultStatus {

    /**
     * Outcome of an action, for logging.
     */
    SUCCESS, FAIL
}
