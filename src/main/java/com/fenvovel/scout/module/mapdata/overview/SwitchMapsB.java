/*
 * A second set of case-number tables, filled like SwitchMaps but with its own numbering.
 * MapDataAction gives only getStateInfo a case, so its table is [0, 0, 1]. MapRegion numbers
 * USEastern 1, USCentral 2 and USWestern 3, the reverse of SwitchMaps. A NoSuchFieldError on any
 * constant leaves that slot 0.
 */
package com.fenvovel.scout.module.mapdata.overview;

import com.fenvovel.scout.data.store.MapRegion;

final class SwitchMapsB {
    static final int[] $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction = new int[MapDataAction.values().length];
    static final int[] $SwitchMap$com$fenvovel$scout$data$store$MapRegion;

    static {
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction[MapDataAction.getStateInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fenvovel$scout$data$store$MapRegion = new int[MapRegion.values().length];
        try {
            $SwitchMap$com$fenvovel$scout$data$store$MapRegion[MapRegion.USEastern.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$data$store$MapRegion[MapRegion.USCentral.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$data$store$MapRegion[MapRegion.USWestern.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
