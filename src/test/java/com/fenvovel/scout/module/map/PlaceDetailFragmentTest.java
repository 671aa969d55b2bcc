/*
 * Uses MapActivityTest.openMap and currentPage to reach the first place page, then taps its
 * buttons in order. Each started activity is read off the map's shadow. getNextStartedActivity
 * removes what it returns, so each check sees only the intent of the tap just made. The favourite
 * is checked in UserItemCache rather than on screen. The parcel test needs no activity and
 * round-trips a DescriptionFacet through a Parcel.
 */
package com.fenvovel.scout.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.share.ShareMainListActivity;
import com.fenvovel.scout.service.module.entity.vo.DescriptionFacet;
import com.fenvovel.user.vo.InboxFolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The place page's buttons: call, favourite, drive and share; a note added, then tapped away in delete mode. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailFragmentTest {

    @Test
    public void placePageCallsFavouritesDrivesAndShares() throws Exception {
        MapActivity map = MapActivityTest.openMap("coffee");
        PlaceDetailFragment page = MapActivityTest.currentPage(map);
        ShadowActivity shadow = Shadows.shadowOf(map);

        page.rootView.findViewById(R.id.placeDetail0Call).performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:650-555-0101", dial.getDataString());

        page.rootView.findViewById(R.id.placeDetail0Like).performClick();
        boolean saved = false;
        // Scans every item in the favourite folder, so the check holds wherever the new item sorts
        // by time.
        for (UserItem item : UserItemCache.getInstance().listUserItemsBySystem(InboxFolder.FAVORITE, SortType2.time, false)) {
            saved |= "Castro Street Coffee".equals(item.getEntity().name);
        }
        assertTrue(saved);

        page.rootView.findViewById(R.id.placeDetail0Drive).performClick();
        assertEquals(RoutePlanningActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        page.rootView.findViewById(R.id.placeDetail0Share).performClick();
        assertEquals(ShareMainListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The first tap on notesAdd comes before text is entered and the second after it; one row
        // is then expected in the notes list.
        page.rootView.findViewById(R.id.notesAdd).performClick();
        ((EditText) page.rootView.findViewById(R.id.editContent)).setText("Try the mocha");
        page.rootView.findViewById(R.id.notesAdd).performClick();
        LinearLayout list = (LinearLayout) page.rootView.findViewById(R.id.notesListViewContainer);
        assertEquals(1, list.getChildCount());
        page.rootView.findViewById(R.id.notesCancel).performClick();
        // With delete mode on, tapping the row itself is what removes it.
        page.rootView.findViewById(R.id.notesDelete).performClick();
        list.getChildAt(0).performClick();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void descriptionWithoutSourceSurvivesParcelling() throws Exception {
        DescriptionFacet facet = new DescriptionFacet();
        // The JSON holds only a description, so every other field is left at its default when the
        // facet is written.
        facet.fromJson(new JSONObject("{\"description\":\"Fresh coffee all day\"}"));

        Parcel parcel = Parcel.obtain();
        facet.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without this reset createFromParcel
        // would start reading there.
        parcel.setDataPosition(0);
        DescriptionFacet copy = DescriptionFacet.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Fresh coffee all day", copy.description);
    }
}
