/*
 * Opens WebViewActivity under Robolectric, building it from the Intent that a launch helper starts
 * from a plain caller Activity. Each test then works through the JavaScript interfaces registered
 * on the page's WebView. The shadow WebView supplies the last loaded URL, the registered
 * interfaces, the WebViewClient and the count of goBack calls. The nativeServiceRequest bridge
 * handles exit and goBack, PluginManager handles plug-in calls, and the client decides what
 * happens to tel: links. Tests that depend on work posted to the main thread run the main looper
 * before they assert.
 */
package com.fenvovel.scout.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fenvovel.webbridge.NativeServiceBridge;
import com.phonegap.api.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * An in-app web page is loaded in WebViewActivity, and the page's script reaches the app
 * through the nativeServiceRequest bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void pageLoadsAndItsExitRequestClosesTheScreen() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.launchWithUserAgent(from, "Terms of Use", "http://127.0.0.1:18080/app/legal/terms.html", "");
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // Checks that the URL passed in the launch Intent reached the WebView unchanged.
        assertEquals("http://127.0.0.1:18080/app/legal/terms.html",
                Shadows.shadowOf(page.webViewContainer.getWebView()).getLastLoadedUrl());

        NativeServiceBridge bridge = (NativeServiceBridge) Shadows.shadowOf(page.webViewContainer.getWebView())
                .getJavascriptInterface("nativeServiceRequest");
        // The request is JSON naming a service and an id; exitBrowser is expected to finish the
        // activity.
        bridge.execute("{\"service\":\"exitBrowser\",\"serviceId\":7}");
        // Finishing may be posted to the main thread. The loop therefore idles the looper in 100
        // ms steps, up to 40 times, until isFinishing turns true.
        for (int i = 0; i < 40 && !page.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(page.isFinishing());
    }

    /** The page's goBack arrives on the bridge thread; the page goes back on the UI thread. */
    @Test
    public void pageGoBackRunsOnTheUiThread() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.launchWithUserAgent(from, "Terms of Use", "http://127.0.0.1:18080/app/legal/terms.html", "");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        WebView webView = page.webViewContainer.getWebView();
        // Without page history the bridge closes the screen instead, as the next test shows.
        // Setting canGoBack is what makes goBack reach the WebView.
        Shadows.shadowOf(webView).setCanGoBack(true);
        final NativeServiceBridge bridge = (NativeServiceBridge) Shadows.shadowOf(webView)
                .getJavascriptInterface("nativeServiceRequest");

        // Calls goBack from a thread other than the main one, the way a page script arrives on the
        // bridge thread.
        Thread script = new Thread() {
            public void run() {
                bridge.goBack();
            }
        };
        script.start();
        // join makes sure the bridge call has returned before the goBack calls are counted.
        script.join();
        // Nothing has reached the WebView yet, because the bridge posted the work to the main
        // looper instead of running it on the calling thread.
        assertEquals(0, Shadows.shadowOf(webView).getGoBackInvocations());
        ShadowLooper.idleMainLooper();
        // Running the looper delivers the posted goBack exactly once.
        assertEquals(1, Shadows.shadowOf(webView).getGoBackInvocations());
    }

    /** With no page history, the page's goBack leaves the screen as the back key does. */
    @Test
    public void pageGoBackWithNoHistoryClosesTheScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.launchWithUserAgent(from, "Terms of Use", "http://127.0.0.1:18080/app/legal/terms.html", "");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        NativeServiceBridge bridge = (NativeServiceBridge) Shadows.shadowOf(page.webViewContainer.getWebView())
                .getJavascriptInterface("nativeServiceRequest");

        // The shadow WebView reports no back history unless told otherwise, so this goBack takes
        // the branch that finishes the activity.
        bridge.goBack();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    /** The page's plug-in calls go through PluginManager to this screen's bridge and keep their data. */
    @Test
    public void pagePluginStoresAndReadsPersistentData() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.launchWithEntity(from, "Feedback", "http://127.0.0.1:18080/app/feedback/feedback.html", null);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        PluginManager plugins = (PluginManager) Shadows.shadowOf(page.webViewContainer.getWebView())
                .getJavascriptInterface("PluginManager");

        // exec takes the service, the action, a callback id, a JSON argument array and a final
        // flag. It returns a string holding a status and a message.
        assertEquals("{status:1, message:\"true\"}",
                plugins.exec("PersistentDataService", "setPersistentData", "cb1", "[\"draft\",\"hello\"]", false));
        // Reading the same key returns the value stored by the previous call, so the data persists
        // between calls on the same page.
        assertEquals("{status:1, message:\"hello\"}",
                plugins.exec("PersistentDataService", "getPersistentData", "cb2", "[\"draft\"]", true));
    }

    /** A phone link on the page opens the dialer with the number, so the user places the call. */
    @Test
    public void phoneLinkOpensTheDialer() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.launchWithUserAgent(from, "Terms of Use", "http://127.0.0.1:18080/app/legal/terms.html", "");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        WebView webView = page.webViewContainer.getWebView();

        // A return of true means the client handled the tel: link itself instead of letting the
        // WebView load it.
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:5551234567"));
        // The dialer Intent is started from the page activity, so it is read from the page's
        // shadow and not from the caller's.
        Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234567", dial.getDataString());
    }
}
