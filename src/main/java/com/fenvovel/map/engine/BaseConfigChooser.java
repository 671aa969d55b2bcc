/*
 * Turns an EGL attribute list into one EGLConfig. chooseConfig asks EGL how many configs match,
 * fetches that many, and hands them to the subclass's selectConfig to pick one. A failed query,
 * zero matches or a null pick each end in IllegalArgumentException, so chooseConfig never returns
 * null.
 */
package com.fenvovel.map.engine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class BaseConfigChooser implements ConfigChooser
{
	protected int[] configSpec;
	/*package*/ final BaseGLSurfaceView view;
		
	public BaseConfigChooser(BaseGLSurfaceView view, int[] configSpec)
	{
		this.view = view;
		// For version 2, the spec must hold six attribute pairs before its terminator. A 13-entry
		// spec grows to 15 entries, and its first 12 entries are kept.
		if (this.view.eglContextVersion == 2)
		{
			/* Replace the trailing EGL_NONE with EGL_RENDERABLE_TYPE and terminate again. */
			int[] configSpec2 = new int[15];
			System.arraycopy(configSpec, 0, configSpec2, 0, 12);
			configSpec2[12] = EGL10.EGL_RENDERABLE_TYPE;
			/* EGL_OPENGL_ES2_BIT */
			configSpec2[13] = 4;
			configSpec2[14] = EGL10.EGL_NONE;
			configSpec = configSpec2;
		}
		
		this.configSpec = configSpec;
	}

	public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
	{
		int[] num_config = new int[1];
		// The first call passes a null array only to learn how many configs match.
		if (!egl.eglChooseConfig(display, configSpec, null, 0, num_config))
			throw new IllegalArgumentException("eglChooseConfig failed");

		int numConfigs = num_config[0];
		if (numConfigs <= 0)
			throw new IllegalArgumentException("No configs match configSpec");
			
		EGLConfig[] configs = new EGLConfig[numConfigs];
		if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config))
			throw new IllegalArgumentException("eglChooseConfig#2 failed");
		
		EGLConfig config = selectConfig(egl, display, configs);
		if (config == null)
			throw new IllegalArgumentException("No config chosen");
		
		return config;
	}

	abstract EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs);
}
