/*
 * Fixed integer codes for road travel direction; value() returns the code tileToJson writes under
 * direction.
 */
package com.fenvovel.positionengine.data;

enum RoadDirection {
    ROAD_DIRECTION_BACKWARD    (0),
    ROAD_DIRECTION_FORWARD    (1),
    ROAD_DIRECTION_BOTH_OPEN (2),
    ROAD_DIRECTION_BOTH_CLOSE (3),
    ROAD_DIRECTION_UNKNOWN       (4)
    ;

    private RoadDirection(int code) {
    this.code = code;
    }

    private int code;

    public final int value() {
        return code;
    }
}
