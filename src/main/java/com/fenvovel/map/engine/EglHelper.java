/*
 * Tracks the EGL objects of one rendering thread and tears them down in two steps: destroySurface
 * releases the window surface, then finish destroys the context and terminates the display. The
 * owning view is held through a WeakReference; if it has been collected, teardown skips only the
 * factory call and still clears its own fields. The static helpers format an EGL error code into a
 * message, then either throw it as a RuntimeException or log it as a warning.
 */
package com.fenvovel.map.engine;

import android.util.Log;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Holds the EGL objects of one GLThread. GLThread creates the display, config and context and the
 * window surface; this class tears them down through the factories of the owning view.
 */
final class EglHelper {
    WeakReference<BaseGLSurfaceView> glSurfaceViewWeakRef;
    EGL10 egl;
    EGLDisplay eglDisplay;
    EGLSurface eglSurface;
    EGLConfig eglConfig;
    EGLContext eglContext;

    EglHelper(WeakReference<BaseGLSurfaceView> glSurfaceViewWeakRef) {
	this.glSurfaceViewWeakRef = glSurfaceViewWeakRef;
    }

    /**
     * Destroys the window surface, if one exists, after making no surface current.
     */
    void destroySurface() {
	// Both null and EGL_NO_SURFACE mean there is no surface, so repeated calls do nothing after
	// the first.
	if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
	    // Unbinding first ensures the surface is no longer current on this thread when it is
	    // destroyed.
	    egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
		    EGL10.EGL_NO_CONTEXT);
	    BaseGLSurfaceView view = glSurfaceViewWeakRef.get();
	    if (view != null) {
		view.windowSurfaceFactory.destroyWindowSurface(egl, eglDisplay, eglSurface);
	    }
	    // Cleared even when the view was gone, so a later call does not try to destroy the same
	    // surface again.
	    eglSurface = null;
	}
    }

    /**
     * Destroys the context and terminates the display.
     */
    void finish() {
	if (eglContext != null) {
	    BaseGLSurfaceView view = glSurfaceViewWeakRef.get();
	    if (view != null) {
		view.contextFactory.destroyContext(egl, eglDisplay, eglContext);
	    }
	    eglContext = null;
	}
	// The display is terminated only after the context, because destroyContext is given the
	// display and needs it still open.
	if (eglDisplay != null) {
	    egl.eglTerminate(eglDisplay);
	    eglDisplay = null;
	}
    }

    static void throwEglException(String function, int error) {
	throw new RuntimeException(formatEglError(function, error));
    }

    static void reportEglError(String function, int error) {
	throwEglException(function, error);
    }

    static void logEglWarning(String function, int error) {
	Log.w("EglHelper", formatEglError(function, error));
    }

    private static String formatEglError(String function, int error) {
	// Example: function "eglSwapBuffers" and error 255 give "eglSwapBuffers failed: 0xff".
	return function + " failed: 0x" + Integer.toHexString(error);
    }
}
