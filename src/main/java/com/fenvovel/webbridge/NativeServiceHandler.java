package com.fenvovel.webbridge;

import org.json.JSONObject;

/**
 * User provide service handler to handle client requests. 
 * If it's the synchronous request (return immediately) or ASYNC request (return ASYNC status, and result later), 
 * users only implement handleRequest. 
 * If handleRequest method return {"status": "async"}, user can then use callbackHandler and do a complete by himself.   
 */
public interface NativeServiceHandler {
	/**
	 * @param jsonObject - api request
	 * @param callbackHandler - we return the service result back through callbackHandler once the service done.
	 * @return the response for the request
	 */
	JSONObject handleRequest(JSONObject jsonObject, ResponseCallback callbackHandler);
}
