/*
 * An eagerly created single LocationBuffer for GPS locations, with its own list and policy
 * separate from NavLocationBuffer's.
 */
package com.fenvovel.scout.module.gpstracking.service;

final class GpsLocationBuffer extends LocationBuffer {
    private static GpsLocationBuffer instance;

    static {
        instance = new GpsLocationBuffer();
    }

    private GpsLocationBuffer() {
    }

    public static GpsLocationBuffer getInstance() {
        return instance;
    }
}
