package com.fenvovel.scout.module.nav.movingmap;

/**
 * This is a simple class to manage if we are zoomed in or out and if there has been a change.
 */
final class MapZoomState {
	
	boolean enabled;
	float zoomScale;
	boolean dirty;
	
	MapZoomState(boolean initialState) {
		this.enabled = initialState;
		// Scale is 1 when enabled and 2 otherwise; getScale derives it from enabled, ignoring
		// zoomScale.
		this.zoomScale = (enabled ? 1f : 2f);
		this.dirty = false;
	}
	
	final void reset() {
		this.zoomScale = (enabled ? 1f : 2f);
		this.dirty = false;
	}
	
	final float getScale() {
		return (enabled ? 1f : 2f);
	}

	final float getZoomLevel() { return getScale(); }
}
