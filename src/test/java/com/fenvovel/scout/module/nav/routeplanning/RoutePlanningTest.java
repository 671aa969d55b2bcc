package com.fenvovel.scout.module.nav.routeplanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.turnmap.TurnMapActivity;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Route planning asks the map server for routes between two places, lists them and labels them on the map; an unpaid user
 * starts on the static turn map, which pages through the turns and offers the upsell.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    static Entity place(String name, double lat, double lon) {
        Entity e = new Entity();
        e.name = name;
        e.location = new LatLon();
        e.location.lat = lat;
        e.location.lon = lon;
        return e;
    }

    /** The route list once the requests to the stand-in server have come back; the GPS, if given, reports each second. */
    static ViewGroup awaitRoutes(RoutePlanningActivity screen, Location fix) throws InterruptedException {
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.routePlanningRouteList);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            if (fix != null && i % 7 == 0) {
                fix.setTime(System.currentTimeMillis());
                Shadows.shadowOf((LocationManager) screen.getApplicationContext().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return list;
    }

    @Test
    public void plansRoutesFromTheFixOrTheOriginAndStartsTheTurnMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Without an origin, the route starts at the GPS fix.
        RoutePlanningActivity.launch(caller, place("Library", 37.3900, -122.0830));
        RoutePlanningActivity screen = Robolectric.buildActivity(RoutePlanningActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.4100);
        fix.setLongitude(-122.0600);
        fix.setAccuracy(5);
        fix.setBearing(135);
        ViewGroup list = awaitRoutes(screen, fix);
        assertEquals(1, list.getChildCount());
        assertEquals(1, screen.routeLabels.size());
        assertTrue(server.requests.toString().contains("/maps/v4/directions/json?origin=37.41,-122.06"));
        // The fix's heading goes with the request.
        assertTrue(server.requests.toString().contains("destination=37.39,-122.083&heading=135&"));

        // With an origin given, the route starts there.
        assertTrue(RoutePlanningActivity.launchBetween(caller, place("Library", 37.3900, -122.0830),
                place("Castro", 37.3938, -122.0792), DestinationType.poi));
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        screen = Robolectric.buildActivity(RoutePlanningActivity.class, intent).setup().get();
        list = awaitRoutes(screen, null);
        assertEquals("Library", ((TextView) screen.findViewById(R.id.routePlanningDestination)).getText().toString());
        assertEquals(1, list.getChildCount());
        assertTrue(server.requests.toString().contains("/maps/v4/directions/json?origin=37.3938,-122.0792"));
        // The route is labelled on the map halfway along it; choosing its row marks it as the one to start.
        RouteAnnotation label = screen.routeLabels.get(0);
        assertEquals(37.3919, label.latLon.lat, 1e-4);
        assertEquals(-122.0811, label.latLon.lon, 1e-4);
        assertTrue(label.loadBitmap().getWidth() > 0);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(list.getChildAt(0).isSelected());
        assertEquals(0, screen.getIntent().getIntExtra(RouteExtraKey.selectedRouteIndex.name(), -1));

        screen.findViewById(R.id.routePlanningStart).performClick();
        // An unpaid user gets the static turn map (with its upsell), not moving-map navigation.
        Intent turns = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(TurnMapActivity.class.getName(), turns.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        TurnMapActivity turnMap = Robolectric.buildActivity(TurnMapActivity.class, turns).setup().get();
        ViewPager pager = (ViewPager) turnMap.findViewById(R.id.directionMap0MiniTurnViewPager);
        // The start page and one page a turn of the route; the arrow pages through them.
        assertEquals(2, pager.getAdapter().getCount());
        turnMap.findViewById(R.id.directionMapRightArrow).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, turnMap.findViewById(R.id.directionMap0FreeUserBanner).getVisibility());
        turnMap.findViewById(R.id.id_check_out).performClick();
        assertEquals(UpSellOptionsActivity.class.getName(),
                Shadows.shadowOf(turnMap).getNextStartedActivity().getComponent().getClassName());
    }
}
