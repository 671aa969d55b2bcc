/*
 * Runs category and address-validation searches for a ModuleActivity. It writes the search
 * parameters as extras into the activity's own intent and then calls activity.startRequest with a
 * SearchRequestType name. That intent is the shared state: prepareRequest, reached through
 * handleRequest or handleAction, reads the extras back to show a progress dialog. When the request
 * finishes, sendResultBroadcast sends the result container held in the intent to the app's
 * package. Every startSearch overload, and search, ends in the six-argument startSearch.
 */
package com.fenvovel.scout.module.common.search;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.data.store.AdImpressionTracker;
import com.fenvovel.scout.data.store.AdImpressionTrackerHolder;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainerBuilder;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the CommonSearch.
 */
public final class CommonSearchController {
    /**
     * A category whose id is in this list gets PRICE as its rank-by extra when no rank is set yet.
     */
    public static final List<String> priceRankCategoryIds = new ArrayList<String>();
    /**
     * A category whose id is in this list and not in the price list gets no rank-by extra at all.
     * Any other category, or a null node, gets DISTANCE.
     */
    public static final List<String> distanceRankCategoryIds = new ArrayList<String>();

    static {
        priceRankCategoryIds.add("50500");
        priceRankCategoryIds.add("703");
        priceRankCategoryIds.add("704");
        priceRankCategoryIds.add("705");
        priceRankCategoryIds.add("702");
        distanceRankCategoryIds.add("2041");
        distanceRankCategoryIds.add("221");
        distanceRankCategoryIds.add("446");
        distanceRankCategoryIds.add("595");
        distanceRankCategoryIds.add("641");
        distanceRankCategoryIds.add("904090");
        distanceRankCategoryIds.add("181");
        distanceRankCategoryIds.add("165");
        distanceRankCategoryIds.add("163");
        distanceRankCategoryIds.add("900163");
        distanceRankCategoryIds.add("231");
        distanceRankCategoryIds.add("240");
        distanceRankCategoryIds.add("253");
        distanceRankCategoryIds.add("261");
        distanceRankCategoryIds.add("229");
        distanceRankCategoryIds.add("232");
        distanceRankCategoryIds.add("236");
        distanceRankCategoryIds.add("241");
        distanceRankCategoryIds.add("243");
        distanceRankCategoryIds.add("269");
        distanceRankCategoryIds.add("263");
        distanceRankCategoryIds.add("254");
        distanceRankCategoryIds.add("256");
        distanceRankCategoryIds.add("257");
        distanceRankCategoryIds.add("264");
        distanceRankCategoryIds.add("267");
        distanceRankCategoryIds.add("588");
    }

    /**
     * The intent of this activity holds all search parameters and the result container between
     * calls.
     */
    public ModuleActivity activity;

    public CommonSearchController(ModuleActivity activity) {
        this.activity = activity;
    }

    /**
     * Start search with empty rewrittenQuery.
     *
     * @param category Key IntentExtraKey.searchCategory
     */
    public final void startSearch(CategoryNode category) {
        // An offset of 0 makes the main overload clear the existing result container, or create
        // one.
        startSearch(category, null, 0);
    }

    /**
     * Start search for a category node.
     *
     * @param category Key IntentExtraKey.searchCategory
     */
    public final void startSearch(CategoryNode category, String rewrittenQuery, int offset) {
        startSearch(category, rewrittenQuery, offset, null);
    }

    /**
     * Start search for a category node along route points.
     *
     * @param category    Key IntentExtraKey.searchCategory
     * @param offset      Key SearchExtraKey.commonSearchOffset
     * @param routePoints Key SearchExtraKey.searchRoutePoints
     */
    public final void search(CategoryNode category, String rewrittenQuery, int offset, ArrayList<LatLon> routePoints) {
        startSearch(category, rewrittenQuery, offset, routePoints);
    }

    public final void startSearch(CategoryNode category, String rewrittenQuery, int offset, ArrayList<LatLon> routePoints) {
        // No anchor entity is passed, and showProgress is false, so a search started through this
        // path shows no progress dialog.
        startSearch(category, rewrittenQuery, null, offset, false, routePoints);
    }

