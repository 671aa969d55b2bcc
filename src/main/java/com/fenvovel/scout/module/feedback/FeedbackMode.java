/*
 * Integer modes that select GENERAL or POI questions, analytics and submission data.
 */
package com.fenvovel.scout.module.feedback;

/**
 * @category constants
 */
public final class FeedbackMode {

	public static final int GENERAL = 1, POI = 2;

	private static final int[] VALUES = { GENERAL, POI };
}
