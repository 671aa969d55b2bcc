/*
 * Static fixed-point geometry on coordinates held as int degrees times 100000. getCosFactor gives
 * a cosine scaled by 65536, which getDistance and getBearing use to shrink longitude differences.
 * East-west and north-south steps are then in the same units, so both methods can use flat-plane
 * math.
 */
package com.fenvovel.core.gps;

/**
 * Map geometry in the engine's integer units (degrees times 100000) and the engine's road type
 * codes, shared by the route simulator and the position engine's JSON converter.
 */
public final class MapResourceRequest
{
    /** Road type codes, the same numbers as the map's RoadType (RT_HIGHWAY is 1, ...). */
    public static final int HIGHWAY = 1;
    public static final int ARTERIAL = 2;
    public static final int LOCAL = 3;
    public static final int FREE_RAMP = 5;
    public static final int FERRY = 7;

    /** getCosFactor returns the cosine of the latitude times 2^COS_SHIFT. */
    private static final int COS_SHIFT = 16;

    private MapResourceRequest()
    {
    }

    /**
     * The cosine of the latitude (degrees times 100000) as a fixed-point factor, which scales a
     * longitude difference into the units of a latitude difference.
     */
    public static int getCosFactor(int lat)
    {
        // Example: lat 6000000 (60 degrees) has cosine 0.5, so the factor is 0.5 * 65536 = 32768;
        // at the equator it is 65536.
        return (int) Math.round(Math.cos(Math.toRadians(lat / 100000.0)) * (1 << COS_SHIFT));
    }

    /**
     * The distance between two points given their latitude and longitude differences (degrees
     * times 100000), in the same units as a latitude difference.
     */
    public static int getDistance(int deltaLat, int deltaLon, int cosFactor)
    {
        // The long product keeps the multiply from overflowing int, since 36000000 * 65536 is far
        // past the int range. Example: deltaLat 300 and deltaLon 800 at factor 32768 give dx 400
        // and a distance of sqrt(160000 + 90000) = 500.
        long dx = ((long) deltaLon * cosFactor) >> COS_SHIFT;
        long dy = deltaLat;
        return (int) Math.round(Math.sqrt((double) (dx * dx + dy * dy)));
    }

    /**
     * The heading from the first point to the second in whole degrees, clockwise from north
     * (0 to 359); 0 when the points are equal.
     */
    public static int getBearing(int lat0, int lon0, int lat1, int lon1)
    {
        // The cosine comes from the start point's latitude. atan2 gets east as x and north as y,
        // so a point due east gives 90 and one due south gives 180.
        long dx = ((long) (lon1 - lon0) * getCosFactor(lat0)) >> COS_SHIFT;
        long dy = lat1 - lat0;
        if (dx == 0 && dy == 0)
        {
            return 0;
        }
        int bearing = (int) Math.round(Math.toDegrees(Math.atan2(dx, dy)));
        // The rounded angle lies from -180 to 180; adding 360 and taking the remainder maps it
        // into 0 to 359, so -90 (due west) becomes 270.
        return (bearing + 360) % 360;
    }
}
