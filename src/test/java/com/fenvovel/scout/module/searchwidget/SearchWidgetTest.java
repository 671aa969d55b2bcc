package com.fenvovel.scout.module.searchwidget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.module.applinks.plugin.PluginActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.searchwidget.service.SearchWidgetService;
import com.fenvovel.searchwidget.android.SearchWidgetProviderMini;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home screen search widget; a category button opens the app's place list for it, which lists its places (gas: cheapest first). */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetTest {

    @Test
    public void categoryButtonSearchesThePlaceList() throws Exception {
        // The server starts inside the test, before the place list searches it.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(SearchWidgetProviderMini.class, R.layout.searchwidget_mini_cat);
        View widget = widgets.getViewFor(widgetId);

        // The gas button starts a service, not an activity, so the next started service is taken.
        widget.findViewById(R.id.searchwidget_gas).performClick();
        Intent command = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(SearchWidgetService.class.getName(), app.getPackageManager().resolveService(command, 0).serviceInfo.name);
        // The service is created and then given the command with flags 0 and start id 1; while
        // handling it, it must start the plugin link.
        Robolectric.buildService(SearchWidgetService.class, command).create().startCommand(0, 1);
        Intent link = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PluginActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        ScoutApplication.setReady();
        PluginActivity plugin = Robolectric.buildActivity(PluginActivity.class, link.setClass(app, PluginActivity.class)).setup().get();
        // Idling lets any work the plugin posted run before its started activity is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(plugin).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), next.getComponent().getClassName());

        PlaceListActivity list = Robolectric.buildActivity(PlaceListActivity.class, next).setup().get();
        ListView view = (ListView) list.findViewById(R.id.placeListListView);
        // The same bounded wait as in the place list test: at most 100 rounds, stopping once
        // position 0 holds an item.
        for (int i = 0; i < 100 && view.getAdapter().getItem(0) == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        View cheapest = view.getAdapter().getView(0, null, view);
        assertEquals("Shoreline Gas & Service", ((TextView) cheapest.findViewById(R.id.placeList0BrandName)).getText().toString());
        // The first row's number indicator must carry the expected price text.
        assertEquals("$4.59", ((TextView) cheapest.findViewById(R.id.placeList0NormalItemNumberIndicator)).getText().toString());
    }
}
