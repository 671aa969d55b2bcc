/*
 * Lists the kinds of suggestion entries, such as home, work, favorites, recents and contacts.
 */
package com.fenvovel.scout.module.onebox;

public enum SuggestionType {
    currentLocation,
    keyword,
    category,
    home,
    work,
    setupHome,
    setupWork,
    favorite,
    recent,
    airport,
    backendSuggestion,
    contact,
    keywordHistory
}
