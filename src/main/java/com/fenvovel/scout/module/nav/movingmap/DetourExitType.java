/*
 * Three constants for the ways a detour can end; their ordinals follow declaration order.
 */
package com.fenvovel.scout.module.nav.movingmap;

enum DetourExitType {
    endDetour,
    exitNav,
    resumeTrip,
}
