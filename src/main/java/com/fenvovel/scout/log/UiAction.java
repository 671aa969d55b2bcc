/*
 * Eight constants for generic UI actions such as CLICK and BACK.
 */
package com.fenvovel.scout.log;

public enum UiAction {
    CLICK, SCROLL_RIGHT, SCROLL_LEFT, SELECT, ACCEPT, CANCEL, POPUP, BACK
}