    /**
     * Start search for a category node with specific anchor location , the anchor location is used for passing nearby location
     * to trigger the search.
     *
     * @param showProgress true for showing progress bar
     */
    public final void startSearch(CategoryNode node, String rewrittenQuery, Entity entity, int offset, boolean showProgress, ArrayList<LatLon> routePoints) {
        Intent intent = activity.getIntent();
        // The rank is only filled in when the extra is empty. A rank already on the intent
        // therefore carries over to later searches on the same activity.
        if (TextUtils.isEmpty(intent.getStringExtra(SearchExtraKey.searchRankBy.name()))) {
            // Example: categoryId 703 is in the price list and gets PRICE. Category 221 is only in
            // the distance list and gets nothing. A category in neither list gets DISTANCE.
            boolean isDistRank = (node != null && distanceRankCategoryIds.contains(node.categoryId));
            boolean isPriceRank = (node != null && priceRankCategoryIds.contains(node.categoryId));
            if (isDistRank || isPriceRank) {
                if (isPriceRank) {
                    intent.putExtra(SearchExtraKey.searchRankBy.name(), "PRICE");
                }
            } else {
                intent.putExtra(SearchExtraKey.searchRankBy.name(), "DISTANCE");
            }
        }
        intent.putExtra(SearchExtraKey.commonSearchOffset.name(), offset);

        // Offset 0 marks a fresh search. An existing container is cleared in place, together with
        // the ad impression ids and the domain log store. Without a container, a new empty one is
        // built and stored on the intent. A nonzero offset leaves the container as it is.
        if (offset == 0) {
            Parcelable containerRetail = intent.getParcelableExtra(IntentExtraKey.searchResultContainer.name());
            CommonSearchResultContainer commonSearchResultContainerCache = null;
            if (containerRetail != null) {
                commonSearchResultContainerCache = (CommonSearchResultContainer) containerRetail;
                AdImpressionTracker tracker = AdImpressionTrackerHolder.tracker;
                if (tracker.impressionIds != null) {
                    tracker.impressionIds.clear();
                }
                DataStoreRegistry.getInstance().getDomainLogStore().clear();
                commonSearchResultContainerCache.clear();
            } else {
                CommonSearchResultContainerBuilder commonSearchResultContainerBuilder = new CommonSearchResultContainerBuilder();
                commonSearchResultContainerCache = commonSearchResultContainerBuilder.build();
                intent.putExtra(IntentExtraKey.searchResultContainer.name(), commonSearchResultContainerCache);
            }
        }

        // A null query leaves any rewritten query from an earlier search on the intent; the same
        // holds for a null entity and the anchor extra.
        if (rewrittenQuery != null) {
            intent.putExtra(SearchExtraKey.commonRewrittenQuery.name(), rewrittenQuery);
        }
        intent.putExtra(IntentExtraKey.searchCategory.name(), node);
        intent.putExtra(SearchExtraKey.commonSearchProgressDialog.name(), showProgress);
        // Route points are always written, so a null list replaces the points from an earlier
        // search.
        intent.putExtra(SearchExtraKey.searchRoutePoints.name(), routePoints);
        if (entity != null) {
            intent.putExtra(SearchExtraKey.searchAnchorLocation.name(), entity);
        }
        // The request type name given here is what prepareRequest later switches on.
        activity.startRequest(SearchRequestType.commonRequestCategory.name());
    }

    /**
     * Start entry point. Call this function when address validation should be invoked.
     */
    public final void selectContact(Contact contact) { startAddressValidation(contact); }

    public final void startAddressValidation(Contact contact) {
        // The contact has to be on the intent before the request starts, since the request reads
        // its input from there.
        activity.getIntent().putExtra(SearchExtraKey.contact.name(), contact);
        activity.startRequest(SearchRequestType.commonRequestAddressValidation.name());
    }

    public final boolean handleRequest(String requestType) {
        return prepareRequest(requestType);
    }

    public final boolean prepareRequest(String requestType) {
        boolean canceled = false;

        Intent intent = activity.getIntent();

        // SearchRequestType.valueOf throws IllegalArgumentException for a name that is not one of
        // its constants.
        switch (SearchRequestType.valueOf(requestType)) {
            case commonRequestCategory:
                // The extra defaults to true when missing; startSearch always writes it
                // explicitly.
                boolean showSearchingUI = intent.getBooleanExtra(SearchExtraKey.commonSearchProgressDialog.name(), true);
                CategoryNode category = (CategoryNode) intent.getParcelableExtra(IntentExtraKey.searchCategory.name());
                if (showSearchingUI && category != null) {
                    // Without a display label a generic scouting text is shown; otherwise the
                    // label is formatted into the message.
                    if (category.displayLabel == null || category.displayLabel.isEmpty()) {
                        activity.showProgressDialog(requestType, activity.getString(R.string.scouting), true);
                    } else {
                        activity.showProgressDialog(requestType, activity.getString(R.string.placeScouting, category.displayLabel), true);
                    }
                }
                break;
            case commonRequestAddressValidation:
                activity.showProgressDialog(requestType, activity.getString(R.string.addressValidating), true);
                break;
            default:
                break;
        }

        // canceled is never changed, so every accepted request type returns true.
        return !canceled;
    }

    public final boolean handleAction(String requestType) {
        return prepareRequest(requestType);
    }

    public final void onRequestCompleted() {
        sendResultBroadcast();
    }

    public final void clearPending() {
        sendResultBroadcast();
    }

    /**
     * Builds the result broadcast from the container currently on the activity's intent and
     * restricts delivery to this app's package.
     */
    public final void sendResultBroadcast() {
        Intent resultBroadcast = new Intent();
        resultBroadcast.setAction("com.fenvovel.commonsearch.ads");
        resultBroadcast.setPackage(activity.getPackageName());

        CommonSearchResultContainer commonSearchResultContainer = activity.getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
        resultBroadcast.putExtra(IntentExtraKey.searchResultContainer.name(), (Parcelable) commonSearchResultContainer);
        // CommonSearchBroadcastHandler compares this class name with its owner's class to skip
        // results its own activity sent.
        resultBroadcast.putExtra(SearchExtraKey.broadcastSender.name(), activity.getClass().getName());
        // The handler's static slot is emptied before sending, so after delivery it only holds the
        // container from this broadcast.
        CommonSearchBroadcastHandler.clearCurrentCommonSearchResultContainer();
        activity.sendBroadcast(resultBroadcast);
    }
}
