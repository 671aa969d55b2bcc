/*
 * Tracks a position along a Route as a leg, guidance segment, edge and point index plus an offset
 * past that point, and turns it into a simulated Location. normalizeIndices moves out-of-range
 * indices and offsets onto neighbouring points, edges and segments through advanceSegment and
 * advanceEdge. It clamps to the route start via reset or to the route end via moveToEnd.
 * updateLocation then interpolates between the current point and the next one and sets a bearing
 * between them. Coordinates are handled as integers of degrees times 100000, truncated by the
 * cast. A null edge in a segment's list counts as a gap: normalization returns there and leaves
 * the indices as they are.
 */
package com.fenvovel.core.gps;

import android.location.Location;

import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.Route;

import java.util.List;

final class AlongRouteSimulator
{
    Route route;
    int legIndex;
    int segmentIndex;
    int edgeIndex;
    int pointIndex;
    /**
     * Distance past point pointIndex toward pointIndex + 1, in getSegmentLength units. It is valid
     * from 0 up to, but not including, that piece's length; normalizeIndices carries other values
     * onto neighbouring points.
     */
    int offsetInEdge;

    Location simulatedLocation;
    
    public AlongRouteSimulator(Route route, int legIndex, int segmentIndex, int edgeIndex, int pointIndex)
    {
        this.simulatedLocation = new Location("SIMULATE_ALONG_ROUTE");
        this.route = route;
        this.legIndex = legIndex;
        this.segmentIndex = segmentIndex;
        this.edgeIndex = edgeIndex;
        this.pointIndex = pointIndex;
        this.offsetInEdge = 0;
        // Normalizing first matters because updateLocation rejects out-of-range indices instead of
        // fixing them.
        this.normalizeIndices();
        this.updateLocation(route);
    }

    public final GuidanceSegment currentSegment()
    {
        if (null == this.route)
        {
            return null;
        }
        Path p = this.route.paths.get(this.legIndex);
        List<?> segments = p.getSegments();
        return (GuidanceSegment) segments.get(this.segmentIndex);
    }

    public final Edge currentEdge()
    {
        GuidanceSegment segment = this.currentSegment();
        if (null == segment)
        {
            return null;
        }
        List<Edge> edges = segment.edges;
        return edges.get(this.edgeIndex);
    }

    /**
     * Reads the point after pointIndex in the current edge, which is the end of the piece being
     * travelled, after normalizing. It returns 0 when there is no route, the edge is a gap, or the
     * current point is the edge's last.
     */
    final double getCoordinate(final boolean latitude)
    {
        if (null == this.route)
        {
            return 0.0;
        }
        this.normalizeIndices();
        int index = this.pointIndex + 1;
        int edgeIndex = this.edgeIndex;
        int segmentIndex = this.segmentIndex;
        Edge edge = currentEdge();
        if(edge == null)
        {
            return 0;
        }
        GuidanceSegment gs = this.route.paths.get(this.legIndex).getSegments().get(segmentIndex);
        edge = gs.edges.get(edgeIndex);
        if(edge == null)
        {
            return 0;
        }
        if(index >= edge.points.size())
            return 0;
        return latitude ? edge.points.get(index).lat : edge.points.get(index).lon;
    }

