package com.fenvovel.scout.log;

/**
 * for logging states related to expanding / collapsing a UI control.
 */
public enum ExpandState {
    /**
     * Whether a UI control was opened or closed.
     */
    EXPAND, COLLAPSE
}
