/*
 * Carries a ServiceRequest from a client to an Android service and back through Intent string
 * extras. On the client side, startRequest copies each field whose has-flag is set into the intent
 * as text and starts the service class given to the constructor. On the service side, parseIntent
 * reads those extras back into a new ServiceRequest. Both methods use the same key constants, so a
 * key added or renamed in one must change in the other. Numbers and booleans travel as strings and
 * are parsed back on arrival.
 */
package com.fenvovel.navservice.android;

import android.content.Context;
import android.content.Intent;

import com.fenvovel.logger.Logger;
import com.fenvovel.navservice.NavServiceApi;
import com.fenvovel.navservice.ServiceRequest;

public class AndroidNavServiceApi extends NavServiceApi
{
    /**
     * Used both to build the intent and to start the service; the constructor guarantees it is a
     * Context.
     */
    private Context context;

    /**
     * Service component class the intent is addressed to, stored as given.
     */
    private Class serviceClass;

    /**
     * Constructor
     *
     * @param context
     * @param serviceClass
     */
    public AndroidNavServiceApi(Object context, Class serviceClass)
    {
        // Any argument other than a non-null Context is rejected with IllegalArgumentException,
        // with the same message in both cases.
        if (context == null)
            throw new IllegalArgumentException("The context is null or not an instance of Context");

        if (!(context instanceof Context))
        {
            throw new IllegalArgumentException("The context is null or not an instance of Context");
        }
        else
        {
            this.context = (Context) context;
        }

        this.serviceClass = serviceClass;
    }

    /**
     * Construct intent with Service Request.
     */
    @Override
    protected final void startRequest(ServiceRequest request)
    {
        // The service is started even when request is null, in which case the intent carries no
        // extras.
        Intent intent = new Intent(context, serviceClass);

        if (request != null && request != null)
        {
            if (request.hasUserId)
            {
                // Appending "" turns every value into a string, and a null reference becomes the
                // text "null", which parseIntent treats as absent. Fields whose has-flag is false
                // are not written at all, so the receiving side leaves them unset.
                intent.putExtra(KEY_USER_ID, request.userId + "");
            }

            if (request.hasDeviceId)
            {
                intent.putExtra(KEY_DEVICE_ID, request.deviceId + "");
            }

            if (request.hasPid)
            {
                intent.putExtra(KEY_PID, request.pid + "");
            }

            if (request.hasServerUrl)
            {
                intent.putExtra(KEY_SERVER_URL, request.serverUrl + "");
            }

            if (request.hasClientInfo)
            {
                intent.putExtra(KEY_CLIENT_INFO, request.clientInfo + "");
            }

            if (request.hasTrackingEnabled)
            {
                intent.putExtra(KEY_TRACKING_ENABLED, request.trackingEnabled + "");
            }

			if (request.hasLoggingEnabled)
			{
				intent.putExtra(KEY_LOGGING_ENABLED, request.loggingEnabled + "");
			}

            if (request.hasExtraInfo)
            {
                intent.putExtra(KEY_EXTRA_INFO, request.extraInfo + "");
            }

            if (request.hasProductInfo)
            {
                intent.putExtra(KEY_PRODUCT_INFO, request.productInfo + "");
            }

            if (request.hasExtendedMode)
            {
                intent.putExtra(KEY_EXTENDED_MODE, request.extendedMode + "");
            }
        }

        // On the service side, NavServiceImpl.handleIntent decodes this intent with parseIntent.
        context.startService(intent);
    }
    
    /**
     * Translate the intent from the client to a service request.
     * 
     * @param intent the request sent from the client
     * @return a service request object
     */
    public static ServiceRequest parseIntent(Intent intent)
    {
        // Always returns a request object, empty for a null intent; each field is set only when
        // its extra is present and is not the text "null".
        ServiceRequest sr = new ServiceRequest();
        
        if (intent != null)
        {
            String sid = null;
            sid = intent.getStringExtra(KEY_USER_ID);
            if (sid != null && !sid.equals("null"))
            {
                sr.setUserId(sid);
            }

            sid = intent.getStringExtra(KEY_DEVICE_ID);
            if (sid != null && !sid.equals("null"))
            {
                sr.setDeviceId(sid);
            }

            sid = intent.getStringExtra(KEY_SERVER_URL);
            if (sid != null && !sid.equals("null"))
            {
                sr.setServerUrl(sid);
            }

            sid = intent.getStringExtra(KEY_CLIENT_INFO);

            if (sid != null)
            {
            	// Unlike the other fields, client info sent as the text "null" is passed on as a
            	// real null instead of being skipped.
            	if(sid.equals("null"))
            	{
            		sr.setClientInfo(null);
            	}
            	else
            	{
            		sr.setClientInfo(sid);
            	}
            }
            
            sid = intent.getStringExtra(KEY_PID);
            if (sid != null && !sid.equals("null"))
            {
                try
                {
                    // A non-numeric pid is logged and skipped, leaving the request without a pid;
                    // for example "12a" fails Integer.parseInt and is dropped.
                    int pid = Integer.parseInt(sid);
                    sr.setPid(pid);
                }
                catch (Exception e)
                {
                    Logger.logException(AndroidNavServiceApi.class.getSimpleName(), e);
                }
            }

            sid = intent.getStringExtra(KEY_TRACKING_ENABLED);
            if (sid != null && !sid.equals("null"))
            {
                // Any text other than exactly "true" counts as false, so "TRUE" or "1" yields
                // false.
                sr.setTrackingEnabled(sid.equals("true"));
            }

            sid = intent.getStringExtra(KEY_LOGGING_ENABLED);
            if (sid != null && !sid.equals("null"))
            {
                sr.setLoggingEnabled(sid.equals("true"));
            }
            
            sid = intent.getStringExtra(KEY_EXTRA_INFO);
            if (sid != null && !sid.equals("null"))
            {
                sr.extraInfo = sid;
                sr.hasExtraInfo = true;
            }
            
            sid = intent.getStringExtra(KEY_PRODUCT_INFO);
            if (sid != null && !sid.equals("null"))
            {
                sr.productInfo = sid;
                sr.hasProductInfo = true;
            }
            
            sid = intent.getStringExtra(KEY_EXTENDED_MODE);
            if (sid != null && !sid.equals("null"))
            {                
                sr.setExtendedMode(sid.equals("true"));
            }
        }
        return sr;
    }
}
