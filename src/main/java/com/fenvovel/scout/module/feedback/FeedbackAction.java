/*
 * Command names passed through executeCommand to load and submit feedback.
 */
package com.fenvovel.scout.module.feedback;

public enum FeedbackAction {
    getFeedbackJson, saveFeedback
}
