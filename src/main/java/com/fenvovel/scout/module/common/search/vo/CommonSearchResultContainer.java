/*
 * Keeps one search's organic results, the sponsor ads shown with them and paging state, and serves
 * them as one list with ads placed before each page's first result. A container starts from the
 * builder through createFromResults, then grows through append for new pages or merge for another
 * container's updated copy. getMergedResults lays the list out, and methods that change ads or
 * results reset its cached copy. Page bounds add the configured page size to an ad offset from
 * CommonSearchResults, and the whole state goes to and from a Parcel in one fixed order.
 */
package com.fenvovel.scout.module.common.search.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.SearchConfig;
import com.fenvovel.scout.module.place.PlaceUtils;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This container is designed to include the combination results of ads and
 * entities.
 *
 */
public class CommonSearchResultContainer implements Parcelable {

    public String keyword;
    /**
     * Organic results only, in display order; merge and append match entries by entity id.
     */
    public ArrayList<CommonSearchResult> entityResults = new ArrayList<>();
    private ArrayList<SearchAdvertisement> advertisements = new ArrayList<>();
    /**
     * Maps an ad index (j modulo the ad count in getMergedResults) to its wrapper, so an ad
     * repeated on later pages reuses one CommonSearchResult.
     */
    private HashMap<Integer, CommonSearchResult> adResultCache = new HashMap<>();
    /**
     * -1 means unset; createFromResults starts it at 0 and clear returns it to -1.
     */
    public int currentPage = -1;
    public int pageCount = 0;
    public int displayMode = DisplayMode.DEFAULT;
    public CommonSearchResult highlightedResult = null;

    private int offset;

    public boolean hasMore;
    public String nextPageToken;
    
    public HashMap<String, GasTypeResult> gasTypeResults = new HashMap<>();

    CommonSearchResultContainer(CommonSearchResultContainerBuilder builder, byte unused) {
        this(builder);
    }

    /**
     * Shares the builder's lists and map rather than copying them.
     */
    private CommonSearchResultContainer(CommonSearchResultContainerBuilder builder) {
        this.keyword = builder.keyword;
        this.entityResults = builder.results;
        this.advertisements = builder.advertisements;
        this.adResultCache = builder.adResultCache;
        this.currentPage = builder.pageIndex;
        this.pageCount = builder.pageCount;
        this.offset = builder.offset;
    }

    /**
     * Example with page size 10: 25 results give pageCount 0 + divideRoundUp(25, 10) = 3, while an
     * empty list keeps pageCount at 0; build also clears the container held by
     * CommonSearchBroadcastHandler.
     */
    public static CommonSearchResultContainer createFromResults(ArrayList<CommonSearchResult> results) {
        CommonSearchResultContainerBuilder commonSearchResultContainerBuilder = new CommonSearchResultContainerBuilder();
        commonSearchResultContainerBuilder.resultCount = results.size();
        commonSearchResultContainerBuilder.results = results;
        commonSearchResultContainerBuilder.pageIndex = 0;
        commonSearchResultContainerBuilder.offset = 0;
        if (commonSearchResultContainerBuilder.resultCount > 0) {
            commonSearchResultContainerBuilder.pageCount += divideRoundUp(commonSearchResultContainerBuilder.resultCount, SearchConfig.getInstance().getPageSize());
        }
        return commonSearchResultContainerBuilder.build();
    }

    /**
     * Last merged list kept by getMergedResults; null means rebuild, and methods that change ads
     * or organic results set it to null.
     */
    public ArrayList<CommonSearchResult> cachedResults;

    /**
     * Returns the entity results merged with the sponsor ads.
     */
    public final synchronized ArrayList<CommonSearchResult> getMergedResults() {
        if (cachedResults != null) {
            return cachedResults;
        }

        // With no ad list the live entityResults is returned and cached, so callers then hold the
        // container's own list.
        if (advertisements == null) {
            cachedResults = entityResults;
            return cachedResults;
        }

        ArrayList<CommonSearchResult> merged = new ArrayList<>();
        int size = advertisements.size();
        int sponsorAdCountPerPage = SearchConfig.getInstance().getSponsorAdsPerPage();

        // Example with page size 10, 2 ads per page and 3 ads: before result 0 it adds ads 0 and
        // 1, before result 10 ads 2 and 0, since j keeps counting across pages and j % 3 wraps; 25
        // results thus give 31 entries.
        for (int i = 0, j = 0, k = SearchConfig.getInstance().getPageSize(); i < entityResults.size(); i++) {
            // sponsor ads are inserted at the start of every page
            if (i % k == 0 && size > 0) {
                for (int added = 0; added < sponsorAdCountPerPage; added++, j++) {
                    CommonSearchResult searchResult = adResultCache.get(j % size);
                    if (searchResult == null) {
                        searchResult = new CommonSearchResult(ResultType.sponsorAds, advertisements.get(j % size));
                        adResultCache.put(j % size, searchResult);
                    }
                    merged.add(searchResult);
                }
            }
            merged.add(entityResults.get(i));
        }

        return merged;
    }