    /**
     * Checks run in this order because each step indexes with the ones before it: first leg and
     * segment, then edge, then point, then offset. A negative leg or segment resets to the route
     * start, and a too-large one jumps to the route end.
     */
    final void normalizeIndices()
    {
        if(null == this.route) {
            return;
        }
        // make sure leg, segment and edge index are valid
        if (this.legIndex < 0 || this.segmentIndex < 0) 
        {
        	this.reset();
        	return;
        }
        else if(this.legIndex >= this.route.paths.size() ||
                    this.segmentIndex >= this.route.paths.get(this.legIndex).getSegments().size()) {
            this.moveToEnd(this.route);
            return;
        }

        if (this.advanceSegment(this.route))
        {
            return;
        }

        if (this.advanceEdge(this.route))
        {
            return;
        }

        Route route = this.route;
        GuidanceSegment gs;
        Edge edge;
        int mileInSegment;
        // Backward case: step to the previous point and add that piece's length until the offset
        // is non-negative. Example: offset -30 at point 2 with piece 1→2 of length 100 gives
        // pointIndex 1 and offset 70.
        while (this.offsetInEdge < 0)
        {
        	// go back one point.
            this.pointIndex--;
            if (this.pointIndex < 0 && this.advanceEdge(route))
            {
                return;
            }
            // calculate segment length.
            gs = this.currentSegment();
            List<Edge> edges = gs.edges;
            edge = edges  .get(this.edgeIndex);
            // check if encounter a gap
    		if(edge == null) {
    			return;
    		}
            mileInSegment = getSegmentLength(edge, this.pointIndex);
            // update offsetInSegment.
            this.offsetInEdge += mileInSegment;
        }

        gs = this.currentSegment();
        List<Edge> edges = gs.edges;
        edge = edges.get(this.edgeIndex);
        // check if encounter a gap
		if(edge == null) {
			return;
		}
        mileInSegment = getSegmentLength(edge, this.pointIndex);
        // Forward case: subtract the piece length and move on while the offset reaches it; passing
        // an edge's last point hands over to advanceEdge. Example: offset 250 from point 0 with
        // pieces of 100 and 200 ends at point 1 with offset 150.
        while (this.offsetInEdge >= mileInSegment)
        {
            this.offsetInEdge -= mileInSegment;
            this.pointIndex++;
            if (this.pointIndex >= edge.points.size() - 1 && this.advanceEdge(route))
            {
                return;
            }
            else if (this.currentSegment()== null)
            {
                return;
            }
            edges = this.currentSegment().edges;
            edge = edges.get(this.edgeIndex);
            // check if encounter a gap
    		if(edge == null) {
    			return;
    		}
            mileInSegment = getSegmentLength(edge, this.pointIndex);
        }
    }

    /**
     * Carries a negative or too-large edgeIndex into earlier or later segments of the same leg by
     * their edge counts; edgeIndex -1 in segment 3 becomes the last edge of segment 2. It returns
     * true only after reset or moveToEnd, which tells callers to stop normalizing.
     */
    private boolean advanceSegment(Route route)
    {
        Path path = route.paths.get(this.legIndex);
        while (this.edgeIndex < 0)
        {
            this.segmentIndex--;
            if (this.segmentIndex < 0)
            {
                this.reset();
                return true;
            }
            GuidanceSegment gs = path.getSegments().get(this.segmentIndex);
            this.edgeIndex = this.edgeIndex + gs.edges.size();
        }
        GuidanceSegment gs = path.getSegments().get(this.segmentIndex);
        while (this.edgeIndex >= gs.edges.size())
        {

            this.edgeIndex -= gs.edges.size();
            this.segmentIndex++;
            if (this.segmentIndex >= path.getSegments().size())
            {
                this.moveToEnd(route);
                return true;
            }
            gs = path.getSegments().get(this.segmentIndex);
        }
        return false;
    }

    /**
     * Does the same for pointIndex across edges, calling advanceSegment when edgeIndex leaves the
     * segment. It returns true only if advanceSegment clamped. A gap returns false with the
     * indices partly moved.
     */
    private boolean advanceEdge(Route route)
    {
        Edge edge;
        while (this.pointIndex < 0)
        {
            this.edgeIndex--;
            if (this.edgeIndex < 0)
            {
                if (this.advanceSegment(route))
                {
                    return true;
                }
            }
            edge = this.currentSegment().edges.get(this.edgeIndex);
            // check if encounter a gap
    		if(edge == null) {
    			return false;
    		}
            this.pointIndex = this.pointIndex + edge.points.size();
            // No piece starts at an edge's last point, so landing there means the last piece.
            // Example: -1 on a previous edge of 5 points gives 4, corrected to 3.
            if (this.pointIndex == edge.points.size() - 1)
            {
                this.pointIndex = edge.points.size() - 2;
            }
        }
        
        edge = this.currentSegment().edges.get(this.edgeIndex);
		// check if encounter a gap
		if(edge == null) {
			return false;
		}
        
        while (this.pointIndex >= edge.points.size() - 1)
        {
        	if (this.pointIndex < edge.points.size() - 1) {
        		return false;
        	}
        	else if(this.pointIndex == edge.points.size() - 1) {
        		this.pointIndex = 0;
        	}
        	else {
        		this.pointIndex = this.pointIndex - edge.points.size();
        	}
            this.edgeIndex++;
            if (this.edgeIndex >= this.currentSegment().edges.size())
            {
                if (this.advanceSegment(route))
                {
                    return true;
                }
            }
            edge = this.currentSegment().edges.get(this.edgeIndex);
    		// if there is a gap, return.
    		if(edge == null) {
    			return false;
    		}
        }
        return false;
    }

