/*
 * Maps client platforms to integer codes through value(); the payload header writes ANDROID's code
 * as a single byte.
 */
package com.fenvovel.scout.module.gpstracking.vo;

public enum ClientPlatform {
    UNKNOWN(0),
    ANDROID(1),
    BREW(2),
    IPHONE(3),
    J2ME(4),
    RIM(5),
    SYMBIAN(6),
    WEBOS(7),
    WIN_MOBILE(8),
    LINUX(9),
    DANGER(10),
    CELLTOP(11);

    private int code;

    private ClientPlatform(int code) {
        this.code = code;
    }

    public final int value() {
        return this.code;
    }
}
