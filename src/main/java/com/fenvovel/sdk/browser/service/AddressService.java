/*
 * Exposes the HTML SDK handler's address features through a PhoneGap plugin. Most actions call the
 * handler directly and return its JSON. The address capture and address book actions instead block
 * the calling thread on a monitor until callbackHandlerResponse stores the result and wakes it.
 * Each blocking action has its own lock and result slot, so a capture response and an address book
 * response do not wake each other's waiters.
 */
package com.fenvovel.sdk.browser.service;

import com.phonegap.api.ITnServicePlugin;
import com.phonegap.api.Plugin;
import com.phonegap.api.PluginResult;
import com.phonegap.api.PluginResult.Status;
import com.fenvovel.htmlsdk.api.HtmlServiceCallback;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

import org.json.JSONObject;

public class AddressService extends Plugin implements ITnServicePlugin, HtmlServiceCallback
{
    
    public HtmlServiceHandler sdkServiceHandler;

    public final String GET_ADDRESS = "getAddress";

    public final String GET_ADDRESS_BOOK = "getAddressBook";

    public final String GET_HOME_ADDRESS = "getHomeAddress";

    public final String SET_ADDRESS_BYTYPE = "setAddressByType";

    public final String GET_ADDRESS_BYTYPE = "getAddressByType";

    /**
     * Guards mAddressCaptureResult and is the monitor the capture request waits on.
     */
    private Object mAddressCaptureMutex = new Object();
    private JSONObject mAddressCaptureResult = null;

    /**
     * Same pairing, for the address book result.
     */
    private Object mAddressBookMutex = new Object();
    private JSONObject mAddressBookResult = null;

    @Override
    public PluginResult execute(String action, org.json.JSONArray data, String callbackId)
    {
        PluginResult.Status status = PluginResult.Status.OK;
        if (action.equals(GET_ADDRESS))
        {
            // captureAddress is called while the lock is held, so a response on another thread
            // blocks until wait() releases the monitor and cannot notify before the waiter is in
            // place.
            synchronized (mAddressCaptureMutex)
            {
                try
                {
                    // Blocks until callbackHandlerResponse delivers the result
                    sdkServiceHandler.captureAddress(this);
                    mAddressCaptureMutex.wait();
                    JSONObject jsonObject = mAddressCaptureResult;
                    // The slot is cleared after reading so a later request cannot pick up this
                    // stale result.
                    mAddressCaptureResult = null;
                    return new PluginResult(status, jsonObject.toString());

                }
                catch (InterruptedException e)
                {
                    // An interrupted wait falls through to the ERROR result at the end of the
                    // method.
                    e.printStackTrace();
                }
            }
        }
        else if (action.equals(GET_ADDRESS_BOOK))
        {
            synchronized (mAddressBookMutex)
            {
                try
                {
                    // No request is started here; the thread waits until a Callback_AddressBook
                    // response reaches callbackHandlerResponse.
                    mAddressBookMutex.wait();
                    JSONObject jsonObject = mAddressBookResult;
                    mAddressBookResult = null;
                    return new PluginResult(status, jsonObject.toString());
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else if (action.equals(GET_HOME_ADDRESS))
        {
            // A null result from the handler falls through to ERROR, and the same holds for the
            // two by-type actions below.
            JSONObject result = sdkServiceHandler.getHomeAddress();
            if (result != null)
            {
                return new PluginResult(status, result.toString());
            }
        }
        else if (action.equals(SET_ADDRESS_BYTYPE))
        {
            JSONObject result = sdkServiceHandler.setAddressByType(data);
            if (result != null)
            {
                try
                {
                    // Returns only the return_result field, not the whole object; a missing field
                    // throws JSONException and ends in ERROR.
                    return new PluginResult(status, result.getString("return_result"));
                }
                catch (org.json.JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else if (action.equals(GET_ADDRESS_BYTYPE))
        {
            JSONObject result = sdkServiceHandler.getAddressByType(data);
            if (result != null)
            {
                return new PluginResult(status, result.toString());
            }
        }
        else
        {
            return new PluginResult(Status.INVALID_ACTION);
        }
        return new PluginResult(Status.ERROR);
    }

    @Override
    public boolean isSynch(String action)
    {
        return action.equals(GET_HOME_ADDRESS);
    }

    @Override
    public void setHtmlServiceHandler(HtmlServiceHandler handler)
    {
        this.sdkServiceHandler = handler;
    }

    public void callbackHandlerUpdate(JSONObject data)
    {
    }

    @Override
    public void callbackHandlerResponse(JSONObject data)
    {
        if (data != null)
        {
            // optString gives an empty string for a missing key, so a response without a known
            // callbackType is ignored.
            String callbackType = data.optString("callbackType");
            if (callbackType != null)
            {
                if (callbackType.equals("Callback_AddressCapture"))
                {
                    synchronized (mAddressCaptureMutex)
                    {
                        mAddressCaptureResult = data.optJSONObject("callbackValue");
                        mAddressCaptureMutex.notifyAll();
                    }
                }
                else if (callbackType.equals("Callback_AddressBook"))
                {
                    synchronized (mAddressBookMutex)
                    {
                        mAddressBookResult = data.optJSONObject("callbackValue");
                        mAddressBookMutex.notifyAll();
                    }
                }
            }
        }
    }
}
