/*
 * Turns the search results carried in the host activity's intent into rows of a list view. The
 * constructor and notifyDataSetChanged copy the result list out of the intent's parcelable
 * container. Each row call reads the search category from the same intent to choose between the
 * standard and the category-specific item layout. getView fills a row from either a sponsored
 * advertisement or an organic entity result, and an empty list still yields one placeholder row.
 * The intent also acts as shared scratch state: getView writes the row position into it and reads
 * that extra back while filling the row.
 */
package com.fenvovel.scout.module.place.list;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvovel.ad.vo.RichAdvertisement;
import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.vo.Facet;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.common.search.vo.EntityResultWithOrganicAds;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.CategoryNodeFinder;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.DistanceUtils;

import java.util.ArrayList;

class PlaceListAdapter extends BaseAdapter implements ListAdapter {

    /**
     * Host activity; its intent supplies the results, the search category and the stored row
     * position.
     */
    private PlaceListActivity activity;

    /**
     * Adapter-owned list filled from the container's results; when it is empty, getCount still
     * reports one placeholder row.
     */
    private ArrayList<CommonSearchResult> searchResults = new ArrayList<CommonSearchResult>();

    /**
     * When false, every result row hides its drive view; the constructor always overwrites this
     * default.
     */
    private boolean driveEnabled = true;

    /**
     * True when the container holds at least one advertisement; within this class only getItemId
     * reads it.
     */
    private boolean hasFacets;

    /**
     * Chooses the placeholder for an empty list: the no-result layout when true, an empty
     * LinearLayout when false.
     */
    boolean noResultMode = false;

    public PlaceListAdapter(PlaceListActivity activity, boolean driveEnabled) {
        this.activity = activity;
        this.driveEnabled = driveEnabled;

        // Reads the container once; if the extra is missing, the list stays empty and hasFacets
        // stays false.
        CommonSearchResultContainer searchResultContainer = (CommonSearchResultContainer) this.activity.getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());

        if (searchResultContainer != null) {
            this.searchResults.addAll(searchResultContainer.getResults());
        }

