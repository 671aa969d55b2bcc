/*
 * Drives the mini PoI pager shown over the moving map. When a page is selected, it records the
 * index in the activity's intent, logs an impression, and refits or recentres the map on the
 * chosen entity annotation. When scrolling comes to rest on the last result, it asks the activity
 * to load more. showResults fills the pager from a CommonSearchResultContainer, building
 * annotations page by page with buildAnnotations and framing them with fitAnnotations. Intent
 * extras are the state shared with the activity. selectedIndex and lastPageItem carry the previous
 * page between callbacks, so swipe direction and a repeated idle on the last item can be detected.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.ad.vo.AdActionType;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.InteractionMode;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.common.search.SearchConfig;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;

import java.util.ArrayList;

/**
 * A listener class that is executed when the user changes the selected PoI within the mini PoI pager.
 * This class loads more results when the user reaches the last item and positions the map so
 * the newly selected PoI is brought into view.
 */
class MiniPoiPageChangeListener implements OnPageChangeListener {
	MovingMapActivity activity;

	/**
	 * Position from the previous onPageSelected call, starting at 0; comparing it with the new
	 * position tells a swipe left from a swipe right.
	 */
	private int selectedIndex;

	/**
	 * Pager item seen at the previous idle state that reached the load check. A load starts only
	 * when the pager comes to rest on the same last item twice.
	 */
	private int lastPageItem;

	/**
	 * True if there may be more results to be loaded.
	 */
	boolean canLoadMore = true;

	/**
	 * Overwritten by buildAnnotations for every result it converts, so after a build it holds the
	 * flag of the last result in that range. logAnnotationImpression reads it to decide whether to
	 * send a place id.
	 */
	private boolean isSponsored = false;

	/**
	 * Latitude (A) and longitude (B) bounds last passed to zoomToBounds by fitAnnotations.
	 */
	double maxA = 0;
	double maxB = 0;
	double minA = 0;
	double minB = 0;

	public MiniPoiPageChangeListener(MovingMapActivity activity) {
		this.activity = activity;

	}

