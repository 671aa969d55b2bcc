/*
 * Holds lookup tables that turn the ordinals of the guidance event, update-type and guidance-state
 * enums into small case numbers, filled once when the class is first initialised. A switch
 * elsewhere can index navEvent or updateType with a constant's ordinal and branch on the number
 * stored there. Any slot not assigned below keeps the default 0. Each assignment sits in its own
 * try, so a constant missing at run time leaves only its own slot at 0 instead of failing class
 * initialisation.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.scout.module.nav.navguidance.NavGuidanceState;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceEventType;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceUpdateType;

// Ordinal lookup tables used by switches over the guidance enums
final class NavEventSwitchMap {
    /**
     * Sized to the enum's constant count, with 13 case numbers in use: for example, action's slot
     * holds 1 and speedWarning's slot holds 13.
     */
    static final int[] navEvent = new int[NavGuidanceEventType.values().length];
    static final int[] updateType;
    static final int[] guidanceState;

    static {
        try {
            navEvent[NavGuidanceEventType.action.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.adi.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.camera.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.incident.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.info.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.newRoute.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.newPath.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.prepare.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.speedTrap.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.gpsRecover.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.gpsUnAvailable.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.deviationFailed.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }
        try {
            navEvent[NavGuidanceEventType.speedWarning.ordinal()] = 13;
        } catch (NoSuchFieldError ex) {
        }

        updateType = new int[NavGuidanceUpdateType.values().length];
        try {
            updateType[NavGuidanceUpdateType.info.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            updateType[NavGuidanceUpdateType.voice.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            updateType[NavGuidanceUpdateType.trafficUpdate.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }

        guidanceState = new int[NavGuidanceState.values().length];
        try {
            // Unlike the tables above, this index is the int INITIAL minus one rather than an
            // ordinal. INITIAL must therefore lie between 1 and the number of NavGuidanceState
            // values, or the store throws during class initialisation.
            guidanceState[NavGuidanceState.INITIAL - 1] = 1;
        } catch (NoSuchFieldError ex) {
        }
    }
}
