package com.fenvovel.webbridge;

import org.json.JSONObject;

/**
 * Javascript service can be provided by user by implementing this interface.
 */
public interface ServiceProvider {
    /**
     * This method will be called when a json request arrives, it can be a complete synchronous
     * request or it can return a async status json if it's an async request. 
     *  
     * @param json A json request from javascript
     * @param callbackHandler Provide ability for interacting between client and server (javascript client initiated)
     * @return a JSON object that will be given to the Javascript as a response
     */
	JSONObject handleRequest(JSONObject json, ResponseCallback callbackHandler);
}
