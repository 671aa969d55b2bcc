/*
 * Robolectric test of the category board. Tiles are found by their view tags. The tile tagged 1
 * must show its label and start the place list carrying its category, while the tile tagged 0 must
 * start the sub-category picker.
 */
package com.fenvovel.scout.module.place.board;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.place.category.PlaceCategoryActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The category board shows the place categories; a tap lists the places of that category. */
@RunWith(RobolectricTestRunner.class)
public class PlaceBoardFragmentActivityTest {

    @Test
    public void tappedCategoryOpensItsPlaceListOrItsSubCategories() {
        PlaceBoardFragmentActivity board = Robolectric.buildActivity(PlaceBoardFragmentActivity.class).setup().get();
        // The tile is located by its integer tag on the decor view, and the label view is then
        // found inside that tile.
        TextView gas = (TextView) board.getWindow().getDecorView().findViewWithTag(1).findViewById(R.id.placeBoard0Poi0ItemText);
        assertEquals("Gas Station", gas.getText().toString());

        board.getWindow().getDecorView().findViewWithTag(1).performClick();
        Intent list = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), list.getComponent().getClassName());
        // The category travels as a CategoryNode parcelable under the searchCategory key, and only
        // its id is compared.
        assertEquals("702", ((CategoryNode) list.getParcelableExtra(IntentExtraKey.searchCategory.name())).categoryId);

        // The first started intent was already taken off the queue above, so this click's intent
        // is the next one.
        board.getWindow().getDecorView().findViewWithTag(0).performClick();
        Intent picker = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals(PlaceCategoryActivity.class.getName(), picker.getComponent().getClassName());
    }
}
