/*
 * Creates EGL contexts that can share objects across map views, keeping a static registry in
 * GLMapSurfaceView that is guarded by its lock. The first context created becomes sharedContext,
 * and later ones share with it when contextSharable is set. Destroying a context promotes another
 * live context to sharedContext, or clears it when none remain.
 */
package com.fenvovel.map.engine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/*package*/ final class EglContextFactory implements ContextFactory
{
	// EGL_CONTEXT_CLIENT_VERSION
	private int clientVersion = 12440;
	
	/*package*/ final GLMapSurfaceView view;
	
	EglContextFactory(final GLMapSurfaceView view)
	{
		this.view = view;
	}
	
	public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
	{
		synchronized (GLMapSurfaceView.lock)
		{
			int[] attrs = { clientVersion, view.eglContextVersion, EGL10.EGL_NONE };

			if (GLMapSurfaceView.sharedContext == null)
			{
				view.eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
						view.eglContextVersion == 0 ? null : attrs);
				GLMapSurfaceView.sharedContext = view.eglContext;
			}
			else			
				view.eglContext = egl.eglCreateContext(display, config, 
					GLMapSurfaceView.contextSharable ? GLMapSurfaceView.sharedContext : EGL10.EGL_NO_CONTEXT,
						view.eglContextVersion == 0 ? null : attrs);
			
			// Registered whichever branch ran, so that destroyContext can find a successor.
			GLMapSurfaceView.contexts.add(view.eglContext);
			return view.eglContext;
		}
	}
	
	public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
	{
		synchronized (GLMapSurfaceView.lock)
		{
			if (!egl.eglDestroyContext(display, context))
			{
				final StringBuilder builder = new StringBuilder("display:").append(display);
				builder.append(" context: ").append(context);
			}

			GLMapSurfaceView.contexts.remove(view.eglContext);
			// Only the shared context needs a successor. When it is removed and others remain, the
			// first element of the contexts array takes its place.
			if (GLMapSurfaceView.contexts.size() > 0)
			{
				if (view.eglContext == GLMapSurfaceView.sharedContext)
					GLMapSurfaceView.sharedContext = (EGLContext) GLMapSurfaceView.contexts.toArray()[0];
			}
			else
				GLMapSurfaceView.sharedContext = null;
		}
	}
}
