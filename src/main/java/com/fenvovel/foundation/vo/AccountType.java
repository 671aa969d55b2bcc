/*
 * Enumerates account kinds, each tied to a fixed lowercase string label that value() hands back
 * unchanged.
 */
package com.fenvovel.foundation.vo;

public enum AccountType {
    SCOUT("scout"),
    PTN("ptn"),
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLEPLUS("googleplus"),
    OTHER("other");

    AccountType(String label) {
        this.label = label;
    }

    private String label;

    public final String value() {
        return label;
    }
}
