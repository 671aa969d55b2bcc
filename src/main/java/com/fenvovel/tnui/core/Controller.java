/*
 * Callback contract; each CoreMessage names the Controller it is aimed at as its target.
 */
package com.fenvovel.tnui.core;

/**
 * The controller of a screen; answers true when it handled the message.
 */
public interface Controller {
	boolean dispatch(CoreMessage message);
}
