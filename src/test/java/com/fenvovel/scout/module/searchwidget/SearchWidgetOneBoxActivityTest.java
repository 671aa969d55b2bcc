/*
 * Builds the full search widget with the shadow widget manager and taps its search area, which
 * must open the widget's search box. It types a query and submits it, and the box must close and
 * send a link intent that resolves to the plugin activity. The plugin, built once the application
 * is marked ready, must start the place list with the typed text as the category's search query.
 */
package com.fenvovel.scout.module.searchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.EditText;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.applinks.plugin.PluginActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.searchwidget.activity.SearchWidgetOneBoxActivity;
import com.fenvovel.searchwidget.android.SearchWidgetProviderFull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** The widget's search box hands the typed text to the app, which searches it. */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetOneBoxActivityTest {

    @Test
    public void typedTextIsSearchedInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // The shadow manager creates the widget from this provider and layout and returns its id,
        // which is used to fetch the widget's view.
        int widgetId = widgets.createWidget(SearchWidgetProviderFull.class, R.layout.searchwidget_full);
        widgets.getViewFor(widgetId).findViewById(R.id.searchwidget_onebox_cat).performClick();
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SearchWidgetOneBoxActivity.class.getName(), open.getComponent().getClassName());

        SearchWidgetOneBoxActivity box = Robolectric.buildActivity(SearchWidgetOneBoxActivity.class, open).setup().get();
        // With an empty input, the search button is disabled; typing text is what enables it.
        assertFalse(box.findViewById(R.id.searchwidget_search).isEnabled());
        ((EditText) box.findViewById(R.id.searchwidget_input)).setText("thai food");
        // In Android, performClick returns true only when a click listener ran, so this proves the
        // enabled button handled the tap.
        assertTrue(box.findViewById(R.id.searchwidget_search).performClick());
        assertTrue(box.isFinishing());

        // The link is checked by resolving it through the package manager, so its filters must map
        // it to the plugin activity.
        Intent link = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PluginActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ScoutApplication.setReady();
        // setClass fixes the resolved class on the intent, so Robolectric builds exactly the
        // plugin activity from it.
        PluginActivity plugin = Robolectric.buildActivity(PluginActivity.class, link.setClass(app, PluginActivity.class)).setup().get();
        // Idling lets any work the plugin posted run before its started activity is read.
        ShadowLooper.idleMainLooper();
        Intent list = Shadows.shadowOf(plugin).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), list.getComponent().getClassName());
        CategoryNode searched = list.getParcelableExtra(IntentExtraKey.searchCategory.name());
        // The typed text must arrive unchanged as the category's searchQuery.
        assertEquals("thai food", searched.searchQuery);
    }
}
