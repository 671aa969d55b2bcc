/*
 * Lists network connection states, each carrying a fixed integer code (10, 11, 12) that value()
 * returns.
 */
package com.fenvovel.foundation.vo;

public enum ConnectionType {
    Offline(10),
    Cellular(11),
    Wifi(12);

    ConnectionType(int code) {
        this.code = code;
    }

    private final int code;

    public final int value() {
        return code;
    }
}
