/*
 * Platform-neutral element whose view is returned as Object, for the platform layer to cast.
 */
package com.fenvovel.tnui.core;

/**
 * A UI element; getView gives the platform view behind it.
 */
public interface Widget {
	Object getView();
}
