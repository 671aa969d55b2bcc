package com.fenvovel.scout.module.webview;

/**
 * All internal actions used in Web View module.
 */
enum WebViewAction {
    /** all available actions */
    drive, share, exit;
}
