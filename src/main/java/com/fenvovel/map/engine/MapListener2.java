/*
 * Every method is a default, so a listener overrides only what it needs. Each first-name method
 * forwards to its second name, and onFrameDrawn chains on through onMapUpdated to onMapIdle.
 */
package com.fenvovel.map.engine;

/**
 * Listener of a GLMapSurfaceView (setMapListener): zoom changes, touch events on the map and its
 * annotations, render state changes and drawn frames. Each event has a second name that listeners
 * may implement instead; the engine calls the first, which hands the event on to the second.
 */
public interface MapListener2
{
	default void onZoomChanged(float zoomLevel)
	{
		onZoomLevelChanged(zoomLevel);
	}

	default void onZoomLevelChanged(float zoomLevel)
	{
	}

	/**
	 * eventType is a MapEventType; data and annotation are what was picked, or null.
	 */
	default boolean onMapEvent(int eventType, AnnotationPickable data, GLMapAnnotation annotation)
	{
		// Overriding onMapEvent skips onAnnotationClick entirely; without overrides, the result is
		// onAnnotationClick's false.
		return onAnnotationClick(eventType, data, annotation);
	}

	default boolean onAnnotationClick(int eventType, AnnotationPickable data, GLMapAnnotation annotation)
	{
		return false;
	}

	/**
	 * state is a MapRenderMode.
	 */
	default void onRenderStateChanged(int state)
	{
		onMapStateChanged(state);
	}

	default void onMapStateChanged(int state)
	{
	}

	default void onFrameDrawn()
	{
		// A drawn frame reaches onMapIdle only if any override of onFrameDrawn or onMapUpdated
		// still calls on down the chain.
		onMapUpdated();
	}

	default void onMapUpdated()
	{
		onMapIdle();
	}

	default void onMapIdle()
	{
	}
}
