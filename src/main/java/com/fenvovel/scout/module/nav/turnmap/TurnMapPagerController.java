/*
 * Drives the swipeable list of turn pages over the map for a precomputed route. The constructor
 * takes the guidance segments of the first path of TurnMapActivity.route and turns them into one
 * start page plus one page per segment, so page k>0 describes guidance segment k-1. When a swipe
 * settles, it pans the map and stores the page's TurnSegment in the activity intent, or removes it
 * on page 0. It then submits playRouteAudio, which TurnMapLoader reads back from that intent. It
 * also toggles the edge arrows, updates the progress text and hands zoom changes to MapRefreshTask
 * on the UI thread.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.AnnotationPickable;
import com.fenvovel.map.engine.GLMapAnnotation;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.engine.MapListener2;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.TurnType;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.log.EventType;
import com.fenvovel.scout.log.NavAnalytics;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.nav.NavTurnHelper;
import com.fenvovel.scout.module.nav.navguidance.GuidanceHelper;
import com.fenvovel.scout.module.nav.navguidance.GuidanceResourceListener;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceManager;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavJobFactory;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.DefaultDistanceFormatter;

import java.util.ArrayList;

public final class TurnMapPagerController implements OnPageChangeListener, MapListener2 {
    /**
     * Null when the route has no usable first path; then no pages are built.
     */
    private ArrayList<GuidanceSegment> guidanceSegments = null;
    /**
     * Index 0 is the start page and index i+1 holds guidance segment i, so the size is
     * guidanceSegments.size()+1.
     */
    private ArrayList<TurnSegment> turnSegments = null;
    TurnMapActivity activity;
    ViewPager viewPager;
    /**
     * Time the last settled swipe was handled; the initial 0 lets the first one through the 1 s
     * debounce.
     */
    private long lastScrollTime = 0;

    public TurnMapPagerController(TurnMapActivity activity) {
        this.activity = activity;
        Route route = TurnMapActivity.route;
        if (route != null && route.paths != null && route.paths.size() > 0 && route.paths.get(0) != null) {
            guidanceSegments = route.paths.get(0).getSegments();
        }
        // Must run before the adapter is created, and the adapter must be set before
        // updateProgressText, which reads its count.
        turnSegments = buildTurnSegments();
        viewPager =
                (ViewPager) activity.findViewById(R.id.directionMap0MiniTurnViewPager);
        TurnSegmentPagerAdapter adapter = new TurnSegmentPagerAdapter(this, activity, turnSegments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        updateProgressText(0);
        // Plays the first page's audio; no segment extra is set yet, so the loader takes its
        // fixed-clip path.
        activity.submitRequest(TurnMapAction.playRouteAudio.name());
    }
    
    @Override
    public final void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onZoomChanged(final float zoom) {
        // The map callback becomes a task run on the UI thread, where the map view is looked up.
        activity.runOnUiThread(new MapRefreshTask(this, zoom));
    }

    @Override
    public final boolean onAnnotationClick(int idx, AnnotationPickable p, GLMapAnnotation a) {
        return false;
    }

    @Override
    public final void onMapIdle() {
    }

    @Override
    public final void onPageSelected(int index) {
        // On the first page the left arrow gives way to its alternate view, and on the last page
        // the same happens on the right. With one page, both sides show the alternate views.
        if (index == 0) {
            activity.findViewById(R.id.directionMapLeftArrow).setVisibility(View.GONE);
            activity.findViewById(R.id.directionMapLeftView).setVisibility(View.VISIBLE);            
        } else {
            activity.findViewById(R.id.directionMapLeftView).setVisibility(View.GONE);
            activity.findViewById(R.id.directionMapLeftArrow).setVisibility(View.VISIBLE);
        }
        if (index + 1 == viewPager.getAdapter().getCount()) {
            activity.findViewById(R.id.directionMapRightArrow).setVisibility(View.GONE);
            activity.findViewById(R.id.directionMapRightView).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.directionMapRightView).setVisibility(View.GONE);
            activity.findViewById(R.id.directionMapRightArrow).setVisibility(View.VISIBLE);            
        }
        updateProgressText(index);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) { // scrolling has stopped
            // Idle events within 1 s of the last handled one are ignored, so rapid swipes skip the
            // pan and the audio request.
            if (System.currentTimeMillis() - lastScrollTime > 1000) {
                int index = viewPager.getCurrentItem();
                TurnSegmentPagerAdapter adapter = (TurnSegmentPagerAdapter) viewPager.getAdapter();
                adapter.segments.get(index);
                GLMapSurfaceView mapView = (GLMapSurfaceView) activity.findViewById(R.id.commonMapSurfaceView);   
                LatLon latlon;
                // Pages beyond the guidance list are the destination. With 3 segments there are 4
                // pages, and page 3 pans to the destination entity's location and calls
                // showDestination(2). Other pages pan to the first point of the segment with the
                // same index.
                if (guidanceSegments == null || index >= guidanceSegments.size()) {
                    latlon = ((Entity) activity.getIntent().getParcelableExtra(TurnMapExtra.destination.name())).location;
                    mapView.showDestination(index - 1);
                } else {
                    latlon = guidanceSegments.get(index).edges.get(0).points.get(0);
                    mapView.showSegment(index);
                }
                mapView.panTo(latlon, 0.5f);
                // The extra must be updated before submitting, because the loader reads the
                // segment from the intent; removing it on page 0 makes the loader play its fixed
                // clip.
                if (index == 0) {
                    activity.getIntent().removeExtra(TurnMapExtra.turnSegment.name());
                } else {
                    activity.getIntent().putExtra(TurnMapExtra.turnSegment.name(), turnSegments.get(index));
                }
                activity.submitRequest(TurnMapAction.playRouteAudio.name());
                // Stamped after the work, so the debounce counts from the end of this handling.
                lastScrollTime = System.currentTimeMillis();
            }
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            // Settling marks a user swipe; it is logged with the selected route index, or 0 if the
            // extra is absent.
            int routeIdx = activity.getIntent().getIntExtra(TurnMapExtra.selectedRouteIndex.name(), 0);
            NavAnalytics.logStaticNavDirection(UserAction.SCROLL, routeIdx);
        }
    }
    
    /**
     * Shows index+1, the navStaticMapOfText string and the page count; for example, page index 2
     * of 5 gives "3 <text> 5". Skipped when the layout has no progress view.
     */
    private void updateProgressText(int index) {
        TextView progressText = (TextView) activity.findViewById(R.id.directionMapProgressTextView);
        if (progressText != null) {
            StringBuffer strb = new StringBuffer();
            strb.append(index + 1).append(" ").append(activity.getString(R.string.navStaticMapOfText)).append(" ").append(viewPager.getAdapter().getCount());
            progressText.setText(strb.toString());
        }
    }
    
    /**
     * Builds the page list in index order. The start page uses the first segment's road name. Then
     * each guidance segment adds one entry with its turn text, "Go" distance text, number i+1,
     * road text, length and turn type. Each new road text also triggers a TTS prefetch job.
     */
    private ArrayList<TurnSegment> buildTurnSegments() {
        ArrayList<TurnSegment> result = new ArrayList<TurnSegment>();
        if (this.guidanceSegments != null) {
            // add the very first segment showing going to
            String roadName = getRoadName(this.guidanceSegments.get(0));
            TurnSegment segment = new TurnSegment(roadName, activity.getString(R.string.navTurnDescStart));
            result.add(segment);
            // add others
            GuidanceResourceListener listener = new GuidanceResourceListener();
            String lengthText = "";
            for (int i = 0; i < this.guidanceSegments.size(); i++) {
                // prefetch tts
                String roadText = "";
                // A segment's road text is the road it leads onto, that is, the next segment's
                // road name; the last segment leads to the destination's name or address.
                if (i < (this.guidanceSegments.size() - 1)) {
                    roadText = getRoadName(this.guidanceSegments.get(i + 1));
                } else {
                    Entity ent = activity.getIntent().getParcelableExtra(TurnMapExtra.destination.name());
                    if (ent.name != null && !ent.name.isEmpty()) {
                        roadText = ent.name;
                    } else {
                        roadText = AddressFormatter.formatAddress(ent.displayAddress);
                    }
                    // keep only the text before the first comma for TTS
                    int ind = roadText.indexOf(",");
                    // For example, "Main St, Springfield" becomes "Main St"; text without a comma
                    // is kept whole.
                    if (ind != -1) {
                        roadText = roadText.substring(0, ind);
                    }
                }
                // Only consecutive repeats are skipped, because the listener keeps just the last
                // requested text; a name repeated after a different one is requested again.
                if (roadText != null && !roadText.isEmpty() && !roadText.equals(listener.lastSpokenText)) {
                    listener.lastSpokenText = roadText;
                    NavJobFactory trafficfactory = NavJobFactory.getInstance();
                    NavJob job = trafficfactory.createAudioJob(roadText, true);
                    job.listener = listener;
                    NavGuidanceManager.getInstance().requestResource(job);                    
                }
                // add segment
                GuidanceSegment gSeg = this.guidanceSegments.get(i);
                // Length is truncated to whole metres. When it is 0 or less, lengthText keeps the
                // previous segment's value, or stays empty if none has been set.
                int length = (int) gSeg.lengthInMeter;
                if (length > 0) {
                    Application app = (Application) activity.getApplicationContext();
                    lengthText = DefaultDistanceFormatter.INSTANCE.formatDistance(app, length, UserSettings.getInstance().getUnitsType());                
                    StringBuffer strb = new StringBuffer();
                    strb.append(activity.getString(R.string.navTurnDescGo)).append(" ").append(lengthText);
                    lengthText = strb.toString();                
                }

                TurnType turnType = (gSeg == null) ? TurnType.L2L_CONTINUE : gSeg.turnType;
                String turnText = NavTurnHelper.getTurnDescription(turnType, "", roadText, activity);
                segment = new TurnSegment(turnText, lengthText, i + 1, roadText, length, turnType);
                result.add(segment);
            }        
        }
        return result;        
    }

    /**
     * Substitutes the unknown-road string for a null or blank name, so road names taken from
     * segments are never blank.
     */
    private String getRoadName(GuidanceSegment seg) {
        String road = GuidanceHelper.getRoadName(seg);
        if (road == null || road.trim().isEmpty()) {
            road = activity.getString(R.string.commonUnknownRoad);
        }
        return road;
    }
}
