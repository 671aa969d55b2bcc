/*
 * Drives two page-facing services through a dynamic-proxy HtmlServiceHandler. TNTokenService
 * answers getFenvovelToken at once from the JSON the handler returns. AddressService's getAddress
 * gets its answer only when the handler calls back on another thread. The proxy dispatches on
 * method name alone. Results are checked as PluginResult status ordinals and as exact message or
 * callback strings.
 */
package com.fenvovel.sdk.browser.service;

import static org.junit.Assert.assertEquals;

import com.fenvovel.htmlsdk.api.HtmlServiceCallback;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;
import com.phonegap.api.PluginResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class PluginServiceTest {

    /** A handler that answers the token and answers address capture later, from another thread. */
    private static HtmlServiceHandler handler(final String token) {
        // Proxy.newProxyInstance implements the interface at run time, so no handler class is
        // needed; any method not matched below gives null.
        return (HtmlServiceHandler) Proxy.newProxyInstance(HtmlServiceHandler.class.getClassLoader(),
                new Class<?>[] {HtmlServiceHandler.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("getFenvovelToken")) {
                            // With a null token the method answers null instead of a JSON object;
                            // the address test builds its handler this way, as it never asks for a
                            // token.
                            return token == null ? null : new JSONObject("{\"ssoToken\":\"" + token + "\"}");
                        }
                        if (method.getName().equals("captureAddress")) {
                            final HtmlServiceCallback callback = (HtmlServiceCallback) args[0];
                            new Thread() {
                                public void run() {
                                    try {
                                        // The 50 ms delay puts the answer after captureAddress has
                                        // returned, so a service that read a value straight away
                                        // would find none there.
                                        Thread.sleep(50);
                                        callback.callbackHandlerResponse(new JSONObject("{\"callbackType\":"
                                                + "\"Callback_AddressCapture\",\"callbackValue\":{\"city\":\"Springfield\"}}"));
                                    } catch (Exception e) {
                                        // Wraps the checked exceptions of sleep and the JSONObject
                                        // constructor; thrown here it ends only this thread, and
                                        // the test's 5000 ms timeout bounds the wait.
                                        throw new RuntimeException(e);
                                    }
                                }
                            }.start();
                        }
                        // captureAddress also returns null: its only answer is the later callback.
                        return null;
                    }
                });
    }

    /** getFenvovelToken is answered by the handler; without one the page gets an empty token. */
    @Test
    public void tokenActionAnswersFromHandler() throws Exception {
        TNTokenService service = new TNTokenService();
        service.setHtmlServiceHandler(handler("t-42"));
        PluginResult result = service.execute("getFenvovelToken", new JSONArray("[]"), "cb1");
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        // The whole callback string is compared, so any change in how the token message is quoted
        // or framed fails here.
        assertEquals("PhoneGap.callbackSuccess('cb1', {status:1, message:\"t-42\"} );", result.toSuccessCallbackString("cb1"));

        service.setHtmlServiceHandler(null);
        // Without a handler the message is the JSON text of an empty string, two quote characters,
        // not null.
        assertEquals("\"\"", service.execute("getFenvovelToken", new JSONArray("[]"), "cb2").getMessage());
    }

    /** getAddress waits until the handler's answer arrives through the callback. */
    @Test(timeout = 5000)
    public void addressCaptureIsAnsweredThroughCallback() throws Exception {
        AddressService service = new AddressService();
        service.setHtmlServiceHandler(handler(null));
        // By the time execute returns here, the callback, sent about 50 ms after the handler was
        // called, must have delivered the answer.
        PluginResult result = service.execute("getAddress", new JSONArray("[]"), "cb3");
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        // The callbackValue object comes back as a JSON string holding its own text, hence the
        // escaped inner quotes.
        assertEquals("\"{\\\"city\\\":\\\"Springfield\\\"}\"", result.getMessage());

        // An unknown action gives the INVALID_ACTION status rather than an exception.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(),
                service.execute("noSuchAction", new JSONArray("[]"), "cb4").getStatus());
    }
}
