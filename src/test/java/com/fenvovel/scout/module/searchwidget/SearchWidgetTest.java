package com.fenvovel.scout.module.searchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.module.applinks.plugin.PluginActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.searchwidget.service.SearchWidgetService;
import com.fenvovel.searchwidget.android.SearchWidgetProviderFull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** J58: the home screen search widget; a category button opens the app's place list for it. */
@RunWith(RobolectricTestRunner.class)
public class SearchWidgetTest {

    @Test
    public void categoryButtonSearchesThePlaceList() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(SearchWidgetProviderFull.class, R.layout.searchwidget_full);
        View widget = widgets.getViewFor(widgetId);
        assertNotNull(widget.findViewById(R.id.searchwidget_setup_home_container));

        widget.findViewById(R.id.searchwidget_coffee).performClick();
        Intent command = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(SearchWidgetService.class.getName(), app.getPackageManager().resolveService(command, 0).serviceInfo.name);
        Robolectric.buildService(SearchWidgetService.class, command).create().startCommand(0, 1);
        Intent link = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PluginActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        ScoutApplication.setReady();
        PluginActivity plugin = Robolectric.buildActivity(PluginActivity.class, link.setClass(app, PluginActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(plugin).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), next.getComponent().getClassName());
    }
}
