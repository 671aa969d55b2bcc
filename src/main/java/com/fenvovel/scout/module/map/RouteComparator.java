/*
 * Gives an ascending order for Route objects. The route with fewer whole minutes of travel time
 * plus traffic delay sorts first, and equal minutes fall back to the shorter distance. The
 * comparison returns 0 only when both values match.
 */
package com.fenvovel.scout.module.map;

import com.fenvovel.map.vo.Route;
import com.fenvovel.scout.module.ModulePresenter;

import java.util.Comparator;

/**
 * {@link Comparator} for sorting {@link Route}s.
 * It compares routes based on ETA first and distance second.
 */
public final class RouteComparator implements Comparator {

    final ModulePresenter owner;

    public RouteComparator(ModulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int compareResult = 1;
        Route route1 = (Route) lhs;
        Route route2 = (Route) rhs;
        // Integer division truncates to whole minutes: totals of 125 and 170 both give 2, so those
        // routes are ranked by distance.
        int lhsTime = (route1.routeInfo.trafficDelay + route1.routeInfo.travelTime) / 60;
        int rhsTime = (route2.routeInfo.trafficDelay + route2.routeInfo.travelTime) / 60;

        if (lhsTime != rhsTime) {
            compareResult = (lhsTime > rhsTime) ? 1 : -1;
        } else {
            //compare in mileage
            if (route1.routeInfo.distance != route2.routeInfo.distance) {
                compareResult = (route1.routeInfo.distance > route2.routeInfo.distance) ? 1 : -1;
            } else {
                compareResult = 0;
            }
        }
        return compareResult;
    }
}
