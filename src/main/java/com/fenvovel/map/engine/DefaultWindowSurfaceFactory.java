/*
 * Creates EGL window surfaces with no extra attributes, and destroys them. When creation throws
 * IllegalArgumentException, the result is null, so callers must check for a null surface.
 */
package com.fenvovel.map.engine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/*package*/ final class DefaultWindowSurfaceFactory implements WindowSurfaceFactory
{
	public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
										EGLConfig config, Object nativeWindow)
	{
		EGLSurface result = null;
		try
		{
			result = egl.eglCreateWindowSurface(display, config, nativeWindow,
												  null);
		}
		catch (IllegalArgumentException e)
		{
			// An invalid native window yields no surface.
		}
		return result;
	}

	public void destroyWindowSurface(EGL10 egl, EGLDisplay display,
										EGLSurface surface)
	{
		egl.eglDestroySurface(display, surface);
	}
}
