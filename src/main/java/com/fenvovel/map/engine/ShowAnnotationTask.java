package com.fenvovel.map.engine;

/**
 * An internal task to add an annotation to the view
 */
public final class ShowAnnotationTask implements Runnable
{
	final GLMapSurfaceView view;
	final GLMapAnnotation annotation;
	
	public ShowAnnotationTask(final GLMapSurfaceView view, GLMapAnnotation annotation)
	{
		this.view = view;
		this.annotation = annotation;
	}
	
	public final void run()
	{
		// The added flag makes repeat runs do nothing, so enable is sent once until hidden.
		if (!annotation.active)
		{			
			view.controller.enableAnnotation(annotation.id);				
			annotation.active = true;
		}
	}		
}
