/*
 * Links each launcher shortcut to the app link action it opens, and names the intent extra that
 * carries it.
 */
package com.fenvovel.scout.module.applinks.shortcut;

import com.fenvovel.scout.module.applinks.vo.AppLinksAction;

/**
 * The launcher shortcuts the app installs, as the app link action each one opens.
 */
public final class ShortcutTypes {
    public static final AppLinksAction SHORTCUT_MAP = AppLinksAction.map;
    /**
     * The places shortcut opens the search action, not a separate places action.
     */
    public static final AppLinksAction SHORTCUT_PLACE_BOARD = AppLinksAction.search;
    public static final AppLinksAction SHORTCUT_DRIVE = AppLinksAction.drive;

    /** The extra of a shortcut's intent that names its action. */
    public static final String EXTRA_SHORTCUT_TYPE = "shortcutType";

    private ShortcutTypes() {
    }
}
