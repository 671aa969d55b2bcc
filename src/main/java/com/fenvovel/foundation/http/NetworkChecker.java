package com.fenvovel.foundation.http;

/**
 * The network checker interface.
 */
public interface NetworkChecker {

    /**
     * Whether the network is available.
     *
     * @return The flag.
     */
    boolean isAvailable();
}