	/**
	 * Scroll offsets are not needed; only selection and scroll-state changes are handled.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Page changes are acted on only while the mini PoI container is showing.
		if (activity.findViewById(R.id.movingMap0MiniPoiContainer).getVisibility() == View.VISIBLE) {
			// Storing the index in the intent lets showResults reselect the same page after it
			// rebuilds the adapter.
			activity.getIntent().putExtra(MovingMapStateKey.placeResultCurrentIndex.name(),
			    position);

			CommonSearchResultContainer container = activity.getIntent().getParcelableExtra(
			    IntentExtraKey.searchResultContainer.name());
			container.setCurrentPage(position);

			assert (container != null);

			// The pager can hold more pages than merged results, so an impression is logged only
			// when the position maps to a result.
			if (position < container.getMergedResults().size()) {
				SearchRequestBuilder.logSearchResults(activity.getIntent(),
				    position,
				    EntityEventType.Impression,
				    AdActionType.impression,
				    "MapView",
				    container.getMergedResults());
			}

			final GLMapSurfaceView mapView =
			    (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
			ViewPager viewPager =
			    (ViewPager) activity.findViewById(R.id.movingMap0MiniPoiViewPager);
			ArrayList<GLMapAnnotation> annotations =
			    ((MovingMapMiniPoiPagerAdapter) viewPager.getAdapter()).annotations;
			GLMapAnnotation annotation = annotations.get(position);

			if (annotation instanceof GLMapEntityAnnotation) {
				final GLMapEntityAnnotation entityAnnotation = (GLMapEntityAnnotation) annotation;

				// Swiping left onto an annotation flagged favorite, which buildAnnotations sets on
				// the last annotation of each built page, refits the map to that whole page. It
				// walks back to the page's openNow-flagged first annotation. With pages at 0–2 and
				// 3–5, moving from 6 to 5 collects 3, 4, 5.
				if (position < selectedIndex) {
					// changed to the left, check for last favorite entity

					boolean fitted = false;
					if (entityAnnotation.favorite && position > 0) {
						ArrayList<GLMapEntityAnnotation> minAnnotations =
						    new ArrayList<GLMapEntityAnnotation>();

						for (int i = position; i >= 0; i--) {
							GLMapAnnotation liftedAnnotation =
							    annotations.get(i);

							if (liftedAnnotation instanceof GLMapEntityAnnotation) {
								GLMapEntityAnnotation entityLiftedAnnotation =
								    (GLMapEntityAnnotation) liftedAnnotation;
								// Inserting at the front keeps the collected annotations in
								// ascending pager order.
								minAnnotations.add(0, entityLiftedAnnotation);

								// end on the first found open now item going backwards
								if (entityLiftedAnnotation.openNow) {
									break;
								}
							}
						}

						fitted = fitAnnotations(minAnnotations);
					}

					// Passes true when a refit happened or when the annotation lies outside the
					// visible map area.
					mapView.centerOn(entityAnnotation.getId(),
					    fitted || !isAnnotationVisible(mapView,
					        entityAnnotation));
					mapView.setInteractionMode(InteractionMode.panAndZoom);
				}
				else if (position > selectedIndex) {
					boolean fitted = false;
					if (entityAnnotation.openNow && position < annotations.size()) {
						ArrayList<GLMapEntityAnnotation> maxAnnotations =
						    new ArrayList<GLMapEntityAnnotation>();

						for (int i = position; i < annotations.size(); i++) {
							GLMapAnnotation liftedMapAnnotation =
							    annotations.get(i);

							if (liftedMapAnnotation instanceof GLMapEntityAnnotation) {
								GLMapEntityAnnotation liftedEntityAnnotation =
								    (GLMapEntityAnnotation) liftedMapAnnotation;

								maxAnnotations.add(liftedEntityAnnotation);

								if (liftedEntityAnnotation.favorite) {
									break;
								}
							}
						}

						fitted = fitAnnotations(maxAnnotations);
					}

					mapView.centerOn(entityAnnotation.getId(),
					    fitted || !isAnnotationVisible(mapView,
					        entityAnnotation));
					mapView.setInteractionMode(InteractionMode.panAndZoom);
				}
			}

			// Updated even when the page holds no entity annotation, so the next direction check
			// compares against this position.
			this.selectedIndex = position;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		View miniPoiContainer =
		    activity.findViewById(R.id.movingMap0MiniPoiContainer);

		// The load-more check runs only when a swipe has come to rest with the container visible.
		if (state == ViewPager.SCROLL_STATE_IDLE
		    && miniPoiContainer.getVisibility() == View.VISIBLE) {
			ViewPager viewPager =
			    (ViewPager) activity.findViewById(R.id.movingMap0MiniPoiViewPager);
			MovingMapMiniPoiPagerAdapter adapter =
			    (MovingMapMiniPoiPagerAdapter) viewPager.getAdapter();

			// No load starts while the adapter reports its more item. addMoreItem adds it when a
			// load begins, and showResults removes it once results are shown.
			if (!adapter.hasMoreItem()) {
				// Fetch data as needed if we aren't already loading data
				CommonSearchResultContainer container =
				    activity.getIntent().getParcelableExtra(IntentExtraKey.searchResultContainer.name());

				if (container != null) {
					int currentItem = viewPager.getCurrentItem();

					// only load more once the last item was already shown at the previous idle state
					if (canLoadMore && currentItem == lastPageItem
					    && currentItem == container.getMergedResults().size() - 1) {
						CategoryNode category =
						    activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
						String brandCode =
						    activity.getIntent().getStringExtra(MovingMapStateKey.brandCode.name());
						int resultCount = container.getResultCount();

						// Also requires a category to search, a container that reports more, a
						// pager not ahead of the results, and a result count below the configured
						// maximum.
						if (category != null
						    && container.hasMore
						    && adapter.annotations.size() == container.getMergedResults().size()
						    && resultCount < SearchConfig.getInstance().getMaxResults()) {
							// These intent states end the method without loading. The return also
							// skips the lastPageItem update below.
							if ((activity.getIntent().getParcelableExtra(MovingMapStateKey.destination.name()) != null
							        && activity.getIntent().getIntExtra(MovingMapStateKey.distanceToDestination.name(),
							            -1) == 0
							        && category.categoryId != null
							        && category.categoryId.equals("600"))
							    || activity.getIntent().getBooleanExtra("isCommonSearch", false)) {
								return;
							}

							// After requesting the next batch from resultCount, a more-item page
							// is appended and the pager animates to it, the new last index.
							activity.loadMoreResults(category, brandCode, resultCount);

							adapter.addMoreItem();
							viewPager.setCurrentItem(adapter.annotations.size() - 1, true);
						}
					}

					// Reached whenever a container exists, whether or not a load ran.
					lastPageItem = currentItem;
				}
			}

		}
	}

	/**
	 * Does nothing for a null or empty container. Otherwise it switches to the search-result view
	 * type, adjusts surrounding bars, fills the adapter, selects and frames the current
	 * annotation, and moves the pager to it. With newSearch, the adapter's annotations and the
	 * saved index are cleared first, so every loaded page is rebuilt.
	 */
	final void showResults(CommonSearchResultContainer container,
	    boolean newSearch) {
		if (container != null && !container.isEmpty()) {
			activity.viewTypeManager.setViewType(MovingMapViewType.searchResult);

			Intent intent = activity.getIntent();
			// Parking-at-destination searches leave the waypoint bar, bottom bar and maneuver
			// layout unchanged.
			if (!intent.getBooleanExtra(MovingMapStateKey.isSearchParkingAtDest.name(), false)) {
				View wayPointBar = activity.findViewById(R.id.movingMap0WaypointBar);
				if (wayPointBar.getVisibility() == View.VISIBLE) {
					wayPointBar.setVisibility(View.GONE);
				}

				View resultBar = activity.findViewById(R.id.movingMap0ResultBar);

				CategoryNode category = intent.getParcelableExtra(IntentExtraKey.searchCategory.name());
				if (category != null) {
					String searchCategory = category.categoryId;
					TextView tv = (TextView) resultBar.findViewById(R.id.resultsFor);
					// A category id gives a "results for" title with the stored category label, or
					// an empty label if none is stored. A category without an id gets the generic
					// title.
					if (!TextUtils.isEmpty(searchCategory)) {
						String searchKeyword = intent.getStringExtra(MovingMapStateKey.selectedCategoryLabel.name());
						if (TextUtils.isEmpty(searchKeyword)) {
							searchKeyword = "";
						}

						tv.setText(activity.getString(R.string.navWaypointResultsFor, searchKeyword));
					}
					else {
						tv.setText(activity.getString(R.string.navWaypointSearchResults));
					}
				}

				resultBar.setVisibility(View.VISIBLE);

				View bottomBar;
				if (activity.isPortrait()) {
					bottomBar = activity.findViewById(R.id.movingMap0BottomBarPortrait);
				}
				else {
					bottomBar = activity.findViewById(R.id.landScapeBottomBar);
				}

				if (bottomBar.getVisibility() == View.VISIBLE) {
					bottomBar.setVisibility(View.GONE);
				}

				View maneuverContainer = activity.findViewById(R.id.movingMap0TurnIconOutContainer);
				// The maneuver container is made full size, with a top margin taken from an
				// orientation-specific dimension.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				    FrameLayout.LayoutParams.MATCH_PARENT);
				if (activity.isPortrait()) {
					lp.setMargins(0,
					    activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTop),
					    0,
					    0);
				}
				else {
					lp.setMargins(0,
					    activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0MapTitle0TurnsViewHeightLandscape),
					    0,
					    0);
				}

				maneuverContainer.setLayoutParams(lp);

			}

