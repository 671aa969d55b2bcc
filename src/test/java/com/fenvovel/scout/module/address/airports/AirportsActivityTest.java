/*
 * Drives the airports screen under Robolectric. The test builds the activity and waits for its
 * list to load. It then types into the shared filter box, reads back the visible rows, clicks a
 * row and checks which activity was started. The list fills asynchronously, so every check first
 * waits in the idle helper, which pumps the main looper until the condition holds.
 */
package com.fenvovel.scout.module.address.airports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The airports screen lists the airports, filters them by the typed text (a search that finds nothing shows the no-result row) and opens a picked one on the map. */
@RunWith(RobolectricTestRunner.class)
public class AirportsActivityTest {

    @Test
    public void typedTextFiltersAirportsAndPickOpensMap() throws Exception {
        AirportsActivity airports = Robolectric.buildActivity(AirportsActivity.class).setup().get();
        ListView list = (ListView) airports.findViewById(R.id.airportsListListView);
        // Three airports are loaded here. Waiting on the count keeps the assertion from racing the
        // asynchronous load.
        idle(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());

        EditText filter = (EditText) airports.findViewById(R.id.commonFilterBoxTextView);
        filter.setText("zzz");
        // A filter that matches nothing still leaves one child in the list: the no-result row, not
        // an empty list.
        idle(() -> list.getChildCount() == 1);
        assertEquals("No results for zzz.", ((TextView) list.getChildAt(0).findViewById(R.id.commonNoResultSecondLine)).getText().toString());

        // the list hands the no-result row back for reuse: the airport row must not be drawn in it
        filter.setText("oakland");
        // Waits until the single child carries a tag, so the checks below read the airport row and
        // not the no-result row still on screen.
        idle(() -> list.getChildCount() == 1 && list.getChildAt(0).getTag() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Oakland International Airport", ((TextView) row.findViewById(R.id.airport0ItemMainTextView)).getText().toString());
        assertNull(row.findViewById(R.id.commonNoResultSecondLine));

        // Calls the click handler directly with position 0, the only filtered row, instead of
        // simulating a touch.
        airports.onItemClick(list, row, 0, 0);
        Intent next = Shadows.shadowOf(airports).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Polls up to 60 times. Each round advances the main looper by 100 ms and sleeps 50 ms so that
     * background work can post its results. After about 3 s it gives up without failing, and the
     * caller's assertion then reports the timeout.
     */
    private static void idle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