    private void reset()
    {
        this.legIndex = 0;
        this.segmentIndex = 0;
        this.edgeIndex = 0;
        this.pointIndex = 0;
        this.offsetInEdge = 0;
    }

    /**
     * Goes to the last point of the last edge. Since no piece starts there, updateLocation then
     * returns false. If that edge is a gap, only the leg, segment and edge indices change.
     */
    private void moveToEnd(Route route)
    {
        if (this.legIndex >= route.paths.size())
        {
            this.legIndex = route.paths.size() - 1;
        }
        Path path = route.paths.get(this.legIndex);
        this.segmentIndex = path.getSegments().size() - 1;
        GuidanceSegment gs = path.getSegments().get(this.segmentIndex);
        this.edgeIndex = gs.edges.size() - 1;
        Edge edge = gs.edges.get(this.edgeIndex);
        if(edge != null) {
        	this.pointIndex = edge.points.size() - 1;
        	this.offsetInEdge = 0;
        }
    }

    /**
     * Returns false without touching the Location when an index or the offset is out of range or
     * the edge is a gap. It does not normalize, so callers must do that first.
     */
    final boolean updateLocation(Route route)
    {
        if (null == route)
        {
            return false;
        }
        Path path = route.paths.get(this.legIndex);
        if (this.segmentIndex < 0 || this.segmentIndex >= path.getSegments().size())
        {
            return false;
        }
        GuidanceSegment gs = path.getSegments().get(this.segmentIndex);
        if (this.edgeIndex < 0 || this.edgeIndex >= gs.edges.size())
        {
            return false;
        }
        Edge edge = gs.edges.get(this.edgeIndex);
		// check if encounter a gap
		if(this.pointIndex < 0 || edge == null || this.pointIndex >= edge.points.size() - 1 ) {
			return false;
		}

        int mileInSegment = getSegmentLength(edge, this.pointIndex);
        if (this.offsetInEdge < 0 || this.offsetInEdge >= mileInSegment)
        {
            return false;
        }
        
        int lat0 = (int)(edge.points.get(this.pointIndex).lat * 100000);
        int lon0 = (int)(edge.points.get(this.pointIndex).lon * 100000);
        int lat1 = (int)(edge.points.get(this.pointIndex + 1).lat * 100000);
        int lon1 = (int)(edge.points.get(this.pointIndex + 1).lon * 100000);
        
        int lat;
        int lon;
        // A non-zero offset is interpolated in integers, truncating toward zero. Example: lat0
        // 5000000, lat1 5000100, offset 30 of 120 gives 5000000 + 100*30/120 = 5000025, stored as
        // 50.00025.
        if (this.offsetInEdge == 0)
        {
            // take the location of the start point.
            lat = lat0;
            lon = lon0;
            this.simulatedLocation.setLatitude(lat / 100000.0);
            this.simulatedLocation.setLongitude(lon / 100000.0);
        }
        else
        {
            // interpolate.
            lat = lat0 + (lat1 - lat0) * this.offsetInEdge / mileInSegment;
            lon = lon0 + (lon1 - lon0) * this.offsetInEdge / mileInSegment;
            this.simulatedLocation.setLatitude(lat / 100000.0);
            this.simulatedLocation.setLongitude(lon / 100000.0);
        }

      //bearing.
        int bearing = MapResourceRequest.getBearing(lat0, lon0, lat1, lon1);
        this.simulatedLocation.setBearing(bearing);
      
        return true;
    }
  
  private static int getSegmentLength(Edge edge, int pointIndex)
  {
      if (pointIndex >= edge.points.size() - 1) {
    	  return 0;
      }
      
      int cosFactor = MapResourceRequest.getCosFactor(
              (int)(edge.points.get(pointIndex).lat * 100000));
      int lat1 = (int)(edge.points.get(pointIndex + 1).lat * 100000);
      int lon1 = (int)(edge.points.get(pointIndex + 1).lon * 100000);
      int lat0 = (int)(edge.points.get(pointIndex).lat * 100000);
      int lon0 = (int)(edge.points.get(pointIndex).lon * 100000);
      
      int mileInSegment = MapResourceRequest.getDistance(
              (lat1 - lat0),
              (lon1 - lon0),
              cosFactor);
      
      // A zero distance would leave no room for an offset, so the sum of absolute scaled deltas is
      // used instead; it is still 0 only when both points coincide after scaling.
      if (0 == mileInSegment)
      {
          mileInSegment = Math.abs(lat0 - lat1) + Math.abs(lon0 - lon1);
      }
      
      return mileInSegment;
  }

}
