/*
 * Shows the detail card for one map marker: a place, a sponsored ad, a home or work spot, a
 * reverse-geocoded point or the current location. The card's content comes from the search result
 * held by a GLMapDashboardPOIAnnotation. onCreateView chooses a layout path from the payload type
 * and mapMode and fills the bottom bar, address, phone, website, weather, ratings and notes.
 * showDescriptionAndHours, showAds and updateReviews add facets once more data arrives. Clicks are
 * dispatched by view id in onViewClicked to the drive, call, share, feedback, review, favorite,
 * parking and notes handlers, which log analytics and start other activities. Connectivity
 * listening is registered in onResume and removed in onPause.
 */
package com.fenvovel.scout.module.dashboard.place;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.config.asset.PlaceConfig;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.FavoriteAnalytics;
import com.fenvovel.scout.log.LikeAction;
import com.fenvovel.scout.log.ReviewProvider;
import com.fenvovel.scout.log.SearchOrigin;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.log.SubmitAction;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.BaseFragment;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.common.Note;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchOriginator;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.common.search.vo.EntityResultWithOrganicAds;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.feedback.FeedbackActivity;
import com.fenvovel.scout.module.feedback.FeedbackMode;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.place.NotesViewHelper;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.share.ShareMainListActivity;
import com.fenvovel.scout.module.webview.WebViewBridge;
import com.fenvovel.scout.service.module.entity.vo.DealsDetail;
import com.fenvovel.scout.service.module.entity.vo.DealsFacet;
import com.fenvovel.scout.service.module.entity.vo.DescriptionFacet;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;
import com.fenvovel.scout.service.module.entity.vo.MenuFacet;
import com.fenvovel.scout.service.module.entity.vo.ReviewSource;
import com.fenvovel.scout.service.module.entity.vo.v4.FacetLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.OpenHoursLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.PeriodLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.RatingLocal;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.CategoryNodeFinder;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.widget.PageSelectListener;
import com.fenvovel.scout.widget.WrapContentHeightViewPager;
import com.fenvovel.scout.widget.image.ImageLoader;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;
import com.fenvovel.scout.widget.map.MapAnnotationType;
import com.fenvovel.scout.widget.toast.ToastUtils;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaceDetailFragment
	extends BaseFragment
	implements ConnectivityListener
{
	/**
	 * Listener attached to the theater pager in showTheaterFacet; it also selects the first page
	 * once the adapter is set.
	 */
	private PageSelectListener pagerListener;

	/**
	 * Selects which branch of onCreateView fills the card. It is read only while the view is
	 * built, so a value assigned after onCreateView has no effect on the layout. It is also read
	 * by handleDriveClick.
	 */
	public MapAnnotationType mapMode = MapAnnotationType.RECOMMENDATION;

	ScrollView scrollView;
	/**
	 * Opening and closing times compared case-insensitively against a period's first open time in
	 * showDescriptionAndHours, to tell a closed day or an all-day period from ordinary hours.
	 */
	private static String dayStartTime = "0:00AM";
	private static String dayEndTime = "11:59PM";
	/**
	 * Upper bound on stored notes; handleAddNotesLogic refuses a new note once either list reaches
	 * it, and it sizes both lists below.
	 */
	private static int maxNoteCount = 10;
	/**
	 * Marker this card describes. It is set by newInstance or restored in onCreate, and every data
	 * lookup goes through it via getSearchResult, so a marker of any other type leaves the card
	 * empty.
	 */
	GLMapAnnotation annotation;
	/**
	 * Index of the result, passed to analytics and to the presenter; newInstance always sets 0,
	 * and it is restored from the saved bundle.
	 */
	private int position;
	private String viewTag;
	/**
	 * Category from the launching intent; its categoryId decides in onCreateView whether the
	 * theater facet is shown.
	 */
	private CategoryNode searchCategory;
	/**
	 * Name of the weather drawable currently shown, kept so showWeather reloads the icon only when
	 * the name changes.
	 */
	private String weatherIconName = null;

	/**
	 * Result taken from the annotation; it is refreshed in onCreate and again in onCreateView, and
	 * most handlers read it through toEntity.
	 */
	CommonSearchResult searchResult;
	/**
	 * Set only on the organic-result path of onCreateView; updateFavoriteState and
	 * handleShareClick read it, so it stays null for sponsored ads.
	 */
	private Entity entity;

	private ImageLoader imageLoader;
	/**
	 * Ratings list from the last entity passed to updateRatings; it is kept across calls, so a
	 * later call with a null entity still sees it.
	 */
	private ArrayList<RatingLocal> ratings;
	private SearchAdvertisement advertisement;
	
	View rootView;
	TheaterPagerAdapter theaterAdapter;

	private RelativeLayout theaterRootView;
	WrapContentHeightViewPager theaterPager;
	
	private LayoutInflater inflater;

	/**
	 * notes and noteViews grow in step through addNoteView, one Note per note item view; the list
	 * in notes is what gets saved to UserItemCache for the entity.
	 */
	private ArrayList<Note> notes = new ArrayList<>(maxNoteCount);
	private ArrayList<View> noteViews = new ArrayList<>(maxNoteCount);
	
	/**
	 * Builds the fragment for a marker and reads the search category from the activity's intent.
	 * setRetainInstance(true) keeps this object and its fields across configuration changes, which
	 * is why onCreate restores from the bundle only when annotation is still null.
	 */
	public static PlaceDetailFragment newInstance(GLMapAnnotation mapAnn, ModuleActivity activity)
	{
		PlaceDetailFragment instance = new PlaceDetailFragment();
		instance.annotation = mapAnn;
		instance.position = 0;
		instance.setRetainInstance(true);
		instance.searchCategory =  (CategoryNode)(activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name()));
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// A retained instance still has annotation set, so the bundle is read only for a fresh
		// instance created by the system. Each key is checked separately, so a missing key keeps
		// the field's current value.
		if(savedInstanceState != null && annotation == null)
		{
			if(savedInstanceState.containsKey(DetailSource.annotation.name()))
			{
				annotation = savedInstanceState.getParcelable(DetailSource.annotation.name());
			}
			if(savedInstanceState.containsKey(DetailSource.position.name()))
			{
				position = savedInstanceState.getInt(DetailSource.position.name());
			}
			if(savedInstanceState.containsKey(DetailSource.searchCat.name()))
			{
				searchCategory = savedInstanceState.getParcelable(DetailSource.searchCat.name());
			}
		}
		
		// Derived here, after any restore, because it depends on annotation; the call runs before
		// super.onCreate, so the result is available to anything the base class does during
		// creation.
		this.searchResult = getSearchResult();
		imageLoader = ImageLoader.getInstance(this.getActivity());
		
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Rebuilds the notes section from the cache. The in-memory lists are cleared, and then each
	 * cached note is re-added through addNoteView, which also saves the refilled list back to the
	 * cache. With no notes cached, only the clearing happens and the illustration is left as it
	 * is.
	 */
	private void showNotes(Entity entity) {
		ArrayList<Note> notes = UserItemCache.getInstance().getNotes(entity);
		if (notes != null) {
			// Looping over a copy means that clearing and refilling this.notes below cannot alter
			// the list being iterated, even if the cache returned the same instance that saveNotes
			// stored earlier.
			notes = new ArrayList<>(notes);
		}
		this.notes.clear();
		noteViews.clear();
		
		if (notes != null && !notes.isEmpty()) {
			for (Note n : notes) {
				// Once at least one note exists, the delete control is shown and the empty-state
				// illustration is hidden; the lookups repeat for each note but only change the
				// views on the first pass.
				View illustration = rootView.findViewById(R.id.notesIllustration);
				View deleteIcon = rootView.findViewById(R.id.notesDelete);
				if (deleteIcon != null) {
					deleteIcon.setVisibility(View.VISIBLE);
					deleteIcon.setOnClickListener(this);
				}
				if (illustration != null && illustration.getVisibility() == View.VISIBLE) {
					illustration.setVisibility(View.GONE);
				}
				
				// Click handling for the new item is set before addNoteView records its text and
				// colour; a null view means nothing is added or saved for that note.
				View newNotes = NotesViewHelper.addNoteItem(rootView, getActivity(), n.noteStr, n.color);
				
				if (newNotes != null) {
					newNotes.setOnClickListener(this);
					addNoteView(newNotes, entity);
				}
			}
		}
	}
	
	/**
	 * Builds the card. Static click targets are wired first. The payload then picks one of two
	 * paths: a sponsored ad fills distance, address and phone from the ad, and an organic entity
	 * branches on mapMode into HOME/WORK, RGC, CURRENT_LOCATION or the full place layout. Without
	 * a search result only the wiring is done. The root is tagged with viewTag before it is
	 * returned.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.dashboard_poi_detail0fragment, null);
		rootView.findViewById(R.id.placeDetail0Drive).setOnClickListener(this);
		rootView.findViewById(R.id.placeDetail0Like).setOnClickListener(this);
		rootView.findViewById(R.id.placeDetail0Call).setOnClickListener(this);
		rootView.findViewById(R.id.placeDetail0Feedback).setOnClickListener(this);
		rootView.findViewById(R.id.placeDetail0Share).setOnClickListener(this);
		rootView.findViewById(R.id.reviewRatingContainer).setOnClickListener(this);
		rootView.findViewById(R.id.currentLocFavorite).setOnClickListener(this);
		rootView.findViewById(R.id.currentLocParking).setOnClickListener(this);
		// The notes controls are wired only when the layout contains a notes container, because
		// findViewById on their ids would otherwise return null.
		if(rootView.findViewById(R.id.notesContainer)!=null){
			rootView.findViewById(R.id.notesCancel).setOnClickListener(this);
			rootView.findViewById(R.id.notesAdd).setOnClickListener(this);
			// notes
			rootView.findViewById(R.id.notesColorRed).setOnClickListener(this);
			rootView.findViewById(R.id.notesColorOrange).setOnClickListener(this);
			rootView.findViewById(R.id.notesColorPink).setOnClickListener(this);
			rootView.findViewById(R.id.notesColorGreen).setOnClickListener(this);
			rootView.findViewById(R.id.notesColorBlue).setOnClickListener(this);
			rootView.findViewById(R.id.notesColorBlack).setOnClickListener(this);
		}
		
		searchResult = getSearchResult();
		
		if (searchResult != null) {
			View adsIcon = rootView.findViewById(R.id.placeDetail0AdsIcon);
			if (searchResult.isSponsorAds()) {
				adsIcon.setVisibility(View.VISIBLE);
				// Sponsored payloads are cast to SearchAdvertisement; a null payload leaves the
				// bar empty apart from the ads icon.
				final SearchAdvertisement ad = (SearchAdvertisement)searchResult.payload;
				if (ad != null) {
					advertisement = ad;
					//bottom bar
					TextView brandName = (TextView)rootView.findViewById(R.id.placeDetail0BrandName);
					setTextOrEmpty(brandName, ad.name);
					// The like button is disabled for ads, because favorites are kept per entity
					// and an ad carries no entity here.
					View favBtn = rootView.findViewById(R.id.placeDetail0Like);
					favBtn.setSelected(false);
					favBtn.setEnabled(false);
					favBtn.setClickable(false);
					
					Location here = LocationService.getInstance().getLocation();
					// An ad distance of zero or less is treated as absent and recomputed from the
					// ad location to the current fix; a positive value is used as it is.
					int dist = ad.distance;
					// no distance from the ad, so calculate it here
					if(dist <=0){
						dist = DistanceUtils.distanceToLocation(ad.location, here);						
					}
					
					DefaultDistanceFormatter formatter = DefaultDistanceFormatter.INSTANCE;
					String distance = formatter.formatDistance(
								getActivity().getApplication(), dist,UserSettings.getInstance().getUnitsType());
					
					TextView driveText = (TextView)rootView.findViewById(R.id.placeDetail0DriveText);
					setTextOrEmpty(driveText, distance);
					setDriveIcon(rootView, dist);
					
					TextView address = (TextView)rootView.findViewById(R.id.poiDetailAddressText);
					setTextOrEmpty(address, AddressFormatter.formatAddress(ad.address));
					
					// The phone row stays hidden for an empty number; otherwise logMessage formats
					// it, for example seven digits 1234567 shown as 123-4567.
					if(!ad.phone.isEmpty()) {
						TextView telepone = (TextView)rootView.findViewById(R.id.placeDetailPhoneNumberText);
						rootView.findViewById(R.id.placeDetailPhone).setVisibility(View.VISIBLE);
						setTextOrEmpty(telepone, logMessage(ad.phone));
					}
					
					// The null entity with false makes updateRatings stop early, showing the
					// loading text when online and clearing the review line when offline.
					updateRatings(null, false);
					
				}
			} else if (searchResult.isEntityResultWithOrganicAds()) {
				adsIcon.setVisibility(View.GONE);
				EntityResultWithOrganicAds erwo = (EntityResultWithOrganicAds)searchResult.payload;
				if (erwo != null) {
					Entity entity = null;
					if (erwo.searchResult != null) {
						entity = erwo.searchResult.entity;
					}
					if (entity != null) {
						//bottom bar
						this.entity = entity;
						
						TextView brandName = (TextView)rootView.findViewById(R.id.placeDetail0BrandName);
						// The title comes from mapMode: fixed strings for HOME, WORK and
						// CURRENT_LOCATION, and otherwise getDisplayAddress, which falls back from
						// name to street to city to a generic label.
						String text = mapMode==MapAnnotationType.HOME ? getResources().getString(R.string.homeMainText) : 
									(mapMode==MapAnnotationType.WORK ? getResources().getString(R.string.workMainText) :
									(mapMode==MapAnnotationType.CURRENT_LOCATION ? getResources().getString(R.string.navRoutePlanningCurrentLocation) : getDisplayAddress(entity)));
						setTextOrEmpty(brandName, text);
						
						TextView driveText = (TextView)rootView.findViewById(R.id.placeDetail0DriveText);
						Location here = LocationService.getInstance().getLocation();
						int dist = DistanceUtils.distanceToLocation(entity.location, here);

						// A non-empty detail string on the marker replaces the computed distance
						// text; the icon below is still chosen from the computed distance.
						if(annotation instanceof GLMapDashboardPOIAnnotation && !TextUtils.isEmpty(((GLMapDashboardPOIAnnotation)annotation).detail)){
							showDriveOverride();
						}
						else
						{
							DefaultDistanceFormatter formatter = DefaultDistanceFormatter.INSTANCE;
							String distance = formatter.formatDistance(getActivity().getApplication(), dist, UserSettings.getInstance().getUnitsType());
							setTextOrEmpty(driveText, distance);
						}
						setDriveIcon(rootView, dist);

						// Home and work cards show the address label in the reviewsCount view and
						// hide the action buttons. Notes are offered only for entities of kind
						// Address.
						if (mapMode == MapAnnotationType.HOME || mapMode == MapAnnotationType.WORK) {
							if(entity.displayAddress != null && entity.displayAddress != null) {
								String title = entity.displayAddress.label;
								TextView address = (TextView)rootView.findViewById(R.id.reviewsCount);
								setTextOrEmpty(address, title);
							}
							
							View buttons = rootView.findViewById(R.id.buttons);
							buttons.setVisibility(View.GONE);
							rootView.findViewById(R.id.divideLine).setVisibility(View.GONE);
							
							showAddress(entity);
							showWeatherIfAvailable();	

							hideProgress();
							
							if(entity!=null && entity.entityKind == EntityKind.Address){
								rootView.findViewById(R.id.notesContainer).setVisibility(View.VISIBLE);
								showNotes(entity);
							}
						} else if (mapMode == MapAnnotationType.RGC) {
							if(entity.displayAddress != null && entity.displayAddress != null) {
								String display = AddressFormatter.getCityPart(entity.displayAddress);
								if(TextUtils.isEmpty(display)) {
									display = AddressFormatter.getStreetPart(entity.displayAddress);
									rootView.findViewById(R.id.placeDetailAddress).setVisibility(View.GONE);
									rootView.findViewById(R.id.placeDetail0Like).setEnabled(false);
								} else {
									updateFavoriteState();
									
									showAddress(entity);
								}
								
								TextView address = (TextView)rootView.findViewById(R.id.reviewsCount);
								setTextOrEmpty(address, display);

								showWeatherIfAvailable();
								
								rootView.findViewById(R.id.placeDetail0Call).setVisibility(View.GONE);
								rootView.findViewById(R.id.placeDetail0Feedback).setVisibility(View.GONE);
								
								hideProgress();
								
								if(entity!=null && entity.entityKind == EntityKind.Address){
									rootView.findViewById(R.id.notesContainer).setVisibility(View.VISIBLE);
									showNotes(entity);
								}
							}
						}
						else if (mapMode == MapAnnotationType.CURRENT_LOCATION) {
							if(entity.displayAddress != null && entity.displayAddress != null) {
								TextView address = (TextView)rootView.findViewById(R.id.reviewsCount);
								String addressText = AddressFormatter.formatAddress(entity.displayAddress);
								setTextOrEmpty(address, addressText);
							}
							
							updateFavoriteState();
							
							View divideLine = rootView.findViewById(R.id.notes0divideLine);
							if(divideLine!=null)
								divideLine.setVisibility(View.GONE);
							
							rootView.findViewById(R.id.currentLocFavorite).setVisibility(View.VISIBLE);
							View currentLocParking = rootView.findViewById(R.id.currentLocParking);
							currentLocParking.setVisibility(View.VISIBLE);
							
							rootView.findViewById(R.id.placeDetail0Drive).setVisibility(View.GONE);
							rootView.findViewById(R.id.buttons).setVisibility(View.GONE);
							rootView.findViewById(R.id.divideLine).setVisibility(View.GONE);
							rootView.findViewById(R.id.placeDetailAddress).setVisibility(View.GONE);

							hideProgress();
							
							if(entity!=null && entity.entityKind == EntityKind.Address){
								rootView.findViewById(R.id.notesContainer).setVisibility(View.VISIBLE);
								showNotes(entity);
							}
						} else {
							if (entity.phoneNumber != null && !entity.phoneNumber.isEmpty()) {
								String phone = entity.phoneNumber;
								TextView telepone = (TextView)rootView.findViewById(R.id.placeDetailPhoneNumberText);
								rootView.findViewById(R.id.placeDetailPhone).setVisibility(View.VISIBLE);
								setTextOrEmpty(telepone, logMessage(phone));
							}
							
							//Favorites
							updateFavoriteState();
							
							// Address
							showAddress(entity);
							
							// Weather
							showWeatherIfAvailable();
							
							// Website
							if (!TextUtils.isEmpty(entity.website)) {
								String url = entity.website;
								String host = url;
								String prot = "http://";
								if (url.contains("https")) {
									prot = "https://";
								}
								if (url.indexOf(prot) >= 0) {
									int start = url.indexOf(prot);
									int end = start + prot.length();
									host = url.substring(end);
									
									if (host.indexOf("/") >= 0) {
										host =  host.substring(0, host.indexOf("/"));
									}
								} else if (url.indexOf("/") >= 0) {
									host = url.substring(0, url.indexOf("/"));
								}
								if (!TextUtils.isEmpty(host) && !host.contains("www")) {
									host = "www."+host;
								}
								
								SpannableString htmlUrl = new SpannableString(host);
								htmlUrl.setSpan(new UrlClickableSpan(this, url), 0, host.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								
								TextView website = (TextView)rootView.findViewById(R.id.placeDetailWebsiteText);
								website.setText(htmlUrl);
								// LinkMovementMethod is needed for the clickable span to receive
								// taps.
								website.setMovementMethod(LinkMovementMethod.getInstance());
								rootView.findViewById(R.id.placeDetailWebsite).setVisibility(View.VISIBLE);
							}
							
							// Reviews
							
							updateReviews(false);
							
							// Description and hours
							if (entity.highlighted) {
								showDescriptionAndHours();
							} else {
								if(isNetworkAvailable2() == false){
									hideProgress();
								}
							}

							// Theaters
							if ((searchCategory !=null && "181".equals(searchCategory.categoryId)) || isTheater()) {
								showTheaterFacet();
							}
						}
					}
				}
			}
		}
		
		this.rootView.setTag(viewTag);
		return this.rootView;
	}
	
	private void showAddress(Entity entity) {
		TextView address = (TextView)rootView.findViewById(R.id.poiDetailAddressText);
		
		String text = AddressFormatter.formatAddress(entity.displayAddress);
		setTextOrEmpty(address, text);
	}
	
	/**
	 * Calls showWeather only for a dashboard marker whose category and label are both non-null;
	 * showWeather further requires both to be non-empty.
	 */
	private void showWeatherIfAvailable() {
		boolean shouldShowWeather = annotation instanceof GLMapDashboardPOIAnnotation;
		if (shouldShowWeather) {
			shouldShowWeather = ((GLMapDashboardPOIAnnotation)annotation).category != null;
		}
		if (shouldShowWeather && annotation instanceof GLMapDashboardPOIAnnotation) {
			shouldShowWeather = ((GLMapDashboardPOIAnnotation)annotation).label != null;
		}
		if (shouldShowWeather) {
			showWeather();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Sets the pedestrian icon when the route setting maps to Pedestrian or the distance is at
	 * most 750; otherwise the layout's default icon is left unchanged. For example, 600 with a
	 * driving setting gives the pedestrian icon, and 900 does not.
	 */
	private static void setDriveIcon(View root, int dist) {
		boolean pedestrian = false;
		RouteStrategy rs = UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType());
		if(null != rs && RouteStrategy.Pedestrian == rs){
			pedestrian = true;
		}else if(dist <= 750){
			pedestrian = true;
		}
		
		if(pedestrian){
			ImageView iv = (ImageView)root.findViewById(R.id.placeDetail0DriveImage);
			if(null!=iv)
				iv.setImageResource(R.drawable.place_icon_pedestrian);
		}		
	}

	// after results are loaded, load description and hours.
	public void showDescriptionAndHours()
	{
		// stop progress bar.
		View p = rootView.findViewById(R.id.detailProgressBar);
		if(p != null && p.getVisibility() == View.VISIBLE)
		{
			p.setVisibility(View.GONE);
		}
		if(searchResult != null)
		{
			Entity commonsearchentity = searchResult.toEntity();
			if(commonsearchentity != null)
			{
				FacetLocal facet = commonsearchentity.facet;
				if(facet != null)
				{
					// Description
					ViewGroup root = (ViewGroup)rootView.findViewById(R.id.placeDetail0FragmentContainer);
					if(facet.overview != null && !PlaceUtils.hasMovieCategory(searchResult.toEntity()))
					{
						// ViewStub removes itself from its parent when inflated, so the null check
						// keeps the description from being inflated a second time.
						ViewStub descStub = (ViewStub)root.findViewById(R.id.placeDetailDescriptionFacet);
						if(descStub!=null){
							descStub.inflate();
							String text = facet.overview.description;
							if(text!=null && text.length()>0){
								TextView tv = (TextView)root.findViewById(R.id.descriptionText);
								tv.setText(Html.fromHtml(text));
							}
						}
						
					}
					
					// hours
					if(facet.openHours != null)
					{
						OpenHoursLocal hours = facet.openHours;
						// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the subtraction
						// gives "0" for Sunday through "6" for Saturday, which is matched against
						// each period's day string.
						String today    = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1);
						ArrayList<PeriodLocal> periods = (ArrayList<PeriodLocal>)hours.periods;
						if (periods != null) {
							for (PeriodLocal periodLocal : periods) {
								if (periodLocal.day != null && periodLocal.day.equals(today)) {
									// Only the first open-time range of today's period is shown;
									// both ends are lowercased before the comparisons and the
									// display.
									String start = periodLocal.openTimes.get(0).start.toLowerCase();
									String end = periodLocal.openTimes.get(0).end.toLowerCase();
									TextView placeDetailOpenTimeText = (TextView)rootView.findViewById(R.id.placeDetailOpenTimeText);
									rootView.findViewById(R.id.placeDetailOpenHours).setVisibility(View.VISIBLE);
									
									if(start.equalsIgnoreCase(dayStartTime) && end.equalsIgnoreCase(dayStartTime)) {
										placeDetailOpenTimeText.setText(getString(R.string.today, getString(R.string.closed)));
									} else if (dayStartTime.equalsIgnoreCase(start) && dayEndTime.equalsIgnoreCase(end)) {
										placeDetailOpenTimeText.setText(getString(R.string.allDay));
									} else {
										placeDetailOpenTimeText.setText(getString(R.string.today, start + " - " + end));
									}

									// Only the first period matching today is used.
									break;
								}
							}
						}
					}
					if (isTheater() && theaterPager == null) {
						showTheaterFacet();
					}
				}
			}
		}

	}

	public void hideProgress()
	{
		View p = rootView.findViewById(R.id.detailProgressBar);
		if (p != null && p.getVisibility() == View.VISIBLE)
		{
			p.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates the theater section once, since the stub is gone after the first inflate. It wires
	 * a pager whose adapter receives the result's theaters when the facet has any, then selects
	 * page 0 through the listener.
	 */
	private void showTheaterFacet()
	{
		View p = rootView.findViewById(R.id.detailProgressBar);
		if (p != null && p.getVisibility() == View.VISIBLE)
		{
			p.setVisibility(View.GONE);
		}

		ViewGroup root = (ViewGroup) rootView.findViewById(R.id.placeDetail0FragmentContainer);
		ViewStub theatersStub = (ViewStub)root.findViewById(R.id.placeDetailTheaterFacet);
		if (theatersStub != null)
		{
			theatersStub.inflate();
			scrollView = (ScrollView)rootView.findViewById(R.id.detailScrollContainer);
			theaterRootView = (RelativeLayout) root.findViewById(R.id.placeDetailTheaterRootView);
			theaterPager = (WrapContentHeightViewPager) root.findViewById(R.id.theaterViewPager);
			theaterPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.staticMap0MiniPoi0PagerMargin));
			// Seven pages on each side stay alive off screen, so swiping between nearby theaters
			// does not recreate their child fragments.
			theaterPager.setOffscreenPageLimit(7);
			theaterAdapter = new TheaterPagerAdapter(this, getChildFragmentManager(), searchResult);
			theaterPager.setAdapter(theaterAdapter);
			
			FacetLocal commonFacet = searchResult.toEntity().facet;
			// With no facet or an empty theater list, the adapter keeps whatever list it was built
			// with.
			if(commonFacet != null && !commonFacet.theaters.isEmpty()) {
				theaterAdapter.theaters = commonFacet.theaters;
			}
			
			theaterAdapter.refresh();

			pagerListener = new TheaterPageListener(PlaceDetailFragment.this);
			theaterPager.setOnPageChangeListener(pagerListener);

			pagerListener.selectPage(0);
		}
	}

	/**
	 * Shows the temperature and the weather icon carried by the map marker.
	 */
	public void showWeather()
	{
		if(annotation instanceof GLMapDashboardPOIAnnotation)
		{
			String temperature = ((GLMapDashboardPOIAnnotation)annotation).label;
			String iconCode = ((GLMapDashboardPOIAnnotation)annotation).category;
			// Both temperature and icon code must be non-empty; the icon name is produced from a
			// string resource formatted with the code.
			boolean hasTemperature = (temperature != null && !temperature.isEmpty() && iconCode != null && !iconCode.isEmpty());
			String newIconName = (hasTemperature) ? getString(R.string.placeWeatherIconName, iconCode) : null;
			if(hasTemperature)
			{
				View v = rootView.findViewById(R.id.placeDetailWeather);
				v.setVisibility(View.VISIBLE);

				TextView mTemperatureTextView = (TextView)rootView.findViewById(R.id.placeDetailWeatherText);
				mTemperatureTextView.setText(temperature + getString(R.string.temperature));
			}
			final boolean showNewIcon = (newIconName != null) && !newIconName.isEmpty() && !newIconName.equals(weatherIconName);
			if (showNewIcon)
			{
				weatherIconName = newIconName;
				final ImageView mWeatherIcon = (ImageView)rootView.findViewById(R.id.placeDetailWeatherIcon);
				// The drawable is looked up by name at runtime; getIdentifier returns 0 when no
				// drawable has that name.
				int found_id = getResources().getIdentifier(weatherIconName, "drawable", getActivity().getPackageName());
				mWeatherIcon.setImageResource(found_id);
			}
		}
	}

	/**
	 * Replaces the drive text with the marker's detail string when it is non-empty; called from
	 * onCreateView instead of formatting the distance.
	 */
	public void showDriveOverride()
	{
		if(annotation instanceof GLMapDashboardPOIAnnotation)
		{
			String distance = ((GLMapDashboardPOIAnnotation)annotation).detail;
			if(distance != null && !distance.isEmpty())
			{
				TextView driveText = (TextView)rootView.findViewById(R.id.placeDetail0DriveText);
				driveText.setText(distance);
			}
		}
	}

	/**
	 * Shows ratings when the result's facet has a ratings list. Without one, the review line is
	 * cleared only when offline, and the existing text stays when online.
	 */
	public void updateReviews(Boolean advRequestCompleting)
	{
		if (searchResult != null && searchResult.toEntity()!=null) {
			FacetLocal facet = searchResult.toEntity().facet;
			if(facet!=null && facet.ratings!=null) {
				updateRatings(searchResult.toEntity(), advRequestCompleting);
			} else if (!isNetworkAvailable2()) {
				clearReviews();
			}
		}
	}

	/**
	 * Returns early, showing loading text online or clearing it offline, unless
	 * advRequestCompleting is true or the entity is marked. Past that point, a lone rating is
	 * shown with the provider icon matching its source. With several ratings, lodging entities
	 * show the first non-YELP one and others the first YELP one. If nothing matches, the earlier
	 * text stays.
	 */
	private void updateRatings(Entity entity, Boolean advRequestCompleting)
	{
		if (!(advRequestCompleting || (entity != null && entity.marked))) {
			if (isNetworkAvailable2()) {
				((TextView)rootView.findViewById(R.id.reviewsCount)).setText(getString(R.string.loading));
			} else {
				clearReviews();
			}
			return;
		}

		// A null entity shows the no-reviews text, but the ratings field keeps any list from an
		// earlier call, and the code below checks that list.
		if (entity == null) {
			showNoReviews();
		} else {
			FacetLocal facet = entity.facet;
			ratings = (ArrayList<RatingLocal>) facet.ratings;
		}

		if (ratings == null || ratings.isEmpty()) {
			showNoReviews();
			return;
		}

		for (int i = 0; i < ratings.size(); i++) {
			RatingLocal rating = ratings.get(i);
			if (ratings.size() == 1) {					
				if (ReviewSource.YELP.name().equals(rating.source)) {
					showRating(rating, true);
				} else {
					showRating(rating, false);
				}
				break;
			} else { // size larger than 1
				if (PlaceUtils.hasLodgingCategory(entity) ) {
					if (!ReviewSource.YELP.name().equals(rating.source)) {
						showRating(rating, false);
						break;
					}
				} else {
					if (ReviewSource.YELP.name().equals(rating.source)) {
						showRating(rating, true);
						break;
					}
				}
			}
		}
	}

	private void showNoReviews() {
		TextView reviewsCount = (TextView)rootView.findViewById(R.id.reviewsCount);
		reviewsCount.setText(getString(R.string.noReviews));
	}

	private void clearReviews() {
		TextView reviewsCount = (TextView)rootView.findViewById(R.id.reviewsCount);
		reviewsCount.setText("");
	}

	/**
	 * Maps the average rating to half-star images. Below 0.5 gives the zero image; above that,
	 * each half-point band (x, x+0.5] picks its image, so 3.7 falls in (3.5, 4.0] and shows four
	 * stars. A value above 5.0 leaves the star background unchanged. averageRating must parse as a
	 * double, or Double.valueOf throws.
	 */
	private void showRating(RatingLocal data, boolean yelpProvider) {
		if (data != null) {
			double aRate = Double.valueOf(data.averageRating);

			ImageView star = (ImageView)rootView.findViewById(R.id.starImage);
			star.setVisibility(View.VISIBLE);
			if (aRate < 0.5)  {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_0 : R.drawable.trip_0);
			} else if (aRate > 0.0 && aRate <= 0.5) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_0 : R.drawable.trip_0_half);
			} else if (aRate > 0.5 && aRate <= 1.0) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_1 : R.drawable.trip_1);
			} else if (aRate > 1.0 && aRate <= 1.5) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_1_half : R.drawable.trip_1_half);
			} else if (aRate > 1.5 && aRate <= 2.0) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_2 : R.drawable.trip_2);
			} else if (aRate > 2.0 && aRate <= 2.5) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_2_half : R.drawable.trip_2_half);
			} else if (aRate > 2.5 && aRate <= 3.0) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_3 : R.drawable.trip_3);
			} else if (aRate > 3.0 && aRate <= 3.5) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_3_half : R.drawable.trip_3_half);
			} else if (aRate > 3.5 && aRate <= 4.0) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_4 : R.drawable.trip_4);
			} else if (aRate > 4.0 && aRate <= 4.5) {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_4_half : R.drawable.trip_4_half);
			} else if (aRate > 4.5 && aRate <= 5.0)  {
				star.setBackgroundResource(yelpProvider ? R.drawable.yelp_star_5 : R.drawable.trip_5);
			}

			ImageView sourceType = (ImageView)rootView.findViewById(R.id.sourceType);
			sourceType.setVisibility(View.VISIBLE);
			sourceType.setBackgroundResource(yelpProvider ? R.drawable.yelp_icon : R.drawable.trip_advisor_icon);

			((TextView)rootView.findViewById(R.id.reviewsCount)).setText(getString(R.string.reviewCount, data.totalCount));
		}
	}
	
	/**
	 * Selects both favorite buttons when UserItemCache holds this.entity in the FAVORITE folder
	 * and deselects both otherwise, keeping the bottom-bar and current-location buttons in the
	 * same state.
	 */
	public void updateFavoriteState() {
		final Entity entity = this.entity;
		
		final View favoriteBtn = rootView.findViewById(R.id.placeDetail0Like);
		final View currentFavoriteBtn = rootView.findViewById(R.id.currentLocFavorite);
		
		if(UserItemCache.getInstance().hasEntityItem(entity, InboxFolder.FAVORITE)) {
			favoriteBtn.setSelected(true);
			currentFavoriteBtn.setSelected(true);
		} else {
			favoriteBtn.setSelected(false);
			currentFavoriteBtn.setSelected(false);
		}
	}
	
	/**
	 * Counts either a mobile network or Wi-Fi as connected; every offline branch in this class
	 * uses this check.
	 */
	static boolean isNetworkAvailable2() {
		return TnConnectivityManager.getInstance().isNetworkAvailable() || TnConnectivityManager.getInstance().isWifiAvailable();
	}

	private boolean isTheater()
	{
		// Theater detection depends only on the entity listing a facet named "theater".
		return searchResult != null && searchResult.toEntity()!=null && searchResult.toEntity().availableFacets.contains("theater");
	}

	/**
	 * Null, empty or whitespace-only text is written as an empty string, so a value like "  "
	 * blanks the view rather than showing spaces.
	 */
	private static void setTextOrEmpty(TextView textview, String text)
	{
		if (text != null && text.trim().length() > 0)
		{
			textview.setText(text);
		}
		else
		{
			textview.setText("");
		}
	}

	/**
	 * Falls back in order: entity name, street part, city part, then the generic address string.
	 * The fallbacks are tested with length, so the formatter results must be non-null.
	 */
	private String getDisplayAddress(Entity entity){
		String display = entity.name;
		if(display==null || display.length()<=0){
			String postPart = AddressFormatter.getEntityStreet(entity);
			String region = AddressFormatter.getEntityCity(entity);
			if(postPart.length()>0){
				display = postPart;
			}else if(region.length()>0){
				display = region;
			}else{
				display = getString(R.string.address);
			}
		}
		return display;
	}
	
	/**
	 * For sponsored ads, inflates one section per ad facet whose type names a DetailTab:
	 * description with attribution lines, menu, or deals. Each stub is inflated at most once.
	 * Afterwards updateRatings(null, true) shows the no-reviews text unless a ratings list is
	 * still held from before. DetailTab.valueOf throws for a facet type that names no constant.
	 */
	public void showAds() {
		if(searchResult != null) {
			RichAdvertisement ad = null;
			if(searchResult.isSponsorAds()) {
				ad = (SearchAdvertisement)searchResult.payload;
			}
			
			if(ad!=null && ad.facets!=null){
				ViewGroup root = (ViewGroup)rootView.findViewById(R.id.placeDetail0FragmentContainer);
				for(Facet facet: ad.facets) {
					DetailTab tab = DetailTab.valueOf(facet.type);
					switch(tab) {
						case DESCRIPTION:
							ViewStub descStub = (ViewStub)root.findViewById(R.id.placeDetailDescriptionFacet);
							if(descStub!=null){
								descStub.inflate();
								DescriptionFacet descFacet = new DescriptionFacet();
								// A JSON failure is printed and the code continues with whatever
								// the facet object holds.
								try {
									descFacet.parseJson(new JSONObject(facet.facetData));
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								final String text = descFacet.description;
								final ArrayList<String> attrList = descFacet.htmlAttributions;
								if(text!=null && text.length()>0){
									TextView tv = (TextView)root.findViewById(R.id.descriptionText);
									tv.setText(Html.fromHtml(text));
								}
								
								final LinearLayout attrRoot = (LinearLayout)root.findViewById(R.id.poidDetailDescriptionRootView);
								// Each non-empty attribution becomes its own TextView appended
								// under the description; the margins are in pixels and setTextSize
								// takes scaled pixels.
								for(String attr: attrList) {
									if(attr!=null && attr.length()>0){
										TextView attrView = new TextView(getActivity());
										// 1. text content
										attrView.setText(attr);
										// 2. layout
										
										LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.MATCH_PARENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
										layoutParams.setMargins(20, 0, 10, 20);
										attrView.setLayoutParams(layoutParams);
										// 3. content attribute
										attrView.setGravity(Gravity.LEFT);
										int textSize = 18;
										attrView.setTextSize(textSize);
										attrView.setTextColor(0xff9a9a9a);
										
										attrRoot.addView(attrView);
									}
								}
							}
							break;
							
						case MENU:
							ViewStub menuStub = (ViewStub)root.findViewById(R.id.placeDetailMenuFacet);
							if(menuStub!=null){
								menuStub.inflate();
								showMenuFacet(root, facet);
							}
							break;
						case DEALS:
							ViewStub dealsStub = (ViewStub)root.findViewById(R.id.placeDetailDealsFacet);
							if(dealsStub!=null){
								dealsStub.inflate();
								showDealsFacet(root, facet);
							}
							break;
						default:
							break;
					}
				}
				
				updateRatings(null, true);
			}
		}
	}
	
	/**
	 * Parses the menu facet, starts an asynchronous load of the menu image, and adds one row per
	 * line of the menu text. Row 0 is skipped. Each later row is split on tabs, and only rows with
	 * at least two columns are added, for example "Soup<tab>4.50" showing Soup with the price
	 * $4.50.
	 */
	private void showMenuFacet(ViewGroup root, Facet facet) {
		MenuFacet menu = new MenuFacet();
		try {
			menu.fromJson(new JSONObject(facet.facetData));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// 1. icon
		if(menu.image!=null && menu.image.length()>0){
			ImageView iv = (ImageView)root.findViewById(R.id.menuImage);
			// 1.1 image loading
			imageLoader.loadImage(menu.image, new ThumbnailLoadCallback(this, iv));
		}

		// 2. content
		LinearLayout itemRoot = (LinearLayout)root.findViewById(R.id.menuItemContainer);
		if(menu.text!=null && menu.text.length()>0) {
			String[] rows = menu.text.split("\n");
			if(rows!=null && rows.length>1) {
				for(int i=1; i<rows.length; i++) {
					String row = rows[i];
					String[] cols = row.split("\t");
					if(cols!=null && cols.length>1){
						View menuItemView = inflater.inflate(R.layout.poi_detail_menu_list0item, null);
						TextView title = (TextView)menuItemView.findViewById(R.id.menuItemName);
						title.setText(cols[0].trim());
						TextView price = (TextView)menuItemView.findViewById(R.id.menuItemPrice);
						price.setText("$"+cols[1].trim());
						
						itemRoot.addView(menuItemView);
					}
				}
			}
		}
	}
	
	/**
	 * Formats a phone number by length. Seven characters become 3-4, as 1234567 to 123-4567. Eight
	 * to ten keep a leading part of length minus 7, as 1234567890 to 123-456-7890. Eleven or more
	 * without a hyphen keep the last ten digits and format them the same way; with a hyphen they
	 * are returned unchanged. Anything shorter than seven becomes an empty string.
	 */
	private static String logMessage(String phone) {
		if (phone.length() == 7) {
			phone = phone.substring(0, 3) + "-" + phone.substring(3);
		} else if (phone.length() > 7 && phone.length() <= 10) {
			int length = phone.length() - 7;
			phone = phone.substring(0, length) + "-" + phone.substring(length, length + 3) + "-" + phone.substring(length + 3);
		} else if (phone.length() >= 11) {
			if (!phone.contains("-")) {
				phone = phone.substring(phone.length()-10);
				int length = phone.length() - 7;
				phone = phone.substring(0, length) + "-" + phone.substring(length, length + 3) + "-" + phone.substring(length + 3);
			}
		} else {
			phone = "";
		}
		return phone;
	}
	
	/**
	 * Adds one item per non-null deal: a fixed title, HTML description, and an image loaded
	 * asynchronously when a URL is present.
	 */
	private void showDealsFacet(ViewGroup root, Facet facet) {
		DealsFacet deal = new DealsFacet();
		try {
			deal.parseJson(new JSONObject(facet.facetData));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		LinearLayout dealsRoot = (LinearLayout)root.findViewById(R.id.dealDetailItemContainer);
		for(DealsDetail detail: deal.deals) {
			if(detail!=null) {
				View dealItemView = inflater.inflate(R.layout.poi_detail_deal_list0item, null);
				
				TextView title = (TextView)dealItemView.findViewById(R.id.dealItemTitle);
				title.setText(R.string.titleDeals);
				
				TextView description = (TextView)dealItemView.findViewById(R.id.dealItemDescription);
				description.setText(Html.fromHtml(detail.description));
				if(detail.imageUrl!=null && detail.imageUrl.length()>0) {
					ImageView image = (ImageView)dealItemView.findViewById(R.id.dealItemImage);
					imageLoader.loadImage(detail.imageUrl, new ImageLoadCallback(this, image));
				}
				
				dealsRoot.addView(dealItemView);				
			}
		}
	}
	
	@Override    
	public void onPause()
	{
		super.onPause();
		// Pairs with the addListener in onResume, so connectivity callbacks reach this fragment
		// only while it is resumed.
		TnConnectivityManager.getInstance().removeListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		TnConnectivityManager.getInstance().addListener(this);
		// Button enablement is recomputed on every resume, because connectivity or call ability
		// may have changed while paused.
		updateButtonStates();
	}

	@Override
	public void logEntry(String name)
	{
	}

	@Override
	public boolean isReadyToLoad()
	{
		return true;
	}

	/**
	 * Event entities from an organic result get a WebViewBridge presenter, and every other case
	 * gets a CommonSearchWebFragment built with the result and position. A sponsored result never
	 * counts as an event.
	 */
	@Override
	public ModulePresenter createPresenter()
	{
		boolean isEvent = false;
		CommonSearchResult sr = this.searchResult;
		if(sr != null){
			isEvent = sr.isEntityResultWithOrganicAds() && sr.toEntity().entityKind==EntityKind.Event;
		} 
		if(isEvent){
			return new WebViewBridge((ModuleActivity)getActivity());
		}else{
			return new CommonSearchWebFragment((ModuleActivity)getActivity(), getSearchResult(),position);
		}
	}

	@Override
	public void onDataChanged(boolean success, boolean isCancel)
	{
		// The refresh is posted to the UI thread because it touches views; it is skipped when the
		// fragment is no longer attached to an activity.
		if(getActivity()!=null)
			getActivity().runOnUiThread(new PageRefreshRunnable(this));
	}

	@Override
	public void onHidden()
	{
		super.onHidden();
	}

	@Override
	public void onVisible()
	{
		super.onVisible();
		if(presenter !=null)
		{
			// The first visible call only sets the firstPageShown flag on the activity intent;
			// every later call logs a detail-view event with the search request id.
			if (presenter.activity.getIntent().getBooleanExtra(DashboardExtraKey.firstPageShown.name(), false))
			{
				String rid = presenter.activity.getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());
				if(searchResult!=null)
					com.fenvovel.scout.log.AnalyticsLogger.logEntityEvent(searchResult, position,EntityEventType.Detail, AdActionType.details, "DetailView",rid);
			}
			else
			{
				presenter.activity.getIntent().putExtra(DashboardExtraKey.firstPageShown.name(), true);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The keys written here match the ones onCreate reads back when a new instance is created.
		outState.putParcelable(DetailSource.annotation.name(), annotation);
		outState.putInt(DetailSource.position.name(), position);
		outState.putParcelable(DetailSource.searchCat.name(), searchCategory);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onViewClicked(View view)
	{
		// Clicks are handled only for dashboard markers, because several handlers cast annotation
		// to GLMapDashboardPOIAnnotation.
		if(view != null && annotation instanceof GLMapDashboardPOIAnnotation)
		{
			int id = view.getId();
			switch(id){
				// Both favorite buttons share one handler, which toggles them together.
				case R.id.placeDetail0Like:
				case R.id.currentLocFavorite:
					handleFavoriteLogic(view);
					break;
				case R.id.placeDetail0Call:
					handleCallClick();
					break;
				case R.id.placeDetail0Drive:
					handleDriveClick();
					break;
				case R.id.placeDetail0Feedback:
					handleFeedBackClick();
					break;
				case R.id.placeDetail0Share:
					handleShareClick();
					break;
				case R.id.reviewRatingContainer:
					handleReviewClick();
					break;
				case R.id.currentLocParking:
					handleFindParking();
					break;
				case R.id.notesAdd:
					handleAddNotesLogic();
					break;
				case R.id.notesColorRed:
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
				case R.id.notesColorBlue:
					NotesViewHelper.toggleBlueColor(rootView, getContext());
					break;
				case R.id.notesColorBlack:
					NotesViewHelper.toggleBlackColor(rootView, getContext());
					break;
				case R.id.notesCancel:
					handleAddNoteCancelLogic(view);
					break;
				// Tapping a note item removes it only while its delete icon is visible, which is
				// the edit state entered through notesDelete.
				case R.id.notesItem:
					handleNotesDeleteIconClick(view);
					break;
				case R.id.notesDelete:
					handleNoteDeleteLogic(view);
					break;
			}
		}
	}

	/**
	 * Shows the per-item delete icon on every tracked note view.
	 */
	private void showNoteDeleteIcons() {
		if (noteViews != null) {
			for (View noteView : noteViews) {
				ImageView deleteIcon = (ImageView)noteView.findViewById(R.id.notes0itemDelete); 
				deleteIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	private void hideNoteDeleteIcons() {
		if (noteViews != null) {
			for (View noteView : noteViews) {
				ImageView deleteIcon = (ImageView)noteView.findViewById(R.id.notes0itemDelete); 
				deleteIcon.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Removes the tapped note view, then the first note whose text equals the view's tag ignoring
	 * case, and saves the shortened list to the cache. The break right after remove ends the
	 * for-each before it can continue over the changed list. The illustration returns when either
	 * list becomes empty.
	 */
	private void handleNotesDeleteIconClick(View view) {
		ImageView deleteIcon = (ImageView)view.findViewById(R.id.notes0itemDelete);
		if (deleteIcon.getVisibility() != View.GONE) {
			LinearLayout container = (LinearLayout)rootView.findViewById(R.id.notesListViewContainer);
			String noteStr = view.getTag().toString();
			noteViews.remove(view);
			container.removeView(view);
			
			if (notes != null) {
				for (Note note : notes) {
					if (note.noteStr.equalsIgnoreCase(noteStr)) {
						notes.remove(note);
						UserItemCache.getInstance().saveNotes(searchResult.toEntity(), notes);
						break;
					}
				}
			}
			
			if (noteViews.size() == 0 || notes.size() == 0) {
				NotesViewHelper.showNotesIllustration(rootView);
			}
		}
	}
	
	/**
	 * Enters edit mode: item delete icons are shown, the delete control itself is hidden, and
	 * cancel replaces add.
	 */
	private void handleNoteDeleteLogic(View view) {
		showNoteDeleteIcons();
		view.setVisibility(View.GONE);
		View cancelLayout = rootView.findViewById(R.id.notesCancel);
		View addNoteLayout = rootView.findViewById(R.id.notesAdd);
		
		cancelLayout.setVisibility(View.VISIBLE);
		addNoteLayout.setVisibility(View.GONE);
	}

	/**
	 * With no notes, it only shows the illustration. If the editor is open, it closes it and shows
	 * delete again. Otherwise it leaves edit mode by restoring add and delete and hiding cancel
	 * and the item icons.
	 */
	private void handleAddNoteCancelLogic(View view) {
		View notesContainer = rootView.findViewById(R.id.addNotesContainer);
		View cancelLayout = rootView.findViewById(R.id.notesCancel);
		View addNoteLayout = rootView.findViewById(R.id.notesAdd);
		View delete = rootView.findViewById(R.id.notesDelete);
		if (notesContainer != null) {
			if (noteViews.size() == 0 || notes.size() == 0) {
				NotesViewHelper.showNotesIllustration(rootView);
				return;
			}
			// Hide Add Notes Container
			if (notesContainer.getVisibility() == View.VISIBLE) {
				notesContainer.setVisibility(View.GONE);
				cancelLayout.setVisibility(View.GONE);
				delete.setVisibility(View.VISIBLE);
				delete.setOnClickListener(this);
			} else {
				// Action for Edit Notes
				delete.setVisibility(View.VISIBLE);
				addNoteLayout.setVisibility(View.VISIBLE);
				view.setVisibility(View.GONE);
				hideNoteDeleteIcons();
			}
		}	
	}
	
	/**
	 * Reads the text and current colour back from the item's text view and appends a Note and its
	 * view together, keeping both lists the same length. The whole list is then saved for the
	 * entity. A view without a text view is ignored.
	 */
	private void addNoteView(View view, Entity entity) {
		TextView noteView = (TextView)view.findViewById(R.id.notesText); 
		if (noteView != null) {
			Note note = new Note();
			note.noteStr = noteView.getText().toString();
			note.color = noteView.getCurrentTextColor();
			notes.add(note);
			noteViews.add(view);
			UserItemCache.getInstance().saveNotes(entity, notes);
		}
	}	
	
	/**
	 * The first tap opens the editor; a tap while the editor is visible hides the keyboard and
	 * adds the typed text in the editor's default text colour. The input is cleared in both cases.
	 * Once ten notes exist, a toast is shown and nothing changes.
	 */
	private void handleAddNotesLogic() {
		if (noteViews.size() >= maxNoteCount || notes.size() >= maxNoteCount) {
			Toast.makeText(getActivity(), R.string.notes0lineLimit, Toast.LENGTH_SHORT).show();
			return;
		}
		// Add notes feature
		EditText content = (EditText)rootView.findViewById(R.id.editContent);
		View noteContainer = rootView.findViewById(R.id.addNotesContainer);
		if (noteContainer.getVisibility() == View.VISIBLE) {
			NotesViewHelper.hideKeyboard(content, getActivity());
			// add noteContent to Notes Page
			View newNotes = NotesViewHelper.addNoteItem(rootView, getActivity(), content.getText().toString(), content.getTextColors().getDefaultColor());
			if (newNotes != null) {
				newNotes.setOnClickListener(this);
				addNoteView(newNotes, searchResult.toEntity());
			}
			
		} else {
			NotesViewHelper.showNotesEditor(rootView);
			hideNoteDeleteIcons();
		}
		content.setText("");
	}
	
	private void handleReviewClick() {
		if (searchResult != null) {
			Entity entity = searchResult.toEntity();
			if (entity.facet == null) {
				return;
			}
			FacetLocal facet = entity.facet;
			String sourceUrl = "";
			if (facet != null) {
				List<RatingLocal> ratings = facet.ratings;
				if (ratings != null && !ratings.isEmpty()){
					if (ratings.size() == 1) {
						RatingLocal rating = ratings.get(0);
						if (rating != null) {
							sourceUrl = rating.url;
						}
					} else {
						for (int i = 0; i < ratings.size(); i++) {
							RatingLocal rating = ratings.get(i);
							if (PlaceUtils.hasLodgingCategory(entity)) {
								if (ReviewSource.TRIPADVISOR.name().equals(rating.source)) {
									sourceUrl = rating.url;
									break;
								}
							} else {
								if (ReviewSource.YELP.name().equals(rating.source)) {
									sourceUrl = rating.url;
									break;
								}
							}
						}
					}
				}
			}
			
			if (!TextUtils.isEmpty(sourceUrl)) {
				if (sourceUrl.startsWith("yelp:///")) {
					AnalyticsLogger2.logOpenExternalLink(UserAction.CLICK.name(), ReviewProvider.Yelp.name()); 
				} else {
					AnalyticsLogger2.logOpenExternalLink(UserAction.CLICK.name(), ReviewProvider.TripAdvisor.name()); 
				}
				
				try {
					Uri uri = Uri.parse(sourceUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					getActivity().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// Nothing handles the yelp link, so open the website instead
					if (sourceUrl.startsWith("yelp:///")) {
						sourceUrl = sourceUrl.replace("yelp:///", "http://www.yelp.com/");
						Uri uri = Uri.parse(sourceUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						getActivity().startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * Logs the share, with an empty id for sponsored ads and entity.entityId otherwise, then opens
	 * the share list for the result's entity.
	 */
	private void handleShareClick() {
		logEvent(EntityEventType.Shared, AdActionType.share,"DetailView");
		if (searchResult.isSponsorAds()) { // for ad
			AnalyticsLogger2.logSharePlace(UserAction.CLICK, null, SearchOrigin.SRP, ""); 
		} else {
			AnalyticsLogger2.logSharePlace(UserAction.CLICK, null, SearchOrigin.SRP, entity.entityId);
		}
		ShareMainListActivity.start(getActivity(), this.searchResult.toEntity());
	}

	/**
	 * Requires a connection and shows a toast otherwise. Before FeedbackActivity starts,
	 * entity.name on the object returned by toEntity is overwritten with its display name, so an
	 * unnamed entity gets its street, city or generic label. The analytics distance and category
	 * are computed after the start call.
	 */
	private void handleFeedBackClick() {
		boolean connected = isNetworkAvailable2();
		if (!connected) {
			ToastUtils.showToast(getActivity(), getString(R.string.commonNetworkException));
			return;
		}
		String url = PlaceConfig.getInstance().getFeedbackConfig().getProperty("scout.feedback.poi.detail.url");
		url = WebViewBridge.appendClientInfo(url);
		url = WebViewBridge.appendScreenSize(url);
		WebViewBridge.appendFeedbackDataUrl(url);

		final CommonSearchResult searchResult = this.searchResult;
		final Entity entity = searchResult.toEntity();
		entity.name=getDisplayAddress(entity);
		
		FeedbackActivity.start(getActivity(), entity, FeedbackMode.POI);

		String entityUid = entity.entityId;
		double distance = DistanceUtils.distanceToLocation(entity.location, LocationService.getInstance().getLocation());
		CategoryNode categoryNode = CategoryNodeFinder.findCategoryNode(entity.categories);
		String categoryCode = categoryNode !=null ? categoryNode.categoryId : "";
		String categoryName = categoryNode !=null && categoryNode.displayLabel != null ? categoryNode.displayLabel : "";
		
		boolean isSponsorAds = searchResult.isSponsorAds();
		
		AnalyticsLogger2.logEntityFeedback(SubmitAction.CLICK, isSponsorAds,entityUid,distance, categoryCode, categoryName);
	}

	/**
	 * Starts route planning when online or when maps are downloaded. The destination type defaults
	 * to poi. When the intent has a source type, the driveType extra is used, or failing that the
	 * source type is mapped to favorite, recent or poi. HOME or WORK mapMode overrides all of
	 * these.
	 */
	private void handleDriveClick() {
		// Needs a connection or downloaded maps
		if (!PlaceUtils.isOnline() && !MapDownloadManager.getInstance().isDownloaded()) {
			Toast.makeText(getActivity(), getActivity().getString(R.string.commonNetworkException), Toast.LENGTH_SHORT).show();
			return;
		}
		
		logEvent(EntityEventType.Drive, AdActionType.navigation,"DetailView");
		
		String iid = searchResult.key;
		// The result key is written to the activity intent as iid before route planning starts.
		getActivity().getIntent().putExtra(IntentExtraKey.iid.name(), iid);
		String type = getActivity().getIntent().getStringExtra(DashboardExtraKey.type.name());
		DestinationType destType = DestinationType.poi;
		if(null!=type && !type.isEmpty()){
			destType = (DestinationType)getActivity().getIntent().getSerializableExtra(DashboardExtraKey.driveType.name());
			if(null == destType){
				// valueOf throws for a type string that names no PoiSourceType constant.
				PoiSourceType inputType = PoiSourceType.valueOf(type);
				if(PoiSourceType.favorite == inputType){
					destType = DestinationType.favorite;
				}else if(PoiSourceType.recent == inputType){
					destType = DestinationType.recent;
				}else if(PoiSourceType.searchResultList == inputType){
					destType = DestinationType.poi;
				}
			}
		}
		if(mapMode == MapAnnotationType.HOME) {
			destType = DestinationType.home;
		} else if(mapMode == MapAnnotationType.WORK) {
			destType = DestinationType.work;
		} 
		RoutePlanningActivity.start(getActivity(), this.searchResult.toEntity(), destType);
	}

	/**
	 * Returns the marker's search result, or null when the marker is missing or not a dashboard
	 * marker.
	 */
	private CommonSearchResult getSearchResult()
	{
		return (this.annotation!=null) && (this.annotation instanceof GLMapDashboardPOIAnnotation) ? ((GLMapDashboardPOIAnnotation) this.annotation).searchResult : null;
	}

	/**
	 * Enables or disables the action buttons for the current connectivity and phone state.
	 */
	final void updateButtonStates()
	{
		// Offline, feedback (held in the variable named share) and parking are disabled. Online,
		// drive, feedback and parking are enabled. Call is enabled only when the entity has a
		// phone number and the device can place calls.
		if (this.rootView != null)
		{
			View driveButton = this.rootView.findViewById(R.id.placeDetail0Drive);
			View share = this.rootView.findViewById(R.id.placeDetail0Feedback);
			View parkingBtn = rootView.findViewById(R.id.currentLocParking);
			
			if (driveButton != null)
			{
				if (!PlaceUtils.isOnline())
				{
					share.setEnabled(false);
					share.setClickable(false);
					parkingBtn.setEnabled(false);
					parkingBtn.setClickable(false);
				}
				else
				{
					driveButton.setEnabled(true);
					driveButton.setClickable(true);
					
					share.setEnabled(true);
					share.setClickable(true);
					parkingBtn.setEnabled(true);
					parkingBtn.setClickable(true);
				}
			}

			boolean phoneCallable = TnConnectivityManager.getInstance().isPhoneCallable();
			boolean callEnabled = true;
			if(searchResult == null || searchResult.toEntity() == null ||
					TextUtils.isEmpty(searchResult.toEntity().phoneNumber))
			{
				callEnabled = false;
			}
			callEnabled = callEnabled && phoneCallable;
			View call = this.rootView.findViewById(R.id.placeDetail0Call);
			if (call != null)
			{
				if (callEnabled)
				{
					call.setEnabled(true);
					call.setClickable(true);
				}
				else
				{
					call.setEnabled(false);
					call.setClickable(false);
				}
			}
		}
	}

	/**
	 * Logs the call and then dials through the hosting activity, which must be a
	 * DashboardFragmentActivity. The analytics record carries the distance, category label and
	 * sponsored flag.
	 */
	private void handleCallClick()
	{
		logEvent(EntityEventType.Call, AdActionType.call,"DetailView");
		
		if(!(searchResult == null || searchResult.toEntity() == null))
		{
			final Entity entity = searchResult.toEntity();
			Location currentLocation = LocationService.getInstance().getLocation();
			
			double distance = DistanceUtils.distanceToLocation(entity.location, currentLocation);
			CategoryNode categoryNode = CategoryNodeFinder.findCategoryNode(entity.categories);
			String categoryName = (categoryNode !=null && categoryNode.displayLabel != null ? categoryNode.displayLabel : "");
			
			AnalyticsLogger2.logEntityCall(UserAction.CLICK.name(), distance, categoryName, searchResult.isSponsorAds(),entity.entityId);
			
			final DashboardFragmentActivity activity = (DashboardFragmentActivity)this.getActivity();
			activity.makeCall(this.searchResult.toEntity().phoneNumber);
		}
	}
	
	/**
	 * Toggles both favorite buttons and uses the new state of the current-location button to
	 * decide between add and remove. It updates UserItemCache, shows a toast and logs analytics.
	 * When the favorites layer is on, it also updates the map markers, setting UserItemCache's
	 * suppress flag around that work.
	 */
	private void handleFavoriteLogic(View view)
	{
		if(searchResult == null || searchResult.toEntity() == null) {
			return;
		}
		
		final View favoriteBtn = getView().findViewById(R.id.placeDetail0Like);
		favoriteBtn.setSelected(!favoriteBtn.isSelected());
		
		final View currentFavoriteBtn = getView().findViewById(R.id.currentLocFavorite);
		currentFavoriteBtn.setSelected(!currentFavoriteBtn.isSelected());
		
		boolean add = currentFavoriteBtn.isSelected();
		
		Entity entity = searchResult.toEntity();
		// meters to miles
		double distance = DistanceUtils.distanceToLocation(entity.location, LocationService.getInstance().getLocation()) * 0.000621371192;
		if(add) {
			UserItemCache.getInstance().addEntityBySystem(entity, null,  InboxFolder.FAVORITE);
			Toast.makeText(getActivity(), getString(R.string.placeAddFavorite), Toast.LENGTH_SHORT).show();
			
			logEvent(EntityEventType.AddToMyPlaces,AdActionType.details,"DetailView");
			String logScreen = resolveOrigin();
			String srcType = getActivity().getIntent().getStringExtra(DashboardExtraKey.type.name());
			// Analytics are sent only when resolveOrigin finds a known source type. The search-id
			// variant is used when the origin is SRP or the intent source is the result list.
			if(logScreen!=null && !logScreen.isEmpty()) {
				if(logScreen.equals(SearchOrigin.SRP.name()) || 
					PoiSourceType.searchResultList.name().equals(srcType)){
					FavoriteAnalytics.logAddFavoriteWithSearchId(LikeAction.LIKE, logScreen, entity.entityId, distance);
					
				} else {
					FavoriteAnalytics.logAddFavorite(LikeAction.LIKE, logScreen, entity.entityId, distance);					
				}
			}
		} else {
			UserItemCache.getInstance().unfavoriteEntity(entity);
			Toast.makeText(getActivity(), getString(R.string.placeRemoveFavorite), Toast.LENGTH_SHORT).show();

			String logScreen = resolveOrigin();
			String srcType = getActivity().getIntent().getStringExtra(DashboardExtraKey.type.name());

			if(logScreen!=null && !logScreen.isEmpty()) {
				if(logScreen.equals(SearchOrigin.SRP.name()) || 
					PoiSourceType.searchResultList.name().equals(srcType)){
					FavoriteAnalytics.logAddFavoriteWithSearchId(LikeAction.UNLIKE, logScreen, entity.entityId, distance);
					
				} else {
					FavoriteAnalytics.logAddFavorite(LikeAction.UNLIKE, logScreen, entity.entityId, distance);					
				}
			}
		}
		
		UserItemCache.getInstance().setSuppressFlag(true);
		if(UserSettings.getInstance().isFavoritesLayerOn())
		{
			// Recommendation and favorite markers switch type and are added to or removed from the
			// activity's favorite list; the map is redrawn for this marker and the method returns.
			boolean fromHomeWorkMenu = ((GLMapDashboardPOIAnnotation) annotation).isRecommendation() || ((GLMapDashboardPOIAnnotation) annotation).isFav();
			if(fromHomeWorkMenu)
			{
				DashboardPoiController dashboardPoiController = ((DashboardFragmentActivity)getActivity()).dashboardController;
				if (annotation instanceof GLMapDashboardPOIAnnotation)
				{
					// switch the marker type and update the favorite markers
					if (add) {
						((GLMapDashboardPOIAnnotation) annotation).setType(com.fenvovel.scout.widget.map.MapAnnotationType.FAV);
						dashboardPoiController.activity.addFavoriteAnnotation((GLMapDashboardPOIAnnotation) annotation);
						dashboardPoiController.activity.removeHomeWorkMarkers();
					} else {
						((GLMapDashboardPOIAnnotation) annotation).setType(com.fenvovel.scout.widget.map.MapAnnotationType.RECOMMENDATION);
						dashboardPoiController.activity.removeFavoriteAnnotation((GLMapDashboardPOIAnnotation) annotation);
					}

					UserItemCache.getInstance().setSuppressFlag(false);
					((GLMapSurfaceView) (dashboardPoiController.activity).findViewById(R.id.commonMapSurfaceView)).refreshAnnotation(annotation);
				}
				return;
			}
			// For reverse-geocoded markers, the activity is flagged to clean up later and no
			// marker is changed here.
			if(((GLMapDashboardPOIAnnotation) annotation).isRgc()) {
				((DashboardFragmentActivity)getActivity()).rgcCleanupPending = true;
				return;
			}
			// For the current-location marker, a separate favorite marker is searched by comparing
			// its address with the entity id, ignoring case. Adding creates one only when none
			// exists, and removing deletes the one found, if any.
			if(((GLMapDashboardPOIAnnotation) annotation).isCurrentLocation()) {
				//add / remove
				DashboardPoiController dashboardPoiController = ((DashboardFragmentActivity)getActivity()).dashboardController;
				if (annotation instanceof GLMapDashboardPOIAnnotation)
				{
					boolean fav = add;
					DashboardFragmentActivity activity = dashboardPoiController.activity;
					Entity entityToFindMarkerFor = ((GLMapDashboardPOIAnnotation)annotation).searchResult.toEntity();
					GLMapDashboardPOIAnnotation existingAnnotation = null;
					outer:
					if(entityToFindMarkerFor != null && activity.favoriteAnnotations!=null)
					{
					   for(GLMapDashboardPOIAnnotation anno : activity.favoriteAnnotations)
					   {
						   if(anno.getAddress() == null)
						   {
							   continue; 
						   }
							if(anno.getAddress().equalsIgnoreCase(entityToFindMarkerFor.entityId))
							{
								existingAnnotation = anno;
								break outer;
							}
					   }
					}
					
					if(fav)
					{
						if(existingAnnotation == null)
						{
							existingAnnotation = dashboardPoiController.createPoiAnnotation(((GLMapDashboardPOIAnnotation)annotation).searchResult.toEntity(), MapAnnotationType.FAV);
							activity.addFavoriteAnnotation(existingAnnotation);
							((GLMapSurfaceView)(activity.findViewById(R.id.commonMapSurfaceView))).addAnnotation(existingAnnotation);
						}							
					}
					else
					{
						if (existingAnnotation != null)
						{
							activity.removeFavoriteAnnotation(existingAnnotation);
							((GLMapSurfaceView)(activity.findViewById(R.id.commonMapSurfaceView))).removeAnnotation(existingAnnotation);
						}
					}

					UserItemCache.getInstance().setSuppressFlag(false);
				}
			}
		}
	}
	
	/**
	 * Starts a nearby category search with category id "600" when the activity allows it. The
	 * session cache is reset and its search type set first, and the trigger point is written to
	 * the activity intent before the list opens. Otherwise the activity shows its unavailable
	 * message.
	 */
	private void handleFindParking() {
		DashboardFragmentActivity fragActivity = (DashboardFragmentActivity)getActivity();
		DashboardPoiController poiController = fragActivity.dashboardController;

		if(poiController.activity.canSearchNearby()){
			CategoryNode category = PlaceUtils.buildCategoryNode("600", EntityCategory.poi);
			SearchSessionCacheHolder.instance.reset();
			SearchSessionCacheHolder.instance.setSearchType(SearchOriginator.NearbyCategorySearch.name());

			CommonSearchResultContainer rootContainer = (CommonSearchResultContainer)
				poiController.activity.getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());
		
			String searchId = poiController.activity.getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());
			
			poiController.activity.getIntent().putExtra(SearchExtraKey.triggerPoint.name(), SearchTrigger.DASHBOARD_RECOMMENDATION.name());
			PlaceListActivity.start(poiController.activity, category, searchId, rootContainer);
		}else{
			poiController.activity.showSearchUnavailable();
		}
	}
	
	/**
	 * Returns the PLACE_DETAILS origin for each of the three known source types, and null when the
	 * intent has no type or an unmatched one. An unknown type string makes valueOf throw.
	 */
	private String resolveOrigin() {
		String srcType = getActivity().getIntent().getStringExtra(DashboardExtraKey.type.name());
		String logScreen = null;
		if(null!=srcType && !srcType.isEmpty()){
			PoiSourceType inputType = PoiSourceType.valueOf(srcType);
			if(PoiSourceType.favorite == inputType){
				logScreen = SearchOrigin.PLACE_DETAILS.name();
			}else if(PoiSourceType.recent == inputType){
				logScreen = SearchOrigin.PLACE_DETAILS.name();
			}else if(PoiSourceType.searchResultList == inputType){
				logScreen = SearchOrigin.PLACE_DETAILS.name();
			}
		}
		return logScreen;
	}
	
	/**
	 * Logs an entity event with this fragment's result and position plus the search request id
	 * taken from the activity intent.
	 */
	private void logEvent(EntityEventType eventType, AdActionType adAction, String screenID)
	{
		String rid = getActivity().getIntent().getStringExtra(IntentExtraKey.searchRequestId.name());
		com.fenvovel.scout.log.AnalyticsLogger.logEntityEvent(searchResult, position, eventType, adAction, screenID,rid);
	}
}
