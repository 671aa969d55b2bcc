package com.fenvovel.scout.module.nav.movingmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.DayNightMode;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.map.vo.Location;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.TripPreferences;
import com.fenvovel.scout.module.gpstracking.service.NavService;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;
import com.fenvovel.scout.module.nav.navguidance.NavServiceConnection;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceManager;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceServiceTest;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Moving-map navigation starts guidance on the planned route through the guidance service; on arrival the
 * stop banner offers parking instead of mute, whose places Drive routes to; stopping it ends guidance and tells a
 * shared-ETA session. Search along the route lists the places near the road ahead; Drive on one adds it as a stop.
 */
// By name: the navigation test's night check needs the run's first daylight reckoning (made at most once a minute).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MovingMapTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    public static Entity place(String name, double lat, double lon) {
        Entity e = new Entity();
        e.name = name;
        e.location = new LatLon();
        e.location.lat = lat;
        e.location.lon = lon;
        return e;
    }

    public static Route plan(Entity from, Entity to) throws Exception {
        RouteRequest request = new RouteRequest();
        request.origin = new Location();
        request.origin.latLon = from.location;
        request.destination = new Location();
        request.destination.latLon = to.location;
        request.travelMode = RouteStrategy.Fastest;
        request.routeOption = new RouteOption();
        request.resultCount = 1;
        request.context = ContextManager.getInstance().createServiceContext("RouteCalculation");
        return ServiceLocator.getInstance().getMapService().planRoute(request).routes.get(0);
    }

    /** Starts the guidance and tracking services as the app does (each bound through the host) and navigation from caller. */
    public static MovingMapActivity navigate(Entity origin, Entity dest, String shareTinyUrl) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(NavGuidanceService.class).create().startCommand(0, 1).get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NavGuidanceService.class),
                new ComponentName(app, NavGuidanceService.class), service.onBind(new Intent()));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NavService.class),
                new ComponentName(app, NavService.class), Robolectric.buildService(NavService.class).create().get().onBind(new Intent()));
        Route route = plan(origin, dest);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MovingMapActivity.launch(caller, origin, dest, route, true, null, shareTinyUrl, DestinationType.poi, 0L);
        MovingMapActivity screen = Robolectric.buildActivity(MovingMapActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 60 && !NavGuidanceService.isNavigating(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return screen;
    }

    public static NavGuidanceService service;

    /** Five engine reports of the car on its way from the route's start towards the given point (on track). */
    public static void drive(MovingMapActivity screen, double toLat, double toLon) throws Exception {
        Route route = screen.getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        LatLon from = route.paths.get(0).getSegments().get(0).edges.get(0).points.get(0);
        for (int i = 1; i <= 5; i++) {
            NavGuidanceManager.getInstance().guidanceState.onIndicator(NavGuidanceServiceTest.indicator(route,
                    from.lat + (toLat - from.lat) * i / 10, from.lon + (toLon - from.lon) * i / 10, 600 - 60 * i, 4));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** The engine reports the car in the last metres before the given destination. */
    private static void arrive(MovingMapActivity screen, double lat, double lon) throws Exception {
        Route route = screen.getIntent().getParcelableExtra(MovingMapStateKey.selectedRoute.name());
        NavGuidanceManager.getInstance().guidanceState.onIndicator(NavGuidanceServiceTest.indicator(route, lat, lon, 20, 4));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The name and distance a page of the place pager shows. */
    private static String page(ViewPager pager, int index) {
        View page = pager.getChildAt(index);
        return ((TextView) page.findViewById(R.id.movingMap0MiniPoi0ItemLabelView)).getText() + " "
                + ((TextView) page.findViewById(R.id.movingMap0MiniPoi0ItemDriveViewText)).getText();
    }

    /** Taps the search button, then the category of that name in its list, and waits for the place pager or a toast. */
    private static ViewPager searchAlong(MovingMapActivity screen, String category) throws Exception {
        screen.findViewById(R.id.movingMap0BottomSearch).performClick();
        ListView list = (ListView) screen.findViewById(R.id.movingMap0FindListView);
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            View item = list.getAdapter().getView(row, null, list);
            if (category.equals(((TextView) item.findViewById(R.id.movingMap0Find0ItemTextView)).getText().toString())) {
                list.performItemClick(item, row, row);
            }
        }
        ShadowToast.reset();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.movingMap0MiniPoiViewPager);
        for (int i = 0; i < 60 && pager.getChildCount() == 0 && ShadowToast.shownToastCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return pager;
    }

    /** The name and distance a page of the pager shows for a place found along the route. */
    private static String along(ViewPager pager, int index) {
        View page = pager.getChildAt(index);
        return ((TextView) page.findViewById(R.id.movingMap0MiniPoi0ItemLabelView)).getText() + " "
                + ((TextView) page.findViewById(R.id.movingMap0MiniPoi0ItemAddressView)).getText();
    }

    @Test
    public void searchAlongTheRouteAddsAFoundPlaceAsAStop() throws Exception {
        MovingMapActivity screen = navigate(place("Here", 37.3894, -122.0819), place("Home", 37.4064, -122.0782), null);
        drive(screen, 37.4064, -122.0782);

        // None along the route: the zero-results toast. Then the coffee shops near the road ahead, nearest first.
        searchAlong(screen, "Restaurant");
        assertEquals("No results found.", ShadowToast.getTextOfLatestToast());
        ViewPager pager = searchAlong(screen, "Coffee Shop");
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Castro Street Coffee 0.3 mi, Bean Counter Cafe 0.4 mi", along(pager, 0) + ", " + along(pager, 1));

        // Gas Station, from the results on screen: the gas station on the way.
        pager = searchAlong(screen, "Gas Station");
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Shoreline Gas & Service 0.8 mi", along(pager, 0));
        assertEquals("Stops for Gas Station", ((TextView) screen.findViewById(R.id.resultsFor)).getText().toString());

        // Drive on it adds it as a stop: the route through it is asked and guidance goes on toward it.
        pager.getChildAt(0).findViewById(R.id.movingMap0MiniPoi0ItemDriveView).performClick();
        assertTrue(server.requests.toString().contains("destination=37.4003,-122.0799&dest_house_number=605"));
        assertEquals("Shoreline Gas & Service", TripPreferences.getInstance().getLastTripDestination().name);
        assertTrue(NavGuidanceService.isNavigating());
        View waypoint = screen.findViewById(R.id.movingMap0WaypointBar);
        assertTrue(waypoint.isShown());
        assertEquals("Shoreline Gas & Service", ((TextView) waypoint.findViewById(R.id.movingMap0WaypointAddress)).getText().toString());

        // Its delete drops the stop: the route goes back to Home.
        screen.findViewById(R.id.deleteOrUndoContainer).performClick();
        for (int i = 0; i < 60 && waypoint.isShown(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertFalse(waypoint.isShown());
        assertEquals("Home", TripPreferences.getInstance().getLastTripDestination().name);
        assertTrue(NavGuidanceService.isNavigating());
    }

    @Test
    public void navigationGuidesOnTheRouteUntilStopped() throws Exception {
        MovingMapActivity screen = navigate(place("Castro", 37.3938, -122.0792), place("Library", 37.3900, -122.0830),
                "http://127.0.0.1:" + StandInServer.PORT + "/s/abcd1234");
        assertNotNull(NavServiceConnection.getInstance().messenger);
        assertTrue(NavGuidanceService.isNavigating());
        assertEquals("Library", TripPreferences.getInstance().getLastTripDestination().name);

        // The map colour is automatic: at a fix where it is now about midnight by the sun, the map turns to night.
        android.location.Location dark = new android.location.Location("gps");
        dark.setLatitude(10);
        dark.setLongitude((540 - 15 * Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY)) % 360 - 180);
        GLMapSurfaceView map = (GLMapSurfaceView) screen.findViewById(R.id.commonMapSurfaceView);
        screen.updateVehicleLocation(map, dark);
        for (int i = 0; i < 100 && map.getMapColor() != DayNightMode.night; i++) {
            Thread.sleep(20);
        }
        assertEquals(DayNightMode.night, map.getMapColor());

        // The position engine reports the car on its way; the title shows the turn ahead and the distance to it.
        drive(screen, 37.3900, -122.0830);
        assertEquals("0.2", ((TextView) screen.findViewById(R.id.movingMap0TitleTurnDistanceView)).getText().toString());
        assertEquals(R.drawable.turn_icon_big_destination_ahead_unfocused, Shadows.shadowOf(
                ((ImageView) screen.findViewById(R.id.movingMap0TitleTurnIconView)).getDrawable()).getCreatedFromResId());

        // The engine reports the last metres to the destination: the stop banner shows parking instead of mute.
        arrive(screen, 37.3900, -122.0830);
        View bar = screen.findViewById(R.id.movingMap0BottomBarPortrait);
        assertTrue(bar.findViewById(R.id.movingMap0BottomParking).isShown());
        assertEquals(View.GONE, bar.findViewById(R.id.movingMap0BottomMute).getVisibility());
        assertTrue(screen.findViewById(R.id.movingMap0Stop).isShown());

        // Parking there lists the parking places within reach of the destination, nearest first, in the place pager.
        bar.findViewById(R.id.movingMap0BottomParking).performClick();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.movingMap0MiniPoiViewPager);
        for (int i = 0; i < 60 && pager.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Civic Center Parking 112 ft, Bryant Street Garage 0.4 mi", page(pager, 0) + ", " + page(pager, 1));

        // Drive on the nearest one routes there and guidance goes on toward it.
        pager.getChildAt(0).findViewById(R.id.movingMap0MiniPoi0ItemDriveView).performClick();
        assertTrue(server.requests.toString().contains("directions/json?origin=37.39,-122.083&destination=37.3896,-122.0816"));
        // It is asked from the car's heading, as the engine last reported it.
        assertTrue(server.requests.toString().contains("destination=37.3896,-122.0816&dest_house_number=500&dest_street_name=Castro+St&heading=220&"));
        assertEquals("Civic Center Parking", TripPreferences.getInstance().getLastTripDestination().name);
        assertTrue(NavGuidanceService.isNavigating());

        // The user then stops navigation.
        screen.findViewById(R.id.movingMap0Stop).performClick();
        for (int i = 0; i < 60 && NavGuidanceService.isNavigating(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
        assertFalse(NavGuidanceService.isNavigating());
        assertTrue(server.requests.toString(), server.requests.toString().contains("POST /scout4app/shareeta"));
    }

    @Test
    public void newNavigationWhileOneRunsGuidesToItsDestination() throws Exception {
        MovingMapActivity running = navigate(place("Castro", 37.3938, -122.0792), place("Library", 37.3900, -122.0830), null);
        Entity origin = place("Castro", 37.3938, -122.0792);
        Entity home = place("Home", 37.4064, -122.0782);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MovingMapActivity.launch(caller, origin, home, plan(origin, home), true, null, null, DestinationType.poi, 0L);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();

        // As the platform clears the task down to the running screen: with SINGLE_TOP that screen is handed the
        // intent in onNewIntent, without it the screen is destroyed and made again from the intent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            ReflectionHelpers.callInstanceMethod(Activity.class, running, "onNewIntent", ClassParameter.from(Intent.class, intent));
        } else {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(running);
            Robolectric.buildActivity(MovingMapActivity.class, intent).setup();
        }
        for (int i = 0; i < 60 && !"Home".equals(TripPreferences.getInstance().getLastTripDestination().name); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("Home", TripPreferences.getInstance().getLastTripDestination().name);
        assertTrue(NavGuidanceService.isNavigating());
    }
}
