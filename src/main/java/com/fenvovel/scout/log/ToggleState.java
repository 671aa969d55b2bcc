package com.fenvovel.scout.log;

/**
 * For if a button toggles states.
 */
public enum ToggleState {
    /**
     * State after a toggle button was pressed.
     */
    ON,OFF
}