			final ViewPager viewPager =
			    (ViewPager) activity.findViewById(R.id.movingMap0MiniPoiViewPager);

			// The first call creates the adapter and registers this listener; later calls reuse
			// both.
			if (viewPager.getAdapter() == null) {
				MovingMapMiniPoiPagerAdapter adapter =
				    new MovingMapMiniPoiPagerAdapter(activity);
				viewPager.setAdapter(adapter);
				viewPager.setOnPageChangeListener(this);
			}

			MovingMapMiniPoiPagerAdapter adapter =
			    (MovingMapMiniPoiPagerAdapter) viewPager.getAdapter();

			GLMapSurfaceView mapView =
			    (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);
			adapter.setMapColor(mapView.getMapColor());

			ArrayList<CommonSearchResult> results = container.getMergedResults();
			int pageCount = container.pageCount;
			int currentPageStart;
			ArrayList<GLMapEntityAnnotation> annotations = null;

			if (newSearch) {
				// If a new search is requested, clear the adapter to force re-creation of
				// annotations and list items
				adapter.annotations.clear();
				activity.getIntent().removeExtra(MovingMapStateKey.placeResultCurrentIndex.name());
			}

			// -1 means no index is stored, in which case the container's current page end is used.
			int currentIndex =
			    intent.getIntExtra(MovingMapStateKey.placeResultCurrentIndex.name(),
			        -1);

