/*
 * Immutable pair of host name and port, both fixed at construction.
 */
package com.fenvovel.scout.module.gpstracking.service;

/**
 * A tracking server address.
 */
final class ServerEndpoint {
    final String host;
    final int port;

    ServerEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
