/*
 * Renders one page of the mini POI pager from a map annotation and a day or night map color. A
 * GLMapMoreAnnotation gets the moving_map0mini_poi0more layout, with only its separator and text
 * colors adjusted. Any other annotation is treated as a GLMapEntityAnnotation and shows a name or
 * street, an optional gas price, a distance and a drive button whose look depends on the
 * isSearchParkingAtDest intent extra. Clicking the button ends or pauses navigation with the place
 * as next destination or detour waypoint. It then rewrites intent extras and asks the activity to
 * start a detour.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.lifecycle.BaseFragment2;
import com.fenvovel.map.engine.DayNightMode;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.Analytics.NavigationEndType;
import com.fenvovel.scout.log.Analytics.RouteEventType;
import com.fenvovel.scout.log.Analytics.StopEditAction;
import com.fenvovel.scout.log.CategoryShortcut;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.EntityResultWithOrganicAds;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;
import com.fenvovel.core.gps.LocationService;

public class MiniPoiFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Set by newInstance or restored from the saved Bundle. Every value other than a
     * GLMapMoreAnnotation is cast to GLMapEntityAnnotation in onCreateView.
     */
    private GLMapAnnotation annotation;
    /**
     * Null leaves the inflated colors alone; day selects daytime colors and every other mode
     * selects nighttime ones.
     */
    private DayNightMode mapColor;

    public static MiniPoiFragment newInstance(GLMapAnnotation annotation, DayNightMode mapColor) {
        MiniPoiFragment fragment = new MiniPoiFragment();
        fragment.annotation = annotation;
        fragment.mapColor = mapColor;
        // The fields are set directly instead of through arguments. Retaining the instance keeps
        // them across configuration changes, and onSaveInstanceState covers recreation from a
        // saved Bundle.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MiniPoiStateKey.annotation.name(), annotation);
        // Stores the color by enum name, or null when unset; onCreateView reads it back with
        // valueOf.
        outState.putString(MiniPoiStateKey.mapColor.name(), mapColor == null ? null : mapColor.name());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores only when annotation is still null, so a retained instance keeps its live
        // annotation instead of the Bundle copy.
        if (annotation == null && savedInstanceState != null && savedInstanceState.containsKey(MiniPoiStateKey.annotation.name())) {
            annotation = (GLMapAnnotation) savedInstanceState.getParcelable(MiniPoiStateKey.annotation.name());
            String colorString = savedInstanceState.getString(MiniPoiStateKey.mapColor.name());
            // A missing or empty saved color falls back to day. So a color that was null when
            // saved comes back as day, not null, and the colored branches below then run.
            mapColor = DayNightMode.valueOf(colorString == null || colorString.isEmpty() ? DayNightMode.day.name() : colorString);
        }

        View root = null;

        if (annotation instanceof GLMapMoreAnnotation) {
            // Inflated with a null parent, so any layout params on the XML root element are not
            // applied.
            root = inflater.inflate(R.layout.moving_map0mini_poi0more, null);

            // update separator and label text color.
            if (mapColor != null) {
                assert root != null;
                // The separator is marked selected for every mode except day, so its state-based
                // appearance follows the map color.
                root.findViewById(R.id.movingMap0MiniPoi0MoreSeparatorView).setSelected(mapColor != DayNightMode.day);
                ((TextView) root.findViewById(R.id.movingMap0MiniPoi0MoreTextView)).setTextColor(mapColor == DayNightMode.day ? getResources().getColor(R.color.movingMap0Find0ItemTextViewDaytimeColor) : getResources().getColor(R.color.movingMap0Find0ItemTextViewNighttimeColor));
            }
        } else {
            // Precondition: any annotation that is not a GLMapMoreAnnotation must be a
            // GLMapEntityAnnotation, or this cast throws ClassCastException.
            GLMapEntityAnnotation item = (GLMapEntityAnnotation) annotation;
            root = inflater.inflate(R.layout.moving_map0mini_poi0item, null);
            assert item != null;
            CommonSearchResult entityWrapper = item.searchResult;
            assert root != null;

            // update the separator color according to
            // current map color
            View containerView = root.findViewById(R.id.movingMap0MiniPoi0ItemContainerView);
            View separatorTopView = root.findViewById(R.id.movingMap0MiniPoi0ItemSeparatorTopView);
            View separatorLeftView = root.findViewById(R.id.movingMap0MiniPoi0ItemSeparatorLeftView);
            View separatorRightView = root.findViewById(R.id.movingMap0MiniPoi0ItemSeparatorRightView);
            TextView priceTextView = (TextView) root.findViewById(R.id.movingMap0Minipoi0ItemPrice);
            String price = null;
            // Only a payload of type EntityResultWithOrganicAds can supply a price. Element 1 of
            // the gas price details is taken as the price string, and null details leave price
            // null.
            if (entityWrapper.isEntityResultWithOrganicAds()) {
                SearchResult searchResult = ((EntityResultWithOrganicAds) entityWrapper.payload).searchResult;
                String[] priceDetails = PlaceUtils.getGasPriceDetails(searchResult.entity.facet);
                price = priceDetails != null ? priceDetails[1] : null;
            }

            // fill label and address text
            if (price != null && price.length() > 0 && PlaceUtils.hasGasCategory(entityWrapper.toEntity())) {
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setText("$" + PlaceUtils.formatPrice(price));
            } else {
                priceTextView.setVisibility(View.GONE);
            }
            TextView label = (TextView) root.findViewById(R.id.movingMap0MiniPoi0ItemLabelView);
            // Uses the entity name, falling back to the street from AddressFormatter when the name
            // is null or empty.
            String labelValue = entityWrapper.toEntity().name != null && !entityWrapper.toEntity().name.isEmpty() ? entityWrapper.toEntity().name : AddressFormatter.getEntityStreet(entityWrapper.toEntity());
            label.setText(labelValue);
            // Only the drive view gets this fragment as click listener, which is why onClick
            // handles just that id.
            root.findViewById(R.id.movingMap0MiniPoi0ItemDriveView).setOnClickListener(this);

            ImageView imv = (ImageView) root.findViewById(R.id.movingMap0ItemDriveImg);

            // In parking-at-destination mode the row shows the full address, and the distance sits
            // under a drive icon. In any other mode the address line shows the distance, and the
            // button becomes a round add-stop icon with no text.
            if (((MovingMapActivity) getActivity()).getIntent().getBooleanExtra(MovingMapStateKey.isSearchParkingAtDest.name(), false)) {
                TextView addressTv = (TextView) root.findViewById(R.id.movingMap0MiniPoi0ItemAddressView);
                addressTv.setText(AddressFormatter.formatAddress(entityWrapper.toEntity().displayAddress));
                if (mapColor != null) {
                    separatorTopView.setSelected(mapColor != DayNightMode.day);
                    separatorLeftView.setSelected(mapColor != DayNightMode.day);
                    separatorRightView.setSelected(mapColor != DayNightMode.day);
                    containerView.setBackgroundColor(Color.WHITE);
                    label.setTextColor(mapColor == DayNightMode.day ? getResources().getColor(R.color.movingMap0Find0ItemTextViewDaytimeColor) : getResources().getColor(R.color.movingMap0Find0ItemTextViewNighttimeColor));
                    addressTv.setTextColor(mapColor == DayNightMode.day ? getResources().getColor(R.color.movingMap0Find0ItemTextViewDaytimeColor) : getResources().getColor(R.color.movingMap0Find0ItemTextViewNighttimeColor));
                }

                // distance.
                TextView distanceTextView = (TextView) root.findViewById(R.id.movingMap0MiniPoi0ItemDriveViewText);
                // Distance from the entity to the current location. A result of 0 or less leaves
                // the text view as inflated, so no distance is shown.
                int distanceToCenter = DistanceUtils.distanceToLocation(entityWrapper.toEntity().location, LocationService.getInstance().getLocation());
                if (distanceToCenter > 0) {
                    UnitsType unitsType = UserSettings.getInstance().getUnitsType();
                    // Formatted in the units type from the user settings.
                    distanceTextView.setText(DefaultDistanceFormatter.INSTANCE.formatDistance(getActivity().getApplication(), distanceToCenter, unitsType));
                }
                imv.setBackgroundResource(R.drawable.place_icon_drive);
                // Fixed width and height from dimension resources, centered horizontally in the
                // button.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.movingMap0MiniPoi0ItemDriveImageWidth), getResources().getDimensionPixelOffset(R.dimen.movingMap0MiniPoi0ItemDriveImageHeight));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                imv.setLayoutParams(params);
            } else {
                TextView addressTv = (TextView) root.findViewById(R.id.movingMap0MiniPoi0ItemAddressView);
                // Here the distance is written into the address view, so no street address appears
                // on this row.
                int distanceToCenter = DistanceUtils.distanceToLocation(entityWrapper.toEntity().location, LocationService.getInstance().getLocation());
                if (distanceToCenter > 0) {
                    UnitsType unitsType = UserSettings.getInstance().getUnitsType();
                    addressTv.setText(DefaultDistanceFormatter.INSTANCE.formatDistance(getActivity().getApplication(), distanceToCenter, unitsType));
                }
                if (mapColor != null) {
                    separatorTopView.setSelected(mapColor != DayNightMode.day);
                    separatorLeftView.setSelected(mapColor != DayNightMode.day);
                    separatorRightView.setSelected(mapColor != DayNightMode.day);
                    containerView.setBackgroundColor(Color.WHITE);
                }
                // These text colors are applied whatever mapColor is, unlike the parking branch,
                // which sets them only for a non-null color.
                addressTv.setTextColor(getResources().getColor(R.color.bottom_information_color));
                label.setTextColor(getResources().getColor(R.color.bottom_information_color));
                imv.setBackgroundResource(R.drawable.round_button_outline);
                imv.setImageResource(R.drawable.add_stop);
                // setElevation exists only from API 21, so older devices keep a flat button.
                if (Build.VERSION.SDK_INT >= 21)
                    imv.setElevation(getResources().getDimensionPixelOffset(R.dimen.movingMap0Elevation));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.movingMap0BottomButtonSize), getResources().getDimensionPixelOffset(R.dimen.movingMap0BottomButtonSize));
                params.gravity = Gravity.CENTER;
                imv.setLayoutParams(params);
                // setPadding takes raw pixels, so this inset does not scale with screen density.
                imv.setPadding(10, 10, 10, 10);
                LinearLayout driveView = (LinearLayout) root.findViewById(R.id.movingMap0MiniPoi0ItemDriveView);
                ViewGroup.LayoutParams buttonLayoutParams = driveView.getLayoutParams();
                // The drive view's width comes from the DriveHeight dimension and its height
                // matches the parent; its own padding is cleared and its content centered.
                buttonLayoutParams.width = getActivity().getResources().getDimensionPixelSize(R.dimen.movingMap0MiniPoi0ItemDriveHeight);
                buttonLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                driveView.setPadding(0, 0, 0, 0);
                driveView.setLayoutParams(buttonLayoutParams);
                driveView.setGravity(Gravity.CENTER);
                ((TextView) root.findViewById(R.id.movingMap0MiniPoi0ItemDriveViewText)).setVisibility(View.GONE);
            }
        }

        return root;
    }

    @Override
    public void onClick(View v) {
        // Does nothing for a more item or a null annotation, since instanceof is false for both;
        // only entity annotations can be driven to.
        if (v == null || !(annotation instanceof GLMapEntityAnnotation)) return;
        GLMapEntityAnnotation entityAnnotation = (GLMapEntityAnnotation) annotation;
        switch (v.getId()) {
            case R.id.movingMap0MiniPoi0ItemDriveView:
                // drive to.
                MovingMapActivity activity = (MovingMapActivity) getActivity();
                // After arrival, the place becomes the next destination and navigation ends as
                // ARRIVAL. Before arrival, a pause event is logged, the place becomes a detour
                // waypoint and navigation ends as EXIT.
                if (activity.getIntent().getBooleanExtra(MovingMapStateKey.isArrived.name(), false)) {
                    ScoutUserPrefsHolder.INSTANCE.setNextDestination(entityAnnotation.searchResult.toEntity());
                    activity.arrivalTime = 0L;
                    ((MovingMapActivity) getActivity()).endNavigation(NavigationEndType.ARRIVAL, false);
                } else {
                    // Records WAYPOINT as the reroute trigger on the intent before navigation is
                    // ended.
                    getActivity().getIntent().putExtra(MovingMapStateKey.rerouteTriggerType.name(), RouteEventType.WAYPOINT);
                    ((MovingMapActivity) getActivity()).logNavigationEvent("NavigationPause");
                    ScoutUserPrefsHolder.INSTANCE.setDetourWaypoint(entityAnnotation.searchResult.toEntity());
                    ((MovingMapActivity) getActivity()).endNavigation(NavigationEndType.EXIT, false);
                }
                // Stores the result key under the iid extra before startDetour runs.
                activity.getIntent().putExtra(IntentExtraKey.iid.name(), entityAnnotation.searchResult.key);
                // for parking at destination, it's routing to the parking spot
                // for other cases, it's detour
                if (activity.getIntent().getBooleanExtra(MovingMapStateKey.isSearchParkingAtDest.name(), false)) {
                    // Parking routes remove the waypoint, turn-list and mini-POI flags entirely.
                    // Detours set waypoint mode on, turn-list off and mini-POI on.
                    activity.getIntent().removeExtra(MovingMapStateKey.isWaypointMode.name());
                    activity.getIntent().removeExtra(MovingMapStateKey.isFromTurnList.name());
                    activity.getIntent().removeExtra(MovingMapStateKey.isFromMiniPoi.name());
                } else {
                    activity.getIntent().putExtra(MovingMapStateKey.isWaypointMode.name(), true);
                    activity.getIntent().putExtra(MovingMapStateKey.isFromTurnList.name(), false);
                    activity.getIntent().putExtra(MovingMapStateKey.isFromMiniPoi.name(), true);
                }
                // Called only after every extra above is written, so the action finds them on the
                // intent.
                activity.performAction(NavAction.startDetour.name());
                String selectCategoryID = activity.getIntent().getStringExtra(MovingMapStateKey.selectedCategoryID.name());
                String selectCategoryLabel = activity.getIntent().getStringExtra(MovingMapStateKey.selectedCategoryLabel.name());
                // The selected category id and label are read back from the intent, and the
                // shortcut found for the label is logged with the ADDSTOP event.
                CategoryShortcut shortCut = activity.getCategoryShortcut(selectCategoryLabel);
                NavAnalytics.logWaypoint(StopEditAction.ADDSTOP, selectCategoryID, shortCut);
                break;
            default:
                break;
        }
    }
}
