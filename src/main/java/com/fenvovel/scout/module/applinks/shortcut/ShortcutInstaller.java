/*
 * Adds the app's drive, map and places shortcuts to the launcher, one time each. For every
 * shortcut not yet recorded in AppLinksPrefs, it sends the launcher's install broadcast and then
 * records the shortcut as installed. Each shortcut's intent opens PluginActivity, with the
 * action's name in the shortcutType extra so that activity can tell the shortcuts apart.
 */
package com.fenvovel.scout.module.applinks.shortcut;

import android.app.Application;
import android.content.Intent;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.module.applinks.plugin.PluginActivity;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;

/**
 * Puts the drive, map and places shortcuts on the launcher once each (the launcher's
 * INSTALL_SHORTCUT broadcast). A shortcut opens PluginActivity with its action in the
 * shortcutType extra.
 */
public final class ShortcutInstaller {
    /**
     * Built eagerly, so getInstance always returns this one object without locking.
     */
    private static final ShortcutInstaller INSTANCE = new ShortcutInstaller();

    private ShortcutInstaller() {
    }

    public static ShortcutInstaller getInstance() {
        return INSTANCE;
    }

    public final void installShortcuts() {
        AppLinksPrefs prefs = AppLinksPrefs.getInstance();
        if (!prefs.isNavShortcutInstalled()) {
            install(ShortcutTypes.SHORTCUT_DRIVE, R.string.shortcutDrive, R.drawable.shortcut_drive);
            // The flag is set once the broadcast is sent, because no reply comes back. A launcher
            // that ignores the broadcast still counts as done, and the shortcut is not requested
            // again.
            prefs.setNavShortcutInstalled();
        }
        if (!prefs.isMapsShortcutInstalled()) {
            install(ShortcutTypes.SHORTCUT_MAP, R.string.shortcutMap, R.drawable.shortcut_map);
            prefs.setMapsShortcutInstalled();
        }
        if (!prefs.isPlacesShortcutInstalled()) {
            install(ShortcutTypes.SHORTCUT_PLACE_BOARD, R.string.shortcutPlaces, R.drawable.shortcut_places);
            prefs.setPlacesShortcutInstalled();
        }
    }

    private static void install(AppLinksAction type, int nameId, int iconId) {
        // The application context is used because the call may come from outside any activity.
        Application application = ContextManager.getInstance().getAppInfo().application;
        Intent shortcutIntent = new Intent(application, PluginActivity.class);
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        // The extra holds the action's name(), which PluginActivity can turn back into an
        // AppLinksAction.
        shortcutIntent.putExtra(ShortcutTypes.EXTRA_SHORTCUT_TYPE, type.name());
        // NEW_TASK lets the launcher start the activity from outside the app; CLEAR_TOP brings
        // back any PluginActivity already open rather than stacking another.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, application.getString(nameId));
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(application, iconId));
        // Asks the launcher not to add a second copy of a shortcut that already exists.
        install.putExtra("duplicate", false);
        application.sendBroadcast(install);
    }
}
