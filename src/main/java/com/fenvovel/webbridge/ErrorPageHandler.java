/*
 * Watches each page load from a background thread and decides when to replace the page with a
 * built-in error dialog. TnWebViewClient's callbacks write errorUrl, state and pageLoaded while
 * holding lock, then call notify. run waits on that lock, first for a load to start and then up to
 * timeoutMs for it to finish. An error reported by the client, or a timeout with no finish, makes
 * it post ErrorPageLoader to the UI thread, which loads errorPageHtml. The HTML is assembled in
 * static fields by the constructor, so the handler constructed last determines the page text every
 * instance shows.
 */
package com.fenvovel.webbridge;

import android.app.Activity;

/**
 * Watches page loads and shows an error page when a load fails or does not
 * finish in time.
 */
public final class ErrorPageHandler implements Runnable {
    
    /**
     * Values of state: IDLE while waiting for a load to start, LOADING while timing a started
     * load, ERROR once the client has reported a failure.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_ERROR = 2;

    /**
     * showErrorPage casts this view's context to Activity to reach the UI thread, and
     * ErrorPageLoader loads the error page into it.
     */
    TnWebView webView;
    /**
     * How long run waits for a started load to finish, in milliseconds; the constructor sets
     * 20000, which is 20 seconds.
     */
    private int timeoutMs;
    
    /**
     * The title of the display area
     */
    private String errorMessage = "Unable to reach server. Please try again later.";
    
    /**
     * The title of OK button
     */
    private String okButtonText = "OK";

    /**
     * The header div of the generated HTML page
     */
    private static String headerHtml = "";

    /**
     * The footer of the generated HTML page, with the button highlight scripts
     */
    private static String footerHtml = "<script Language=\"JavaScript\">"
            + "function highlightItem(element) {"
            + "if (element == null)"
            + "return;"
            + "element.className = \"connection_error_promp_dialog_ok_input_on\";"                  
            + "}"
            + "function disHighlightItem(element){"
            + "if (element == null)"
            + "return;"
            + "element.className = \"connection_error_promp_dialog_ok_input_normal\";" 
            + "}"
            + "</script>"
            
            + "</body></html>";


    /**
     * The error page HTML; '#' and '%' are written as %23 and %25.
     */
    public static String errorPageHtml = "<html><head>"
             + "<style type=\"text/css\">"
             + "%23connection_error_promp_div"
               + "{position: absolute;"
               + "top: 0px;"
               + "left: 0px;"
               + "width: 100%25;"
               + "height: 100%25;}"
             + "%23connection_error_promp_mask_div"
               + "{background-color: black;"
               + "opacity: 0.5;"
               + "width: 100%25;"
               + "height: 100%25;"
               + "}"
             + "%23connection_error_promp_dialog_container_div"
               + "{position: absolute;"
               + "top:35%25;"
               + "width:100%25;"
               + "}"
             + "%23connection_error_promp_dialog_div"
               + "{width: 80%25;"
               + "margin-left: auto;"
               + "margin-right: auto;"
               + "height: 100%25;"
               + "border: solid %23444444 2px;"
               + "-webkit-border-radius: 10px;"
               + "-webkit-box-shadow: 0 0 15px %23333333;"
               + "background-color: grey;"
               + "background-image: -webkit-gradient(linear, left top, left bottom,"
               + "from(%23e8e8e8),"
               + "to(%23c0c1c6));"
               + "}"
             + "%23connection_error_promp_top_part_div"
               + "{font-family: \"Verdana, arial, Times New Roman, serif\";"
               + "color: %23333333;"
               + "padding:10px 5px;"
               + "text-align: center;"
               + "font-size: 22px;"
               + "-webkit-border-top-left-radius: 10px;   "
               + "-webkit-border-top-right-radius: 10px;"
               + "}"
             + "%23connection_error_promp_bottom_part_div"
               + "{height: 45px;"
               + "-webkit-border-bottom-left-radius: 10px;   "
               + "-webkit-border-bottom-right-radius: 10px;"
               + "}"
             + "%23connection_error_promp_dialog_ok_div"
               + "{margin-left: auto;"
               + "margin-right: auto;"
               + "width: 165px;"
               + "}"
             + ".connection_error_promp_dialog_ok_input_normal"
               + "{width: 100%25;"
               + "height: 28px;"
               + "margin-top: 0px;"
               + "-webkit-border-radius: 5px;   "
               + "border: 1px solid %23AAAAAA;"
               + "font-family: \"Arial\";"
               + "font-size: 18px;"
               + "color: %23505c67;"
               + "background-image: -webkit-gradient(linear, left top, left bottom, "
               + "from(%23f4f4f4), "
               + "color-stop(0.85, %23ebebeb), "
               + "to(%23b3b6b9));"
               + "-webkit-box-shadow: 0px 1px 1px black;"
               + "}"
             + ".connection_error_promp_dialog_ok_input_on"
               + "{width: 100%25;"
               + "height: 28px;"
               + "margin-top: 0px;"
               + "-webkit-border-radius: 5px;"
               + "border: 0px solid %23AAAAAA;"
               + "font-family: \"Arial\";"
               + "font-size:18px;"
               + "color: %23666666;"
               + "background-image: -webkit-gradient(linear, left top, left bottom, "
               + "from(%2364686b), "
               + "color-stop(0.1, %23a7a9ab), "
               + "to(%23ececec));"
               + "-webkit-box-shadow: 0px 1px 1px %23262e33;"
               + "}"
             + "@media screen and (max-height: 350px) {"
               + "%23connection_error_promp_dialog_container_div"
               + "{position: absolute;"
               + "top:30%25;"
               + "width:100%25;"
               + "}"
             + "</style>"
             + "</head><body>" + headerHtml + footerHtml;