    /**
     * Returns the entity results merged with the sponsor ads.
     */
    public final synchronized ArrayList<CommonSearchResult> getResults() {
        return getMergedResults();
    }

    public final synchronized boolean isEmpty() {
        return this.entityResults.size() == 0;
    }

    public final void clear1() { clear(); }

    /**
     * Empties the lists and map in place, so anyone else holding them sees them empty too;
     * gasTypeResults and hasMore keep their values.
     */
    public final synchronized void clear() {
        entityResults.clear();
        advertisements.clear();
        adResultCache.clear();
        cachedResults = null;

        keyword = null;
        currentPage = -1;
        pageCount = 0;
        displayMode = DisplayMode.DEFAULT;
        highlightedResult = null;
        offset = -1;
        nextPageToken = null;
    }

    public final int getCurrentPageStart() {
        return getPageStart(currentPage);
    }

    /**
     * Start of a page in the merged list: pageSize * page plus the ad offset CommonSearchResults
     * computes for that page.
     */
    public final synchronized int getPageStart(int page) {
        return CommonSearchResults.computeSponsorAdsOffset(page, advertisements) + SearchConfig.getInstance().getPageSize() * page;
    }

    public final int getCurrentPageEnd() {
        // The unset value -1, like any page up to 0, maps to page 0.
        return currentPage <= 0 ? getPageEnd(0) : getPageEnd(currentPage);
    }

    private synchronized int getPageEnd(int page) {
        // Same as getPageStart except that the ad offset is asked for page + 1 while the organic
        // part stays pageSize * page.
        return CommonSearchResults.computeSponsorAdsOffset(page + 1, advertisements) + SearchConfig.getInstance().getPageSize() * page;
    }

    /**
     * Takes the other container's ads and ad cache, then walks both result lists: a matching
     * entity id replaces the local result and advances both indexes, a mismatch advances only the
     * other; leftovers of the other list are appended. Example: local A,B with other A,C,B
     * replaces A and B and drops C; other A,B,C replaces A and B and appends C.
     */
    public final synchronized void merge(CommonSearchResultContainer commonSearchResultContainer) {
        if (commonSearchResultContainer == null) {
            return;
        }

        setAdvertisements(commonSearchResultContainer.advertisements);

        setAdResultCache(commonSearchResultContainer.adResultCache);

        ArrayList<CommonSearchResult> clone = new ArrayList<>(entityResults);
        int cloneIndex = 0;
        int commonSearchResultContainerIndex = 0;
        while (cloneIndex < clone.size() && commonSearchResultContainerIndex < commonSearchResultContainer.entityResults.size()) {
            CommonSearchResult searchResult = clone.get(cloneIndex);
            CommonSearchResult result = commonSearchResultContainer.entityResults.get(commonSearchResultContainerIndex);
            Entity entity = searchResult.toEntity();
            if (entity.entityId.equals(result.toEntity().entityId)) {
                entityResults.set(cloneIndex, result);
                cloneIndex++;
            }
            commonSearchResultContainerIndex++;
        }

        while (commonSearchResultContainerIndex < commonSearchResultContainer.entityResults.size()) {
            CommonSearchResult result = commonSearchResultContainer.entityResults.get(commonSearchResultContainerIndex);
            entityResults.add(result);
            commonSearchResultContainerIndex++;
        }

        // currentPage only moves forward here, but the highlight is always taken from the other
        // container, even when it is null.
        if (this.currentPage < commonSearchResultContainer.currentPage) {
            this.currentPage = commonSearchResultContainer.currentPage;
        }

        this.highlightedResult = commonSearchResultContainer.highlightedResult;
    }

    /**
     * Adds the response only if some entity id in it is new; an empty response or one with only
     * known ids changes nothing. Example with page size 10: 15 results add divideRoundUp(15, 10) =
     * 2 to pageCount. When the category is one PlaceUtils reports as a search category, the first
     * result of the whole list, not of the response, becomes highlighted.
     */
    public final synchronized void append(ArrayList<CommonSearchResult> response, CategoryNode category) {
        ArrayList<CommonSearchResult> clone = new ArrayList<>(entityResults);
        Set<String> s1 = new HashSet<>(), s2 = new HashSet<>();
        for (CommonSearchResult commonSearchResult : clone) {
            s1.add(commonSearchResult.toEntity().entityId);
        }

        for (CommonSearchResult commonSearchResult : response) {
            s2.add(commonSearchResult.toEntity().entityId);
        }

        if (!s1.containsAll(s2)) {
            this.pageCount += divideRoundUp(response.size(), SearchConfig.getInstance().getPageSize());
            this.entityResults.addAll(response);
            if (entityResults != null && entityResults.size() > 0) {
                response.get(0);
                if (PlaceUtils.isInSearchCategories(category)) {
                    highlightedResult = entityResults.get(0);
                }
            }

            cachedResults = null;
        }
    }

