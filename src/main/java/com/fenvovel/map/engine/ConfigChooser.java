/*
 * Chooses a single EGLConfig for a display. BaseConfigChooser implements it by querying EGL and
 * then filtering the results.
 */
package com.fenvovel.map.engine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public interface ConfigChooser
{
	EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
