package com.fenvovel.positionengine.data;

/**
 * Road classes and plane geometry in the position engine's units: coordinates are integer degrees
 * times 100000, distances whole meters, bearings whole degrees clockwise from north.
 * The road classes carry the codes of {@link com.fenvovel.map.vo.RoadClass}; the engine takes
 * them minus one.
 */
public final class MapResourceRequest
{
    public static final int HIGHWAY = 1;
    public static final int ARTERIAL = 2;
    public static final int LOCAL = 3;
    public static final int FREE_RAMP = 5;
    public static final int FERRY = 7;

    /** Meters per unit of latitude (1/100000 of a degree). */
    private static final double METERS_PER_UNIT = 1.1132;
    /** The cosine factor is a fixed point number with 16 fraction bits. */
    private static final int COS_ONE = 1 << 16;

    private MapResourceRequest()
    {
    }

    /**
     * Cosine of the latitude, times 65536: how much shorter a unit of longitude is than one of
     * latitude there.
     */
    public static int getCosFactor(int lat)
    {
        return (int) Math.round(Math.cos(Math.toRadians(lat / 100000.0)) * COS_ONE);
    }

    /**
     * Distance in meters of a step of deltaLat, deltaLon units at the latitude of cosFactor.
     */
    public static int getDistance(int deltaLat, int deltaLon, int cosFactor)
    {
        double dx = (double) deltaLon * cosFactor / COS_ONE;
        return (int) Math.round(Math.sqrt(dx * dx + (double) deltaLat * deltaLat) * METERS_PER_UNIT);
    }

    /**
     * Bearing from the first point to the second, 0 to 359; 0 when the points are equal.
     */
    public static int getBearing(int lat0, int lon0, int lat1, int lon1)
    {
        double dx = (double) (lon1 - lon0) * getCosFactor(lat0) / COS_ONE;
        double dy = lat1 - lat0;
        int bearing = (int) Math.round(Math.toDegrees(Math.atan2(dx, dy)));
        return (bearing + 360) % 360;
    }
}
