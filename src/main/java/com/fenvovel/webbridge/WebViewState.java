/*
 * States queued on TnWebView's pending list; TnWebViewClient maps READY, SHOW and HIDE to page
 * events and drops NO_STATUS.
 */
package com.fenvovel.webbridge;

/**
 * This enum shows the state of the webpage or URL.
 */
enum WebViewState {
    WEBVIEW_NO_STATUS,      // empty state
    WEBVIEW_SHOW,           // the event when HTML becomes visible
    WEBVIEW_HIDE,           // the event when HTML becomes invisible
    WEBVIEW_READY,          // the event when WebView is ready
}
