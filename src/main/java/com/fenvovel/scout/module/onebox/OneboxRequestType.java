/*
 * Four request kinds; the file defines only their names and order.
 */
package com.fenvovel.scout.module.onebox;

enum OneboxRequestType {
    requestSearchTermSuggestion,
    requestBackendSearchTermSuggestion,
    saveOneboxKeyword,
    clearKeywordHistory,
}
