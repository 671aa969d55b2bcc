/*
 * Turns an active annotation off through the controller and marks it inactive. An annotation that
 * is already inactive is left alone, so repeated runs call the controller only once.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to hide the given annotation
 */
public final class HideAnnotationTask implements Runnable
{
	final GLMapSurfaceView view;
	final GLMapAnnotation annotation;
	
	public HideAnnotationTask(final GLMapSurfaceView view, GLMapAnnotation annotation)
	{
		this.view = view;
		this.annotation = annotation;
	}
	
	public final void run()
	{
		if (annotation.active)
		{			
			view.controller.disableAnnotation(annotation.id);
			annotation.active = false;
		}
	}		
}
