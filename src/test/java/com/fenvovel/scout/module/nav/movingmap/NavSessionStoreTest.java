/*
 * Checks that NavSessionStore.endSession unwinds a detour trip in two calls. The test seeds the
 * shared ScoutUserPrefsHolder with a pre-detour destination and a detour destination, sets
 * TripPreferences.pending, then calls endSession twice and checks what is left after each call.
 * All of this state lives in singletons, so it must be seeded before the calls, and whatever
 * remains is still there for later tests in the same process.
 */
package com.fenvovel.scout.module.nav.movingmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.TripPreferences;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ending navigation on arrival at a detour stop drops only the detour; on arrival at the destination the trip is cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavSessionStoreTest {

    /**
     * Builds a bare Entity with only a name and a coordinate, which is all the trip preferences
     * need to store it and give it back by name.
     */
    private static Entity place(String name, double lat, double lon) {
        Entity entity = new Entity();
        entity.name = name;
        entity.location = new LatLon();
        entity.location.lat = lat;
        entity.location.lon = lon;
        return entity;
    }

    @Test
    public void arrivalEndsTheDetourFirstThenTheTrip() {
        Application app = RuntimeEnvironment.getApplication();
        // Points ContextManager at the Robolectric application before any preference is written,
        // so the holders below are used only after this line.
        ContextManager.getInstance().getAppInfo().application = app;
        ScoutUserPrefsHolder.INSTANCE.setLastTripDestBeforeDetour(place("Home", 37.40, -122.00));
        ScoutUserPrefsHolder.INSTANCE.setLastTripDetourDest(place("Coffee", 37.39, -122.03));
        // Sets the pending flag last, so both endSession calls start from a trip in progress.
        TripPreferences.getInstance().pending = true;

        // First call: the detour and the pre-detour destination are both set, so only the detour
        // is cleared and Home stays as the trip to resume.
        NavSessionStore.endSession(app);
        assertNull(ScoutUserPrefsHolder.INSTANCE.getLastTripDetourDest());
        assertEquals("Home", ScoutUserPrefsHolder.INSTANCE.getLastTripDestBeforeDetour().name);

        // Second call: no detour is left, so this call clears the pre-detour destination too. A
        // single call would not reach this state.
        NavSessionStore.endSession(app);
        assertNull(ScoutUserPrefsHolder.INSTANCE.getLastTripDestBeforeDetour());
    }
}
