/*
 * Nine navigation actions; each constant's ordinal follows its declaration order.
 */
package com.fenvovel.scout.module.nav.movingmap;

enum NavAction {
    startEngine,
    updateShareEta,
    drivingSearch,
    showListResult,
    startDetour,
    resumeTripBeforeDetour,
    replayAudio,
    recoverEngine,
    playIncidentAudio
}
