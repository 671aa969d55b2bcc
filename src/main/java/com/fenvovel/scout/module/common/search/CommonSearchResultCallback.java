package com.fenvovel.scout.module.common.search;

import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;

/**
 * Implemented by screens that receive search results broadcast by other screens.
 */
public interface CommonSearchResultCallback {
    /**
     * Do something with the commonSearchResultContainer, such as update list.
     */
    CommonSearchResultContainer onSearchResultReceived(CommonSearchResultContainer commonSearchResultContainer);
}
