/*
 * Holds the views of one address-list row and fills them from AddressListAdapter's items in bind.
 * A row shows one of three states. It shows an undo button when the item is pending removal, or a
 * section title for detached items. Otherwise it shows the full address row with a category icon,
 * the display name, the address or first note, and the distance from the current GPS fix. Because
 * holders are recycled, each branch sets the visibility of the views it uses instead of relying on
 * their previous state.
 */
package com.fenvovel.scout.module.address.list;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.module.common.Note;
import com.fenvovel.scout.module.place.PlaceKind;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.DistanceUtils;

import java.util.ArrayList;

public final class AddressViewHolder extends RecyclerView.ViewHolder {

    final AddressListAdapter adapter;
    /**
     * Shadows the ViewHolder's own itemView field; both refer to the same root view.
     */
    private View itemView;
    private TextView nameView;
    private ImageView categoryIcon;
    private TextView titleView;
    private TextView addressView;
    private TextView cityView;
    private TextView distanceView;
    private TextView noteView;
    private Button undoButton;
    private View driveContainer;
    private View titleContainer;


    public AddressViewHolder(AddressListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemView = view;

        nameView = (TextView) view.findViewById(R.id.addressList0ItemNameView);
        categoryIcon = (ImageView) view.findViewById(R.id.addressList0ItemCategoryIcon);
        addressView = (TextView) view.findViewById(R.id.addressList0ItemAddressView);
        cityView = (TextView) view.findViewById(R.id.addressList0ItemCityView);
        noteView = (TextView) view.findViewById(R.id.addressList0firstNoteView);
        distanceView = (TextView) view.findViewById(R.id.addressList0DriveDistanceView);
        driveContainer = view.findViewById(R.id.addressList0DriveContainer);
        titleView = (TextView) view.findViewById(R.id.addressList0TitleItem);
        undoButton = (Button) view.findViewById(R.id.undo_button);
        titleContainer = view.findViewById(R.id.addressList0TitleContainer);
    }

    public void bind(int position) {
        // Negative positions leave the row unchanged.
        if (position < 0) {
            return;
        }
        UserItem item = adapter.items.get(position);

        // Pending items replace the title container with the undo button; its listener captures
        // this holder and the item so a tap can cancel the delayed removal.
        if (adapter.pendingRemovals.contains(item)) {
            //Show view with Undo Button
            titleContainer.setVisibility(View.GONE);
            undoButton.setVisibility(View.VISIBLE);
            undoButton.setOnClickListener(new UndoClickListener(this, item));
        } else {
            //Show view with content
            if (undoButton != null && undoButton.getVisibility() == View.VISIBLE) {
                undoButton.setVisibility(View.GONE);
                undoButton.setOnClickListener(null);
                titleContainer.setVisibility(View.VISIBLE);
            }
            ArrayList<UserItem> items = adapter.items;
            // A position past the end of the list leaves the content untouched.
            if (items == null || position >= items.size()) {
                return;
            }
            UserItem userItem = items.get(position);

            // Detached items are section headers showing only the item name.
            if (userItem.detached && titleView != null) {
                titleView.setText(userItem.item.name);
            } else {

                // This tag is replaced by the item kind name at the end of this branch, so that is
                // the value the long-press listener reads.
                itemView.setTag(userItem.item.itemId);

                String name = adapter.getDisplayName(userItem);

                // An empty display name hides the name line instead of showing a blank line.
                if (TextUtils.isEmpty(name)) {
                    nameView.setVisibility(View.GONE);
                } else {
                    nameView.setText(name);
                    nameView.setVisibility(View.VISIBLE);
                }

                // Icon, address lines and distance are set only when the item has an entity;
                // otherwise the row keeps whatever an earlier binding left in those views.
                if (userItem.getEntity() != null) {
                    Entity entity = userItem.getEntity();
                    if (entity == null) {
                        return;
                    }
                    Entity home = HomeWorkAddresses.getInstance().getHome();
                    Entity work = HomeWorkAddresses.getInstance().getWork();

                    // Home and work are matched by entity id, as in getDisplayName; other places
                    // get a POI icon chosen from their categories using the favorites icon set.
                    if (home != null && home.entityId.equals(entity.entityId)) {
                        categoryIcon.setImageResource(R.drawable.address_list_home);
                    } else if (work != null && work.entityId.equals(entity.entityId)) {
                        categoryIcon.setImageResource(R.drawable.address_list_work);
                    } else {
                        ArrayList<String> categories = entity.categories;
                        int icon = PlaceUtils.getPoiMapIcon(categories, PlaceKind.FAVORITES);
                        categoryIcon.setImageResource(icon);
                    }

                    // In note mode the first note replaces the address and city lines. If the
                    // entity has no notes, the note line is hidden as well.
                    if (adapter.activity.getIntent()
                            .getBooleanExtra(ExtraKey.noteType.name(), false)) {
                        ArrayList<Note> list = UserItemCache.getInstance()
                                .getNotes(userItem.getEntity());
                        if (list != null && !list.isEmpty()) {
                            Note firstNote = list.get(0);
                            noteView.setVisibility(View.VISIBLE);
                            addressView.setVisibility(View.GONE);
                            cityView.setVisibility(View.GONE);

                            noteView.setText(firstNote.noteStr);
                            noteView.setTextColor(firstNote.color);
                        } else {
                            noteView.setVisibility(View.GONE);
                            addressView.setVisibility(View.GONE);
                            cityView.setVisibility(View.GONE);
                        }
                    } else {
                        noteView.setVisibility(View.GONE);
                        addressView.setVisibility(View.VISIBLE);
                        cityView.setVisibility(View.VISIBLE);
                        // The street and city lines are taken from the display address by
                        // AddressFormatter; an empty street part hides its line.
                        String streetPart = AddressFormatter.getStreetPart(entity.displayAddress);
                        if (TextUtils.isEmpty(streetPart)) {
                            addressView.setVisibility(View.GONE);
                        } else {
                            addressView.setVisibility(View.VISIBLE);
                            addressView.setText(streetPart);
                        }

                        String cityPart = AddressFormatter.getCityPart(entity.displayAddress);
                        //show the coordinates in the city column when there is no city
                        if (TextUtils.isEmpty(cityPart) && entity.location != null) {
                            // For example, a location of 48.1 and 11.5 shows as "48.1,11.5" when
                            // the address has no city part.
                            cityPart = entity.location.lat + "," + entity.location.lon;
                        }

                        cityView.setText(cityPart);
                    }

                    TextView distanceTextView = distanceView;
                    Location gpsLocation = LocationService.getInstance().getLocation();
                    // The distance stays "N/A" until a GPS fix exists; otherwise the distance from
                    // the fix to the entity is formatted in the user's chosen units.
                    String distanceStr = "N/A";
                    if (gpsLocation != null && userItem.getEntity() != null) {
                        UnitsType units = UserSettings.getInstance().getUnitsType();
                        int distance = DistanceUtils
                                .distanceToLocation(userItem.getEntity().location, gpsLocation);
                        distanceStr = DefaultDistanceFormatter.INSTANCE
                                .formatDistance(adapter.activity.getApplication(), distance, units);
                    }
                    distanceTextView.setText(distanceStr);
                }

                // The drive container view is tagged with the entity, which is null when the item
                // has none.
                driveContainer.setTag(userItem.getEntity());
                itemView.setTag(AddressItemKind.userItem.name());
            }
        }
    }
}
