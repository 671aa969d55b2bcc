/*
 * Maps network kinds to integer codes; GSM selects the tag-2 network record layout in
 * PayloadBuilder.
 */
package com.fenvovel.scout.module.gpstracking.vo;

public enum NetworkType {
    UNKNOWN(0),
    CDMA(1),
    GSM(2);

    private int code;

    private NetworkType(int code) {
        this.code = code;
    }

    public final int value() {
        return this.code;
    }
}
