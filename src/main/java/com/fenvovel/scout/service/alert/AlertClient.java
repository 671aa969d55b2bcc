/*
 * Sends alert setup, update and delete calls as JSON POST requests and turns each HTTP result into
 * a response object. Each public method reads its endpoint from the shared AlertConfigProvider
 * holder, posts the request's toString() text as UTF-8 with the request's context, then parses a
 * non-empty body as JSON or falls back to the error body. An Exception raised once the post starts
 * is printed and turns into a null return, and elapsed milliseconds are logged on every path
 * through the try.
 */
package com.fenvovel.scout.service.alert;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.ServiceStatus;

import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * All operations are static, so this singleton instance holds no state.
 */
public class AlertClient {
	private static final AlertClient instance = new AlertClient();

	public static AlertClient getInstance() {
		return instance;
	}

	private AlertClient() {
		
	}
	
	public static AlertSetupResponse setupAlert(AlertSetupRequest request){
		
		long start = System.currentTimeMillis();
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("content-type", "application/json");
		// Requires AlertConfigHolder.properties to be set, for example by copyAliasesToFields;
		// this lookup and the two log calls run outside the try, so a failure here reaches the
		// caller instead of yielding null.
		String command = AlertConfigProvider.getInstance().properties.getProperty(AlertProperties.SETUP_ALERT_URL);
		log("start setup alert request, url : " + command);
		log("setup alert request string : " + request.toString());
		try{
			HttpResult result = HttpRequester.getInstance().post(command, header, request.context, new StringEntity(request.toString(), "UTF-8"));
			log("setup alert response status: " + result.statusCode + " , hasData : " + (result.body != null));
			byte[] data = result.body;
			AlertSetupResponse response = new AlertSetupResponse();
			response.status = new ServiceStatus();
			// A non-empty body is decoded with the platform default charset and parsed as JSON; in
			// this branch the method itself sets neither headers nor networkStatus on the status.
			if (data != null && data.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(data)));
			} else {
				// With no body, the error body is tried as JSON; if that throws, the raw error
				// text is kept in errorData instead, and the finally copies headers and status
				// code either way. Example: a plain-text error body such as Bad Request fails
				// parsing and ends up in errorData.
				try{
					if(result.errorBody != null)
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
				}catch(Throwable t){
					//convert error into original response string
					response.status.errorData = new String(result.errorBody);
				}finally{
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}
			return response;
		}catch(Exception e){
			// Any Exception in the try, including a JSON failure on a non-empty body, is only
			// printed; control then falls through to the null return.
			e.printStackTrace();
		}finally{
			log("finish AlertSetup request to cloud, and cost time is " +(System.currentTimeMillis() - start) );
		}
		return null;
	}
	
	public static AlertCommonResponse updateAlert(AlertUpdateRequest request){
		
		long start = System.currentTimeMillis();
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("content-type", "application/json");
		String command = AlertConfigProvider.getInstance().properties.getProperty(AlertProperties.UPDATE_ALERT_URL);
		log("start update alert request, url : " + command);
		log("update alert request string : " + request.toString());
		try{
			// Uses the post overload with two extra int arguments, 60000 and 3, which setup and
			// delete do not pass; result handling otherwise matches setupAlert.
			HttpResult result = HttpRequester.getInstance().post(command, header, request.context, new StringEntity(request.toString(), "UTF-8"), 60000, 3);
			log("update alert response status: " + result.statusCode + " , hasData : " + (result.body != null));
			byte[] data = result.body;
			AlertCommonResponse response = new AlertCommonResponse();
			response.status = new ServiceStatus();
			if (data != null && data.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(data)));
			} else {
				try{
					if(result.errorBody != null)
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
				}catch(Throwable t){
					//convert error into original response string
					response.status.errorData = new String(result.errorBody);
				}finally{
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}
			return response;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			log("finish AlertUpdate request to cloud, and cost time is " +(System.currentTimeMillis() - start) );
		}
		return null;
	}
	
	/**
	 * Same flow as setupAlert, but against the delete endpoint and returning the common response
	 * type.
	 */
	public static AlertCommonResponse deleteAlert(AlertDeleteRequest request){
		
		long start = System.currentTimeMillis();
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("content-type", "application/json");
		String command = AlertConfigProvider.getInstance().properties.getProperty(AlertProperties.DELETE_ALERT_URL);
		log("start delete alert request, url : " + command);
		log("delete alert request string : " + request.toString());
		try{
			HttpResult result = HttpRequester.getInstance().post(command, header, request.context, new StringEntity(request.toString(), "UTF-8"));
			log("delete alert response status: " + result.statusCode + " , hasData : " + (result.body != null));
			byte[] data = result.body;
			AlertCommonResponse response = new AlertCommonResponse();
			response.status = new ServiceStatus();
			if (data != null && data.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(data)));
			} else {
				try{
					if(result.errorBody != null)
						response.fromJsonPacket(new JSONObject(new String(result.errorBody)));
				}catch(Throwable t){
					//convert error into original response string
					response.status.errorData = new String(result.errorBody);
				}finally{
					response.status.headers = result.headers;
					response.status.networkStatus = result.statusCode;
				}
			}
			return response;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			log("finish DeleteAlert request to cloud, and cost time is " +(System.currentTimeMillis() - start) );
		}
		return null;
	}
	
	
	/**
	 * Writes at trace type and debug priority under the unknown domain, with this class name as
	 * the source and no throwable.
	 */
	private static void log(String message) {
		LoggerHolder.logger.logThrowable(LogDomain.unknown, LogType.trace, LogPriority.debug, AlertClient.class.getName(), message, null);
	}
}
