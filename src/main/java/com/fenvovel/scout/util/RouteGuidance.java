/*
 * Converts routes into ArrowLists for map display, with one Arrow per guidance segment and one
 * StyledPath per edge, styled by traffic level.
 */
package com.fenvovel.scout.util;

import com.fenvovel.map.vo.Arrow;
import com.fenvovel.map.vo.ArrowList;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.EdgeStyle;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.StyledPath;

import java.util.ArrayList;

public final class RouteGuidance
{
	public static ArrayList<ArrowList> buildGuidanceList(ArrayList<Route> routes, ArrayList<Integer> indexes)
	{
		ArrayList<ArrowList> guidance = new ArrayList<ArrowList>();
		for (int i=0; i<routes.size(); ++i)
		{
			// indexes is read in step with routes, so it needs at least as many entries; routes
			// without paths give null and are left out, so positions in the result can shift
			// against the input.
			ArrowList arrowList = RouteGuidance.buildGuidance(routes.get(i), indexes.get(i)); 
			if (arrowList != null)
			{
				guidance.add(arrowList);
			}
		}
		return guidance;
	}


	public static ArrowList buildGuidance(Route r, int routeIndex)
	{
		if (r.paths == null || r.paths.isEmpty())
		{
			return null;
		}
		
		ArrowList guidance = new ArrowList();
        // routeIndex picks one path of this route and must be within the bounds of r.paths.
        for (GuidanceSegment seg : r.paths.get(routeIndex).getSegments())
        {
        	Arrow arrow = new Arrow();
    		for (Edge edge : seg.edges)
    		{
    			StyledPath path = new StyledPath();
    			path.points.addAll(edge.points);
    			if (edge.trafficFlow != null)
    			{
    				// map the traffic status code to an edge style
    				switch (edge.trafficFlow.trafficLevel)
    				{
    				// Only levels 7, 5, 3 and 1 get a specific style; any other level gets the
    				// default, and an edge without trafficFlow keeps whatever style StyledPath
    				// starts with.
    				case 7:
    					path.style = EdgeStyle.eEdgeStyle_FreeFlow;
    					break;
    				case 5:
    					path.style = EdgeStyle.eEdgeStyle_SlowSpeed;
    					break;
    				case 3:
    					path.style = EdgeStyle.eEdgeStyle_Congested;
    					break;
    				case 1:
                        path.style = EdgeStyle.eEdgeStyle_Closed;
                        break;
    				default:
    					path.style = EdgeStyle.eEdgeStyle_Default;
    				}
    			}
    			arrow.paths.add(path);
    		}
    		guidance.arrows.add(arrow);
        }
		return guidance;
	}
}
