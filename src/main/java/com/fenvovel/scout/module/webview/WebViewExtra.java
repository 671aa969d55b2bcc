package com.fenvovel.scout.module.webview;

/**
 * All extra keys used in web view module.
 */
enum WebViewExtra {
    /** title of the view */
    title,

    /** url or html content */
    content,

    /** user agent */
    userAgent,

    /** entity feedback data model */
    feedbackEntity,

    /** anchor stop model */
    anchorStop,

    /** search term model */
    searchTerm,

    /** search category model */
    searchCategory,

    /** phone number */
    phoneNum,
    

    /**whether this module is only allowed in portrait orientation*/
    portraitOnly,

    /** page index */
    pageIndex,

    /** search id for search results */
    searchId,

    /**
     * When present and true, onCreate turns DOM storage off; false or absent leaves the default.
     */
    isSwitchOffDomStorage,

    isSponsor,

    /**
     * Defaults to true when absent.
     */
    enableCache;
}
