/*
 * Runs on the UI thread to show the error page: it loads errorPageHtml unless the failed URL
 * equals the view's hide-error URL, in which case it stops loading and clears that URL.
 */
package com.fenvovel.webbridge;

/**
 * Loads the error page, or stops loading when errors are hidden for the failed URL.
 *
 */
final class ErrorPageLoader implements Runnable {
    final ErrorPageHandler errorPage;
    ErrorPageLoader(ErrorPageHandler part) {
        errorPage = part;
    }

    public final void run() {
        if ((errorPage.errorUrl != null)
                && !errorPage.errorUrl.equals(errorPage.webView
                        .getHideErrorUrl())) {
            errorPage.webView.loadData(ErrorPageHandler.errorPageHtml,
                    "text/html; charset=UTF-8", null);
        } else {
            errorPage.webView.stopLoading();
            errorPage.webView.setHideErrorUrl("");
        }
    }
}
