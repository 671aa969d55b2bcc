/*
 * Orders routes by total minutes, where travel time plus traffic delay is divided by 60 and the
 * fraction is dropped. Ties are broken by the shorter distance.
 */
package com.fenvovel.scout.module.dashboard;

import com.fenvovel.map.vo.Route;

import java.util.Comparator;

final class RouteComparator implements Comparator
{
    final DashboardRequestBuilder owner;

    RouteComparator(DashboardRequestBuilder owner)
    {
        this.owner = owner;
    }
    
    public final int compare(Object arg0, Object arg1)
    {
        Route r1 = (Route)arg0;
        Route r2 = (Route)arg1;
        int retVal=1;
        // For example, 600+30 s and 620+25 s both give 10 minutes, so distance decides.
        int r1Min = (r1.routeInfo.travelTime+r1.routeInfo.trafficDelay)/60;
        int r2Min = (r2.routeInfo.travelTime+r2.routeInfo.trafficDelay)/60;
        if(r1Min == r2Min)
        {
            if(r1.routeInfo.distance==r2.routeInfo.distance)
            {
                retVal=0;
            }
            else if(r1.routeInfo.distance<= r2.routeInfo.distance)
                    retVal=-1;
        }
        else if(r1Min<=r2Min)
            retVal = -1;
        return retVal;
    }
}
