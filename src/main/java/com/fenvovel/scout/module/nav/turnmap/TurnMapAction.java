/*
 * Names the actions that the turn map screen asks its loader presenter to run.
 */
package com.fenvovel.scout.module.nav.turnmap;

enum TurnMapAction {
    loadData,
    playRouteAudio
}
