package com.fenvovel.scout.log;

/**
 * Where did the submit action come from?
 */
public enum SubmitAction {
    /**
     * CANCEL and BACK record that the user left without submitting.
     */
    CLICK, SUBMIT, SELECT, CANCEL, BACK
}
