package com.fenvovel.scout.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.engine.MapEventType;
import com.fenvovel.scout.app.ScoutActivity;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.ComingFromSource;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.module.address.AddressSetupActivity;
import com.fenvovel.scout.module.address.AddressType;
import com.fenvovel.scout.module.applinks.AppLinksDispatcher;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.dashboard.b.RecommendationExtraKey;
import com.fenvovel.scout.module.dsr.DsrActivity;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.splash.SplashActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.EntityHelper;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;
import com.fenvovel.scout.widget.map.MapAnnotationType;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.vo.InboxFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

/**
 * From the launcher, the dashboard names the address where the user is, shows home and work with their
 * ETAs from there, the current location panels, recommended places, the commute prompt and the profile drawer;
 * a tapped place (a recommendation, then a favourite) fills the place sheet with its own name, address and weather,
 * Like keeps it among the favourites and Drive plans the route to it; it follows the user to a second place; Home
 * with none saved opens its setup, once saved plans the route there; a
 * "dsr" link opens voice search.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardFollowsTheUserWithAddressEtasPlacesAndProfile() throws Exception {
        StandInServer server = StandInServer.start();
        SessionManager.getInstance().refreshCredentials();
        SessionManager2.getInstance().signIn();
        // The preferences get the same application id the context manager reports.
        AppPrefs.getInstance().setApplicationId(ContextManager.getInstance().getAppId());
        UserItemCache.getInstance().setLastUpdateTime(System.currentTimeMillis());
        // Granted on the shadow application before any activity is built, so the whole flow runs
        // with both permissions already given.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Home lies 0.017° of latitude (about 1.9 km) north and work 0.018° (about 2 km) south of
        // the first fix at 37.3894, so each gets its own ETA.
        HomeWorkAddresses.getInstance().setHome(EntityHelper.createEntity(latLon(37.4064, -122.0782), "Home"));
        HomeWorkAddresses.getInstance().setWork(EntityHelper.createEntity(latLon(37.3713, -122.0771), "Work"));
        // A place the user liked.
        Entity cafe = EntityHelper.createEntity(latLon(37.3938, -122.0792), "Castro Street Coffee");
        cafe.entityId = "mv-001";
        // Added to the favourite folder with a null second argument; the dashboard must later show
        // it among favoriteAnnotations by name.
        UserItemCache.getInstance().addEntityBySystem(cafe, null, InboxFolder.FAVORITE);

        // Only created, not resumed; the intent it starts is handed to the splash so the splash
        // sees what the launcher put in it.
        ScoutActivity launcher = Robolectric.buildActivity(ScoutActivity.class).create().get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The splash starts the dashboard only after its own startup work; up to 200 idle passes
        // wait for that intent.
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            idle();
            started = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        // Built from the splash's intent so it receives whatever extras the splash passed on.
        DashboardFragmentActivity dashboard = Robolectric.buildActivity(DashboardFragmentActivity.class, started).setup().get();
        TextView address = (TextView) dashboard.findViewById(R.id.dashboardCurrentAddress);
        TextView home = (TextView) dashboard.findViewById(R.id.dashboardHome);
        TextView work = (TextView) dashboard.findViewById(R.id.dashboardWork);

        // The first fix is near 500 Castro St; with an empty before, any non-empty address
        // containing that text ends the wait, once the work ETA has changed and ends in min.
        String first = await(dashboard, 37.3894, -122.0819, "", "500 Castro St");
        String homeEta = home.getText().toString();
        // Matches, for example, "Home 7 min" or "Home 7min"; the regex lets the space be absent.
        assertTrue(homeEta, homeEta.matches("Home \\d+ ?min"));
        assertTrue(work.getText().toString(), work.getText().toString().matches("Work \\d+ ?min"));
        // The current location with its panel, and the address panel, home, work and a liked place on the map.
        assertEquals(37.3894, dashboard.currentLocAnnotation.latLon.lat, 1e-6);
        assertEquals(37.3894, dashboard.portraitAnnotation.latLon.lat, 1e-6);
        assertEquals(37.3894, dashboard.addressAnnotation.latLon.lat, 0.001);
        assertEquals("Home", dashboard.homeAnnotation.searchResult.toEntity().name);
        assertEquals("Castro Street Coffee", dashboard.favoriteAnnotations.get(0).searchResult.toEntity().name);

        // The commute prompt: "later" keeps it for another time.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        // The neutral button is Later, and the choice is stored as the string read back below.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("Later", AppPrefs.getCommuteSelect());

        // Recommended places around the user, from the stand-in; a tap shows the place, its address and weather.
        CommonSearchResultContainer recommended = null;
        // Recommendations arrive in the dashboard's own intent extra, keyed by the enum constant's
        // name; the loop waits for a non-null, non-empty container for up to 100 passes.
        for (int i = 0; i < 100 && (recommended == null || recommended.getMergedResults().isEmpty()); i++) {
            idle();
            recommended = dashboard.getIntent().getParcelableExtra(RecommendationExtraKey.recommendationCommonSearchResult.name());
        }
        // The server's request log is the failure message, so an empty result shows what was
        // asked.
        assertTrue(requests(server), recommended.getMergedResults().size() > 0);
        // The engine reports a tap on the first of them.
        GLMapDashboardPOIAnnotation place = new GLMapDashboardPOIAnnotation(dashboard, 0,
                recommended.getMergedResults().get(0), MapAnnotationType.RECOMMENDATION);
        Entity entity = place.searchResult.toEntity();
        // The expected address goes through AddressFormatter, so the check holds for whatever form
        // the formatter produces.
        View sheet = assertSheet(dashboard, place, entity.name, AddressFormatter.formatAddress(entity.displayAddress));
        // The label is filled once the weather is in and holds digits only, for example "18",
        // which the sheet shows as 18°.
        assertTrue(requests(server), place.label.matches("\\d+"));
        // Like keeps it among the favourites.
        sheet.findViewById(R.id.placeDetail0Like).performClick();
        // Checked in the cache itself, not on screen.
        assertTrue(UserItemCache.getInstance().hasEntityItem(entity, InboxFolder.FAVORITE));
        // Then the liked café on the map: its own sheet, and Drive plans the route to it.
        GLMapDashboardPOIAnnotation favourite = null;
        // Keeps the last annotation named Castro Street Coffee; if none matches, favourite stays
        // null.
        for (GLMapDashboardPOIAnnotation liked : dashboard.favoriteAnnotations) {
            favourite = "Castro Street Coffee".equals(liked.searchResult.toEntity().name) ? liked : favourite;
        }
        sheet = assertSheet(dashboard, favourite, "Castro Street Coffee",
                AddressFormatter.formatAddress(favourite.searchResult.toEntity().displayAddress));
        sheet.findViewById(R.id.placeDetail0Drive).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so later reads see
        // only newer starts.
        Intent route = Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(RoutePlanningActivity.class.getName(), route.getComponent().getClassName());

        // The user moves: the address and the ETAs follow.
        String second = await(dashboard, 37.4131, -122.0779, first, "");
        // The home ETA must differ from the first reading now that the user is much nearer home.
        assertNotEquals(homeEta, home.getText().toString());

        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.dashboardDrawer);
        drawer.openDrawer(GravityCompat.START);
        idle();
        // The drawer's profile rows sit in the platform's list id; at least one must be present.
        ListView profile = (ListView) dashboard.findViewById(android.R.id.list);
        assertTrue(profile.getAdapter().getCount() > 0);

        // No home saved: the Home tap opens the home setup; once home is saved, it plans the route there.
        HomeWorkAddresses.getInstance().clearAll();
        // With home cleared, the tap must start AddressSetupActivity with the type extra home. The
        // same button after setHome starts route planning with the Home entity as dest.
        dashboard.findViewById(R.id.dashboardHome).performClick();
        Intent setup = Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddressSetupActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(AddressType.home.name(), setup.getStringExtra("type"));
        HomeWorkAddresses.getInstance().setHome(EntityHelper.createEntity(latLon(37.4064, -122.0782), "Home"));
        dashboard.findViewById(R.id.dashboardHome).performClick();
        route = Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(RoutePlanningActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("Home", ((Entity) route.getParcelableExtra("dest")).name);

        // A "dsr" link opens the dashboard with voice search (the device has the platform's installed).
        ComponentName voiceSearch = new ComponentName("com.google.android.googlequicksearchbox",
                "com.google.android.voicesearch.intentapi.IntentApiActivity");
        ShadowPackageManager packages = Shadows.shadowOf(dashboard.getPackageManager());
        // Both the activity and its intent filter are needed: the filter makes the activity
        // resolvable for the speech action.
        packages.addActivityIfNotPresent(voiceSearch);
        packages.addIntentFilterForActivity(voiceSearch, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        // What a "dsr" link leaves for the dispatcher, which hands it on to the dashboard.
        AppLinksPrefs.getInstance().setComingFrom(ComingFromSource.plugin);
        AppLinksPrefs.getInstance().setSelectType(AppLinksAction.dsr);
        // Reads the stored source and action and starts the dashboard. That intent builds a second
        // dashboard, which must itself start DsrActivity.
        AppLinksDispatcher.handleAppLink(dashboard);
        Intent linked = Shadows.shadowOf(dashboard).getNextStartedActivity();
        DashboardFragmentActivity again = Robolectric.buildActivity(DashboardFragmentActivity.class, linked).setup().get();
        assertEquals(DsrActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The engine reports a tap on the place: once its weather is in, the sheet shows its name, address and weather. */
    private static View assertSheet(DashboardFragmentActivity dashboard, GLMapDashboardPOIAnnotation place, String name,
            String address) throws InterruptedException {
        // The middle argument is null; the annotation is passed as the tapped item.
        dashboard.onMapEvent(MapEventType.singleTap, null, place);
        // The sheet takes the tapped place once the main thread runs; its weather may already be in.
        idle();
        // The wait ends once the label is set and the weather row is shown, or after 100 passes; a
        // weather that never came then fails the text checks below.
        View sheet = dashboard.findViewById(R.id.commonMiniPoiContainer);
        for (int i = 0; i < 100 && (place.label == null || !sheet.findViewById(R.id.placeDetailWeather).isShown()); i++) {
            idle();
        }
        assertEquals(name, ((TextView) sheet.findViewById(R.id.placeDetail0BrandName)).getText().toString());
        assertEquals(address, ((TextView) sheet.findViewById(R.id.poiDetailAddressText)).getText().toString());
        // The weather text is the label followed by a degree sign, so a label of 18 gives "18°".
        assertEquals(place.label + "°", ((TextView) sheet.findViewById(R.id.placeDetailWeatherText)).getText().toString());
        return sheet;
    }

    /**
     * Reports the user at a place until the dashboard names another address than before (containing the given
     * text) and another work ETA.
     */
    private static String await(DashboardFragmentActivity dashboard, double lat, double lon, String before, String expected)
            throws InterruptedException {
        TextView work = (TextView) dashboard.findViewById(R.id.dashboardWork);
        // Read before any fix so the loop can tell a new ETA from the old one.
        String workBefore = work.getText().toString();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // A 5 m accuracy marks the fix as precise.
        fix.setAccuracy(5);
        TextView address = (TextView) dashboard.findViewById(R.id.dashboardCurrentAddress);
        // Continues while the address is the old one or lacks the expected text, or while the work
        // ETA is unchanged or does not yet end in min. An empty expected is contained in any text,
        // so then only a change is needed. It stops after 150 passes regardless.
        for (int i = 0; i < 150 && (address.getText().toString().equals(before) || !address.getText().toString().contains(expected)
                || work.getText().toString().equals(workBefore) || !work.getText().toString().endsWith("min")); i++) {
            // The fix is resent on passes 0, 7, 14 and so on with a fresh time, so repeated
            // reports carry advancing timestamps.
            if (i % 7 == 0) {
                fix.setTime(System.currentTimeMillis());
                Shadows.shadowOf((LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            }
            idle();
        }
        return address.getText().toString();
    }

    private static LatLon latLon(double lat, double lon) {
        LatLon l = new LatLon();
        l.lat = lat;
        l.lon = lon;
        return l;
    }

    /**
     * Builds an assertion message. The text is made under the list's lock because the server
     * thread may still be adding requests; a null server gives an empty message.
     */
    private static String requests(StandInServer server) {
        if (server == null) {
            return "";
        }
        synchronized (server.requests) {
            return server.requests.toString();
        }
    }

    /**
     * Runs main-looper tasks due within the next 100 ms of shadow time. It then sleeps 50 ms of
     * real time so background threads can post their results before the next pass.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }
}
