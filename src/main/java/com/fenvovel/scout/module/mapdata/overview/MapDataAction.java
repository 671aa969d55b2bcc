/*
 * Action names turned back into constants by valueOf in the presenter and the fragment.
 */
package com.fenvovel.scout.module.mapdata.overview;

enum MapDataAction {
    deleteMap,
    replaceMap,
    getStateInfo
}
