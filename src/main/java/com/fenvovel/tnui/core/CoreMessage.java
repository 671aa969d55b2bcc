/*
 * The type and target are fixed at construction. The action starts as null and can be set
 * afterwards, because it is not final.
 */
package com.fenvovel.tnui.core;

/**
 * A message of a given type to a controller, carrying the action it reports.
 */
public final class CoreMessage {
	public final int type;
	public final Controller target;
	public ActionInfo action;

	public CoreMessage(int type, Controller target) {
		this.type = type;
		this.target = target;
	}
}
