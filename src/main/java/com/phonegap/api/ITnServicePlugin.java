package com.phonegap.api;

import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

/**
 * Implemented by plugins that need an HtmlServiceHandler supplied to them.
 */
public interface ITnServicePlugin {
	public void setHtmlServiceHandler(HtmlServiceHandler handler);
}
