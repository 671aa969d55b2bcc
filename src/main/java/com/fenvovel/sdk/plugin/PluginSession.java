/*
 * An eagerly created singleton holding an active flag and two tables; each setter replaces the
 * stored reference, so the table a caller passes in is the one later getters return.
 */
package com.fenvovel.sdk.plugin;

import java.util.Hashtable;

/**
 * A request from a plugin application: the selection it returned (addresses, menu item, search
 * item) or the data pushed with a drive/map/find/share action.
 */
public final class PluginSession {
	private static final PluginSession instance = new PluginSession();

	private boolean active;
	/**
	 * Hashtable rejects null keys and values; the field is null until setSelection is called.
	 */
	private Hashtable<Object, Object> selection;
	private Hashtable<Object, Object> data;

	private PluginSession() {
	}

	public static PluginSession getInstance() {
		return instance;
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final Hashtable<Object, Object> getSelection() {
		return selection;
	}

	public final void setSelection(Hashtable<Object, Object> selection) {
		this.selection = selection;
	}

	public final Hashtable<Object, Object> getData() {
		return data;
	}

	public final void setData(Hashtable<Object, Object> data) {
		this.data = data;
	}
}
