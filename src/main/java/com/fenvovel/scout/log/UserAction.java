/*
 * User action constants; logOpenOneBox parses names into these through valueOf.
 */
package com.fenvovel.scout.log;

public enum UserAction {
    CLICK,
    SELECT,
    SAVE,
    SUBMIT,
    DELETE,
    SCROLL,
    BACK,
    CANCEL,
    CLOSE
}
