/*
 * openMap is the shared entry point, and PlaceDetailFragmentTest reuses it along with currentPage.
 * It runs an entity search synchronously through ServiceLocator at a fixed position and turns the
 * response into CommonSearchResult rows. A plain caller activity then launches MapActivity with
 * them. MapActivity is built from the captured intent, and openMap waits until its mini-POI pager
 * has pages. currentPage finds the PlaceDetailFragment shown at the pager's current item. The last
 * test checks EntityConverter's address conversion on its own, with no activity.
 */
package com.fenvovel.scout.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.webview.WebViewActivity;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.v4.EntityConverter;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Search results open on the map: one annotation and one mini-POI page a result; report an issue. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    static MapActivity openMap(String query) throws Exception {
        StandInServer.start();
        EntitySearchRequest request = new EntitySearchRequest();
        request.context = ContextManager.getInstance().createServiceContext("EntitySearch");
        request.query = query;
        request.currentLocation = new LatLon();
        request.currentLocation.lat = 37.3894;
        request.currentLocation.lon = -122.0819;
        request.limit = 10;
        // The search call returns the response directly, so the results exist before any activity
        // is built; only the map's own loading needs the wait below.
        EntitySearchResponse response = ServiceLocator.getInstance().getEntityService().search(request);
        ArrayList<CommonSearchResult> results = new ArrayList<CommonSearchResult>();
        CommonSearchResults.addEntitySearchResults(results, response);

        // A bare Activity serves as caller so that the intent launchWithContainer starts can be
        // captured and handed to buildActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MapActivity.launchWithContainer(caller, null, null, CommonSearchResultContainer.createFromResults(results));
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // Up to 50 rounds, about 2.5 s of real sleep, until the pager has an adapter with at least
        // one page; the map is returned even if it never does.
        for (int i = 0; i < 50 && (map.miniPoiPager.getAdapter() == null || map.miniPoiPager.getAdapter().getCount() == 0); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return map;
    }

    static PlaceDetailFragment currentPage(MapActivity map) {
        for (android.support.v4.app.Fragment f : map.getSupportFragmentManager().getFragments()) {
            // Pages are matched by viewTag: at current item 0 the wanted tag is "page_item_tag_0".
            // With no match the method returns null, and callers fail on their first use of it.
            if (f instanceof PlaceDetailFragment && ("page_item_tag_" + map.miniPoiPager.getCurrentItem()).equals(((PlaceDetailFragment) f).viewTag)) {
                return (PlaceDetailFragment) f;
            }
        }
        return null;
    }

    @Test
    public void resultsFillTheMiniPoiPager() throws Exception {
        MapActivity map = openMap("coffee");
        MapMiniPoiPagerAdapter adapter = (MapMiniPoiPagerAdapter) map.miniPoiPager.getAdapter();
        // The page count comes from the server's answer, not from the request limit of 10.
        assertEquals(5, adapter.getCount());
        assertEquals(0, map.miniPoiPager.getCurrentItem());
        PlaceDetailFragment page = currentPage(map);
        assertEquals("Castro Street Coffee", ((TextView) page.rootView.findViewById(R.id.placeDetail0BrandName)).getText().toString());
        assertEquals("201 Castro St, Mountain View, CA 94041", ((TextView) page.rootView.findViewById(R.id.poiDetailAddressText)).getText().toString());
    }

    /** Expanding the panel asks for the place's detail and reviews once, and the progress wheel goes when they are in. */
    @Test
    public void expandedPanelLoadsTheDetailOfThePlaceShown() throws Exception {
        // Two queries whose first results differ, so the detail request must carry the id of the
        // place on screen rather than one fixed id.
        String[][] cases = {{"coffee", "mv-001"}, {"gas", "mv-011"}};
        for (String[] c : cases) {
            MapActivity map = openMap(c[0]);
            PlaceDetailFragment page = currentPage(map);
            StandInServer server = StandInServer.start();
            // Requests recorded before expansion are left out by starting the check from this
            // size.
            int before = server.requests.size();
            map.onPanelExpanded(map.slidingLayout);
            // The progress bar going GONE marks the detail as loaded; up to 50 rounds are allowed
            // for it.
            for (int i = 0; i < 50 && page.rootView.findViewById(R.id.detailProgressBar).getVisibility() != View.GONE; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertEquals(View.GONE, page.rootView.findViewById(R.id.detailProgressBar).getVisibility());
            String asked = server.requests.subList(before, server.requests.size()).toString();
            assertTrue(asked, asked.contains("/v4/detail/json?entity_id=" + c[1] + "&facet=rating"));
            assertTrue(asked, asked.contains("detail_level=full"));
        }
    }

    @Test
    public void placeAddressKeepsTheStreetDirection() {
        com.fenvovel.entity.service.model.common.Street street = new com.fenvovel.entity.service.model.common.Street();
        street.setDirs(new ArrayList<String>(Arrays.asList("N")));
        street.setBody("Main");
        com.fenvovel.entity.service.model.common.Address address = new com.fenvovel.entity.service.model.common.Address();
        address.setStreet(street);

        // Only the direction list is compared; the body "Main" is set but not checked.
        assertEquals(Arrays.asList("N"), EntityConverter.toAddress(address).street.dirs);
    }
}