        if (searchResultContainer != null) {
            if (searchResultContainer.getAdvertisements().size() > 0) {
                this.hasFacets = true;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three row types: 0 standard, 1 category-specific, 2 sponsored, matching the values
        // getItemViewType returns.
        return 3;
    }

    @Override
    public int getItemViewType(int index) {

        CommonSearchResult result = (CommonSearchResult) getItem(index);
        CategoryNode searchCategory = (CategoryNode) activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        // The sponsored check comes first, so a sponsored result is type 2 even under a matching
        // category; the placeholder row has a null item and is always type 0.
        if (result != null && result.isSponsorAds())
            return 2;
        if (result != null && PlaceUtils.isInSearchCategories(searchCategory))
            return 1;

        return 0;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so a placeholder can be drawn; getItem returns null
        // for that row.
        return searchResults.size() != 0 ? searchResults.size() : 1;
    }

    @Override
    public Object getItem(int index) {
        // The index is not range-checked, so a non-null return needs an index below the list size.
        return searchResults.size() != 0 ? searchResults.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        CategoryNode searchCategory = (CategoryNode) activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        // A null category counts as no match without calling PlaceUtils.
        boolean is = searchCategory == null ? false : PlaceUtils.isInSearchCategories(searchCategory);

        // Only a matching category with hasFacets set and a position above 0 shifts the id by one;
        // for example, position 3 gives id 4, while position 0 and every other case give the
        // position itself.
        if (is) {
            if (hasFacets && position > 0) {
                return position + 1;
            }

            if (!hasFacets) {
                return position;
            }
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each call inflates a fresh view and nothing set for one
        // row carries over to another.
        final CommonSearchResult item = (CommonSearchResult) getItem(position);

        // Stores this position in the intent; the category branch below reads it back to mark the
        // first row.
        activity.getIntent().putExtra(PlaceListExtraKey.position.name(), position);
        Context context = activity;

        View view = null;

        if (item != null) {
            // The category alone picks the layout, for sponsored and organic rows alike.
            int layout = PlaceUtils.isInSearchCategories((CategoryNode) activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name()))
                    ? R.layout.place_list0normalitem_gas : R.layout.place_list0item;

            view = LayoutInflater.from(context).inflate(layout, null);

            if (null == view) {
                return (null);
            }

            final Entity entity = item.toEntity();

            // Three tags on the drive view let code that holds only that view recover the entity,
            // the row position and the search result.
            view.findViewById(R.id.placeList0Drive).setTag(R.string.placeListTagKeyEntity, entity);

            view.findViewById(R.id.placeList0Drive).setTag(R.string.placeListTagKeyPosition, Integer.valueOf(position));

            view.findViewById(R.id.placeList0Drive).setTag(R.string.placeListTagKeySearchResult, item);

            View placeListItem = view.findViewById(R.id.placeList0Drive);
            // The drive view is enabled only when online; otherwise it keeps the state the layout
            // gives it.
            if (placeListItem != null && PlaceUtils.isOnline()) {
                placeListItem.setEnabled(true);
                placeListItem.setClickable(true);
            }

            if (!this.driveEnabled) {
                view.findViewById(R.id.placeList0Drive).setVisibility(View.GONE);
            }

            View ads = view.findViewById(R.id.placeList0AdsIcon);

            if (item.isSponsorAds()) {

                ads.setVisibility(View.VISIBLE);
                SearchAdvertisement searchAd = (SearchAdvertisement) item.payload;

                if (null != searchAd) {
                    setTextOrEmpty((TextView) view.findViewById(R.id.placeList0BrandName), searchAd.businessName);

                    // A blank address line falls back to the fixed label text.
                    String address = !TextUtils.isEmpty(searchAd.addressLine) ? searchAd.addressLine : "Sponsored Listing";
                    setTextOrEmpty((TextView) view.findViewById(R.id.placeList0ItemAddress), address);

                    TextView ads_city = (TextView) view.findViewById(R.id.placeList0ItemCityState);
                    String cityStr = AddressFormatter.getCityPart(searchAd.address);
                    setTextOrEmpty(ads_city, cityStr);

                    Location location = LocationService.getInstance().getLocation();

                    int distance;
                    // A positive distance on the ad is used as is; zero or a negative value leads
                    // to a computation from the ad's geocode and the current location.
                    if (searchAd.distance > 0) {
                        distance = searchAd.distance;
                    } else {
                        distance = DistanceUtils.distanceToLocation(searchAd.geocode, location);
                    }


                    String formattedDistance = DefaultDistanceFormatter.INSTANCE.formatDistance(activity.getApplication(), distance, UserSettings.getInstance().getUnitsType());

                    TextView ads_formattedDistance = (TextView) view.findViewById(R.id.placeList0DriveText);
                    setTextOrEmpty(ads_formattedDistance, formattedDistance);

                    boolean menu = false;
                    boolean coupon = false;
                    // Only the facet types DEALS and MENU set flags, and other types are ignored;
                    // for example, facets of just DEALS show the container but hide the menu view
                    // and the separator.
                    for (Facet facet : searchAd.facets) {
                        if ("DEALS".equals(facet.type))
                            coupon = true;
                        else if ("MENU".equals(facet.type))
                            menu = true;
                    }
                    View drive = view.findViewById(R.id.placeList0AdsCouponContainer);
                    View menu_info = view.findViewById(R.id.placeList0AdsItemMenu);
                    View separator = view.findViewById(R.id.placeList0AdsItemSeparator);
                    drive.setVisibility(menu || coupon ? View.VISIBLE : View.GONE);
                    menu_info.setVisibility(menu ? View.VISIBLE : View.GONE);
                    boolean notEmptyCity = !TextUtils.isEmpty(ads_city.getText());
                    // The separator appears only when the city text set above is non-empty and the
                    // menu flag is set.
                    separator.setVisibility(notEmptyCity && menu ? View.VISIBLE : View.GONE);
                }
            } else if (item.isEntityResultWithOrganicAds()) {
                ads.setVisibility(View.GONE);
                EntityResultWithOrganicAds ads2 = (EntityResultWithOrganicAds) item.payload;

                if (null != ads2) {

                    Entity searchEntity = null;
                    if (ads2.searchResult != null) {
                        searchEntity = ads2.searchResult.entity;
                    }
                    // When the payload or its inner search result has no entity, the row keeps the
                    // inflated layout's default text.
                    if (searchEntity != null) {

                        CategoryNode cn = CategoryNodeFinder.findCategoryNode(searchEntity.categories);

                        String categoryLabel = null;
                        // categoryLabel stays null without a node or label; it is shown only in
                        // the category branch when no price is found.
                        if (cn != null && null != cn.displayLabel) {
                            categoryLabel = cn.displayLabel;
                        }

                        TextView placeNameTextView = (TextView) view.findViewById(R.id.placeList0BrandName);
                        String placeName = searchEntity.name;

                        // Fallback order for a missing or empty name is the street address, then
                        // the city, then the address string resource; for example, no name, an
                        // empty street and a non-empty city show the city. length() is called on
                        // both formatter results, so they must not be null.
                        if (placeName == null || placeName.length() <= 0) {

                            String streetAddress = AddressFormatter.getEntityStreet(searchEntity);
                            placeName = AddressFormatter.getEntityCity(searchEntity);
                            if (streetAddress.length() <= 0) {
                                if (placeName.length() <= 0) {
                                    placeName = activity.getString(R.string.address);
                                }
                            } else {
                                placeName = streetAddress;
                            }
                        }
                        setTextOrEmpty(placeNameTextView, placeName);

                        TextView addressTextView = (TextView) view.findViewById(R.id.placeList0ItemAddress);
                        String streetAddress = AddressFormatter.getStreetPart(searchEntity.displayAddress);
                        setTextOrEmpty(addressTextView, streetAddress);

                        TextView cityStateTextView = (TextView) view.findViewById(R.id.placeList0ItemCityState);
                        String city = AddressFormatter.getCityPart(searchEntity.displayAddress);
                        setTextOrEmpty(cityStateTextView, city);

                        TextView formattedDistanceTextView = (TextView) view.findViewById(R.id.placeList0DriveText);
                        String formattedDistance = null;

                        TextView gasNumberIndicator = (TextView) view.findViewById(R.id.placeList0NormalItemNumberIndicator);
                        TextView mStatusTxtView = (TextView) view.findViewById(R.id.lastUpdatedTime);

                        Location location = LocationService.getInstance().getLocation();
                        // A positive rank is used as the distance; otherwise the distance is
                        // computed from the entity location and the current location.
                        int distance = ads2.searchResult.rank;
                        if (distance <= 0) {
                            distance = DistanceUtils.distanceToLocation(searchEntity.location, location);
                        }
                        formattedDistance = DefaultDistanceFormatter.INSTANCE.formatDistance(activity.getApplication(), distance, UserSettings.getInstance().getUnitsType());

                        CategoryNode searchCategory = (CategoryNode) activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
                        if (PlaceUtils.isInSearchCategories(searchCategory)) {
                            activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
                            String[] priceDetails = PlaceUtils.getGasPriceDetails(searchEntity.facet);
                            // A price counts only if the details array has exactly four elements
                            // and element 1 is non-blank; element 1 is the price and element 3
                            // feeds the last-updated text.
                            boolean hasPrice = priceDetails != null && priceDetails.length == 4 && priceDetails[1] != null && priceDetails[1].trim().length() > 0;

                            // With a price, this view shows the distance; without one, it shows
                            // the category label, and the number indicator below shows the
                            // distance instead.
                            setTextOrEmpty(formattedDistanceTextView, hasPrice ? formattedDistance : categoryLabel);

                            int storedPosition = activity.getIntent().getIntExtra(PlaceListExtraKey.position.name(), -1);
                            // Reads back the position stored at the top of getView, so 0 marks the
                            // first row, which gets white text on the green background and the
                            // visible cheapest label.
                            if (storedPosition == 0) {
                                gasNumberIndicator.setTextColor(Color.WHITE);

                                int bgId = R.drawable.gas_price_bg_green;
                                gasNumberIndicator.setBackgroundResource(bgId);

                                TextView cheapestTextView = (TextView) view.findViewById(R.id.placeList0Cheapest);
                                cheapestTextView.setVisibility(View.VISIBLE);

                            }

                            String price = hasPrice ? "$" + PlaceUtils.formatPrice(priceDetails[1]) : formattedDistance;
                            setTextOrEmpty(gasNumberIndicator, price);
                            // Without a price, the status text is cleared.
                            setTextOrEmpty(mStatusTxtView, hasPrice ? PlaceUtils.formatLastUpdated(priceDetails[3],
                                    activity) : "");

                        } else {

                            setTextOrEmpty(formattedDistanceTextView, formattedDistance);
                        }

                        RichAdvertisement sponsorAds = ads2.richAdvertisement;
                    }
                }
            }

        } else {

            // Placeholder row for an empty list.
            if (noResultMode) {
                view = LayoutInflater.from(context).inflate(R.layout.common_no_result, null);
                assert view != null;
                ImageView searchImageView = (ImageView) view.findViewById(R.id.searchImageView);
                searchImageView.setVisibility(View.VISIBLE);
                TextView commonNoResultSecondLine = (TextView) view.findViewById(R.id.commonNoResultSecondLine);
                CategoryNode categoryNode = (CategoryNode) activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
                String searchCategory = null;
                // Without a category, the second line keeps the layout's own text.
                if (categoryNode != null) {
                    searchCategory = categoryNode.displayLabel;
                    commonNoResultSecondLine.setText(this.activity.getString(R.string.commonNoResultsSecondLine, searchCategory));
                }
            } else {
                // With noResultMode false, the placeholder is an empty LinearLayout, so nothing is
                // shown.
                view = new LinearLayout(context);
            }


        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {

        // Rereads the container from the intent, so callers must put the new container there
        // before calling.
        CommonSearchResultContainer searchResultContainer = (CommonSearchResultContainer) this.activity.getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());

        // A missing container leaves the current list and hasFacets untouched and skips the base
        // notification, so observers are not told to redraw.
        if (searchResultContainer != null) {
            searchResults.clear();
            searchResults.addAll(searchResultContainer.getResults());

            // Unlike the constructor, this branch also resets hasFacets to false when there are no
            // advertisements.
            if (searchResultContainer.getAdvertisements().size() > 0) {
                this.hasFacets = true;
            } else {
                this.hasFacets = false;
            }

            super.notifyDataSetChanged();
        }
    }

    private static void setTextOrEmpty(TextView textView, String text) {
        // Null, empty and whitespace-only text all clear the view; for example, "  " becomes "".
        // Non-blank text is set untrimmed.
        if (text == null || text.trim().length() <= 0) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
    }
}
