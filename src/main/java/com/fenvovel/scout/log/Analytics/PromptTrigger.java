package com.fenvovel.scout.log.Analytics;

/**
 * <code>PromptTrigger</code> defines prompt trigger.
 *
 */
public enum PromptTrigger {
    /** click - a user clicks an icon. */
    CLICK,

    /** time - meet time requirement, show popup. */
    TIME,

    /** frequency - meet frequency requirement, show popup. */
    FREQUENCY,

    /**
     * back button is pressed.
     */
    BACK;

}
