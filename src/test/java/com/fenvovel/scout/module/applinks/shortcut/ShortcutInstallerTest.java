/*
 * Calls the installer twice and counts the install-shortcut broadcasts the application sent, so a
 * second call that sent again would show up as extra broadcasts. The third shortcut's target
 * intent is then used to build PluginActivity, to see which screen it leads to.
 */
package com.fenvovel.scout.module.applinks.shortcut;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.module.applinks.plugin.PluginActivity;
import com.fenvovel.scout.module.place.board.PlaceBoardFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The launcher shortcuts are installed once each, and the places shortcut opens the category board. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutInstallerTest {

    /**
     * Keeps, in the order they were sent, only the launcher's install-shortcut broadcasts from
     * everything the application broadcast.
     */
    private static List<Intent> installs(Application app) {
        List<Intent> out = new ArrayList<Intent>();
        for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                out.add(sent);
            }
        }
        return out;
    }

    @Test
    public void shortcutsAreInstalledOnceAndOpenTheirScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutInstaller.getInstance().installShortcuts();
        // The second call must send nothing: three broadcasts in total means three shortcuts, each
        // sent once.
        ShortcutInstaller.getInstance().installShortcuts();
        List<Intent> installs = installs(app);
        assertEquals(3, installs.size());

        // The places shortcut is the third one sent, and its launch intent rides in
        // EXTRA_SHORTCUT_INTENT.
        Intent places = installs.get(2).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(PluginActivity.class.getName(), places.getComponent().getClassName());
        ScoutApplication.setReady();
        PluginActivity plugin = Robolectric.buildActivity(PluginActivity.class, places).setup().get();
        // Runs the posted main-looper tasks once, with no polling. The board is expected to have
        // started after that single pass.
        ShadowLooper.idleMainLooper();
        assertEquals(PlaceBoardFragmentActivity.class.getName(),
                Shadows.shadowOf(plugin).getNextStartedActivity().getComponent().getClassName());
    }
}
