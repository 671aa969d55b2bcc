package com.fenvovel.scout.log.Analytics;

/**
 * <code>FeedbackPromptAction</code> defines the callback action of feedback.
 *
 */
public enum FeedbackPromptAction {

    /** when a user clicks YES button in feedback popup screen. */
    YES,

    /** when a user postpones the feedback popup screen. */
    LATER,

    /** when a user clicks NO thanks button in feedback popup screen,
     * the feedback popup screen  will not pop up again. */
    NO,

    /** when a user clicks thumb down button in rate popup screen. */
    NEEDS_IMPROVEMENT,

    /** a user clicks in the feedback flow. */
    CLICK;
}
