/*
 * Feeds a list with one row per guidance segment of a route's first path, plus a final row for the
 * destination entity. updateRoute copies the segments and stores the entity, and getView later
 * reads both to build each row. Segment rows show a road name and length, while the last row shows
 * the entity's name or a shortened address. A row's turn icon comes from the previous segment's
 * turn type, and the first row shows a start icon instead.
 */
package com.fenvovel.scout.module.nav.routelist;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Route;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.nav.NavTurnHelper;
import com.fenvovel.scout.module.nav.navguidance.GuidanceHelper;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.DefaultDistanceFormatter;

import java.util.ArrayList;

public final class RouteSummaryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, ListAdapter {
    private ArrayList<GuidanceSegment> segments = new ArrayList<GuidanceSegment>();
    /**
     * Row drawn with the selected background; -1 means none, since getView only checks values of 0
     * or more.
     */
    private int selectedPosition = -1;
    private Context context;
    private LayoutInflater inflater;
    private Entity entity;

    public RouteSummaryAdapter(Context context, Route route, Entity entity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entity = entity;
        updateRoute(route, entity);
    }

    /**
     * Takes segments from route.paths.get(0) only, and an empty paths list leaves just the
     * destination row. This method does not call notifyDataSetChanged, so the caller must do so
     * for rows to redraw.
     */
    public void updateRoute(Route route, Entity entity) {
        segments.clear();
        this.entity = entity;
        if (!route.paths.isEmpty()) {
            for (GuidanceSegment segment : route.paths.get(0).getSegments()) {
                segments.add(segment);
            }
        }
    }

    @Override
    public int getCount() {
        // One extra row for the destination
        return segments.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only below segments.size(); the destination row has no segment, and getView never
        // asks for it.
        return segments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = ((convertView == null) ? inflater.inflate(R.layout.route_list0turns_summary0item, null) : convertView);
        View result = null;
        if (view != null) {
            ImageView iconView = (ImageView) view.findViewById(R.id.routeList0TurnsSummary0ItemTurnIconView);
            TextView streetNameView = (TextView) view.findViewById(R.id.routeList0TurnsSummary0ItemStreetNameView);
            TextView distanceView = (TextView) view.findViewById(R.id.routeList0TurnsSummary0ItemDistranceView);

            String streetName = "";
            String distance = "";
            // Segment rows get a road name chosen from this and the previous segment, or the
            // unknown-road string when it is blank. Their length is cut to whole meters and
            // formatted in the user's units, while the destination row keeps an empty distance.
            if (position < segments.size()) {
                GuidanceSegment preSegment =  (position == 0) ? null : (GuidanceSegment) getItem(position - 1);
                GuidanceSegment segment = (GuidanceSegment) getItem(position);
                streetName = GuidanceHelper.getDisplayRoadName(preSegment, segment);
                if (streetName == null || streetName.trim().isEmpty()) {
                    streetName = context.getString(R.string.commonUnknownRoad);
                }
                distance = DefaultDistanceFormatter.INSTANCE.formatDistance((Application) context.getApplicationContext(), (int) segment.lengthInMeter, UserSettings.getInstance().getUnitsType());
            }
            int iconResId;

            // With no segments, position 0 is also the last row, so it shows the start icon with
            // the destination's name.
            if (position == 0) {
                iconResId = R.drawable.turn_icon_big_start_unfocused;
            } else {
                // The icon shows the turn that leads onto this row's road
                iconResId =  NavTurnHelper.getRouteListIconRes(((GuidanceSegment) getItem(position - 1)).turnType);
            }

            // The name, or the address when the name is null or empty, is cut at its first comma,
            // so "A, B" becomes "A".
            if (position == getCount() - 1) {
                if (entity.name != null && !entity.name.isEmpty()) {
                    streetName = entity.name;
                } else {
                    streetName = AddressFormatter.formatAddress(entity.displayAddress);
                }
                int index = streetName.indexOf(",");
                if (index != -1) {
                    streetName = streetName.substring(0, index);
                }
            }

            // A non-positive resource id leaves whatever icon a recycled view already shows.
            if (iconResId > 0) {
                iconView.setImageResource(iconResId);
            }

            streetNameView.setText(streetName);
            distanceView.setText(distance);

            // Both branches set a background, so a recycled view never keeps the selected look
            // from another position.
            if (selectedPosition >= 0 && position == selectedPosition) {
                view.setBackgroundResource(R.drawable.list_item_selected);
            } else {
                view.setBackgroundResource(R.drawable.list_item_unfocused);
            }
            result = view;
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
