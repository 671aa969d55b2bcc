/*
 * Creates each EGL context unshared, requesting the view's client version. A failed destroy is
 * reported through EglHelper.reportEglError, along with EGL's current error code.
 */
package com.fenvovel.map.engine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/*package*/ final class DefaultContextFactory implements ContextFactory
{
	// EGL_CONTEXT_CLIENT_VERSION
	private int clientVersion = 12440;
	/*package*/ final BaseGLSurfaceView view;
	
	DefaultContextFactory(final BaseGLSurfaceView view)
	{
		this.view = view;
	}

	public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
	{
		// The attribute list is one key-value pair ended by EGL_NONE. For version 2, it reads
		// clientVersion, 2, EGL_NONE.
		int[] attrib_list = {clientVersion, view.eglContextVersion, EGL10.EGL_NONE };

		/*
		 * A client version of 0 creates the context without an attribute list.
		 */
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
				view.eglContextVersion == 0 ? null : attrib_list);
	}

	public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
	{
		if (!egl.eglDestroyContext(display, context))
		{
			final StringBuilder builder = new StringBuilder("display:");
			builder.append(display).append(" context: ").append(context);
			
			EglHelper.reportEglError("eglDestroyContex", egl.eglGetError());
		}
	}
}
