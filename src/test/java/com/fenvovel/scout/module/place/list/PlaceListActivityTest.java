package com.fenvovel.scout.module.place.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.stub.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The place list searches its category on the entity server, lists the places nearest first and opens a tapped one on the map. */
@RunWith(RobolectricTestRunner.class)
public class PlaceListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts before any test runs, because the list's search request is read back
        // from it.
        StandInServer.start();
    }

    @Test
    public void categoryIsSearchedListedAndTappedPlaceOpensOnMap() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the id and display label are set. The id is what must appear in the request as the
        // f.cat.list parameter.
        CategoryNode coffee = new CategoryNode();
        coffee.categoryId = "241";
        coffee.setDisplayLabel("Coffee Shop");
        PlaceListActivity.launch(caller, coffee);
        PlaceListActivity list = Robolectric.buildActivity(PlaceListActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView view = (ListView) list.findViewById(R.id.placeListListView);
        // Waits as the one box tests do, with up to 100 rounds of 100 ms of looper time plus 50 ms
        // of real sleep, stopping once the first item is non-null. getItem(0) is called from the
        // first round, so the adapter must answer position 0 even before results arrive.
        for (int i = 0; i < 100 && view.getAdapter().getItem(0) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(StandInServer.start().requests.stream().anyMatch(r -> r.contains("/v4/search/json") && r.contains("f.cat.list=241")));
        assertTrue(view.getAdapter().getCount() > 1);
        // The row view is built straight from the adapter, so the check does not depend on the
        // list having laid out its children.
        TextView name = (TextView) view.getAdapter().getView(0, null, view).findViewById(R.id.placeList0BrandName);
        assertEquals("Castro Street Coffee", name.getText().toString());

        // The tap on row 0 must start the map screen.
        Shadows.shadowOf(view).performItemClick(0);
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
    }
}
