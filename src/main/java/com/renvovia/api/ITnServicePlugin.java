package com.renvovia.api;

import com.fenvovel.htmlsdk.api.a;

/**
 * Implemented by plugins that need a handler of type a supplied to them.
 */
public interface ITnServicePlugin {
	public void setHtmlServiceHandler(a handler);
}
