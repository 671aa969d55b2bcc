package com.fenvovel.scout.module.gpstracking.service;

/**
 * Names the command kinds used in tracking: servers, policies, state and location.
 */
public enum TrackingCommand {
    udpServer,
    policies,
    gpsTrackingState,
    location,
    httpServer;

}
