/*
 * Picks an EGL config with exactly 8-bit red, green and blue, no alpha, and at least the requested
 * depth and stencil bits. The base spec narrows EGL's list. selectConfig then returns the first
 * listed config that meets these rules, or null, which chooseConfig turns into an exception.
 */
package com.fenvovel.map.engine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * A EGl configuration class that can gives a list of config specs based on select color depth and stencil values.
 */
class ComponentSizeChooser extends BaseConfigChooser
{
	// Subclasses can adjust these values:
	protected int redSize;
	protected int greenSize;
	protected int blueSize;
	protected int alphaSize;
	protected int depthSize;
	protected int stencilSize;
	/*package*/ final BaseGLSurfaceView view2;
	/**
	 * One scratch cell, reused for every attribute query.
	 */
	private int[] attribValue = new int[1];
		
	public ComponentSizeChooser(BaseGLSurfaceView view, int depth)
	{
		super(view, new int[] { 
				EGL10.EGL_RED_SIZE, 8, 
				EGL10.EGL_GREEN_SIZE, 8, 
				EGL10.EGL_BLUE_SIZE, 8, 
				EGL10.EGL_ALPHA_SIZE, 0, 
				EGL10.EGL_DEPTH_SIZE, depth, 
				EGL10.EGL_STENCIL_SIZE, 0, 
				EGL10.EGL_NONE });
		
		redSize = 8;
		greenSize = 8;
		blueSize = 8;
		alphaSize = 0;
		view2 = view;
		depthSize = depth;
		stencilSize = 0;
	}

	@Override
	public final EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
	{
		for (EGLConfig config : configs)
		{
			int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
			int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
			// Depth and stencil may exceed the request, but the colour sizes must match exactly.
			// With depth 16, a config with 24 depth bits and 8/8/8/0 colour is taken, while an
			// 8/8/8/8 one is skipped.
			if (d >= depthSize && s >= stencilSize)
			{
				int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE);
				int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
				int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
				int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);
				if (r == redSize && g == greenSize && b == blueSize && a == alphaSize)
					return config;
			}
		}
		return null;
	}

	private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute)
	{
		// A failed query reads as 0. That passes a depth or stencil check only when the requested
		// size is 0.
		if (egl.eglGetConfigAttrib(display, config, attribute, attribValue))
			return attribValue[0];
		else
			return 0;
	}
}
