package com.fenvovel.scout.log.answers;

/**
 * Defines constants that represent the actions a user would do to a page.
 * 
 *
 */
public enum ItemAction {

    /** User select one. */
    SELECT,

    /** User deselect one. */
    DESELECT,

    /** User submit. */
    SUBMIT,

    /** User back. */
    BACK,

    /** User click something. */
    CLICK,

    /** User close. */
    CLOSE;
}
