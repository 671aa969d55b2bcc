/*
 * Checked exception for map failures, built from either a message or a cause.
 */
package com.fenvovel.map;

public final class MapException extends Exception {
    public MapException(String message) {
        super(message);
    }

    public MapException(Throwable cause) {
        super(cause);
    }
}
