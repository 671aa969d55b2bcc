package com.fenvovel.scout.module.searchwidget.vo;

/**
 * Constant names are written into parcels and URIs, so renaming one breaks decoding of commands
 * already sent.
 */
public enum WidgetAction {
    refresh,
    catSearch,
    oneBoxSearch,
    setupHome,
    setupWork,
    driveHome,
    driveWork,
    map,
}
