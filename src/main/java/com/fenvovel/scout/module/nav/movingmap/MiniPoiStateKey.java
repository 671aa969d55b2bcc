/*
 * Bundle keys, used by name(), for MiniPoiFragment's saved annotation and map color.
 */
package com.fenvovel.scout.module.nav.movingmap;

enum MiniPoiStateKey {
    annotation, mapColor
}
