/*
 * Launch sources stored by name() in AppLinksPrefs; renaming a constant makes valueOf fail on
 * values saved under the old name.
 */
package com.fenvovel.scout.data.store;

public enum ComingFromSource {
    maitai,
    plugin,
    searchwidget,
    weekendEvent,
    shortcut,
    commute,
}
