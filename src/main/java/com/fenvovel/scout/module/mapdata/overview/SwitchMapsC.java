/*
 * Case-number table for MapDataAction that covers all three constants in ordinal order, giving [1,
 * 2, 3]; a NoSuchFieldError leaves its slot 0.
 */
package com.fenvovel.scout.module.mapdata.overview;

final class SwitchMapsC {
    static final int[] $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction = new int[MapDataAction.values().length];

    static {
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction[MapDataAction.deleteMap.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction[MapDataAction.replaceMap.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction[MapDataAction.getStateInfo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