    /**
     * Stores the list itself and drops the merged cache so ads are laid out again on the next
     * read.
     */
    public final synchronized void setAdvertisements(ArrayList<SearchAdvertisement> advertisements) {
        this.advertisements = advertisements;
        cachedResults = null;
    }

    private synchronized void setAdResultCache(HashMap<Integer, CommonSearchResult> adResultCache) {
        this.adResultCache = adResultCache;
        cachedResults = null;
    }

    public final synchronized void clearEntities() {
        if (entityResults != null) {
            entityResults.clear();
            cachedResults = null;
            highlightedResult = null;
        }
    }

    /**
     * Turns an item position in the merged list into a page index. Example with page size 10 and 2
     * ads per page: position 23 gives 23 / 12 = 1 with ads, 23 / 10 = 2 without.
     */
    public final void setCurrentPage(int currentPage) {
        if (hasAdvertisements()) {
            this.currentPage = currentPage / (SearchConfig.getInstance().getPageSize() + SearchConfig.getInstance().getSponsorAdsPerPage());
        } else {
            this.currentPage = currentPage / SearchConfig.getInstance().getPageSize();
        }
    }

    public final synchronized int getResultCount() {
        return entityResults == null ? 0 : entityResults.size();
    }

    public final synchronized int getAdvertisementCount() {
        return advertisements == null ? 0 : advertisements.size();
    }

    public final synchronized boolean hasAdvertisements() {
        return advertisements != null && advertisements.size() != 0;
    }

    public final synchronized ArrayList<SearchAdvertisement> getAdvertisements() {
        return advertisements;
    }

    /**
     * Scans from the end for the last result carrying organic ads and returns its position plus
     * one; returns 0 when there is none.
     */
    public final synchronized int getLastOrganicAdPosition()
    {
        if (entityResults != null) {
            for (int i = entityResults.size() - 1; i >= 0; i--) {
                CommonSearchResult result = entityResults.get(i);
                if (result.isEntityResultWithOrganicAds()) {
                    return ((EntityResultWithOrganicAds)result.payload).position + 1;
                }
            }
        }

        return 0;
    }

    /**
     * Ceiling division for non-negative a and positive b: 25 and 10 give 3, 20 and 10 give 2; b of
     * 0 throws ArithmeticException.
     */
    public static int divideRoundUp(int a, int b) {
        return a % b == 0 ? a / b : a / b + 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these fields back in exactly this order; any exception is
        // printed and swallowed, leaving the Parcel partly written.
        try {
            dest.writeTypedList(entityResults);
            dest.writeTypedList(advertisements);
            dest.writeInt(adResultCache.size());
            for (Map.Entry<Integer, CommonSearchResult> entry : adResultCache.entrySet()) {
                dest.writeInt(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
            dest.writeInt(currentPage);
            dest.writeInt(pageCount);
            dest.writeInt(displayMode - 1);
            dest.writeString(keyword);
            dest.writeParcelable(highlightedResult, flags);
            dest.writeInt(offset);

            dest.writeString(Boolean.toString(hasMore));
            dest.writeString(nextPageToken);

            dest.writeInt(gasTypeResults.size());
            for (Map.Entry<String, GasTypeResult> entry : gasTypeResults.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the lists and maps created by the field initializers; if reading fails, the exception
     * is printed and fields not yet read keep their defaults.
     */
    protected CommonSearchResultContainer(Parcel source) {
        try {
            source.readTypedList(entityResults, CommonSearchResult.CREATOR);
            source.readTypedList(advertisements, SearchAdvertisement.CREATOR);
            int count = source.readInt();
            for (int i = 0; i < count; i++) {
                Integer key = source.readInt();
                CommonSearchResult searchResult = source.readParcelable(CommonSearchResult.class.getClassLoader());
                adResultCache.put(key, searchResult);
            }
            currentPage = source.readInt();
            pageCount = source.readInt();
            displayMode = DisplayMode.values()[source.readInt()];
            keyword = source.readString();
            highlightedResult = source.readParcelable(CommonSearchResult.class.getClassLoader());
            offset = source.readInt();

            hasMore = Boolean.valueOf(source.readString());
            nextPageToken = source.readString();

            count = source.readInt();
            for (int i = 0; i < count; i++) {
                String key = source.readString();
                GasTypeResult searchResult = source.readParcelable(GasTypeResult.class.getClassLoader());
                gasTypeResults.put(key, searchResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Creator<CommonSearchResultContainer> CREATOR = new CommonSearchResultContainerCreator();
}