    /**
     * Set by TnWebViewClient when a load finishes, or a new one starts, while state is LOADING;
     * run consumes it by resetting it to false.
     */
    boolean pageLoaded;
    /**
     * URL of the load being watched; onPageFinished sets it to null after a timely finish, which
     * makes showErrorPage do nothing.
     */
    String errorUrl;
    /**
     * Holds one of the STATE_ constants; run and TnWebViewClient change it only while holding
     * lock.
     */
    int state;
    /**
     * Monitor shared with TnWebViewClient: the client calls notify on it after changing the fields
     * above, which wakes the wait calls in run.
     */
    public Object lock;
    
    /**
     * Sets the 20-second timeout and rebuilds the shared HTML; TnWebViewClient creates and starts
     * the thread that runs this handler right after constructing it.
     */
    public ErrorPageHandler(TnWebView webView) {
        state = STATE_IDLE;
        lock = new Object();
        this.webView = webView;
        this.timeoutMs = 20000;
        this.okButtonText = okButtonText;
        this.errorMessage = errorMessage;
        
        // The dialog markup puts errorMessage in the top part and an OK button whose onclick calls
        // nativeServiceRequest.goBack(), the bridge TnWebView registers, so pressing it goes back
        // in history or passes a back key to the activity. The mouse handlers call the highlight
        // functions defined in footerHtml.
        headerHtml =
                    "<div id=\"connection_error_promp_div\">"
                    + "<div id=\"connection_error_promp_mask_div\"></div>"
                    + "<div id=\"connection_error_promp_dialog_container_div\">"
                    + "<div id=\"connection_error_promp_dialog_div\">"
                    + "<div id=\"connection_error_promp_top_part_div\">"
                    + "<p>"
                    + errorMessage
                    + "</p>"
                    + "</div>"

                    + "<div id=\"connection_error_promp_bottom_part_div\">"
                    + "<div id=\"connection_error_promp_dialog_ok_div\">"
                    + "<input class=\"connection_error_promp_dialog_ok_input_normal\" "
                    + "type=\"button\" value=\"" + okButtonText + "\"" 
                    + "onclick = \"nativeServiceRequest.goBack()\" "
                    + "onmouseover=\"highlightItem(this)\"" 
                    + "onmouseout=\"disHighlightItem(this)\" "
                    + "/>" + "</div>" + "</div>" + "</div>" + "</div>"
                    + "</div>";

        // Pages that declare no charset are decoded as UTF-8 by default.
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Reassigned after headerHtml so the concatenation picks up the dialog markup just built.
        // The '#' and '%' characters stay escaped because WebView.loadData reads its data as a
        // URI, where a bare '#' would start a fragment and cut the page short.
        errorPageHtml = "<html><head>"
            + "<style type=\"text/css\">"
            + "%23connection_error_promp_div"
              + "{position: absolute;"
              + "top: 0px;"
              + "left: 0px;"
              + "width: 100%25;"
              + "height: 100%25;}"
            + "%23connection_error_promp_mask_div"
              + "{background-color: black;"
              + "opacity: 0.5;"
              + "width: 100%25;"
              + "height: 100%25;"
              + "}"
            + "%23connection_error_promp_dialog_container_div"
              + "{position: absolute;"
              + "top:35%25;"
              + "width:100%25;"
              + "}"
            + "%23connection_error_promp_dialog_div"
              + "{width: 80%25;"
              + "margin-left: auto;"
              + "margin-right: auto;"
              + "height: 100%25;"
              + "border: solid %23444444 2px;"
              + "-webkit-border-radius: 10px;"
              + "-webkit-box-shadow: 0 0 15px %23333333;"
              + "background-color: grey;"
              + "background-image: -webkit-gradient(linear, left top, left bottom,"
              + "from(%23e8e8e8),"
              + "to(%23c0c1c6));"
              + "}"
            + "%23connection_error_promp_top_part_div"
              + "{font-family: \"Verdana, arial, Times New Roman, serif\";"
              + "color: %23333333;"
              + "padding:10px 5px;"
              + "text-align: center;"
              + "font-size: 22px;"
              + "-webkit-border-top-left-radius: 10px;   "
              + "-webkit-border-top-right-radius: 10px;"
              + "}"
            + "%23connection_error_promp_bottom_part_div"
              + "{height: 45px;"
              + "-webkit-border-bottom-left-radius: 10px;   "
              + "-webkit-border-bottom-right-radius: 10px;"
              + "}"
            + "%23connection_error_promp_dialog_ok_div"
              + "{margin-left: auto;"
              + "margin-right: auto;"
              + "width: 165px;"
              + "}"
            + ".connection_error_promp_dialog_ok_input_normal"
              + "{width: 100%25;"
              + "height: 28px;"
              + "margin-top: 0px;"
              + "-webkit-border-radius: 5px;   "
              + "border: 1px solid %23AAAAAA;"
              + "font-family: \"Arial\";"
              + "font-size: 18px;"
              + "color: %23505c67;"
              + "background-image: -webkit-gradient(linear, left top, left bottom, "
              + "from(%23f4f4f4), "
              + "color-stop(0.85, %23ebebeb), "
              + "to(%23b3b6b9));"
              + "-webkit-box-shadow: 0px 1px 1px black;"
              + "}"
            + ".connection_error_promp_dialog_ok_input_on"
              + "{width: 100%25;"
              + "height: 28px;"
              + "margin-top: 0px;"
              + "-webkit-border-radius: 5px;"
              + "border: 0px solid %23AAAAAA;"
              + "font-family: \"Arial\";"
              + "font-size:18px;"
              + "color: %23666666;"
              + "background-image: -webkit-gradient(linear, left top, left bottom, "
              + "from(%2364686b), "
              + "color-stop(0.1, %23a7a9ab), "
              + "to(%23ececec));"
              + "-webkit-box-shadow: 0px 1px 1px %23262e33;"
              + "}"
            + "@media screen and (max-height: 350px) {"
              + "%23connection_error_promp_dialog_container_div"
              + "{position: absolute;"
              + "top:30%25;"
              + "width:100%25;"
              + "}"
            + "</style>"
            + "</head><body>"
            + headerHtml + footerHtml;
    }

