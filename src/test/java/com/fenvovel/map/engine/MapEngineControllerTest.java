/*
 * Drives a double tap through GestureHandler on a GLMapSurfaceView that has no style provider and
 * checks the zoom-out that results. The map listener is called synchronously with the new level.
 * The engine task is added to controller.pendingCalls from the render thread, so each test polls
 * that list before reading it.
 */
package com.fenvovel.map.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Map gestures become engine tasks that run on the render thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapEngineControllerTest
{
	/**
	 * A double tap zooms out one level: the listener hears the new level at once, and the render
	 * thread runs the zoom task, which waits in pendingCalls until the engine exists.
	 */
	@Test
	public void doubleTapQueuesZoomOutTask() throws Exception
	{
		GLMapSurfaceView view = new GLMapSurfaceView(RuntimeEnvironment.getApplication());
		view.initialize(null, false);
		final List<Float> heard = new ArrayList<Float>();
		view.setMapListener(new MapListener2()
		{
			@Override
			public void onZoomChanged(float zoomLevel)
			{
				heard.add(zoomLevel);
			}
		});
		GestureHandler handler = new GestureHandler(view, view.controller);

		// A single ACTION_UP event at (50, 60) is enough for the handler to zoom out. The expected
		// new level is 5.0.
		handler.onDoubleTapEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 60, 0));

		assertTrue(heard.contains(5.0f));
		MapEngineController controller = view.controller;
		// Polls up to 100 times at 20 ms intervals, about two seconds. If no task arrives, get(0)
		// below fails the test.
		for (int i = 0; i < 100 && controller.pendingCalls.isEmpty(); i++)
			Thread.sleep(20);
		DeferredSetZoomLevel task = (DeferredSetZoomLevel) controller.pendingCalls.get(0);
		assertEquals(5.0f, task.value, 0f);
		assertTrue(task.flag);
	}

	/**
	 * A double tap before any map listener is set still queues the zoom-out task.
	 */
	@Test
	public void doubleTapWithoutListenerQueuesZoomOutTask() throws Exception
	{
		GLMapSurfaceView view = new GLMapSurfaceView(RuntimeEnvironment.getApplication());
		view.initialize(null, false);
		GestureHandler handler = new GestureHandler(view, view.controller);

		handler.onDoubleTapEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 60, 0));

		MapEngineController controller = view.controller;
		// Same polling as the first test, because the task is queued from the render thread
		// whether or not a listener exists.
		for (int i = 0; i < 100 && controller.pendingCalls.isEmpty(); i++)
			Thread.sleep(20);
		DeferredSetZoomLevel task = (DeferredSetZoomLevel) controller.pendingCalls.get(0);
		assertEquals(5.0f, task.value, 0f);
	}
}
