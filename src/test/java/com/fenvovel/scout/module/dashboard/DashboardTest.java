package com.fenvovel.scout.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.util.EntityHelper;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J04: the dashboard names the current address (entity RGC), puts home on the map and works out its ETA. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardShowsCurrentAddressHomeAndHomeEta() throws Exception {
        StandInServer.start();
        LatLon home = new LatLon();
        home.lat = 37.4064;
        home.lon = -122.0782;
        HomeWorkAddresses.getInstance().setHome(EntityHelper.createEntity(home, "Home"));

        DashboardFragmentActivity dashboard = Robolectric.buildActivity(DashboardFragmentActivity.class).setup().get();
        TextView address = (TextView) dashboard.findViewById(R.id.dashboardCurrentAddress);
        for (int i = 0; i < 100 && (address.getText().length() == 0
                || ScoutUserPrefsHolder.INSTANCE.getLastHomeEta().isEmpty()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // The default location 37.3894,-122.0819 is nearest to the stand-in's place at 500 Castro St.
        assertEquals("500 Castro St, Mountain View, CA 94041", address.getText().toString());
        assertEquals("Home", dashboard.homeAnnotation.searchResult.toEntity().name);
        // About 1.9 km at the stand-in's driving speed.
        int eta = Integer.parseInt(ScoutUserPrefsHolder.INSTANCE.getLastHomeEta());
        assertTrue(String.valueOf(eta), eta > 100 && eta < 200);
    }
}
