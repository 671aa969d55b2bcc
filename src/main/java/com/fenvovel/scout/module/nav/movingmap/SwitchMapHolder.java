/*
 * Holds three lookup arrays that turn a constant into a small case number. All three are filled
 * once, in the static initializer, when the class loads.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.map.engine.MapEngineState;
import com.fenvovel.map.engine.MapRenderState;

/**
 * Lookup tables mapping constants to switch case numbers.
 */
final class SwitchMapHolder {
    /**
     * Indexed by MovingMapViewType ordinal. For example, searchProgress is declared fifth, has
     * ordinal 4 and maps to 1, and movingMap3D at ordinal 1 maps to 5.
     */
    static final int[] $SwitchMap$com$fenvovel$scout$module$nav$movingmap$MovingMapViewType = new int[MovingMapViewType.values().length];
    /**
     * Indexed by MapRenderState value minus one; STARTED maps to 1, STOPPED maps to 2, and every
     * other slot stays 0.
     */
    static final int[] renderStateSwitch;
    /**
     * Indexed by MapEngineState value minus one; only READY is set, to 1.
     */
    static final int[] engineStateSwitch;

    static {
        // Each store has its own try, so a NoSuchFieldError for one constant leaves that slot at 0
        // while the rest still fill in.
        try {
            $SwitchMap$com$fenvovel$scout$module$nav$movingmap$MovingMapViewType[MovingMapViewType.searchProgress.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$nav$movingmap$MovingMapViewType[MovingMapViewType.searchResult.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$nav$movingmap$MovingMapViewType[MovingMapViewType.mapSummary.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$nav$movingmap$MovingMapViewType[MovingMapViewType.movingMap2D.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$nav$movingmap$MovingMapViewType[MovingMapViewType.movingMap3D.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Sized by the count of MapRenderState values, so each constant minus one must fall
        // between 0 and that count minus one.
        renderStateSwitch = new int[MapRenderState.values().length];
        try {
            renderStateSwitch[MapRenderState.STARTED - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            renderStateSwitch[MapRenderState.STOPPED - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        engineStateSwitch = new int[MapEngineState.values().length];
        try {
            engineStateSwitch[MapEngineState.READY - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
