package com.fenvovel.scout.log.answers;

/**
 * <code>ActionType</code> defines the action type.
 */
public enum ActionType {

	/** action */
	ACTION;
}
