/*
 * Builds the JSON replies the bridge sends back to page script. Each reply carries a status and a
 * serviceId, and may carry a data member holding either a string or a nested object.
 * NativeServiceDispatcher and NativeServiceBridge use createResult for the plain fail, success and
 * async replies.
 */
package com.fenvovel.webbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A util class to create various JSON result for handshake with JS client
 * 
 */
public final class JsonResults {
	/**
	 * Create a simple JSON result object as follows:
	 * {"status":"fail","serviceId":3}
	 */
	public static JSONObject createResult(final String status, final int serviceId) {
		JSONObject json = null;
		
		try {
        	json = new JSONObject();
        	json.put("status", status);
            json.put("serviceId", serviceId); 
        } catch (JSONException e) {
            // On a JSONException the result is null, which
            // NativeServiceBridge.callbackHandlerResponse replaces with a fail reply carrying
            // serviceId 0.
            json = null;
        }
		
		return json;
	}
	
	/**
	 * Create a JSON result object as follows: 1) data returned as string 2)
	 * data returned as JSON object
	 * Eg: {"status":"success","serviceId":3,"data":"success!"} or {"status":"success","serviceId":3,"data":{...}}
	 */
	
	public static JSONObject createResultWithStringData(final String status, final int serviceId, final String data) {
        JSONObject json = null;
        
        try {
            json = new JSONObject();
            json.put("status", status);
            json.put("serviceId", serviceId); 
            // A null data leaves the data key out of the reply entirely.
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            WebLog.logError();
            json = null;
        }

        return json;
    }
	
	public static JSONObject createResultWithJsonData(final String status, final int serviceId, JSONObject data) {
        JSONObject json = null;
        
        try {
            json = new JSONObject();
            json.put("status", status);
            json.put("serviceId", serviceId); 
            // As above, a null data object adds no data key, so the reply holds only status and
            // serviceId.
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            WebLog.logError();
            json = null;
        }

        return json;
    }
}
