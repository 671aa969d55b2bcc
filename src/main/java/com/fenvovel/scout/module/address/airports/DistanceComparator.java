package com.fenvovel.scout.module.address.airports;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.DistanceUtils;

import java.util.Comparator;

/**
 * Used to compare two Entity, indicator of min distance to current location.
 * 
 */
public final class DistanceComparator implements Comparator
{
    /**
     * @param obj1 Object.
     * @param obj2 Object.
     * @return 0,1, -1 integer compared status result.
     */
    @Override
    public final int compare(Object obj1, Object obj2)
    {
        // Orders entities by distance from the current position, nearest first.
        int result = 0;

        // compare the distances to the current position
        Entity entity1 = (Entity) obj1;
        Entity entity2 = (Entity) obj2;

        // The current position is read on every comparison, so it should not change while a sort
        // is running.
        double currentLat = ContextManager.getInstance().getCurrentLatitude();
        double currentLon = ContextManager.getInstance().getCurrentLongitude();
        double entity1Distance = DistanceUtils.distanceMeters(currentLat, currentLon,
            entity1.location.lat, entity1.location.lon);
        double entity2Distance = DistanceUtils.distanceMeters(currentLat, currentLon,
            entity2.location.lat, entity2.location.lon);
        double delta = entity1Distance - entity2Distance;
        // The difference is cut to whole meters, so entities less than 1 m apart compare as equal.
        long diffDistance = (long) delta;
        if (diffDistance == 0)
        {
            // for same distance, return zero as the result
            result = 0;
        }
        else
        {
            result = (diffDistance > 0) ? 1 : (-1);
        }

        return result;
    }
}
