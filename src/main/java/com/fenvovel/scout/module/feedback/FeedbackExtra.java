/*
 * Intent extra keys shared by the feedback screen, presenter and loader.
 */
package com.fenvovel.scout.module.feedback;

public enum FeedbackExtra {
    JsonData, FeedbackEntity, FeedbackTopic, email
}
