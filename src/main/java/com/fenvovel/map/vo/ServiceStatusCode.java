/*
 * Lists the outcomes a service call can report, each tied to a fixed int code that the Valued
 * interface's value method exposes.
 */
package com.fenvovel.map.vo;

import com.fenvovel.foundation.util.Valued;

public enum ServiceStatusCode implements Valued {
    Ok(11200),
    NoContent(11204),
    BadRequest(11400),
    ServiceNotFound(11404),
    UnknownError(11500),
    ServiceUnavailable(11503),
    RouteNotFound(11601),
    RouteOdTooClose(11602),
    OriginNotCover(11603),
    DestinationNotCover(11604),
    OriginNotFound(11605),
    DestinationNotFound(11606),
    OriginDestinationAcrossRegion(11607),
    PedestrianRouteTooLong(11611),
    PedestrianOnHighway(11612);

    private int code;

    ServiceStatusCode(int code) {
        this.code = code;
    }

    /**
     * Returns the code given to the constant, e.g. 11404 for ServiceNotFound; no lookup from a
     * code back to its constant is defined here.
     */
    @Override
    public final int value() {
        return this.code;
    }
}
