/*
 * Holds an annotation and a target rectangle. On run, it passes the annotation's id, with x, y,
 * width and height unchanged, to the controller engine's Reposition2DAnnotation.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to reposition annotation
 */
public final class RepositionAnnotationTask implements Runnable
{
	final GLMapSurfaceView view;
	final GLMapAnnotation annotation;
	final int x;
	final int y;
	final int width;
	final int height;
	
	public RepositionAnnotationTask(final GLMapSurfaceView view, GLMapAnnotation annotation, 
			int x, int y, int width, int height)
	{
		this.view = view;
		this.annotation = annotation;
		this.x =x; this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public final void run()
	{		
		MapEngineController controller = view.controller;
		controller.engine.Reposition2DAnnotation(annotation.id, x, y, width, height);
	}		
}
