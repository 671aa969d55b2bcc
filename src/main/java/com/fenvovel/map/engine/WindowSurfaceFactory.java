/*
 * Creates and destroys EGL window surfaces for a native window. DefaultWindowSurfaceFactory
 * returns null when the window is rejected.
 */
package com.fenvovel.map.engine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public interface WindowSurfaceFactory
{
	EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
										  EGLConfig config, Object nativeWindow);

	void destroyWindowSurface(EGL10 egl, EGLDisplay display,
									EGLSurface surface);
}
