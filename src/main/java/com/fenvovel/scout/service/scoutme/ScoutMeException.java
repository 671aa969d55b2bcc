/*
 * Checked exception that wraps the underlying failure as its cause.
 */
package com.fenvovel.scout.service.scoutme;

public final class ScoutMeException extends Exception {

    public ScoutMeException(Exception e) {
        super(e);
    }
}
