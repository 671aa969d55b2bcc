/*
 * Constant names, read with name(), serve as intent extra keys among the onebox classes.
 */
package com.fenvovel.scout.module.onebox;

enum OneboxExtraKey {
    isRequestForResult,
    searchTerm,
    fullsearchTerms,
    suggestionItems,
    localSuggestionItems,
    backendSuggestionItems,
    editingTextField,
    requestForWhat,
    isDismissSetupHomeWork,
    street,
    city,
    type,
    
    isHaveContactPermission,
}
