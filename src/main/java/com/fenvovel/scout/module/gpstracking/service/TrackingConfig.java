/*
 * An eagerly created single holder of tracking settings: context, device ID, and the HTTP and UDP
 * addresses with their endpoints. All fields are package-private and are set and read elsewhere.
 */
package com.fenvovel.scout.module.gpstracking.service;

import android.content.Context;

class TrackingConfig {
    private static TrackingConfig instance;
    Context context;
    String deviceId;
    String httpAddress;
    ServerEndpoint httpServer;
    String udpAddress;
    ServerEndpoint udpServer;

    static {
        instance = new TrackingConfig();
    }

    private TrackingConfig() {
    }

    public static TrackingConfig getInstance() {
        return instance;
    }
}