			int defaultIndex = container.getCurrentPageEnd();

			if (currentIndex < 0) {
				currentIndex = defaultIndex;
			}

			container.setCurrentPage(currentIndex);

			// Only the current page is built when the adapter already holds annotations other than
			// a lone more item, or when pageCount is zero or less; otherwise every loaded page is
			// built.
			if ((adapter.annotations.size() > 0 && !(adapter.annotations.size() == 1 && adapter.hasMoreItem()))
			    || pageCount <= 0) {
				// the adapter already holds items, only build the current page

				currentPageStart = container.getCurrentPageStart();

				annotations =
				    buildAnnotations(currentPageStart,
				        SearchConfig.getInstance().getPageSize(),
				        results);
				adapter.addAnnotations(annotations);

			}
			else {
				// the adapter is empty, build the annotations of every loaded page

				annotations = null;
				currentPageStart = -1;

				// Each page is built from its start for up to pageSize organic results. The page
				// containing currentIndex gets its selected annotation marked, framed and logged.
				for (int i = 0; i < pageCount; i++) {
					currentPageStart = container.getPageStart(i);

					int nextPageStart = container.getPageStart(i + 1);

					annotations =
					    buildAnnotations(currentPageStart,
					        SearchConfig.getInstance().getPageSize(),
					        results);

					adapter.addAnnotations(annotations);

					if (currentIndex >= currentPageStart
					    && currentIndex < nextPageStart) {
						GLMapEntityAnnotation currentAnnotation =
						    annotations.get(currentIndex - currentPageStart);
						// If the annotation at the index uses the entity icon and the page has a
						// following annotation, selection moves to it. A page starting at 10 with
						// an entity-icon annotation at 10 selects 11. The impression is logged for
						// the annotation found before the move.
						if (currentAnnotation.useEntityIcon
						    && annotations.size() > currentIndex + 1 - currentPageStart) {
							// skip the entity marker
							currentIndex++;
						}

						GLMapEntityAnnotation dest =
						    annotations.get(currentIndex - currentPageStart);
						dest.setSelected(true);

						fitAnnotations(annotations);

						logAnnotationImpression(currentAnnotation);
					}

				}
			}

			// Any more item added during loading is removed now that results are in place.
			adapter.removeMoreItem();

			// The last built page yielded no annotations while results exist during a parking
			// search, so the user is told there are no results.
			if (annotations != null
			    && annotations.size() == 0
			    && results.size() > 0
			    && activity.getIntent().getBooleanExtra(MovingMapStateKey.isSearchParkingAtDest.name(),
			        false)) {
				// no annotations could be built for the parking search
				Toast.makeText(activity,
				    activity.getString(R.string.commonEntityServiceZeroResults),
				    Toast.LENGTH_SHORT).show();
				activity.showNoResults();
			}

			// annotations and currentPageStart now describe the last built page, so this selection
			// runs only when currentIndex falls inside that page. For the single-page branch, this
			// is the main selection step.
			if (currentIndex >= currentPageStart && annotations != null
			    && annotations.size() > currentIndex - currentPageStart) {
				GLMapEntityAnnotation currentAnnotation =
				    annotations.get(currentIndex - currentPageStart);
				if (currentAnnotation.useEntityIcon
				    && annotations.size() > currentIndex + 1 - currentPageStart) {
					// skip the entity marker
					currentIndex++;
				}

				GLMapEntityAnnotation dest =
				    annotations.get(currentIndex - currentPageStart);
				dest.setSelected(true);

				fitAnnotations(annotations);

				logAnnotationImpression(currentAnnotation);
			}

