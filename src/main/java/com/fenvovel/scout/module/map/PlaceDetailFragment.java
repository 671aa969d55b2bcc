/*
 * Builds the detail page for one map search result inside a pager of results, filling one layout
 * either from a sponsored ad or from an entity. For an entity it shows the address, phone,
 * website, gas prices, facets, reviews, a theater pager and notes; annotations of the more type
 * get a separate bare layout instead. The annotation passed to newInstance supplies the
 * CommonSearchResult that nearly every method reads through searchResult. onCreateView must run
 * first because every later helper looks views up through rootView. Taps reach onViewClicked,
 * which starts routing, calling, feedback, sharing and review links, toggles favorites, and edits
 * notes kept in the parallel notes and noteViews lists and saved through UserItemCache.
 */
package com.fenvovel.scout.module.map;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.ad.vo.AdActionType;
import com.fenvovel.ad.vo.RichAdvertisement;
import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.ConnectivityListener;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.vo.Facet;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.scout.config.asset.PlaceConfig;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.FavoriteAnalytics;
import com.fenvovel.scout.log.LikeAction;
import com.fenvovel.scout.log.ReviewProvider;
import com.fenvovel.scout.log.SearchOrigin;
import com.fenvovel.scout.log.SubmitAction;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.BaseFragment;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.common.Note;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.EntityResultWithOrganicAds;
import com.fenvovel.scout.module.feedback.FeedbackActivity;
import com.fenvovel.scout.module.feedback.FeedbackMode;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.place.NotesViewHelper;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.module.share.ShareMainListActivity;
import com.fenvovel.scout.module.webview.WebViewBridge;
import com.fenvovel.scout.service.module.entity.vo.DealsDetail;
import com.fenvovel.scout.service.module.entity.vo.DealsFacet;
import com.fenvovel.scout.service.module.entity.vo.DescriptionFacet;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;
import com.fenvovel.scout.service.module.entity.vo.FuelType;
import com.fenvovel.scout.service.module.entity.vo.MenuFacet;
import com.fenvovel.scout.service.module.entity.vo.ReviewSource;
import com.fenvovel.scout.service.module.entity.vo.v4.FacetLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.GasPriceLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.OpenHoursLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.PeriodLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.RatingLocal;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.CategoryNodeFinder;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.DistanceUtils;
import android.support.v4.view.ViewPager;
import com.fenvovel.scout.widget.PageSelectListener;
import com.fenvovel.scout.widget.WrapContentHeightViewPager;
import com.fenvovel.scout.widget.image.ImageLoader;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;
import com.fenvovel.scout.widget.toast.ToastUtils;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaceDetailFragment extends BaseFragment implements ConnectivityListener {
    /**
     * Compared case-insensitively with the lower-cased open and close times in loadFacets. A
     * period that opens and closes at DAY_START_TIME reads as closed today, and one running from
     * DAY_START_TIME to DAY_END_TIME reads as open all day.
     */
    private static String DAY_START_TIME = "0:00AM";
    private static String DAY_END_TIME = "11:59PM";
    /**
     * Caps both notes and noteViews. The notesAdd click refuses a new note once either list holds
     * this many, and the value also serves as the lists' initial capacity.
     */
    private static int MAX_NOTES = 10;
    /**
     * Every helper below calls findViewById on this view, so loadFacets, loadAdFacets,
     * refreshReviews and the notes code all depend on onCreateView having run first.
     */
    View rootView; // save a reference to inflated view
    /**
     * Its type decides the page: a GLMapMoreAnnotation gets the bare more layout, and only a
     * GLMapEntityAnnotation yields a search result and has its clicks handled in onViewClicked.
     */
    GLMapAnnotation annotation; // the annotation whose data this page shows; might not be set while the fragment is being restored
    /**
     * Index of this page among the results. It goes into analytics events and
     * CommonSearchUrlHandler, and only page 0 can get the green gas price highlight.
     */
    private int position;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private RelativeLayout theaterRootView;
    /**
     * Stays null until initTheaterPager inflates the theater stub; loadFacets tests for null so
     * that it sets the pager up only once.
     */
    public WrapContentHeightViewPager theaterPager;
    TheaterPagerAdapter theaterAdapter;
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set only for a sponsored result whose payload is non-null; entity results leave it null.
     */
    private SearchAdvertisement advertisement;
    private CommonSearchResult searchResult;
    /**
     * Set only on the entity-result path of onCreateView; the notes section and the share click
     * read it from here.
     */
    private Entity entity;
    ScrollView scrollContainer;
    /**
     * Taken from the launching intent's searchCategory extra and kept across state saves. It
     * drives the theater-pager choice in onCreateView and the gas price highlight.
     */
    private CategoryNode category;

    /**
     * Holds the list last picked by showReviews. A call with a null entity leaves the previous
     * value in place.
     */
    private ArrayList<RatingLocal> ratings;
    /**
     * Written onto rootView as its tag at the end of onCreateView.
     */
    String viewTag;
    String pendingText = null;

    /**
     * Parallel lists: addNoteView appends to both in the same step, so index i of notes describes
     * the view at index i of noteViews, and showNotes replaces both lists together.
     */
    private ArrayList<Note> notes = new ArrayList<>(MAX_NOTES);
    private ArrayList<View> noteViews = new ArrayList<>(MAX_NOTES);

    /**
     * Sets the fields directly instead of through an arguments bundle. setRetainInstance(true)
     * keeps this same object, fields included, across a configuration change. The activity's
     * intent must be readable here because the search category comes from it.
     */
    public static PlaceDetailFragment newInstance(GLMapAnnotation annotation, int position, ModuleActivity activity) {
        PlaceDetailFragment fragment = new PlaceDetailFragment();
        fragment.annotation = annotation;
        fragment.position = position;
        fragment.setRetainInstance(true);
        fragment.category = activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A retained instance still has its annotation, so the bundle is read only when the fields
        // were lost. The keys match the ones written in onSaveInstanceState.
        if ((savedInstanceState != null) && (annotation == null)) {
            if (savedInstanceState.containsKey(DetailPageType.annotation.name())) {
                annotation = savedInstanceState.getParcelable(DetailPageType.annotation.name());
            }
            if (savedInstanceState.containsKey(DetailPageType.position.name())) {
                position = savedInstanceState.getInt(DetailPageType.position.name());
            }
            if (savedInstanceState.containsKey(DetailPageType.searchCat.name())) {
                category = savedInstanceState.getParcelable(DetailPageType.searchCat.name());
            }
        }

        // Derived from the annotation, and null unless it is a GLMapEntityAnnotation. Both steps
        // run before super.onCreate so the base class sees them ready.
        searchResult = getSearchResult();
        // Used later by showMenu and showDeals to load images asynchronously into their views.
        imageLoader = ImageLoader.getInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // A null annotation also takes this branch, so a page restored without its annotation
        // still gets the full layout, only with no data filled in.
        if ((annotation == null) || !(annotation instanceof GLMapMoreAnnotation)) {
            rootView = inflater.inflate(R.layout.place_detail0fragment, null);
            rootView.findViewById(R.id.placeDetail0Drive).setOnClickListener(this);
            rootView.findViewById(R.id.placeDetail0Like).setOnClickListener(this);
            rootView.findViewById(R.id.placeDetail0Call).setOnClickListener(this);
            rootView.findViewById(R.id.placeDetail0Feedback).setOnClickListener(this);
            rootView.findViewById(R.id.placeDetail0Share).setOnClickListener(this);
            rootView.findViewById(R.id.reviewRatingContainer).setOnClickListener(this);
            // The notes buttons are wired only when the layout has a notes container, so a layout
            // without one does not hit a null view here.
            if (rootView.findViewById(R.id.notesContainer) != null) {
                rootView.findViewById(R.id.notesCancel).setOnClickListener(this);
                rootView.findViewById(R.id.notesAdd).setOnClickListener(this);
                rootView.findViewById(R.id.notesColorRed).setOnClickListener(this);
                rootView.findViewById(R.id.notesColorOrange).setOnClickListener(this);
                rootView.findViewById(R.id.notesColorPink).setOnClickListener(this);
                rootView.findViewById(R.id.notesColorGreen).setOnClickListener(this);
                rootView.findViewById(R.id.notesColorBlue).setOnClickListener(this);
                rootView.findViewById(R.id.notesColorBlack).setOnClickListener(this);
            }

            // Looked up again from the annotation, which onCreate may have restored from the
            // bundle in the meantime.
            searchResult = getSearchResult();
            if (searchResult != null) {
                // show Ad badge if necessary
                View adIcon = rootView.findViewById(R.id.placeDetail0AdsIcon);
                // Sponsored path: the payload is cast to SearchAdvertisement, and with a null
                // payload the page keeps only the visible ad badge.
                if (searchResult.isSponsorAds()) {
                    adIcon.setVisibility(View.VISIBLE);
                    // populate with basic information from ad object
                    SearchAdvertisement ad = (SearchAdvertisement) searchResult.payload;
                    if (ad != null) {
                        advertisement = ad;
                        TextView brandName = (TextView) rootView.findViewById(R.id.placeDetail0BrandName);
                        setTextOrEmpty(brandName, advertisement.businessName);

                        // disable like button
                        View likeIndicator = rootView.findViewById(R.id.placeDetail0Like);
                        // The like button is cleared and made unclickable for ads, so the favorite
                        // logic in onViewClicked is not reached for them.
                        likeIndicator.setSelected(false);
                        likeIndicator.setEnabled(false);
                        likeIndicator.setClickable(false);

                        // drive distance and icon
                        Location currentLocation = LocationService.getInstance().getLocation();
                        // The ad's own distance is used when positive; 0 or less falls back to a
                        // distance computed from the ad's geocode to the current location. For
                        // example, an ad with distance 0 is measured from where the device is now.
                        int distance = advertisement.distance;
                        if (distance <= 0) {
                            distance = DistanceUtils.distanceToLocation(advertisement.geocode, currentLocation);
                        }
                        TextView driveText = (TextView) rootView.findViewById(R.id.placeDetail0DriveText);
                        Application app = getActivity().getApplication();
                        // The text is the distance formatted in the unit type chosen in
                        // UserSettings.
                        String driveDuration = DefaultDistanceFormatter.INSTANCE.formatDistance(app, distance, UserSettings.getInstance().getUnitsType());
                        setTextOrEmpty(driveText, driveDuration);

                        setDriveIcon(rootView, distance);

                        // address
                        TextView addressText = (TextView) rootView.findViewById(R.id.poiDetailAddressText);
                        setTextOrEmpty(addressText, AddressFormatter.formatAddress(advertisement.address));

                        // phone number
                        if (!advertisement.phoneNumber.isEmpty()) {
                            TextView phoneNumberText = (TextView) rootView.findViewById(R.id.placeDetailPhoneNumberText);
                            View phoneNumberContainer = rootView.findViewById(R.id.placeDetailPhone);
                            phoneNumberContainer.setVisibility(View.VISIBLE);
                            setTextOrEmpty(phoneNumberText, formatPhoneNumber(advertisement.phoneNumber));
                        }

                        // reviews
                        if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
                            showReviews(null, false);
                        } else {
                            clearReviews();
                        }
                    }
                } else if (searchResult.isEntityResultWithOrganicAds()) {
                    adIcon.setVisibility(View.GONE);
                    // display entity information from entity result object

                    EntityResultWithOrganicAds entityResult = (EntityResultWithOrganicAds) searchResult.payload;
                    if (entityResult != null) {
                        Entity tmpEntity = null;
                        if ((entityResult.searchResult != null)) {
                            tmpEntity = entityResult.searchResult.entity;
                        }

                        if (tmpEntity != null) {
                            entity = tmpEntity;

                            View likeIndicator = rootView.findViewById(R.id.placeDetail0Like);
                            // The like button starts selected when the user item cache already
                            // holds this entity in the FAVORITE folder.
                            if (UserItemCache.getInstance().hasEntityItem(tmpEntity, InboxFolder.FAVORITE)) {
                                likeIndicator.setSelected(true);
                            } else {
                                likeIndicator.setSelected(false);
                            }

                            TextView brandName = (TextView) rootView.findViewById(R.id.placeDetail0BrandName);
                            setTextOrEmpty(brandName, getDisplayName(tmpEntity));

                            TextView driveText = (TextView) rootView.findViewById(R.id.placeDetail0DriveText);

                            TextView addressText = (TextView) rootView.findViewById(R.id.poiDetailAddressText);
                            setTextOrEmpty(addressText, AddressFormatter.formatAddress(tmpEntity.displayAddress));

                            //  phone number
                            if (tmpEntity.phoneNumber != null && !tmpEntity.phoneNumber.isEmpty()) {
                                TextView phoneNumberText = (TextView) rootView.findViewById(R.id.placeDetailPhoneNumberText);
                                View phoneNumberContainer = rootView.findViewById(R.id.placeDetailPhone);
                                phoneNumberContainer.setVisibility(View.VISIBLE);
                                setTextOrEmpty(phoneNumberText, formatPhoneNumber(tmpEntity.phoneNumber));
                            }

                            // Unlike the ad path, the distance is always computed from the
                            // entity's location, with no stored value to prefer.
                            Location currentLocation = LocationService.getInstance().getLocation();
                            int distance = DistanceUtils.distanceToLocation(tmpEntity.location, currentLocation);
                            setTextOrEmpty(driveText, DefaultDistanceFormatter.INSTANCE.formatDistance(getActivity().getApplication(), distance, UserSettings.getInstance().getUnitsType()));

                            setDriveIcon(rootView, distance);

                            // web link
                            if (!TextUtils.isEmpty(tmpEntity.website)) {
                                String link = tmpEntity.website;
                                String regex = "https://";
                                if (!link.contains("https")) {
                                    regex = "http://";
                                }

                                String hostName = link;
                                if (link.indexOf(regex) >= 0) {
                                    int index = link.indexOf(regex);
                                    hostName = link.substring(index + regex.length());
                                    if (hostName.indexOf("/") >= 0) {
                                        hostName = hostName.substring(0, hostName.indexOf("/"));
                                    }
                                } else if (link.indexOf("/") >= 0) {
                                    hostName = link.substring(0, link.indexOf("/"));
                                }

                                if (!TextUtils.isEmpty(hostName) && !hostName.contains("www")) {
                                    hostName = "www." + hostName;
                                }
                                SpannableString spannableLink = new SpannableString(hostName);
                                UrlClickableSpan clickableSpan = new UrlClickableSpan(this, link);
                                // The clickable span covers the whole label, so a tap anywhere on
                                // it opens the full original link.
                                spannableLink.setSpan(clickableSpan, 0, hostName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                TextView tvLink = (TextView) rootView.findViewById(R.id.placeDetailWebsiteText);
                                tvLink.setText(spannableLink);
                                // LinkMovementMethod is what passes taps on the text to the
                                // ClickableSpan; without it the span would not react.
                                tvLink.setMovementMethod(LinkMovementMethod.getInstance());
                                View vwWebsite = rootView.findViewById(R.id.placeDetailWebsite);
                                vwWebsite.setVisibility(View.VISIBLE);
                            }

                            // facets
                            ViewGroup fragmentContainerRoot = (ViewGroup) rootView.findViewById(R.id.placeDetail0FragmentContainer);
                            // show gas price facets
                            if (tmpEntity.facet != null) {
                                if (tmpEntity.facet.gasPrices != null && !tmpEntity.facet.gasPrices.isEmpty()) {
                                    ViewStub gasPrcieStub = (ViewStub) fragmentContainerRoot.findViewById(R.id.placeDetailGasPriceFacet);
                                    if (gasPrcieStub != null) {
                                        gasPrcieStub.inflate();
                                        showGasPrices(fragmentContainerRoot, tmpEntity.facet.gasPrices);
                                    }
                                }
                            }

                            // Highlighted entities get their facets filled right away instead of
                            // waiting for a later loadFacets call.
                            if (tmpEntity.highlighted) {
                                loadFacets();
                            }

                            // reviews
                            if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
                                // refreshReviews only calls showReviews when the entity has a
                                // ratings facet; otherwise the review text keeps its layout
                                // default.
                                refreshReviews(false);
                            } else {
                                clearReviews();
                            }

                            // The pager is set up when the search category id is "181", or else
                            // whenever isTheater finds "theater" among the entity's categories.
                            if ((category != null) && ("181".equals(category.categoryId)) || isTheater()) {
                                initTheaterPager();
                            }

                            // Notes exist only for address entities, and the layout must then
                            // contain the notes container, which is shown before the saved notes
                            // are drawn.
                            if ((entity != null) && (entity.entityKind == EntityKind.Address)) {
                                View notesContaienr = rootView.findViewById(R.id.notesContainer);
                                notesContaienr.setVisibility(View.VISIBLE);

                                showNotes(entity);
                            }
                        }
                    }
                }
            }
        } else {
            // inflate "more" detail page
            rootView = inflater.inflate(R.layout.place_detail0fragment_more, null);
        }
        // Returned as-is on every call, so the tag and all lookups in the helpers refer to this
        // one inflated view.
        rootView.setTag(viewTag);
        return rootView;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Swaps in the pedestrian icon when the route setting maps to Pedestrian or the distance is
     * 750 or less, in the units DistanceUtils returns. A place 600 away gets the walking icon even
     * with a car route; otherwise the layout's default icon stays.
     */
    private static void setDriveIcon(View rootView, int distance) {
        // drive icon
        RouteStrategy routeType = UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType());
        if (((routeType != null) && (routeType == RouteStrategy.Pedestrian)) || distance <= 750) {
            ImageView driveIcon = (ImageView) rootView.findViewById(R.id.placeDetail0DriveImage);
            if (driveIcon != null) {
                driveIcon.setImageResource(R.drawable.place_icon_pedestrian);
            }
        }
    }

    /**
     * Fills the description, today's hours, gas prices and theater sections from the search
     * result's entity facet, hiding the progress bar first. It reads searchResult.toEntity()
     * rather than the entity field, and does nothing when there is no entity or no facet.
     */
    public final void loadFacets() {
        View detailProgressBar = rootView.findViewById(R.id.detailProgressBar);
        if ((detailProgressBar != null) && (detailProgressBar.getVisibility() == View.VISIBLE)) {
            detailProgressBar.setVisibility(View.GONE);
        }

        if ((searchResult != null) && (searchResult.toEntity() != null)) {
            FacetLocal facet = searchResult.toEntity().facet;
            if (facet != null) {
                ViewGroup fragmentContainerRoot = (ViewGroup) rootView.findViewById(R.id.placeDetail0FragmentContainer);

                // show description facet
                if (facet.overview != null && !PlaceUtils.hasMovieCategory(searchResult.toEntity())) {
                    ViewStub descriptionStub = (ViewStub) fragmentContainerRoot.findViewById(
                            R.id.placeDetailDescriptionFacet);
                    if (descriptionStub != null) {
                        descriptionStub.inflate();

                        String description = facet.overview.summary;
                        if ((description != null) && (description.length() > 0)) {
                            TextView descriptionText = (TextView) fragmentContainerRoot.findViewById(
                                    R.id.descriptionText);
                            descriptionText.setText(Html.fromHtml(description));
                        }
                    }
                }

                // show today's open hours
                if ((facet.openHours != null)) {
                    OpenHoursLocal openHoursFacet = facet.openHours;
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
                    // subtracting 1 gives "0" to "6" to compare with each period's day string. On
                    // a Wednesday, 4 − 1 gives "3".
                    String dayOfWeek = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
                    ArrayList<PeriodLocal> hours = (ArrayList<PeriodLocal>) openHoursFacet.periods;
                    if (hours != null) {
                        for (PeriodLocal item : hours) {
                            if ((item.day != null) && item.day.equals(dayOfWeek)) {
                                // Only the first open-time range of the first matching period is
                                // used, and that range list must be non-empty.
                                String openTime = item.openTimes.get(0).from.toLowerCase();
                                String closeTime = item.openTimes.get(0).to.toLowerCase();
                                TextView openHoursText = (TextView) rootView.findViewById(R.id.placeDetailOpenTimeText);
                                View openHoursContainer = rootView.findViewById(R.id.placeDetailOpenHours);
                                openHoursContainer.setVisibility(View.VISIBLE);

                                // A period from "0:00am" to "0:00am" shows as closed today,
                                // "0:00am" to "11:59pm" as all day, and anything else, such as
                                // "9:00am" to "5:00pm", is placed into the today string as "9:00am
                                // - 5:00pm".
                                if (openTime.equalsIgnoreCase(DAY_START_TIME) && closeTime.equalsIgnoreCase(DAY_START_TIME)) {
                                    openHoursText.setText(getString(R.string.today, getString(R.string.closed)));
                                } else if (DAY_START_TIME.equalsIgnoreCase(openTime) && DAY_END_TIME.equalsIgnoreCase(
                                        closeTime)) {
                                    openHoursText.setText(getString(R.string.allDay));
                                } else {
                                    openHoursText.setText(getString(R.string.today, openTime + " - " + closeTime));
                                }
                                break;
                            }
                        }
                    }
                }

                // show gas price facets
                if (facet.gasPrices != null) {
                    if (!facet.gasPrices.isEmpty()) {
                        ViewStub gasPrcieStub = (ViewStub) fragmentContainerRoot.findViewById(
                                R.id.placeDetailGasPriceFacet);
                        if (gasPrcieStub != null) {
                            gasPrcieStub.inflate();
                            showGasPrices(fragmentContainerRoot, facet.gasPrices);
                        }
                    }
                }

                // show theater facets
                if (isTheater()) {
                    // Guards against a second setup when onCreateView already built the pager.
                    if (theaterPager == null) {
                        initTheaterPager();
                    }
                }
            }
        }
    }

    // inflates the theater facet and sets up its view pager, selecting the first page.
    public final void initTheaterPager() {
        // Also hides the progress bar, because this can be the first facet content to appear.
        View detailProgressBar = rootView.findViewById(R.id.detailProgressBar);
        if ((detailProgressBar != null) && (detailProgressBar.getVisibility() == View.VISIBLE)) {
            detailProgressBar.setVisibility(View.GONE);
        }

        ViewGroup fragmentContainerRoot = (ViewGroup) rootView.findViewById(R.id.placeDetail0FragmentContainer);
        ViewStub theaterStub = (ViewStub) fragmentContainerRoot.findViewById(R.id.placeDetailTheaterFacet);
        // After one inflation the stub is gone, so repeated calls leave the existing pager
        // untouched.
        if (theaterStub != null) {
            theaterStub.inflate();
            scrollContainer = (ScrollView) rootView.findViewById(R.id.detailScrollContainer);
            theaterRootView = (RelativeLayout) fragmentContainerRoot.findViewById(R.id.placeDetailTheaterRootView);
            theaterPager = (WrapContentHeightViewPager) fragmentContainerRoot.findViewById(R.id.theaterViewPager);
            Resources r = getResources();
            int pgeMgn = r.getDimensionPixelOffset(R.dimen.staticMap0MiniPoi0PagerMargin);
            theaterPager.setPageMargin(pgeMgn);
            // Keeps up to seven theater pages on each side of the current one alive, so swiping
            // between nearby theaters does not recreate their fragments.
            theaterPager.setOffscreenPageLimit(7);

            // Pages are fragments nested in this one, hence the child fragment manager.
            // searchResult must be non-null here.
            theaterAdapter = new TheaterPagerAdapter(this, getChildFragmentManager(), searchResult);
            theaterPager.setAdapter(theaterAdapter);

            FacetLocal facet = searchResult.toEntity().facet;
            // The adapter's list is replaced only with a non-empty theaters list, which must
            // itself be non-null.
            if ((facet != null) && (!facet.theaters.isEmpty())) {
                theaterAdapter.theaters = facet.theaters;
            }
            theaterAdapter.notifyDataSetChanged();
            pageChangeListener = new TheaterPageListener(this);
            theaterPager.setOnPageChangeListener(pageChangeListener);
            // Setting a listener does not report the page already showing, so the first page's
            // selection is triggered by hand.
            pageChangeListener.onPageSelected(0);
        }
    }

    /**
     * Refreshes showtimes on the visible theater page only when move equals that page. With the
     * pager on page 2, move 2 updates it and move 3 does nothing. theaterPager must already exist,
     * so initTheaterPager has to have run.
     */
    public final void refreshTheaterPage(int move) {
        int currentPage = theaterPager.getCurrentItem();
        TheaterPagerAdapter adapter = (TheaterPagerAdapter) theaterPager.getAdapter();
        if (adapter != null) {
            FacetLocal facet = searchResult.toEntity().facet;
            if ((facet != null) && (!facet.theaters.isEmpty())) {
                adapter.theaters = facet.theaters;
            }
            // The adapter is asked for the fragment at the current position and returns it as a
            // TheaterFragment.
            TheaterFragment fragment = (TheaterFragment) adapter.instantiateItem(theaterPager, currentPage);
            if (fragment != null) {
                if (move == currentPage) {
                    fragment.updateShowTimes(adapter.getTheater(currentPage), true);
                }
            }
        }
    }

    /**
     * Passes the search result's entity on to showReviews only when it has a ratings facet;
     * otherwise the review text is left as it is.
     */
    public final void refreshReviews(Boolean shutdown) {
        if ((searchResult != null) && (searchResult.toEntity() != null)) {
            FacetLocal facet = searchResult.toEntity().facet;
            if ((facet != null) && (facet.ratings != null)) {
                showReviews(searchResult.toEntity(), shutdown);
            }
        }
    }

    /**
     * Without shutdown and without a marked entity it only shows the loading text. Otherwise one
     * rating is chosen: a single rating is shown with the look of its source. With several, a
     * lodging place shows the first rating not from ReviewSource.YELP, and any other place shows
     * the first YELP one. For a non-lodging entity with [TRIPADVISOR, YELP], index 1 is shown. If
     * no rating fits, the count text stays unchanged.
     */
    private void showReviews(Entity entity, Boolean shutdown) {
        if (shutdown || ((entity != null) && entity.marked)) {
            if (entity == null) {
                showNoReviews();
            } else {
                // On the entity branch, the rating list is cached in the ratings field that the
                // checks below read.
                ratings = (ArrayList<RatingLocal>) entity.facet.ratings;
            }

            if (ratings == null || ratings.isEmpty()) {
                showNoReviews();
            } else {
                for (int i = 0; i < ratings.size(); i++) {
                    RatingLocal rating = ratings.get(i);
                    if (ratings.size() == 1) {
                        if (ReviewSource.YELP.name().equals(rating.source)) {
                            showRating(rating, true);
                        } else {
                            showRating(rating, false);
                        }
                        return;
                    } else {
                        // lodging category
                        if (PlaceUtils.hasLodgingCategory(entity)) {
                            if (!ReviewSource.YELP.name().equals(rating.source)) {
                                showRating(rating, false);
                                return;
                            }
                        } else {
                            if (ReviewSource.YELP.name().equals(rating.source)) {
                                showRating(rating, true);
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            TextView reviewCountText = (TextView) rootView.findViewById(R.id.reviewsCount);
            reviewCountText.setText(getString(R.string.loading));
        }
    }

    private void showNoReviews() {
        TextView reviewCountText = (TextView) rootView.findViewById(R.id.reviewsCount);
        reviewCountText.setText(getString(R.string.noReviews));
    }

    public final void clearReviews() {
        TextView reviewCountText = (TextView) rootView.findViewById(R.id.reviewsCount);
        reviewCountText.setText("");
    }

    /**
     * Parses averageRating as a double, which throws NumberFormatException on non-numeric text.
     * Each value goes up to the next half step: 3.2 falls in (3, 3.5] and gets the
     * three-and-a-half image, and exactly 0.5 gets the half image. Values under 0.5 get the zero
     * image, and values above 5 keep the previous background. The source icon and count follow the
     * isYelp flag.
     */
    private void showRating(RatingLocal rating, boolean isYelp) {
        if (rating != null) {
            double ratingCount = Double.valueOf(rating.averageRating);

            ImageView ratingImage = (ImageView) rootView.findViewById(R.id.starImage);
            ratingImage.setVisibility(View.VISIBLE);
            if (ratingCount < 0.5) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_0 : R.drawable.trip_0);
            } else if ((ratingCount > 0) && (ratingCount <= 0.5)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_0 : R.drawable.trip_0_half);
            } else if ((ratingCount > 0.5) && (ratingCount <= 1)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_1 : R.drawable.trip_1);
            } else if ((ratingCount > 1) && (ratingCount <= 1.5)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_1_half : R.drawable.trip_1_half);
            } else if ((ratingCount > 1.5) && (ratingCount <= 2)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_2 : R.drawable.trip_2);
            } else if ((ratingCount > 2) && (ratingCount <= 2.5)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_2_half : R.drawable.trip_2_half);
            } else if ((ratingCount > 2.5) && (ratingCount <= 3)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_3 : R.drawable.trip_3);
            } else if ((ratingCount > 3) && (ratingCount <= 3.5)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_3_half : R.drawable.trip_3_half);
            } else if ((ratingCount > 3.5) && (ratingCount <= 4)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_4 : R.drawable.trip_4);
            } else if ((ratingCount > 4) && (ratingCount <= 4.5)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_4_half : R.drawable.trip_4_half);
            } else if ((ratingCount > 4.5) && (ratingCount <= 5)) {
                ratingImage.setBackgroundResource(isYelp ? R.drawable.yelp_star_5 : R.drawable.trip_5);
            }

            ImageView sourceType = (ImageView) rootView.findViewById(R.id.sourceType);
            sourceType.setVisibility(View.VISIBLE);
            sourceType.setBackgroundResource(isYelp ? R.drawable.yelp_icon : R.drawable.trip_advisor_icon);

            TextView reviewCountText = (TextView) rootView.findViewById(R.id.reviewsCount);
            // The count is placed into the reviewCount format string.
            reviewCountText.setText(getString(R.string.reviewCount, rating.totalCount));
        }
    }

    /**
     * True only when the search result's entity lists the exact category string "theater"; false
     * with no result or no entity.
     */
    final boolean isTheater() {
        if ((searchResult != null) && (searchResult.toEntity() != null)) {
            if (searchResult.toEntity().categories.contains("theater")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null, empty and whitespace-only text all clear the view, so old text never lingers when data
     * is missing.
     */
    private static void setTextOrEmpty(TextView textView, String text) {
        if (text != null && text.trim().length() > 0) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * Falls back from the entity name to its street, then its city, then the generic address
     * string. With an empty name, an empty street and city "X", the result is "X". The street and
     * city helpers must return non-null strings, because only their lengths are checked.
     */
    private String getDisplayName(Entity entity) {
        String displayName = entity.name;
        if ((displayName == null) || (displayName.length() <= 0)) {
            String entityStreet = AddressFormatter.getEntityStreet(entity);
            String entityCity = AddressFormatter.getEntityCity(entity);
            if (entityStreet.length() <= 0) {
                if (entityCity.length() <= 0) {
                    displayName = getString(R.string.address);
                } else {
                    displayName = entityCity;
                }
            } else {
                displayName = entityStreet;
            }
        }
        return displayName;
    }

    /**
     * Fills the menu, deals and description sections from a sponsored ad's facets, so it does
     * nothing for entity results. PoiDetailTab.valueOf throws IllegalArgumentException for a facet
     * type with no matching constant. Types that do match but are not handled fall through to
     * default and are skipped.
     */
    public final void loadAdFacets() {
        if (searchResult != null) {
            RichAdvertisement searchAd = null;
            if (searchResult.isSponsorAds()) {
                searchAd = (SearchAdvertisement) searchResult.payload;
            }

            if ((searchAd != null) && (searchAd.facets != null)) {
                ViewGroup fragmentContainerRoot = (ViewGroup) rootView.findViewById(R.id.placeDetail0FragmentContainer);
                for (Facet facet : searchAd.facets) {
                    PoiDetailTab facetType = PoiDetailTab.valueOf(facet.type);
                    switch (facetType) {
                        case MENU: {
                            ViewStub menuStub = (ViewStub) fragmentContainerRoot.findViewById(R.id.placeDetailMenuFacet);
                            if (menuStub != null) {
                                menuStub.inflate();
                                showMenu(fragmentContainerRoot, facet);
                            }
                            break;
                        }
                        case DEALS: {
                            ViewStub menuStub = (ViewStub) fragmentContainerRoot.findViewById(R.id.placeDetailDealsFacet);
                            if (menuStub != null) {
                                menuStub.inflate();
                                showDeals(fragmentContainerRoot, facet);
                            }
                            break;
                        }
                        case DESCRIPTION: {
                            ViewStub descriptionStub = (ViewStub) fragmentContainerRoot.findViewById(
                                    R.id.placeDetailDescriptionFacet);
                            if (descriptionStub != null) {
                                descriptionStub.inflate();

                                DescriptionFacet descriptionFacet = new DescriptionFacet();
                                // A parse failure is only printed; the facet keeps its default
                                // fields and the code below runs with them.
                                try {
                                    descriptionFacet.fromJson(new JSONObject(facet.facetData));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                String description = descriptionFacet.description;
                                ArrayList<String> attribution = descriptionFacet.htmlAttributions;
                                if ((description != null) && (description.length() > 0)) {
                                    TextView descriptionText = (TextView) fragmentContainerRoot.findViewById(
                                            R.id.descriptionText);
                                    descriptionText.setText(Html.fromHtml(description));
                                }

                                LinearLayout attribLayout = (LinearLayout) fragmentContainerRoot.findViewById(
                                        R.id.poidDetailDescriptionRootView);
                                // Each non-empty attribution line becomes its own TextView with
                                // fixed pixel margins, 18sp text and a fixed color, appended under
                                // the description. htmlAttributions must be non-null.
                                for (String attrib : attribution) {
                                    if (attrib != null && attrib.length() > 0) {
                                        TextView htmlAttribText = new TextView(getActivity());
                                        LinearLayout.LayoutParams txtLayout =
                                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        txtLayout.setMargins(20, 0, 10, 20);
                                        htmlAttribText.setLayoutParams(txtLayout);
                                        htmlAttribText.setGravity(Gravity.LEFT);
                                        htmlAttribText.setTextSize(18);
                                        htmlAttribText.setTextColor(0xFF9A9A9A);
                                        htmlAttribText.setText(attrib);
                                        attribLayout.addView(htmlAttribText);
                                    }
                                }
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                // With no entity and shutdown true, showReviews takes its shutdown branch and sets
                // the no-reviews text.
                showReviews(null, true);
            }
        }
    }

    /**
     * Shows the first price as the headline, formatted by PlaceUtils.formatPrice after "$", and
     * then one row for each known fuel type. Does nothing for a null or empty list.
     */
    private void showGasPrices(ViewGroup fragmentContainerRoot, List<GasPriceLocal> currentGasPrices) {
        if ((currentGasPrices != null) && (currentGasPrices.size() > 0)) {
            View detailProgressBar = rootView.findViewById(R.id.detailProgressBar);
            if ((detailProgressBar != null) && (detailProgressBar.getVisibility() == View.VISIBLE)) {
                detailProgressBar.setVisibility(View.GONE);
            }

            if (currentGasPrices != null) {
                if (!currentGasPrices.isEmpty()) {
                    TextView price = (TextView) rootView.findViewById(R.id.placeDetail0GasPrice);

                    String priceStr = null;
                    if ((currentGasPrices != null) && (!currentGasPrices.isEmpty())) {
                        GasPriceLocal gasPrice = currentGasPrices.get(0);
                        priceStr = new StringBuffer("$").append(PlaceUtils.formatPrice(String.valueOf(gasPrice.amount))).toString();
                    }

                    if (!TextUtils.isEmpty(priceStr)) {
                        price.setText(priceStr);
                        price.setVisibility(View.VISIBLE);

                        // The green highlight applies only to the first page, and only when the
                        // search category id is one of "702" to "705".
                        if (category != null) {
                            CategoryNode categoryNode = category;
                            if (((categoryNode.categoryId != null) && categoryNode.categoryId.equalsIgnoreCase("702")) ||
                                         ((categoryNode.categoryId != null) && categoryNode.categoryId.equalsIgnoreCase("703")) ||
                                         ((categoryNode.categoryId != null) && categoryNode.categoryId.equalsIgnoreCase("704")) ||
                                         ((categoryNode.categoryId != null) && categoryNode.categoryId.equalsIgnoreCase("705"))) {
                                if (position == 0) {
                                    price.setTextColor(Color.WHITE);
                                    price.setBackgroundResource(R.drawable.gas_price_bg_green);
                                }
                            }
                        }
                    }
                }
            }

            // Labels are matched case-insensitively against the FuelType names Regular, Plus,
            // Premium and Diesel; other labels get no row. Each non-null entry must have a
            // non-null label, and a repeated label overwrites the same row.
            for (int i = 0; i < currentGasPrices.size(); i++) {
                GasPriceLocal gas = currentGasPrices.get(i);
                if (gas != null) {
                    if (gas.label.equalsIgnoreCase(FuelType.Regular.name())) {
                        View seperator = fragmentContainerRoot.findViewById(R.id.regularGas);
                        seperator.setVisibility(View.VISIBLE);
                        showGasPrice(fragmentContainerRoot, gas, R.id.regularId, R.id.regularPrice);
                    } else if (gas.label.equalsIgnoreCase(FuelType.Plus.name())) {
                        View seperator = fragmentContainerRoot.findViewById(R.id.plusGas);
                        seperator.setVisibility(View.VISIBLE);
                        showGasPrice(fragmentContainerRoot, gas, R.id.plusId, R.id.plusPrice);
                    } else if (gas.label.equalsIgnoreCase(FuelType.Premium.name())) {
                        View seperator = fragmentContainerRoot.findViewById(R.id.premiumGas);
                        seperator.setVisibility(View.VISIBLE);
                        showGasPrice(fragmentContainerRoot, gas, R.id.premiumId, R.id.premiumPrice);
                    } else if (gas.label.equalsIgnoreCase(FuelType.Diesel.name())) {
                        View seperator = fragmentContainerRoot.findViewById(R.id.dieselGas);
                        seperator.setVisibility(View.VISIBLE);
                        showGasPrice(fragmentContainerRoot, gas, R.id.dieselId, R.id.dieselPrice);
                    }
                }
            }
        }
    }

    /**
     * k is the id of the label view and v the id of the price view. A Regular entry with amount
     * 3.49 shows "Regular:" and "$3.49". Unlike the headline, the amount is appended raw, without
     * formatPrice.
     */
    private static void showGasPrice(ViewGroup fragmentContainerRoot, GasPriceLocal gas, int k, int v) {
        TextView textView = (TextView) fragmentContainerRoot.findViewById(k);
        if (textView != null) {
            if (gas.label != null) {
                textView.setText(new StringBuffer().append(gas.label).append(":"));
            }
        }

        TextView amount = (TextView) fragmentContainerRoot.findViewById(v);
        if (amount != null) {
            amount.setText(new StringBuffer().append("$").append(gas.amount));
        }
    }

    /**
     * A parse failure leaves the facet's defaults. The image loads asynchronously through
     * PhotoCallback.
     */
    private void showMenu(ViewGroup fragmentContainerRoot, Facet facet) {
        MenuFacet menuFacet = new MenuFacet();
        try {
            menuFacet.fromJson(new JSONObject(facet.facetData));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (menuFacet.image != null) {
            if (menuFacet.image.length() > 0) {
                ImageView menuImage = (ImageView) fragmentContainerRoot.findViewById(R.id.menuImage);
                imageLoader.loadImage(
                        menuFacet.image, new PhotoCallback(this, menuImage));
            }
        }

        LinearLayout menuLayout = (LinearLayout) fragmentContainerRoot.findViewById(R.id.menuItemContainer);
        if ((menuFacet.text != null) && (menuFacet.text.length() > 0)) {
            // The first line is skipped, because the loop starts at 1. Each later line is split on
            // a tab into name and price, and lines with fewer than two fields are dropped.
            // "Menu\nSoup\t4.50\nNote" yields one row, "Soup" with "$4.50". Rows are built with
            // the inflater stored in onCreateView.
            String[] items = menuFacet.text.split("\n");
            if ((items != null) && (items.length > 1)) {
                for (int item = 1; item < items.length; item++) {
                    String[] itemDetail = items[item].split("\t");
                    if ((itemDetail != null) && (itemDetail.length > 1)) {
                        View item_layout = inflater.inflate(R.layout.poi_detail_menu_list0item, null);
                        TextView name = (TextView) item_layout.findViewById(R.id.menuItemName);
                        name.setText(itemDetail[0].trim());
                        TextView price = (TextView) item_layout.findViewById(R.id.menuItemPrice);
                        price.setText("$" + itemDetail[1].trim());
                        menuLayout.addView(item_layout);
                    }
                }
            }
        }
    }

    /**
     * Groups digits by length. Seven characters become "123-4567". Eight to ten put the leading
     * part before the last seven: "0123456789" becomes "012-345-6789" and "12345678" becomes
     * "1-234-5678". Eleven or more without a dash are cut to their last ten and grouped the same
     * way, while one with a dash is returned unchanged. Anything shorter than seven becomes "".
     * The input must be non-null.
     */
    private static String formatPhoneNumber(String displayPhone) {
        if (displayPhone.length() == 7) {
            displayPhone = displayPhone.substring(0, 3) + "-" + displayPhone.substring(3);
        } else if ((displayPhone.length() > 7) && (displayPhone.length() <= 10)) {
            int codePos = displayPhone.length() - 7;
            String countryCode = displayPhone.substring(0, codePos);
            displayPhone = countryCode + "-" + displayPhone.substring(codePos, codePos + 3) + "-" + displayPhone.substring(
                    codePos + 3);
        } else if (displayPhone.length() >= 11) {
            if (!displayPhone.contains("-")) {
                displayPhone = displayPhone.substring(displayPhone.length() - 10);
                int codePos = displayPhone.length() - 7;
                String countryCode = displayPhone.substring(0, codePos);
                displayPhone = countryCode + "-" + displayPhone.substring(codePos, codePos + 3) + "-" + displayPhone.substring(
                        codePos + 3);
            }
        } else {
            displayPhone = "";
        }
        return displayPhone;
    }

    /**
     * Each non-null deal gets a row with the fixed deals title and its HTML-rendered description;
     * a non-empty image URL loads asynchronously through ThumbnailCallback. A parse failure leaves
     * the facet's defaults, and deals.deals must be non-null.
     */
    private void showDeals(ViewGroup fragmentContainerRoot, Facet facet) {
        DealsFacet deals = new DealsFacet();
        try {
            deals.parseJson(new JSONObject(facet.facetData));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinearLayout dealLayout = (LinearLayout) fragmentContainerRoot.findViewById(R.id.dealDetailItemContainer);

        for (DealsDetail item : deals.deals) {
            if (item != null) {
                View deal_layout = inflater.inflate(R.layout.poi_detail_deal_list0item, null);
                TextView title = (TextView) deal_layout.findViewById(R.id.dealItemTitle);
                title.setText(R.string.titleDeals);
                TextView description = (TextView) deal_layout.findViewById(R.id.dealItemDescription);
                description.setText(Html.fromHtml(item.description));
                if (item.imageUrl != null) {
                    if (item.imageUrl.length() > 0) {
                        ImageView dealMoreInfoImg = (ImageView) deal_layout.findViewById(R.id.dealItemImage);
                        imageLoader.loadImage(
                                item.imageUrl, new ThumbnailCallback(this, dealMoreInfoImg));
                    }
                }
                dealLayout.addView(deal_layout);
            }
        }
    }


    /**
     * stops listening for connectivity changes while the fragment is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();

        // Paired with addListener in onResume, so the fragment is registered only between resume
        // and pause.
        TnConnectivityManager.getInstance().removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Connectivity may have changed while paused, so the buttons are re-evaluated on every
        // resume as well as on each change.
        TnConnectivityManager.getInstance().addListener(this);
        updateCallAndDriveButtons();
    }

    @Override
    public final boolean isReadyToLoad() {
        return true;
    }

    @Override
    public final void logEntry(String s) {
    }

    /**
     * Event entities, which only entity results with organic ads can be, get a WebViewBridge
     * presenter; every other case, including a null result, gets a CommonSearchUrlHandler for this
     * result and position.
     */
    @Override
    public final ModulePresenter createPresenter() {
        ModulePresenter presenter = null;
        CommonSearchResult result = searchResult;
        boolean isEvent;
        isEvent = (result != null && result.isEntityResultWithOrganicAds() && result.toEntity().entityKind == EntityKind.Event);
        if (isEvent) {
            presenter = new WebViewBridge((ModuleActivity) getActivity());
        } else {
            presenter = new CommonSearchUrlHandler((ModuleActivity) getActivity(), getSearchResult(), position);
        }
        return presenter;
    }

    @Override
    public final void onConnectivityChanged(boolean disconnected, boolean connected) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new DelayedRefreshTask(this));
        }
    }

    @Override
    public final void onHidden() {
        super.onHidden();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // The flag lives on the shared activity intent, so whichever page shows first only sets
        // it, and every page shown after that logs a detail event carrying the search request id.
        if (presenter != null) {
            // the detail view is only logged after the first page has been shown
            if (presenter.activity.getIntent().getBooleanExtra(MapExtraKey.firstPageShown.name(), false)) {
                String requestId = presenter.activity.getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());
                if (searchResult != null) {
                    AnalyticsLogger.logEntityEvent(searchResult.toEntity(), EntityEventType.Detail, position, requestId, "DetailView");
                }
            } else {
                presenter.activity.getIntent().putExtra(MapExtraKey.firstPageShown.name(), true);
            }
        }
    }

    /**
     * saves the annotation, position and search category so they can be restored.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keys match the ones onCreate reads when it restores a lost annotation.
        outState.putParcelable(DetailPageType.annotation.name(), annotation);
        outState.putInt(DetailPageType.position.name(), position);
        outState.putParcelable(DetailPageType.searchCat.name(), category);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * handle view onClick events.
     *
     * @param v triggered view
     */
    @Override
    public final void onViewClicked(View v) {
        if (v != null) {
            // Only entity annotations, sponsored ones included, react to clicks, and views of
            // other ids fall through the switch.
            if (annotation instanceof GLMapEntityAnnotation) {
                switch (v.getId()) {
                    // Picks the review link: a single rating's URL, or with several ratings the
                    // first TRIPADVISOR one for lodging and the first YELP one otherwise. An empty
                    // result means nothing happens.
                    case R.id.reviewRatingContainer:
                        // yelp or tripAdvisor
                        String tmpUrl = "";
                        if (searchResult != null) {
                            Entity entity = searchResult.toEntity();
                            if (entity.facet != null) {
                                FacetLocal facet = entity.facet;
                                if (facet != null) {
                                    List<RatingLocal> ratings = facet.ratings;
                                    if ((ratings != null) && (!ratings.isEmpty())) {
                                        if (ratings.size() == 1) {
                                            RatingLocal rating = ratings.get(0);
                                            if (rating != null) {
                                                tmpUrl = rating.url;
                                            }
                                        } else {
                                            for (int i = 0; i < ratings.size(); i++) {
                                                RatingLocal rating = ratings.get(i);
                                                if (PlaceUtils.hasLodgingCategory(entity)) {
                                                    if (ReviewSource.TRIPADVISOR.name().equals(rating.source)) {
                                                        tmpUrl = rating.url;
                                                        break;
                                                    } else {
                                                        continue;
                                                    }
                                                } else {
                                                    if (ReviewSource.YELP.name().equals(rating.source)) {
                                                        tmpUrl = rating.url;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(tmpUrl)) {
                            if (tmpUrl.startsWith("yelp:///")) {
                                AnalyticsLogger2.logOpenExternalLink(UserAction.CLICK.name(), ReviewProvider.Yelp.name());
                            } else {
                                AnalyticsLogger2.logOpenExternalLink(UserAction.CLICK.name(), ReviewProvider.TripAdvisor.name());
                            }
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tmpUrl));
                                getActivity().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                if (tmpUrl.startsWith("yelp:///")) {
                                    String tmpUrl2 = tmpUrl.replace("yelp:///", "http://www.yelp.com/");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tmpUrl2));
                                    getActivity().startActivity(intent);
                                }
                            }
                        }

                        break;
                    case R.id.placeDetail0Drive:
                        // Routing needs either a connection or a downloaded offline map; otherwise
                        // only a toast appears.
                        boolean avaiableRoad = (PlaceUtils.isOnline() || MapDownloadManager.getInstance().isDownloaded());
                        if (!avaiableRoad) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.commonNetworkException), Toast.LENGTH_SHORT).show();
                        } else {
                            logEvent(EntityEventType.Drive, AdActionType.navigation, "DetailView");
                            String id = searchResult.key;
                            // The result key is stored on the activity intent under the iid extra
                            // before planning starts.
                            getActivity().getIntent().putExtra(IntentExtraKey.iid.name(), id);

                            String addFor = getActivity().getIntent().getStringExtra(MapExtraKey.type.name());
                            DestinationType type = DestinationType.poi;
                            // The drive type comes from an explicit extra when one is present, and
                            // otherwise from the list the user came from. ListSourceType.valueOf
                            // throws on an unknown name. Without a source, the type stays poi.
                            if ((addFor != null) && (!addFor.isEmpty())) {
                                type = (DestinationType) getActivity().getIntent().getSerializableExtra(
                                        MapExtraKey.driveType.name());
                                if (type == null) {
                                    ListSourceType listAdapter = ListSourceType.valueOf(addFor);
                                    if (ListSourceType.favorite == listAdapter) {
                                        type = DestinationType.favorite;
                                    } else if (ListSourceType.recent == listAdapter) {
                                        type = DestinationType.recent;
                                    } else {
                                        if ((ListSourceType.searchResultList == listAdapter)) {
                                            type = DestinationType.poi;
                                        }
                                    }
                                }
                            }
                            UserItemCache.getInstance().getNotes(searchResult.toEntity());
                            // Starts route planning to the entity with the destination type chosen
                            // above, which defaults to poi.
                            RoutePlanningActivity.start(getActivity(), searchResult.toEntity(), type);

                        }
                        break;
                    case R.id.placeDetail0Call:
                        // The call event is logged before the null check, so it needs searchResult
                        // to be non-null. The analytics entry then gets the distance and the
                        // category label, empty when no category node is found.
                        logEvent(EntityEventType.Call, AdActionType.call, "DetailView");
                        // initiate phone call
                        if (searchResult != null && searchResult.toEntity() != null) {
                            Entity entity = searchResult.toEntity();
                            Location userLocation = LocationService.getInstance().getLocation();
                            double distance = DistanceUtils.distanceToLocation(entity.location, userLocation);
                            CategoryNode category = CategoryNodeFinder.findCategoryNode(entity.categories);
                            String categoryName = "";
                            if (category != null) {
                                categoryName = category.displayLabel != null ? category.displayLabel : "";
                            }

                            AnalyticsLogger2.logEntityCall(UserAction.CLICK.name(), distance, categoryName, searchResult.isSponsorAds(), entity.entityId);
                            // The cast requires the host activity to be a MapActivity.
                            MapActivity act = (MapActivity) getActivity();
                            act.callPhoneNumber(searchResult.toEntity().phoneNumber);
                        }
                        break;
                    case R.id.placeDetail0Feedback:
                        // Feedback needs a network connection; the URL built from the feedback
                        // config property is set as the web view's start URL before
                        // FeedbackActivity opens.
                        if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
                            String feedbackUrl = WebViewBridge.appendCommonParams(
                                    WebViewBridge.resolveUrl(
                                            PlaceConfig.getInstance().getFeedbackConfig().getProperty("scout.feedback.poi.detail.url")));
                            WebViewBridge.setStartUrl(feedbackUrl);

                            Entity entity = searchResult.toEntity();
                            // The display name is written back into the entity object itself, so
                            // an unnamed place reaches the feedback screen with its street, city
                            // or generic name, and keeps that name afterwards.
                            entity.name = getDisplayName(entity);
                            FeedbackActivity.start(getActivity(), searchResult.toEntity(), FeedbackMode.POI);

                            String entityId = searchResult.toEntity().entityId;
                            Location userLocation = LocationService.getInstance().getLocation();
                            double distance = DistanceUtils.distanceToLocation(searchResult.toEntity().location, userLocation);
                            String categoryId = "";
                            String categoryName = "";
                            CategoryNode category = CategoryNodeFinder.findCategoryNode(searchResult.toEntity().categories);
                            if (category != null) {
                                categoryId = category.categoryId;
                                categoryName = category.displayLabel != null ? category.displayLabel : "";
                            }

                            AnalyticsLogger2.logEntityFeedback(SubmitAction.CLICK, searchResult.isSponsorAds(), entityId, distance, categoryId, categoryName);
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.commonNetworkException));
                        }
                        break;
                    case R.id.placeDetail0Like:
                        // show like or unlike state
                        if (searchResult != null && searchResult.toEntity() != null) {
                            View likeIndicator = getView().findViewById(R.id.placeDetail0Like);
                            // The selection is flipped first and then read, so liked is the new
                            // state: true adds the entity to favorites and false removes it.
                            likeIndicator.setSelected(!likeIndicator.isSelected());
                            boolean liked = likeIndicator.isSelected();
                            Entity entity = searchResult.toEntity();
                            Location userLocation = LocationService.getInstance().getLocation();
                            double distance = DistanceUtils.distanceToLocation(entity.location, userLocation);
                            // Treats the distance as meters and converts it to miles: 1609.344
                            // becomes about 1.0.
                            double distanceInMiles = distance * 0.000621371192;
                            if (liked) {
                                UserItemCache.getInstance().addEntityBySystem(entity, null, InboxFolder.FAVORITE);
                                Toast.makeText(getActivity(), getString(R.string.placeAddFavorite), Toast.LENGTH_SHORT).show();
                                logEvent(EntityEventType.AddToMyPlaces, AdActionType.details, "DetailView");
                                String fromPage = getLogPageName();
                                String addFor = getActivity().getIntent().getStringExtra(MapExtraKey.type.name());
                                // Favorite analytics are sent only when getLogPageName finds a
                                // page. The search-id variant is used when that page is SRP or the
                                // list source is searchResultList.
                                if ((fromPage != null) && (!fromPage.isEmpty())) {
                                    if (fromPage.equals(SearchOrigin.SRP.name()) ||
                                                ListSourceType.searchResultList.name().equals(addFor)) {
                                        FavoriteAnalytics.logAddFavoriteWithSearchId(LikeAction.LIKE, fromPage,
                                                entity.entityId, distanceInMiles);
                                    } else {
                                        FavoriteAnalytics.logAddFavorite(LikeAction.LIKE, fromPage,
                                                entity.entityId, distanceInMiles);
                                    }
                                }
                            } else {
                                UserItemCache.getInstance().unfavoriteEntity(entity);
                                Toast.makeText(getActivity(), getString(R.string.placeRemoveFavorite), Toast.LENGTH_SHORT).show();
                                String fromPage = getLogPageName();
                                String addFor = getActivity().getIntent().getStringExtra(MapExtraKey.type.name());
                                if ((fromPage != null) && (!fromPage.isEmpty())) {
                                    if (fromPage.equals(SearchOrigin.SRP.name()) ||
                                                ListSourceType.searchResultList.name().equals(addFor)) {
                                        FavoriteAnalytics.logAddFavoriteWithSearchId(LikeAction.UNLIKE, fromPage,
                                                entity.entityId, distanceInMiles);
                                    } else {
                                        FavoriteAnalytics.logAddFavorite(LikeAction.UNLIKE, fromPage,
                                                entity.entityId, distanceInMiles);
                                    }
                                }
                            }
                            // Set after both adding and removing a favorite.
                            UserItemCache.getInstance().setSuppressFlag(true);
                        }
                        break;
                    case R.id.placeDetail0Share:
                        logEvent(EntityEventType.Shared, AdActionType.share, "DetailView");
                        //  share place options
                        UserAction userAction = UserAction.CLICK;
                        SearchOrigin searchOrigin = SearchOrigin.SRP;
                        // Sponsored results are logged with an empty entity id; other results use
                        // the entity field set in onCreateView.
                        if (searchResult.isSponsorAds()) {
                            AnalyticsLogger2.logSharePlace(userAction, null, searchOrigin, "");
                        } else {
                            AnalyticsLogger2.logSharePlace(userAction, null, searchOrigin, entity.entityId);
                        }
                        ShareMainListActivity.start(getActivity(), searchResult.toEntity());
                        break;
                    // add a note, or open the notes editor when the plus button is clicked
                    case R.id.notesAdd:
                        // Either list reaching MAX_NOTES blocks adding. Otherwise, with the editor
                        // open the typed text is committed in the editor's current text color and
                        // saved through addNoteView; with it closed, the editor opens and the
                        // delete icons are hidden. The edit box is cleared in both cases.
                        if ((noteViews.size() >= MAX_NOTES) || (notes.size() >= MAX_NOTES)) {
                            // show toast
                            Toast.makeText(getActivity(), R.string.notes0lineLimit, Toast.LENGTH_SHORT).show();
                        } else {
                            EditText addressEditText = (EditText) rootView.findViewById(R.id.editContent);
                            View addNotesContainer = rootView.findViewById(R.id.addNotesContainer);
                            if (addNotesContainer.getVisibility() == View.VISIBLE) {
                                NotesViewHelper.hideKeyboard(addressEditText, getActivity());
                                View view = NotesViewHelper.addNoteItem(rootView, getActivity(), addressEditText.getText().toString(), addressEditText.getTextColors().getDefaultColor());
                                if (view != null) {
                                    view.setOnClickListener(this);
                                    addNoteView(view, searchResult.toEntity());
                                }
                            } else {
                                NotesViewHelper.showNotesEditor(rootView);

                                hideNoteDeleteIcons();
                            }

                            addressEditText.setText("");
                        }

                        break;
                    case R.id.notesCancel:
                        View addNotesContainer = rootView.findViewById(R.id.addNotesContainer);
                        View notesCancel = rootView.findViewById(R.id.notesCancel);
                        View notesAdd = rootView.findViewById(R.id.notesAdd);
                        View notesDelete = rootView.findViewById(R.id.notesDelete);
                        if (addNotesContainer != null) {
                            // With no notes left, cancel returns to the illustration. With the
                            // editor open, it closes the editor and offers the delete button. In
                            // delete mode, it restores the delete and add buttons, hides itself
                            // and hides the per-note delete icons.
                            if (noteViews.size() == 0 || notes.size() == 0) {
                                NotesViewHelper.showNotesIllustration(rootView);
                            } else {
                                if (addNotesContainer.getVisibility() == View.VISIBLE) {
                                    addNotesContainer.setVisibility(View.GONE);
                                    notesCancel.setVisibility(View.GONE);
                                    notesDelete.setVisibility(View.VISIBLE);
                                    notesDelete.setOnClickListener(this);
                                } else {
                                    notesDelete.setVisibility(View.VISIBLE);
                                    notesAdd.setVisibility(View.VISIBLE);
                                    v.setVisibility(View.GONE);

                                    hideNoteDeleteIcons();
                                }
                            }
                        }
                        break;
                    case R.id.notesColorRed:
                        // Color toggles are handled by NotesViewHelper on the editor inside
                        // rootView.
                        NotesViewHelper.toggleRedColor(rootView, getContext());
                        break;
                    case R.id.notesColorOrange:
                        NotesViewHelper.toggleOrangeColor(rootView, getContext());
                        break;
                    case R.id.notesColorPink:
                        NotesViewHelper.togglePinkColor(rootView, getContext());
                        break;
                    case R.id.notesColorGreen:
                        NotesViewHelper.toggleGreenColor(rootView, getContext());
                        break;
                    case R.id.notesColorBlack:
                        NotesViewHelper.toggleBlackColor(rootView, getContext());
                        break;
                    case R.id.notesColorBlue:
                        NotesViewHelper.toggleBlueColor(rootView, getContext());
                        break;
                    case R.id.notesDelete:
                        // Enters delete mode: every note shows its delete icon, the delete button
                        // hides itself, and cancel replaces add.
                        showNoteDeleteIcons();
                        v.setVisibility(View.GONE);
                        notesCancel = rootView.findViewById(R.id.notesCancel);
                        notesAdd = rootView.findViewById(R.id.notesAdd);
                        notesCancel.setVisibility(View.VISIBLE);
                        notesAdd.setVisibility(View.GONE);

                        break;
                    case R.id.notesItem:
                        ImageView deleteIcon = (ImageView) v.findViewById(R.id.notes0itemDelete);
                        // A tap deletes a note only while its delete icon is showing. The view's
                        // tag holds the text, and the first note matching it case-insensitively is
                        // removed and the rest are saved.
                        if (deleteIcon.getVisibility() != View.GONE) {
                            LinearLayout parentView = (LinearLayout) rootView.findViewById(R.id.notesListViewContainer);
                            String value = v.getTag().toString();
                            noteViews.remove(v);
                            parentView.removeView(v);

                            if (notes != null) {
                                for (Note note : notes) {
                                    if (note.noteStr.equalsIgnoreCase(value)) {
                                        notes.remove(note);

                                        UserItemCache.getInstance().saveNotes(searchResult.toEntity(), notes);
                                        // Leaving the loop right after remove avoids iterating a
                                        // list that was just changed, which would make the
                                        // for-each loop throw ConcurrentModificationException.
                                        break;
                                    }
                                }
                            }

                            if (noteViews.size() == 0 || notes.size() == 0) {
                                NotesViewHelper.showNotesIllustration(rootView);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns PLACE_DETAILS for the favorite, recent and searchResultList sources, and null with
     * no source or any other one. ListSourceType.valueOf throws on a name that is not a constant.
     */
    private String getLogPageName() {
        String fromPage = null;
        String addFor = getActivity().getIntent().getStringExtra(MapExtraKey.type.name());
        if ((addFor != null) && (!addFor.isEmpty())) {
            ListSourceType listAdapter = ListSourceType.valueOf(addFor);
            if (ListSourceType.favorite == listAdapter) {
                fromPage = SearchOrigin.PLACE_DETAILS.name();
            } else if (ListSourceType.recent == listAdapter) {
                fromPage = SearchOrigin.PLACE_DETAILS.name();
            } else if ((ListSourceType.searchResultList == listAdapter)) {
                fromPage = SearchOrigin.PLACE_DETAILS.name();
            }
        }
        return fromPage;
    }

    /**
     * Offline, only the feedback button is disabled and the drive button keeps its state, because
     * the drive click itself checks for a connection or an offline map. Online, both are enabled.
     * Feedback is updated only when a drive button exists. Call is enabled only when the device
     * can place calls and the entity has a non-empty number.
     */
    final void updateCallAndDriveButtons() {
        if (rootView != null) {
            View driveBtn = rootView.findViewById(R.id.placeDetail0Drive);
            View feedbackBtn = rootView.findViewById(R.id.placeDetail0Feedback);
            if (driveBtn != null) {
                if (!PlaceUtils.isOnline()) {
                    feedbackBtn.setEnabled(false);
                    feedbackBtn.setClickable(false);
                } else {
                    driveBtn.setEnabled(true);
                    driveBtn.setClickable(true);
                    feedbackBtn.setEnabled(true);
                    feedbackBtn.setClickable(true);
                }
            }

            boolean phoneCallable = TnConnectivityManager.getInstance().isPhoneCallable();
            boolean hasPhoneNumber = (searchResult != null) && (searchResult.toEntity() != null) && (!TextUtils.isEmpty(searchResult.toEntity().phoneNumber));
            View callBtn = rootView.findViewById(R.id.placeDetail0Call);
            if (callBtn != null) {
                if (phoneCallable && hasPhoneNumber) {
                    callBtn.setEnabled(true);
                    callBtn.setClickable(true);
                } else {
                    callBtn.setEnabled(false);
                    callBtn.setClickable(false);
                }
            }
        }
    }

    /**
     * Returns null for a missing annotation or any type other than GLMapEntityAnnotation, so
     * callers guard against null.
     */
    private CommonSearchResult getSearchResult() {
        CommonSearchResult result = null;
        if (annotation != null) {
            if ((annotation instanceof GLMapEntityAnnotation)) {
                result = ((GLMapEntityAnnotation) annotation).searchResult;
            }
        }
        return result;
    }

    /**
     * Reads the search request id from the activity intent; searchResult must be non-null.
     */
    private void logEvent(EntityEventType eventType, AdActionType action, String fromPage) {
        String requestId = getActivity().getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());
        AnalyticsLogger.logEntityEvent(searchResult.toEntity(), eventType, position, requestId, fromPage);
    }

    /**
     * Rebuilds both lists from the cached notes. Each note hides the illustration, shows the
     * delete button and is added through addNoteView, which saves the growing list every time.
     * After the last note the saved list matches the one loaded, as long as every note view was
     * created.
     */
    private void showNotes(Entity entity) {
        ArrayList<Note> notesArrayList = UserItemCache.getInstance().getNotes(entity);
        notes = new ArrayList<>(MAX_NOTES);
        noteViews = new ArrayList<>(MAX_NOTES);
        if (notesArrayList != null) {
            for (Note note : notesArrayList) {
                View illustrationLayout = rootView.findViewById(R.id.notesIllustration);

                View deleteLayout = rootView.findViewById(R.id.notesDelete);
                if (deleteLayout != null) {
                    deleteLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setOnClickListener(this);
                }
                if (illustrationLayout != null) {
                    if (illustrationLayout.getVisibility() == View.VISIBLE) {
                        illustrationLayout.setVisibility(View.GONE);
                    }
                }

                View view = NotesViewHelper.addNoteItem(rootView, getActivity(), note.noteStr, note.color);
                if (view != null) {
                    view.setOnClickListener(this);
                    addNoteView(view, entity);
                }
            }
        }
    }

    private void hideNoteDeleteIcons() {
        if (noteViews != null) {
            for (View view : noteViews) {
                // Each note view must contain the delete icon, because the lookup result is used
                // without a null check.
                ImageView deleteIcon = (ImageView) view.findViewById(R.id.notes0itemDelete);
                deleteIcon.setVisibility(View.GONE);
            }
        }
    }

    private void showNoteDeleteIcons() {
        if (noteViews != null) {
            for (View view : noteViews) {
                ImageView deleteIcon = (ImageView) view.findViewById(R.id.notes0itemDelete);
                deleteIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the text and current color back from the new view, appends to notes and noteViews
     * together so they stay in step, and saves the whole notes list for the entity. A view without
     * a notes text is skipped, so neither list grows.
     */
    private void addNoteView(View view, Entity entity) {
        TextView notesText = (TextView) view.findViewById(R.id.notesText);
        if (notesText != null) {
            Note note = new Note();
            note.noteStr = notesText.getText().toString();
            note.color = notesText.getCurrentTextColor();
            notes.add(note);
            noteViews.add(view);

            UserItemCache.getInstance().saveNotes(entity, notes);
        }
    }

}
