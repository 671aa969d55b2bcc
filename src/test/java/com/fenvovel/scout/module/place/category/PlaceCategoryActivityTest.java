/*
 * Reaches the sub-category picker the way a user does, by tapping the board tile tagged 0. It then
 * checks that the filter box narrows the list, that the clear button restores it, and that tapping
 * the one row left starts the place list with that row's category.
 */
package com.fenvovel.scout.module.place.category;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.EditText;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.place.board.PlaceBoardFragmentActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The sub-category picker lists a category's children, filters them, and lists the places of the one picked. */
@RunWith(RobolectricTestRunner.class)
public class PlaceCategoryActivityTest {

    @Test
    public void filteredSubCategoryOpensItsPlaceList() {
        PlaceBoardFragmentActivity board = Robolectric.buildActivity(PlaceBoardFragmentActivity.class).setup().get();
        board.getWindow().getDecorView().findViewWithTag(0).performClick();
        Intent intent = Shadows.shadowOf(board).getNextStartedActivity();
        PlaceCategoryActivity picker = Robolectric.buildActivity(PlaceCategoryActivity.class, intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.placeCategoryListView);
        // The picker lists three children before any filtering.
        assertEquals(3, list.getAdapter().getCount());

        EditText filter = (EditText) picker.findViewById(R.id.commonFilterBoxTextView);
        // The filter applies at once: the count is read right after setText, with no looper
        // idling, and one of the three rows matches.
        filter.setText("groc");
        assertEquals(1, list.getAdapter().getCount());
        // The clear button empties the filter, so all three rows come back.
        picker.findViewById(R.id.oneboxClearButton).performClick();
        assertEquals(3, list.getAdapter().getCount());
        filter.setText("cof");
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 is the only row left after filtering on the second text, so the category id
        // checked below belongs to that row.
        Shadows.shadowOf(list).performItemClick(0);
        Intent next = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("241", ((CategoryNode) next.getParcelableExtra(IntentExtraKey.searchCategory.name())).categoryId);
    }
}
