/*
 * Gives each MapAction and SearchRequestType constant a small fixed case number, so a switch can
 * branch on these numbers and not on the enums' ordinals. The static block fills both tables once,
 * when the class loads. Any constant it does not list keeps the array default of 0, so it reaches
 * none of the numbered cases.
 */
package com.fenvovel.scout.module.map;

import com.fenvovel.scout.module.common.search.SearchRequestType;

/**
 * Ordinal lookup tables used by MapActivity's switches over {@link MapAction} and
 * {@link SearchRequestType}.
 */
final class MapSwitchMaps {
    /**
     * Sized from values(), so every MapAction ordinal has a slot. The eleven listed actions get
     * the numbers 1 through 11 in the order they are written.
     */
    static final int[] $SwitchMap$com$fenvovel$scout$module$map$MapAction = new int[MapAction.values().length];
    /**
     * Sized the same way as the other table. Only four request types are set below, and every
     * other slot stays 0.
     */
    static final int[] $SwitchMap$com$fenvovel$scout$module$common$search$SearchRequestType = new int[SearchRequestType.values().length];

    static {
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.requestGeocode.ordinal()] = 1;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.loadData.ordinal()] = 2;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.updateVehicleLocation.ordinal()] = 3;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.providerDisabled.ordinal()] = 4;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.reportAnIssue.ordinal()] = 5;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.requestWeather.ordinal()] = 6;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.requestETA.ordinal()] = 7;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.adsDetail.ordinal()] = 8;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.poiDetail.ordinal()] = 9;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.theaterDetail.ordinal()] = 10;
        $SwitchMap$com$fenvovel$scout$module$map$MapAction[MapAction.reviewRatings.ordinal()] = 11;

        // 1: a category search finished (the map reloads its data), 2: an address search,
        // 3: the ads requests.
        $SwitchMap$com$fenvovel$scout$module$common$search$SearchRequestType[SearchRequestType.commonRequestCategory.ordinal()] = 1;
        $SwitchMap$com$fenvovel$scout$module$common$search$SearchRequestType[SearchRequestType.commonRequestAddress.ordinal()] = 2;
        $SwitchMap$com$fenvovel$scout$module$common$search$SearchRequestType[SearchRequestType.commonRequestOrganicAds.ordinal()] = 3;
        // Organic and sponsor ads both map to 3, so a single case handles both kinds of ad
        // request.
        $SwitchMap$com$fenvovel$scout$module$common$search$SearchRequestType[SearchRequestType.commonRequestSponsorAds.ordinal()] = 3;
    }

    /**
     * Holds only static tables, and the private constructor stops other classes from creating an
     * instance.
     */
    private MapSwitchMaps() {
    }
}
