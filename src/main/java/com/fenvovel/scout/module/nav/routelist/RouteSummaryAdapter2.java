/*
 * Backs a swipeable list of route turns in which each row shows a road name, a distance and a turn
 * icon, and, when traffic data exists, a congestion colour and an incident icon. loadRoutes puts
 * the chosen main path into routeSegments, then appends the detour path's segments from index 2
 * on. It derives visibleSegments and selectedSegment from that list. Row 0 draws selectedSegment,
 * row p draws visibleSegments[p-1], and one extra last row shows arrival at the destination.
 * selectIndex moves the window forward and redraws the list, and an optional stop row replaces the
 * main path's last segment.
 */
package com.fenvovel.scout.module.nav.routelist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.Route;
import com.fenvovel.scout.data.store.TripPreferences;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.nav.NavTurnHelper;
import com.fenvovel.scout.module.nav.navguidance.GuidanceHelper;
import com.fenvovel.scout.module.nav.navguidance.TrafficEdgeIncident;
import com.fenvovel.scout.module.nav.navguidance.TrafficSegment;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.widget.swipelist.SwipeListAdapter;
import com.fenvovel.scout.widget.swipelist.SwipeListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RouteSummaryAdapter2 extends SwipeListAdapter implements AdapterView.OnItemClickListener,
		ListAdapter {

	/**
	 * The rows after the first, taken from routeSegments at index selectedIndex+2 onward; its size
	 * plus one is the row count.
	 */
	public ArrayList<GuidanceSegment> visibleSegments = new ArrayList<GuidanceSegment>();
	/**
	 * Every segment of the chosen main path in order, followed by detourSegments; entries 0 and 1
	 * never appear in visibleSegments.
	 */
	public ArrayList<GuidanceSegment> routeSegments = new ArrayList<GuidanceSegment>();
	/**
	 * Detour path segments from index 2 onward; their count decides which row becomes the stop row
	 * and from which row swiping is turned off.
	 */
	public ArrayList<GuidanceSegment> detourSegments = new ArrayList<GuidanceSegment>();

	/**
	 * Offset into routeSegments: the selected segment is at selectedIndex+1 and the visible tail
	 * starts at selectedIndex+2.
	 */
	public int selectedIndex = 0;
	/**
	 * Drawn as row 0; null when routeSegments has fewer than two entries or selectIndex got an
	 * out-of-range index.
	 */
	public GuidanceSegment selectedSegment = null;
	/**
	 * When true, every row shows the empty speed area instead of traffic icons.
	 */
	public boolean hideTraffic = false;
	public boolean showStopMarker = false;

	/**
	 * Parallel to incidentIcons: one index gives a type and its icon, and a lower index wins when
	 * a segment has several types.
	 */
	private String[] incidentTypes = { "ROAD HAZARD", "CONGESTION", "CONSTRUCTION",
			"MISCELLANEOUS", "SPEED TRAP", "SPEED CAMERA", "POLICE" };
	private int[] incidentIcons = { R.drawable.traffic_hazard_unfocused,
			R.drawable.traffic_congestion_unfocused, R.drawable.traffic_construction_unfocused,
			R.drawable.traffic_miscellaneous_unfocused, R.drawable.traffic_speed_trap_unfocused,
			R.drawable.traffic_camera_unfocused, R.drawable.traffic_police_unfocused, };
	
	/**
	 * Chooses each row's front swipe view background; any value other than DAY gets the night
	 * colour.
	 */
	public int mapTheme = MapTheme.DAY;

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Destination drawn in the final row; it is read without a null check.
	 */
	private Entity arrival;
	public Entity stop;

	/**
	 * hasStop only sets showStopMarker; the first load always uses path 0 of both routes.
	 */
	public RouteSummaryAdapter2(Context context, Route route, Route detourRoute,
			Entity destination, boolean hasStop, Entity stop) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.arrival = destination;
		this.stop = stop;
		this.showStopMarker = hasStop;
		loadRoutes(route, detourRoute, 0, destination, stop);
	}

	/**
	 * pathIndex picks the same path in both routes. Example: an 8-segment main path and a
	 * 5-segment detour path give 3 detour segments, 11 route segments, 9 visible ones and 10 rows.
	 * If the route has no paths or the path has no segments, only routeSegments is emptied, and
	 * the other lists and the selection keep their earlier values.
	 */
	public final void loadRoutes(Route route, Route detourRoute, int pathIndex, Entity destination,
			Entity stop) {
		this.routeSegments.clear();
		this.arrival = destination;
		this.stop = stop;
		if (!route.paths.isEmpty()) {
			Path path = route.paths.get(pathIndex);
			if (path != null && path.getSegments() != null) {
				for (GuidanceSegment segment : path.getSegments()) {
					this.routeSegments.add(segment);
				}
				this.detourSegments.clear();
				if (detourRoute != null) {
					Path dPath = detourRoute.paths.get(pathIndex);
					if (dPath != null && dPath.getSegments() != null) {
						for (int i = 2; i < dPath.getSegments().size(); i++) {
							this.detourSegments.add(dPath.getSegments().get(i));
						}
						this.routeSegments.addAll(detourSegments);
					}
				}

				// Leaves the same state that selectIndex(0) produces, but the list is not told to
				// redraw here.
				this.selectedIndex = 0;

				this.visibleSegments.clear();
				for (int i = 2; i < this.routeSegments.size(); i++) {
					this.visibleSegments.add(this.routeSegments.get(i));
				}

				this.selectedSegment = (this.routeSegments.size() >= 2) ? this.routeSegments
						.get(1) : null;
			}
		}
	}

	@Override
	public final int getCount() {
		// The extra row is the arrival row, so an empty visibleSegments still yields one row.
		return this.visibleSegments.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		// The arrival row's position equals visibleSegments.size(), which is out of range here, so
		// getItemView checks the position before calling this.
		return this.visibleSegments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Example: index 3 lists routeSegments from index 5 onward and selects routeSegments[4]; an
	 * index past the end empties visibleSegments and nulls selectedSegment, leaving only the
	 * arrival row.
	 */
	public final void selectIndex(int index) {
		this.visibleSegments.clear();
		for (int i = index + 2; i < this.routeSegments.size(); i++) {
			this.visibleSegments.add(this.routeSegments.get(i));
		}

		// update selected segment
		int selectedSegmentIndex = index + 1;
		this.selectedSegment = (selectedSegmentIndex >= 0 && selectedSegmentIndex < this.routeSegments
				.size()) ? this.routeSegments.get(selectedSegmentIndex) : null;

		this.selectedIndex = index;
		this.notifyDataSetChanged();
	}

	@Override
	public final View getItemView(final int position, View convertView) {
		View view = (convertView == null) ? this.inflater.inflate(
				R.layout.route_list0turns_trafficsummary0item, null) : convertView;
		if (view != null) {
			View tableTitleView = view
					.findViewById(R.id.routeList0TurnsSummary0TableTitleContainer);
			View speedEmptyView = view.findViewById(R.id.routeList0TurnsSummary0ItemSpeedEmpty);
			View trafficView = view.findViewById(R.id.routeList0TurnsSummary0ItemTrafficView);
			// Any orientation other than landscape uses the portrait widths for the title and
			// speed columns.
			boolean portrait = this.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
			if (portrait) {
				tableTitleView.getLayoutParams().width = this.context
						.getResources()
						.getDimensionPixelOffset(
								R.dimen.routeList0TurnsSummaryTableTitleTurnLayoutWidth);
				int speedLayoutWidth = this.context
						.getResources()
						.getDimensionPixelOffset(
								R.dimen.routeList0TurnsSummary0ItemSpeedAreaLayoutWidth);
				speedEmptyView.getLayoutParams().width = speedLayoutWidth;
				trafficView.getLayoutParams().width = speedLayoutWidth;
			} else {
				tableTitleView.getLayoutParams().width = this.context
						.getResources()
						.getDimensionPixelOffset(
								R.dimen.routeList0TurnsSummaryTableTitleTurnLandscapeLayoutWidth);
				int speedLayoutWidth = this.context
						.getResources()
						.getDimensionPixelOffset(
								R.dimen.routeList0TurnsSummary0ItemSpeedAreaLandscapeLayoutWidth);
				speedEmptyView.getLayoutParams().width = speedLayoutWidth;
				trafficView.getLayoutParams().width = speedLayoutWidth;
			}

			ImageView turnIconView = (ImageView) view
					.findViewById(R.id.routeList0TurnsSummary0ItemTurnIconView);
			TextView distanceView = (TextView) view
					.findViewById(R.id.routeList0TurnsSummary0ItemDistanceView);

			String roadName = "", distance = "";
			// Row 0 measures selectedSegment, and row p measures visibleSegments[p-1]; the name is
			// chosen together with the next segment, visibleSegments[p]. The arrival row skips
			// this and keeps empty strings until the arrival block fills them.
			if (position < this.visibleSegments.size()) {
				GuidanceSegment segment = (position == 0) ? this.selectedSegment : (GuidanceSegment) this
						.getItem(position - 1);
				roadName = GuidanceHelper.getDisplayRoadName(segment,
						(GuidanceSegment) this.getItem(position));
				if (roadName == null || roadName.trim().isEmpty()) {
					roadName = this.context.getString(R.string.commonUnknownRoad);
				}
				if (segment != null) {
					// The segment length is truncated to whole metres and formatted in the user's
					// units.
					distance = DefaultDistanceFormatter.INSTANCE.formatDistance(
							(Application) this.context.getApplicationContext(),
							(int) segment.lengthInMeter, UserSettings.getInstance().getUnitsType());
				}
			}

			int iconId = -1;
			// With no selection, row 0 is also the arrival row if it is the only row, and then it
			// takes the last route segment's turn, or the ahead icon if that list is empty;
			// otherwise row 0 shows the start icon.
			if (position == 0) {
				if (this.selectedSegment != null) {
					iconId = NavTurnHelper.getRouteListIconRes(this.selectedSegment.turnType);
				} else if (position == (this.getCount() - 1)) {
					if (this.routeSegments != null && this.routeSegments.size() > 0) {
						iconId = NavTurnHelper.getRouteListIconRes(this.routeSegments.get(
								this.routeSegments.size() - 1).turnType);
					} else {
						iconId = R.drawable.turn_icon_big_ahead_unfocused;
					}
				} else {
					iconId = R.drawable.turn_icon_big_start_unfocused;
				}
			} else {
				iconId = NavTurnHelper
						.getRouteListIconRes(((GuidanceSegment) this.getItem(position - 1)).turnType);
			}
			
			// The stop row index is visibleSegments.size() - detourSegments.size(); in the
			// loadRoutes example 10 - 3 - 1 = 6, which measures routeSegments[7], the main path's
			// last segment. If stop is null the road name is kept and only the label changes.
			if (showStopMarker
					&& (position == this.getCount() - this.detourSegments.size() - 1)) {
				roadName = stop != null ? ((stop.name != null && !stop.name.isEmpty()) ? stop.name
						: AddressFormatter.formatAddress(stop.displayAddress)) : roadName;
				distance = this.context.getResources().getString(R.string.navMovingMapStopLabel);
			}
			
			// Cuts the name at the first comma, so "Main St, Springfield" becomes "Main St". This
			// runs after the stop block, so with no detour segments it overrides a stop row on the
			// same position.
			if (position == this.getCount() - 1) {
				String flatDestAddress = (this.arrival.name != null && !this.arrival.name.isEmpty()) ? this.arrival.name
						: AddressFormatter.formatAddress(this.arrival.displayAddress);
				int commaIndex = flatDestAddress.indexOf(",");
				roadName = (commaIndex != -1) ? flatDestAddress.substring(0, commaIndex)
						: flatDestAddress;
				distance = this.context.getResources().getString(
						R.string.navMovingMap0RouteListArrive);
			}
		

			SwipeListItem item = (SwipeListItem) view;
			// With a stop, the stop row and every row after it are locked; otherwise only the
			// arrival row is.
			if (showStopMarker && stop != null) {
				if (position >= this.getCount() - this.detourSegments.size() - 1) {
					item.setSwipeEnable(false);
				} else {
					item.setSwipeEnable(true);
				}
			} else {
				if (position == this.getCount() - 1) {
					item.setSwipeEnable(false);
				} else {
					item.setSwipeEnable(true);
				}
			}
			
			// A non-positive id leaves whatever image the recycled view already showed.
			if (iconId > 0) {
				turnIconView.setImageResource(iconId);
			}

			distanceView.setText(distance);

			View swipeBackView = view.findViewById(R.id.movingMap0RouteListSwipeViewFront);
			swipeBackView
					.setBackgroundResource(mapTheme == MapTheme.DAY ? R.color.movingMap0BottomBackgroundColor
							: R.color.movingMap0NightBackground);

			// Plays a hint on the first row when more rows follow: the front view slides left by
			// the back view's width and then returns to 0, with each step taking 500 ms. Setting
			// the preference flag makes later binds skip it.
			if (position == 0 && position != this.getCount() - 1
					&& !TripPreferences.getInstance().isRouteListAnimation()) {
				TextView backView = (TextView) view
						.findViewById(R.id.movingMap0RouteListSwipeAnimationBack);
				backView.setVisibility(View.VISIBLE);
				AnimatorSet animSet = new AnimatorSet();
				ObjectAnimator frontAnim = ObjectAnimator.ofFloat(swipeBackView, "X",
						-view.getResources().getDimension(
								R.dimen.routeList0TurnsSummary0ItemDetourSwipeViewBackWidth));
				ObjectAnimator backAnim = ObjectAnimator.ofFloat(swipeBackView, "X", 0f);
				animSet.play(frontAnim).before(backAnim);
				animSet.setDuration(500);
				animSet.start();
				TripPreferences.getInstance().setRouteListAnimation(true);
			}

			// Traffic and the back view's tag use the segment after the one measured in this row;
			// it is null for the arrival row, which then shows the empty speed area.
			GuidanceSegment segment = (position < this.visibleSegments.size()) ? (GuidanceSegment) this
					.getItem(position) : null;

			speedEmptyView = view.findViewById(R.id.routeList0TurnsSummary0ItemSpeedEmpty);
			trafficView = view.findViewById(R.id.routeList0TurnsSummary0ItemTrafficView);

			TextView roadNameView = (TextView) view
					.findViewById(R.id.routeList0TurnsSummary0ItemStreetNameView);
			roadNameView.setText(roadName);

			// Traffic icons need a TrafficSegment with at least one edge, isClosed set and
			// hideTraffic off.
			if (segment instanceof TrafficSegment && ((TrafficSegment) segment).edges2 != null
					&& ((TrafficSegment) segment).edges2.size() > 0
					&& ((TrafficSegment) segment).isClosed && !this.hideTraffic) {

				TrafficSegment trafficSegment = (TrafficSegment) segment;

				speedEmptyView.setVisibility(View.GONE);
				trafficView.setVisibility(View.VISIBLE);

				// The colour compares endLongitude with travelTime. With a travelTime of 60,
				// values of 50 or more are green, values above 20 and below 50 are yellow, and 20
				// or less is red.
				double speedLimit = trafficSegment.endLongitude;
				double speed = trafficSegment.travelTime;

				ImageView trafficImageView = (ImageView) view
						.findViewById(R.id.routeList0TurnsSummary0ItemTrafficImg);

				int trafficImage = (speedLimit < speed * 0.8333333333333334) ? ((speedLimit <= speed * 0.3333333333333333) ? R.drawable.route_summary_red_unfocused
						: R.drawable.route_summary_yellow_unfocused)
						: R.drawable.route_summary_green_unfocused;

				// The default branch maps red to its accident variant.
				if (hasAccident(trafficSegment.getIncidents())) {
					switch (trafficImage) {
					case R.drawable.route_summary_green_unfocused:
						trafficImage = R.drawable.route_summary_green_accident_unfocused;
						break;
					case R.drawable.route_summary_yellow_unfocused:
						trafficImage = R.drawable.route_summary_yellow_accident_unfocused;
						break;
					default:
						trafficImage = R.drawable.route_summary_red_accident_unfocused;
						break;
					}
				}

				trafficImageView.setImageResource(trafficImage);

				// Accidents are shown in the traffic image; other incidents get their own icon
				ImageView incidentIconView = (ImageView) view
						.findViewById(R.id.routeList0TurnsSummary0ItemIncidentImg);
				incidentIconView.setVisibility(View.GONE);
				if (!hasAccident(trafficSegment.getIncidents())) {
					// The incident view was hidden just above, so it shows again only when a
					// listed type matches.
					int incidentId = getIncidentIcon(trafficSegment);
					if (incidentId != -1) {
						incidentIconView.setImageResource(incidentId);
						incidentIconView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				trafficView.setVisibility(View.GONE);
				speedEmptyView.setVisibility(View.VISIBLE);
			}

			TextView swipeViewBack = (TextView) view
					.findViewById(R.id.movingMap0RouteListSwipeViewBack);
			if (swipeViewBack != null) {
				// The tag is null for the arrival row; code that holds only this view can read the
				// segment from it.
				swipeViewBack.setTag(segment);
			}

		}
		return view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * True if any non-null incident has type ACCIDENT; a null or empty list gives false, and the
	 * loop keeps scanning after a match.
	 */
	private static boolean hasAccident(ArrayList<TrafficEdgeIncident> incidents) {

		boolean hasAccident = false;

		if (incidents != null) {
			for (int i = 0; i < incidents.size(); i++) {
				if (incidents.get(i) != null && incidents.get(i).incidentType.equals("ACCIDENT")) {
					hasAccident = true;
				}
			}
		}

		return hasAccident;
	}

	/**
	 * Returns the icon of the matching type with the lowest index in incidentTypes, or -1 when
	 * none match. Example: CONSTRUCTION (index 2) and POLICE (index 6) give the construction icon.
	 */
	private int getIncidentIcon(TrafficSegment trafficSegment) {

		int incidentIconResId = -1;
		ArrayList<TrafficEdgeIncident> incidents = trafficSegment.getIncidents();
		List<Integer> incidentIds = new ArrayList<Integer>();

		for (int i = 0; i < incidents.size(); i++) {
			if (incidents.get(i) != null) {
				// The bound 7 equals the length of both incidentTypes and incidentIcons.
				for (int j = 0; j < 7; j++) {
					if (incidents.get(i).incidentType.equals(incidentTypes[j])) {
						incidentIds.add(j);
					}
				}
			}
		}

		if (incidentIds.size() > 0) {
			int[] indexArr = new int[incidentIds.size()];

			for (int i = 0; i < incidentIds.size(); i++) {
				indexArr[i] = incidentIds.get(i);
			}
			// Sorting puts the smallest index first, so the order of incidentTypes sets the
			// priority.
			Arrays.sort(indexArr);
			incidentIconResId = this.incidentIcons[indexArr[0]];
		}

		return incidentIconResId;
	}

    public final void clearSelection() { closeOpenedItem(); }

    /**
     * Alias for selectIndex, so it also redraws the list.
     */
    public final void setSelectedIndex(int index) { selectIndex(index); }
}
