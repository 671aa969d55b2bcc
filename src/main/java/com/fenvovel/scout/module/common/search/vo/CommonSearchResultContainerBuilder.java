/*
 * Collects the starting values for a CommonSearchResultContainer; build first clears the container
 * CommonSearchBroadcastHandler currently holds, then passes itself to the container's
 * package-private constructor.
 */
package com.fenvovel.scout.module.common.search.vo;

import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.scout.module.common.search.CommonSearchBroadcastHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class CommonSearchResultContainerBuilder {
    String keyword;
    int pageIndex = -1;
    int pageCount = 0;
    int resultCount = 0;
    int offset = 0;
    ArrayList<CommonSearchResult> results = new ArrayList<>();
    ArrayList<SearchAdvertisement> advertisements = new ArrayList<>();
    HashMap<Integer, CommonSearchResult> adResultCache = new HashMap<>();

    public final CommonSearchResultContainer build() {
        CommonSearchBroadcastHandler.clearCurrentCommonSearchResultContainer();

        // The new container shares these lists and the map instead of copying them.
        return new CommonSearchResultContainer(this, (byte) 0);
    }
}
