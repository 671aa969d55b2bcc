/*
 * Stores home and work addresses, then opens TrafficSummaryActivity once for each direction and
 * waits until the incidents count shows. For each direction it checks that the loading indicators
 * are gone, that the total time ends in "min", that the traffic list has rows, and that the
 * request sent to StandInServer starts at the right origin. The screen from the last case is
 * reused to check that the commute navigation button opens RoutePlanningActivity.
 */
package com.fenvovel.scout.module.nav.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The commute summary plans home to work on the map server and shows its time, turns and incidents. */
@RunWith(RobolectricTestRunner.class)
public class TrafficSummaryTest {
    /**
     * Kept so each case can read the request log, which grows across both cases.
     */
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

    @Test
    public void homeToWorkSummaryComesFromTheMapServer() throws Exception {
        HomeWorkAddresses.getInstance().setHome(place("Home", 37.3938, -122.0792));
        HomeWorkAddresses.getInstance().setWork(place("Work", 37.4200, -122.0500));
        // Each case pairs a direction with its expected origin. Work's 37.4200,-122.0500 shows in
        // the URL as 37.42,-122.05.
        String[][] cases = {{"HomeToWork", "origin=37.3938,-122.0792"}, {"WorkToHome", "origin=37.42,-122.05"}};
        TrafficSummaryActivity screen = null;
        for (String[] c : cases) {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(TrafficSummaryActivity.startWithDirection(caller, c[0]));
            screen = Robolectric.buildActivity(TrafficSummaryActivity.class,
                    Shadows.shadowOf(caller).getNextStartedActivity()).setup().visible().get();
            TextView incidents = (TextView) screen.findViewById(R.id.incidentNumView);
            // An empty incidents text means the summary has not arrived yet; polls up to 100
            // rounds.
            for (int i = 0; i < 100 && incidents.getText().length() == 0; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertEquals(View.GONE, screen.findViewById(R.id.saveLoading).getVisibility());
            // isShown is false if the view itself or any parent is hidden.
            assertFalse(screen.findViewById(R.id.loadingText).isShown());
            String total = ((TextView) screen.findViewById(R.id.totalTimeView)).getText().toString();
            assertTrue(total, total.endsWith("min"));
            assertTrue(((ListView) screen.findViewById(R.id.movingMap0TrafficListView)).getAdapter().getCount() > 0);
            assertTrue(incidents.getText().length() > 0);
            // The log holds both cases' requests, so contains with the expected origin is what
            // tells them apart.
            assertTrue(server.requests.toString(), server.requests.toString().contains("/maps/v4/directions/json?" + c[1]));
        }

        // This is the WorkToHome screen left over from the last case.
        screen.findViewById(R.id.commuteNavBtn).performClick();
        assertEquals(RoutePlanningActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
