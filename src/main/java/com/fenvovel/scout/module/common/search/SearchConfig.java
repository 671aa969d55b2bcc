/*
 * Reads the common-search paging and ad-count settings from PlaceConfig's common search properties
 * on every call, with no caching. Each getter parses its property with Integer.parseInt, which
 * throws NumberFormatException when the property is missing or not an integer. The getters are
 * static, so the singleton instance is not needed to call them.
 */
package com.fenvovel.scout.module.common.search;

import com.fenvovel.scout.config.asset.PlaceConfig;

public final class SearchConfig {
    private static SearchConfig instance = new SearchConfig();

    private SearchConfig() {
    }

    public static SearchConfig getInstance() {
        return instance;
    }

    /**
     * The sponsor ads number per page.
     */
    public static int getSponsorAdsPerPage() {
        return Integer.parseInt(PlaceConfig.getInstance().getCommonSearchConfig().
                getProperty("common.search.sponsor.ads.per.page"));
    }

    /**
     * The entity number per page.
     */
    public static int getPageSize() {
        return Integer.parseInt(PlaceConfig.getInstance().getCommonSearchConfig().
                getProperty("common.search.page.size"));
    }

    /**
     * The max result number to retrieve.
     */
    public static int getMaxResults() {
        return Integer.parseInt(PlaceConfig.getInstance().getCommonSearchConfig().
                getProperty("common.search.max.results"));
    }

    /**
     * The sponsor ads number per Request.
     */
    public static int getSponsorAdsSize() {
        return Integer.parseInt(PlaceConfig.getInstance().getCommonSearchConfig().
                getProperty("common.search.sponsor.ads.size"));
    }

}
