/*
 * Fetches live traffic for part of a route and turns it into per-segment TrafficSegment summaries.
 * execute walks one path's edges from startSegment/startEdge and collects, as traffic ids, the
 * road names of edges lying between fromDistance and just past stopDistance; it also clears old
 * traffic data on those edges. It then asks the map service for those ids. Each returned flow goes
 * onto every collected edge with the matching id, and each incident onto the closest such edge.
 * buildTrafficSegments then reads those edges back as speed runs, and computeSegmentStats
 * summarises each segment; the results are left in the public segments and incidentCount fields.
 */
package com.fenvovel.scout.module.nav.navguidance.traffic;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.MapException;
import com.fenvovel.map.MapService;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.TrafficFlow;
import com.fenvovel.map.vo.TrafficIdsRequest;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.map.vo.TrafficResponse;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.module.nav.navguidance.GuidanceHelper;
import com.fenvovel.scout.module.nav.navguidance.TrafficEdge;
import com.fenvovel.scout.module.nav.navguidance.TrafficEdgeIncident;
import com.fenvovel.scout.module.nav.navguidance.TrafficSegment;
import com.fenvovel.scout.service.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public final class NavTrafficRequestJob extends NavJob {
  /**
   * fromDistance and stopDistance are compared with the running sum of edge lengths from the start
   * edge, and the start edge counts at its full length.
   */
  private int fromDistance;
  public int startSegment;
  public int startEdge;
  public int stopDistance;
  public int pathIndex;
  /**
   * Counts every incident in the response, whether or not it was attached to an edge.
   */
  public int incidentCount;
  /**
   * Length used in place of the start edge's full length when segments are built; that edge's
   * travel times are scaled by offsetDistance / edge.length.
   */
  public int offsetDistance;
  /**
   * One TrafficSegment per guidance segment from startSegment to the end of the path; it is
   * assigned only when the response is non-null and every earlier step succeeded.
   */
  public ArrayList<TrafficSegment> segments;
  private Route route;

  public NavTrafficRequestJob(Route route, int pathIndex, int startSegment, int startEdge, int fromDistance, int stopDistance, int offsetDistance) {
    this.route = route;
    this.pathIndex = pathIndex;
    this.startSegment = startSegment;
    this.startEdge = startEdge;
    this.fromDistance = fromDistance;
    this.stopDistance = stopDistance;
    this.offsetDistance = offsetDistance;
  }

  @Override
  protected final void execute() {
    Path path = route.paths.get(pathIndex);
    int segmentCount = path.getSegments().size();

    // distance carries across segments, so the from/stop window spans the whole path rather than
    // one segment.
    int distance = 0;
    ArrayList<String> trafficIds = new ArrayList<String>();
    //TODO make sure don't use the same variable for TrafficIds and roadNames. They mean very different thing. TrafficId !=roadName.
    HashMap<String, ArrayList<Edge>> trafficLayerToEdge = new HashMap<String, ArrayList<Edge>>();
    HashMap<String, String> roadNameToDisplayName = new HashMap<String, String>();
    for (int segmentIndex = startSegment; segmentIndex < segmentCount; segmentIndex++) {
      // previousSegment is null for the path's first segment and is passed to getDisplayRoadName
      // as null.
      GuidanceSegment previousSegment = segmentIndex == 0 ? null : path.getSegments().get(segmentIndex - 1);
      GuidanceSegment segment = path.getSegments().get(segmentIndex);

      int edgeCount = segment.edges.size();
      // Only the start segment begins at startEdge; every later segment begins at its first edge.
      int edgeIndex = segmentIndex == startSegment ? startEdge : 0;
      for (; edgeIndex < edgeCount; edgeIndex++) {
        Edge edge = segment.edges.get(edgeIndex);
        distance += edge.length;
        // Example: with fromDistance 100, stopDistance 150 and edges of length 60, the first edge
        // (sum 60) is skipped, and the second (120) and third (180) are collected. The loop then
        // stops after the third, so the edge that crosses stopDistance is still included.
        if (distance < fromDistance) continue;

        //Save road name for traffic request
        if (edge.roadName != null && edge.roadName.length() > 0) {
          // The list keeps each traffic id once, in first-seen order, so the request never repeats
          // an id.
          if (!trafficIds.contains(edge.roadName))
            trafficIds.add(edge.roadName);
          // Clearing old flow and incidents first means an edge whose id gets nothing back in this
          // response ends up with no traffic data.
          edge.trafficFlow = null;
          edge.incidents.clear();
          edge.incidentCache.clear();
          ArrayList<Edge> list = trafficLayerToEdge.get(edge.roadName);
          String n = roadNameToDisplayName.get(edge.roadName);
          // The display name is computed once per traffic id, from the first segment that carries
          // it, and reused for later edges with the same name.
          if (n == null || n.isEmpty()) {
            // An empty display name fails the check above, so the next edge with the same id tries
            // again using its own segments.
            n = GuidanceHelper.getDisplayRoadName(previousSegment, segment);
            roadNameToDisplayName.put(edge.roadName, n);
          }
          if (list != null) {
            list.add(edge);
          } else {
            list = new ArrayList<Edge>(3);
            list.add(edge);
            trafficLayerToEdge.put(edge.roadName, list);
          }
        }
        if (distance > stopDistance) {
          break;
        }
      }

      // The inner break ends only the edge loop; this repeated test also ends the segment loop.
      if (distance > stopDistance) {
        break;
      }
    }

    try {
      MapService
        mapService = ServiceLocator.getInstance().getMapService();
      ServiceContext serviceContext = ContextManager.getInstance().createServiceContext("TrafficCheck");
      TrafficIdsRequest req = new TrafficIdsRequest();
      req.trafficIds = trafficIds;
      req.serviceContext = serviceContext;
      TrafficResponse resp = mapService.trafficByIds(req);

      // With a null response nothing is attached, and segments and incidentCount keep their
      // previous values, while the edges cleared above stay cleared.
      if (resp != null) {

        incidentCount = resp.incidents.size();

        // A flow whose trafficId matches no collected traffic id is ignored.
        for (TrafficFlow flow : resp.flows) {
          // Every edge sharing the id gets the same flow object, and a later flow with the same id
          // replaces it.
          ArrayList<Edge> edges = trafficLayerToEdge.get(flow.trafficId);
          if (edges != null) {
            for (Edge edge : edges) {
              edge.trafficFlow = flow;
            }
          }
        }
        // edges is declared inside the loop, so an incident whose ids all miss, or that has no
        // ids, is not attached.
        for (TrafficIncident incident : resp.incidents) {
          ArrayList<Edge> edges = null;
          //Note incident could have more than one trafficId
          for (String id : incident.trafficIds)
          {
            // The first id that matches a collected traffic id decides which edges it may attach
            // to.
            edges = trafficLayerToEdge.get(id);
            if (edges != null) break;
          }

          if (edges != null) {
            attachIncident(edges, incident, roadNameToDisplayName);
          }
        }

        AnalyticsLogger.logTrafficData(serviceContext, resp);

        // Segments are built from startSegment to the end of the path, not only up to
        // stopDistance, and they read the flows and incidents just attached to the route's edges.
        segments = buildTrafficSegments(route.paths.get(pathIndex), startSegment, startEdge, offsetDistance);
      }
    } catch (MapException e) {
      // Both failures are logged with the current time in milliseconds.
      Logger.log(LogPriority.warn, getClass(),
        "NavTrafficRequestJob failed. " + currentTimestamp(), e);
    } catch (JSONException e) {
      Logger.log(LogPriority.warn, getClass(),
        "NavTrafficRequestJob failed. " + currentTimestamp(), e);
    }
  }

  /**
   * Among the edges sharing one traffic id, finds the edge whose polyline passes closest to the
   * incident and appends the incident there. Each edge's distance is the minimum over its
   * consecutive point pairs, and because the comparison is strict, the earlier edge wins a tie.
   */
  private static void attachIncident(ArrayList<Edge> edges, TrafficIncident incident, HashMap<String, String> roadNameToDisplayName) {
    double smallest = Double.MAX_VALUE;
    Edge bestEdge = null;
    for (Edge edge : edges) {
      LatLon position = incident.location;
      // An edge with fewer than two points keeps this large starting value, so it is picked only
      // when no edge has a closer point pair.
      double shortest = 10000000000.0;

      for (int i = 0, len = edge.points.size() - 1; i < len; i++) {
        double dist = GuidanceHelper.distanceToSegment(position, edge.points.get(i), edge.points.get(i + 1));
        if (dist < shortest)
          shortest = dist;
      }

      if (shortest < smallest) {
        smallest = shortest;
        bestEdge = edge;
      }
    }

    if (bestEdge != null) {
      if (bestEdge.incidents == null) {
        bestEdge.incidents = new ArrayList<TrafficIncident>();
      }

      // Fills a missing street name from the display name collected in execute; this changes the
      // incident object itself.
      if (incident.streetName == null || incident.streetName.length() == 0) {
        incident.streetName = roadNameToDisplayName.get(bestEdge.roadName);
      }

      bestEdge.incidents.add(incident);
    }
  }

  private static String currentTimestamp() {
    return System.currentTimeMillis() + "";
  }

  /**
   * Copies the guidance segment into a new TrafficSegment through its JSON packet; if that copy
   * fails, the stack trace is printed and the segment is returned as far as it was filled.
   */
  private static TrafficSegment toTrafficSegment(GuidanceSegment segment) {
    TrafficSegment ret = new TrafficSegment();
    try {
      ret.fromJsonPacket(segment.toJsonPacket());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return ret;
  }

  /**
   * Summarises the runs in segment.edges2 into the segment's own fields. It also gives each
   * located incident a severity2 equal to its distance in meters from the previous located
   * incident, or, for the first one, from the first point of edge firstEdgeIndex.
   * segment.startIndex must already hold the segment's summed edge length, because it is the
   * divisor for the weighted means b and b2.
   */
  private static void computeSegmentStats(int firstEdgeIndex, TrafficSegment segment) {
    Edge first = null;
    if (firstEdgeIndex < segment.edges.size()) {
      first = segment.edges.get(firstEdgeIndex);
    }
    LatLon lastLoc = null;
    // When that edge has no points, lastLoc stays null and no incident in the segment gets a
    // severity2.
    if (first != null && first.points != null && first.points.size() > 0) {
      lastLoc = first.points.get(0);
    }

    // l starts high and r low so the first run replaces both; l2 and r2 follow the startLatitude
    // of the runs holding the current minimum and maximum startLongitude.
    double l = 99999.0f;
    double r = -99999.0f;
    double l2 = 0.0f;
    double r2 = 0.0f;
    double b = 0.0f;
    double b2 = 0.0f;

    ArrayList<TrafficEdge> edges = segment.edges2;
    int edgeCount = segment.startIndex;
    for (TrafficEdge edge : edges) {
      // A single run copies its values straight through; Double.MIN_VALUE is the smallest positive
      // double, so l, l2, r and r2 end just above zero.
      if (edges.size() == 1) {
        l = Double.MIN_VALUE;
        l2 = Double.MIN_VALUE;
        r = Double.MIN_VALUE;
        r2 = Double.MIN_VALUE;
        b2 = edges.get(0).startLongitude;
        b = edges.get(0).startLatitude;
      } else {
        if (l > edge.startLongitude) {
          l = edge.startLongitude;
          l2 = edge.startLatitude;
        }
        if (r < edge.startLongitude) {
          r = edge.startLongitude;
          r2 = edge.startLatitude;
        }
        // Each run adds its value times edgeType over segment.startIndex. Example: runs with
        // startLongitude 10 and 20, edgeType 300 and 700, and startIndex 1000 give b2 = 3 + 14 =
        // 17.
        b2 += edge.startLongitude * edge.edgeType / edgeCount;
        // Dividing and then multiplying by the same factor leaves b as the weighted mean of
        // startLatitude, apart from rounding.
        b += edge.startLatitude / 3.5999999046325684 * edge.edgeType / edgeCount * 3.5999999046325684;
      }

      ArrayList<TrafficEdgeIncident> incidents = edge.incidents;

      if (incidents.size() > 0) {
        for (TrafficEdgeIncident incident : incidents) {
          if (incident.location != null && lastLoc != null) {
            // lastLoc moves only when a distance is taken, so each gap is measured from the last
            // incident that had a location.
            float distance = GuidanceHelper.distanceMeters(lastLoc.lat, lastLoc.lon, incident.location.lat, incident.location.lon);
            lastLoc = incident.location;
            incident.severity2 = distance;
          }
        }
      }
    }
    // 3.6 converts m/s to km/h
    segment.startLatitude = 3.5999999046325684 * r;
    // startLongitude takes the smallest run startLongitude and endLongitude the weighted mean,
    // both times 3.6. lengthMeters and endLatitude take the startLatitude of the runs with the
    // largest and smallest startLongitude, and travelTime takes the weighted mean of
    // startLatitude, all unconverted.
    segment.startLongitude = 3.5999999046325684 * l;
    segment.lengthMeters = r2;
    segment.endLatitude = l2;
    segment.endLongitude = 3.5999999046325684 * b2;
    segment.travelTime = b;
  }

  /**
   * Turns each guidance segment from startSegment to the end of the path into a TrafficSegment
   * whose edges2 list splits the segment's edges into runs of similar speed.
   */
  private static ArrayList<TrafficSegment> buildTrafficSegments(Path path, int startSegment, int startEdge, int offsetDistance) {
    // Returns null when the path is null, any argument is negative, or startSegment is past the
    // last segment; the last case also covers a path with no segments, where size - 1 is -1.
    if (path == null || startSegment < 0 || startEdge < 0 || offsetDistance < 0 || startSegment > path.getSegments().size() - 1)
      return null;

    ArrayList<TrafficSegment> segments = new ArrayList<TrafficSegment>();

    ArrayList<GuidanceSegment> guidanceSegments = path.getSegments();
    int segmentCount = path.getSegments().size();

    for (int segmentIndex = startSegment; segmentIndex < segmentCount; segmentIndex++) {
      GuidanceSegment guidanceSegment = guidanceSegments.get(segmentIndex);
      TrafficSegment trafficSegment = toTrafficSegment(guidanceSegment);
      ArrayList<TrafficEdge> trafficEdges = new ArrayList<TrafficEdge>();

      int distance = 0;
      double lastSpeed = 0.0;
      boolean hasTraffic = false;
      int edgeCount = guidanceSegment.edges.size();
      int firstEdge;

      if (segmentIndex == startSegment) {
        firstEdge = startEdge;
      } else {
        firstEdge = 0;
      }

      TrafficEdge trafficEdge = new TrafficEdge();
      trafficEdge.startIndex = firstEdge;
      // The first run is opened before any edge is read and reaches the last edge unless a split
      // closes it earlier; with no edges, endIndex is 0.
      trafficEdge.endIndex = edgeCount > 0 ? edgeCount - 1 : 0;
      trafficEdge.incidents = new ArrayList<TrafficEdgeIncident>();
      trafficEdges.add(trafficEdge);

      for (int i = firstEdge; i < edgeCount; i++) {
        Edge edge = guidanceSegment.edges.get(i);
        if (edge == null) continue;

        double edgeLength = edge.length;
        // The full length is counted even for the start edge and for edges under 1 that are
        // skipped next; adding a double to the int distance truncates the sum.
        distance += edgeLength;
        if (edgeLength < 1.0f)
          continue;

        double defaultTravelTime = GuidanceHelper.getDefaultTravelTime(edge);
        double travelTime = GuidanceHelper.getTravelTime(edge);

        // Only the start edge is cut to offsetDistance, and both travel times are scaled by the
        // same fraction. Example: an edge of length 200 with offsetDistance 50 and default time 20
        // counts as length 50 with default time 5.
        if (segmentIndex == startSegment && i == startEdge) {
          edgeLength = offsetDistance;
          defaultTravelTime = defaultTravelTime * edgeLength / edge.length;
          travelTime = travelTime * edgeLength / edge.length;
        }

        // speeds converted from m/s to km/h
        double speed = GuidanceHelper.getEdgeSpeed(edge) * 3.5999999046325684;
        double currentSpeed = speed;

        // currentSpeed drops to the flow speed only when the flow is positive and slower than the
        // edge speed. Example: an edge at 90 km/h with a flow of 10 m/s gives currentSpeed 36.
        if (edge != null && edge.trafficFlow != null) {
          hasTraffic = true;
          if (speed > edge.trafficFlow.speedInMps * 3.5999999046325684 && edge.trafficFlow.speedInMps > 0.0)
            currentSpeed = edge.trafficFlow.speedInMps * 3.5999999046325684;
        }

        // start a new traffic edge when the speed changes by more than about 15 mph
        if (lastSpeed > 0.0f && speed > 0.0f && Math.abs(currentSpeed - lastSpeed) > 24.135000228881836 && trafficEdge.edgeType > 5000) {
          trafficEdge.endIndex = i - 1;
          trafficEdge = new TrafficEdge();
          trafficEdge.startIndex = i;
          trafficEdge.endIndex = edgeCount - 1;
          trafficEdge.incidents = new ArrayList<TrafficEdgeIncident>();
          trafficEdges.add(trafficEdge);
        }

        // Incidents are added after any split, so they join the run this edge belongs to; an
        // incident whose JSON copy failed is still added partly filled.
        if (edge.incidents != null && edge.incidents.size() > 0) {

          for (TrafficIncident incident : edge.incidents) {
            TrafficEdgeIncident incident2 = new TrafficEdgeIncident();
            try {
              incident2.fromJsonPacket(incident.toJsonPacket());
              incident2.sequence = incident.sequence;
            } catch (JSONException e) {
              e.printStackTrace();
            }
            trafficEdge.incidents.add(incident2);
          }
        }

        // edgeType sums lengths, startLatitude keeps the highest edge speed (not the flow speed),
        // endLatitude sums default time, and endLongitude sums actual minus default time. So
        // startLongitude is length over actual time; for example, length 1000, default time 50 and
        // actual time 80 give endLongitude 30 and startLongitude 12.5.
        trafficEdge.edgeType += edgeLength;

        if (trafficEdge.startLatitude < speed)
          trafficEdge.startLatitude = speed;

        trafficEdge.endLatitude += defaultTravelTime;
        trafficEdge.endLongitude = travelTime + trafficEdge.endLongitude - defaultTravelTime;
        trafficEdge.startLongitude = trafficEdge.edgeType / (trafficEdge.endLatitude + trafficEdge.endLongitude);
        // lastSpeed restarts at 0 for each segment, so a segment's first edge never splits, and
        // skipped edges leave it unchanged.
        lastSpeed = currentSpeed;
      }

      //index of the guidance segment
      trafficSegment.endIndex = segmentIndex;
      //sum of the edge lengths from the first edge, in meters
      trafficSegment.startIndex = distance;
      //traffic Segment's TrafficEdge
      trafficSegment.edges2 = trafficEdges;

      // isClosed is true when any counted edge of this segment carried a traffic flow.
      trafficSegment.isClosed = hasTraffic;
      // Must run after startIndex and edges2 are set, because computeSegmentStats reads both.
      computeSegmentStats(firstEdge, trafficSegment);
      segments.add(trafficSegment);
    }
    return segments;
  }
}