    /**
     * Called from run while it holds lock; the page switch is handed to the UI thread because
     * WebView methods must be called there.
     */
    private void showErrorPage() {
        // A null or empty errorUrl means no load is pending, for example after onPageFinished
        // cleared it, so no error page is shown.
        if (null == errorUrl || errorUrl.equals("")) {
            return;
        }

        Activity activity = (Activity) webView.getContext();
        if (activity == null) {
            return;
        }
        
        // ErrorPageLoader then chooses between showing errorPageHtml and stopping the load,
        // depending on the view's hide-error URL.
        activity.runOnUiThread(new ErrorPageLoader(this));
    }

    @Override
    public void run() {
        // One iteration watches one load. Example: onPageStarted notifies, pageLoaded is false, so
        // state becomes LOADING and the thread waits up to 20000 ms; onPageFinished sets
        // pageLoaded and notifies, the flag is reset and the loop returns to IDLE. If nothing
        // arrives within those 20 seconds, the error page is shown.
        while (true) {
            synchronized (lock) {
                try {
                    // Each round starts idle, which also discards a LOADING value left over from
                    // the previous load.
                    state = STATE_IDLE;
                    // Waits with no time limit until TnWebViewClient notifies, usually from
                    // onPageStarted.
                    lock.wait();

                    // onReceivedError sets ERROR and notifies; the error page is shown and the
                    // thread ends, so later loads on this view are no longer timed.
                    if (state == STATE_ERROR) {
                        showErrorPage();
                        return;
                    }

                    // The load is already marked finished, so this round has nothing to time.
                    if (pageLoaded) {
                        pageLoaded = false;
                    } else {
                        state = STATE_LOADING;
                        // Timed wait that returns early on a notify from onPageStarted,
                        // onPageFinished or onReceivedError, or after timeoutMs with no change.
                        lock.wait(timeoutMs);

                        if (state == STATE_ERROR) {
                            showErrorPage();
                            return;
                        }

                        // A finish, or a new start, during the wait set pageLoaded, so the loop
                        // goes back to idle for the next load.
                        if (pageLoaded) {
                            pageLoaded = false;
                        } else {
                            // The timeout passed with no finish, so the page is treated as
                            // unreachable.
                            showErrorPage();
                            return;
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the watcher without showing anything.
                    return;
                }
            }
        }
    }
}