			// Detaching and reattaching the adapter makes the pager rebuild its pages. Errors are
			// logged, not rethrown, so logging and setCurrentItem still run.
			try {
				viewPager.setAdapter(null);
				viewPager.setAdapter(adapter);
				adapter.notifyResultsChanged();
			}
			catch (Throwable ex) {
				Logger.log(LogPriority.error, getClass(), "setAdapter error", ex);
			}

			SearchRequestBuilder.logSearchResults(activity.getIntent(),
			    currentIndex,
			    EntityEventType.Impression,
			    AdActionType.impression,
			    "MapView",
			    results);

			viewPager.setCurrentItem(currentIndex);
		}
	}

	/**
	 * Sends a place-details event only when the intent carries a non-empty trigger point. The
	 * place id is omitted when isSponsored is set; distance is measured from the current location;
	 * the category fields are empty without a category extra.
	 */
	private void logAnnotationImpression(GLMapEntityAnnotation ann) {
		if (ann != null) {
			String triggerPoint = activity.getIntent().getStringExtra(SearchExtraKey.triggerPoint.name());
			String placeId = isSponsored ? null : (ann.searchResult.toEntity().entityId + "");
			String sponsorId = ann.searchResult.key;
			CategoryNode category = activity.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
			Location location = LocationService.getInstance().getLocation();
			double distance = DistanceUtils.distanceToLocation(ann.latLon, location);
			String categoryId = category != null ? category.categoryId : "";
			String categoryName = category != null ? category.displayLabel : "";

			if (triggerPoint != null && !triggerPoint.isEmpty()) {
				AnalyticsLogger2.logPlaceDetails(triggerPoint, placeId, sponsorId, isSponsored, categoryName, categoryId, distance);
			}
		}
	}

	/**
	 * Converts a collection of CommonSearchResult objects to the GLMapEntityAnnotation object
	 * for display on the map.
	 *
	 * @param showFirst The index to begin the search.
	 * @param maxCount The maximum number of organic results to show.
	 * @param results The collection of CommonSearchResult objects used to create the annotations.
	 *
	 * @return The collection of annotations from the results collection, using the show first and max count to decide which ones to show.
	 */
	private ArrayList<GLMapEntityAnnotation> buildAnnotations(
	    int showFirst,
	    int maxCount,
	    ArrayList<CommonSearchResult> results) {
		// Only entity results with organic ads count toward maxCount; other results are added
		// without counting, so a page can exceed maxCount. With maxCount 3 and results O S O O O
		// from 0, indexes 0–3 are built. Each annotation keeps its absolute index i.
		ArrayList<GLMapEntityAnnotation> annotations =
		    new ArrayList<GLMapEntityAnnotation>();

		int itemCount = 0;
		for (int i = showFirst; i < results.size() && itemCount < maxCount; i++) {
			CommonSearchResult searchResult = results.get(i);

			isSponsored = false;
			if (searchResult.isEntityResultWithOrganicAds()) {
				itemCount++;
			}
			else if (searchResult.isSponsorAds()) {
				isSponsored = true;
			}

			GLMapEntityAnnotation annotation =
			    new GLMapEntityAnnotation(activity, i, searchResult, isSponsored);
			annotations.add(annotation);
		}

		// Flags the first annotation openNow and the last favorite; onPageSelected uses these as
		// page boundaries. A single annotation gets both flags.
		if (!annotations.isEmpty()) {
			annotations.get(0).openNow = true;
			annotations.get(annotations.size() - 1).favorite = true;
		}

		return annotations;
	}

	/**
	 * Replaces every entity annotation on the map with the given list and zooms to a box around
	 * the first annotation not drawn with the entity icon. Returns false only when the map already
	 * held annotations and the list is empty or starts with the same id as the map; otherwise it
	 * returns true.
	 */
	private boolean fitAnnotations(ArrayList<GLMapEntityAnnotation> annotations) {
		GLMapSurfaceView mapView =
		    (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);

		boolean treatAsNewSearch = true;
		LatLon origin = null;

		if (mapView.getAnnotations() != null
		    && !mapView.getAnnotations().isEmpty()) {
			if (!annotations.isEmpty()
			    && mapView.getAnnotations().get(0).getId() != annotations.get(0).getId()) {
				treatAsNewSearch = true;
			}
			else {
				treatAsNewSearch = false;
			}
		}

		if (mapView.getAnnotations() != null) {
			ArrayList<GLMapAnnotation> annList =
			    new ArrayList<GLMapAnnotation>(mapView.getAnnotations());
			for (GLMapAnnotation item : annList) {
				if (item instanceof GLMapEntityAnnotation) {
					mapView.removeAnnotation(item);
				}
			}
		}

		double spanA = 0;
		double spanB = 0;

		// Spans are the largest distances from the origin. Origin (10, 20) and another at (10.2,
		// 19.9) give spanA 0.2 and spanB 0.1, so the bounds are lat 9.8–10.2 and lon 19.9–20.1,
		// always centred on the origin.
		for (GLMapEntityAnnotation entity : annotations) {
			mapView.addAnnotation(entity);

			if (!entity.useEntityIcon) {
				if (origin == null) {
					origin = entity.searchResult.toEntity().location;
				}

				final double thisLatSpan =
				    Math.abs(origin.lat - entity.searchResult.toEntity().location.lat);
				final double thisLonSpan =
				    Math.abs(origin.lon - entity.searchResult.toEntity().location.lon);

				if (spanA < thisLatSpan) {
					spanA = thisLatSpan;
				}

				if (spanB < thisLonSpan) {
					spanB = thisLonSpan;
				}
			}
		}

		// If every annotation uses the entity icon or the list is empty, no zoom happens and the
		// stored bounds keep their previous values.
		if (origin != null) {
			final double minA = origin.lat - spanA;

			final double maxA = origin.lat + spanA;

			final double minB = origin.lon - spanB;

			final double maxB = origin.lon + spanB;

			mapView.zoomToBounds(maxA,
			    minB,
			    minA,
			    maxB,
			    getVisibleMapRect(mapView));

			this.maxA = maxA;
			this.maxB = maxB;
			this.minA = minA;
			this.minB = minB;
		}

		return treatAsNewSearch;
	}

	/**
	 * Covers the map view's full width and height. Any orientation other than landscape counts as
	 * portrait; landscape drops a top strip of the landscape icon-margin height.
	 */
	final Rect getVisibleMapRect(GLMapSurfaceView mapView) {
		boolean isPortrait =
		    (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);

		int topOffset =
		    isPortrait ? 0
		        : activity.getResources().getDimensionPixelOffset(R.dimen.movingMap0IconContainerMarginTopLandscape);
		int rightOffset = mapView.getWidth();
		int bottomOffset = mapView.getHeight();

		Rect mapRect = new Rect();
		mapRect.set(0, topOffset, rightOffset, bottomOffset);
		return mapRect;
	}

	/**
	 * Maps screen points (0, 10) and (width, height) to map coordinates, reading element 0 as
	 * latitude and element 1 as longitude. If a conversion fails, the result is false, which makes
	 * onPageSelected pass true to centerOn.
	 */
	private static boolean isAnnotationVisible(GLMapSurfaceView mapView,
	    GLMapEntityAnnotation annotation) {
		boolean visible = true;
		double[] topLeft = mapView.screenToMap(0, 10);
		double[] bottomRight = mapView.screenToMap(mapView.getWidth(), mapView.getHeight());

		if (topLeft == null || bottomRight == null || topLeft.length < 2
		    || bottomRight.length < 2) {
			visible = false;
		}
		else {
			visible =
			    (annotation.latLon.lat <= topLeft[0]
			        && annotation.latLon.lat >= bottomRight[0]
			        && annotation.latLon.lon >= topLeft[1] && annotation.latLon.lon <= bottomRight[1]);
		}

		return visible;
	}

}
