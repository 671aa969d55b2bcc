/*
 * Immutable action id, carried by a CoreMessage in its action field.
 */
package com.fenvovel.tnui.core;

/**
 * A user action, by its numeric id.
 */
public final class ActionInfo {
	public final int id;

	public ActionInfo(int id) {
		this.id = id;
	}
}
