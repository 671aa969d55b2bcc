/*
 * Rebuilds the route summary list from a fresh batch of traffic segments when run. It edits the
 * adapter's lists in place and then tells the list view to redraw. A non-empty batch replaces the
 * visible set and the tail of the full route list, and turns traffic display on. A null or empty
 * batch only sets hideTraffic.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.nav.navguidance.TrafficSegment;
import com.fenvovel.scout.module.nav.routelist.RouteSummaryAdapter2;
import com.fenvovel.scout.widget.swipelist.SwipeListView;

import java.util.ArrayList;

final class RouteListRefresher implements Runnable {
    final MovingMapGuidanceHandler owner;
    final ArrayList segments;

    RouteListRefresher(MovingMapGuidanceHandler guidanceHandler, ArrayList list) {
        owner = guidanceHandler;
        segments = list;
    }

    @Override
    public final void run() {
        SwipeListView routeList = (SwipeListView) owner.activity.findViewById(R.id.movingMap0RouteListListView);
        RouteSummaryAdapter2 adapter = (RouteSummaryAdapter2) routeList.getAdapter();
        if ((adapter != null)) {
            if (!((segments == null))) {
                if ((!segments.isEmpty())) {
                    adapter.visibleSegments.clear();
                    for (TrafficSegment segment : (ArrayList<TrafficSegment>) segments) {
                        // Keeps only segments that end at least two past the selected row: with
                        // selectedIndex 3, a segment with endIndex 5 stays and one with endIndex 4
                        // is dropped.
                        if ((segment.endIndex >= (adapter.selectedIndex + 2))) {
                            adapter.visibleSegments.add(segment);
                        }
                    }
                    // Drop the trailing route segments from the first new segment's index on, then append the new ones
                    int startIndex = ((TrafficSegment) segments.get(0)).endIndex;
                    int segmentCount = adapter.routeSegments.size();
                    // Removes segmentCount minus startIndex items from the end: with 8 route
                    // segments and a first endIndex of 5, three are removed and five remain. A
                    // start at or past the size removes none.
                    while ((startIndex < segmentCount)) {
                        adapter.routeSegments.remove((adapter.routeSegments.size() - 1));
                        startIndex++;
                    }
                    adapter.routeSegments.addAll(segments);
                    // Detour segments go after the new batch only when the stop marker is shown
                    // and a stop is set.
                    if (((adapter.showStopMarker == true) && (!(adapter.stop == null)))) {
                        adapter.visibleSegments.addAll(adapter.detourSegments);
                        adapter.routeSegments.addAll(adapter.detourSegments);
                    }
                    adapter.hideTraffic = false;
                } else {
                    adapter.hideTraffic = true;
                }
            } else {
                adapter.hideTraffic = true;
            }
            adapter.notifyDataSetChanged();
        }

    }
}
