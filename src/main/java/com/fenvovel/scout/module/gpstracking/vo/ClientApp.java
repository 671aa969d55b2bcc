/*
 * Maps client applications to fixed integer codes through value(); PayloadBuilder writes
 * NAVIGATOR's code as one header byte.
 */
package com.fenvovel.scout.module.gpstracking.vo;

public enum ClientApp {
    UNKNOWN_APP(0),
    EVO(1),
    MAPS(2),
    NAVIGATOR(3),
    ON_MY_WAY(4),
    TNT(5),
    TRACKING_ENGINE(6),
    WHEREBOUTZ(7);

    private int code;

    private ClientApp(int code) {
        this.code = code;
    }

    public final int value() {
        return this.code;
    }
}
