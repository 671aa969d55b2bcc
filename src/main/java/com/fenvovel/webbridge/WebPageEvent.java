/*
 * Names of DOM events sent to the page's window; WebPageEventDispatcher uses each constant's name
 * verbatim as the event type.
 */
package com.fenvovel.webbridge;

/**
 * This enum shows the page event that can be dispatched to web to change the
 * state of the webpage, ie. hide, unload.
 */
enum WebPageEvent {
	webPageReady,           // the event when WebView is ready
	webPageShow,            // the event when HTML becomes visible
	webPageHide,            // the event when HTML becomes invisible
	webPageUnload,          // the event when HTML unloads resource
}
