/*
 * There are three kinds of method: void ones that only act, ones that return a JSONObject answer
 * at once, and captureAddress, whose answer comes later through an HtmlServiceCallback. callApp
 * can do either, answering directly or returning null and answering through the callback.
 */
package com.fenvovel.htmlsdk.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Does the work behind the web plug-in services (com.fenvovel.sdk.browser.service): each method
 * answers the JavaScript action of the same name. The arguments are the action's JSON arguments;
 * results that hold a single value carry it under "return_result".
 */
public interface HtmlServiceHandler {
    void exitBrowser();

    void launchSettings();

    void launchLocalApp(JSONArray args);

    void setWindowMode(JSONArray args);

    /** The user's token; the answer holds it under "ssoToken". */
    JSONObject getFenvovelToken();

    /** callApp / callAppAsync: the synchronous answer, or null when it comes through the callback. */
    JSONObject callApp(JSONArray args, HtmlServiceCallback callback);

    /** Answers through the callback with callbackType "Callback_AddressCapture". */
    void captureAddress(HtmlServiceCallback callback);

    /**
     * Takes no arguments, unlike getAddressByType, which takes its choice from args.
     */
    JSONObject getHomeAddress();

    JSONObject setAddressByType(JSONArray args);

    JSONObject getAddressByType(JSONArray args);

    /**
     * The persistent-data and preference methods share one shape: JSON arguments in, a JSONObject
     * answer out at once.
     */
    JSONObject getPersistentData(JSONArray args);

    JSONObject setPersistentData(JSONArray args);

    JSONObject deletePersistentData(JSONArray args);

    JSONObject getPreference(JSONArray args);

    JSONObject setPreference(JSONArray args);

    JSONObject syncPurchase(JSONArray args);

    JSONObject getTnInfo();

    /**
     * logEvent, doMap and doNavigation return nothing, so the caller gets no answer from them.
     */
    void logEvent(JSONArray args);

    void doMap(JSONArray args);

    void doNavigation(JSONArray args);
}
