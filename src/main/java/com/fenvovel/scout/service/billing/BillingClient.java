/*
 * Sends billing cancel, subscription lookup and purchase calls and maps each HTTP result to a
 * response object. Each method reads its URL from BillingConfig, serializes the request with
 * toJsonString(), posts it with the request's context, then parses a non-empty body as JSON or
 * falls back to the error body. Failures are wrapped in BillingException, except that
 * getSubscription turns an IOException into a Timeout response. Every call logs its elapsed
 * milliseconds at debug priority.
 */
package com.fenvovel.scout.service.billing;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.provider.BillingConfig;
import com.fenvovel.scout.service.billing.vo.BillingErrorCode;
import com.fenvovel.scout.service.billing.vo.BillingException;
import com.fenvovel.scout.service.billing.vo.CancelRequest;
import com.fenvovel.scout.service.billing.vo.CancelResponse;
import com.fenvovel.scout.service.billing.vo.GetSubscriptionRequest;
import com.fenvovel.scout.service.billing.vo.GetSubscriptionResponse;
import com.fenvovel.scout.service.billing.vo.PurchaseRequest;
import com.fenvovel.scout.service.billing.vo.PurchaseResponse;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class BillingClient {
	/**
	 * All operations are static; this instance carries no state.
	 */
	private static BillingClient instance = new BillingClient();
	
	public static BillingClient getInstance(){
		return instance;
	}
	
	private BillingClient() {
	}
	
	/**
	 * Logs under the users domain at trace type, with the caller's priority and class name as the
	 * source.
	 */
	private static void log(Class<?> clazz,LogPriority level,String message) {
    	LoggerHolder.logger.logThrowable(LogDomain.users, LogType.trace, level, clazz.getName(), message, null);
	}
	
	public static CancelResponse cancel(CancelRequest request) throws BillingException {
		String url = null;
		HttpResult requestResult = null;
		CancelResponse response = null;
		long start = System.currentTimeMillis();
		try {
			log(BillingClient.class,LogPriority.debug,"start cancel.");
			// Endpoint keys are plain strings looked up through BillingConfig rather than
			// constants.
			url = BillingConfig.getInstance().getBillingConfig().getProperty(
					"service.billing.cancel.url");
			HashMap<String, String> header = new HashMap<String, String>();
			header.put("content-type", "application/json");
			// The JSON text goes into a StringEntity built without an explicit charset, whereas
			// the alert calls pass UTF-8.
			StringEntity entity = new StringEntity(request.toJsonString());
			log(BillingClient.class,LogPriority.debug,"cancel url: " + url);

			requestResult = HttpRequester.getInstance().post(url, header,
					request.context, entity);

			byte[] data = requestResult.body;
			response = new CancelResponse();
			response.status = new ServiceStatus();
			// Recorded before parsing so the status code is set whichever branch runs; the error
			// branch sets it again alongside the headers.
			response.status.networkStatus = requestResult.statusCode;
			if (data != null && data.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(data)));
			} else {
				// No body: the error body is parsed as JSON if present, and if that throws, its
				// raw text is stored in errorData; headers and status code are copied either way.
				try{
					if(requestResult.errorBody != null)
						response.fromJsonPacket(new JSONObject(new String(requestResult.errorBody)));
				}catch(Throwable t){
					//convert error into original response string
					response.status.errorData = new String(requestResult.errorBody);
				}finally{
					response.status.headers = requestResult.headers;
					response.status.networkStatus = requestResult.statusCode;
				}
			}
		} catch (Throwable e) {
			// Every Throwable, including a failed URL lookup or a JSON failure on a non-empty
			// body, is wrapped so callers only see BillingException; the finally log still runs.
			throw new BillingException(e);
		}finally{
			log(BillingClient.class,LogPriority.debug,"finish cancel request to cloud, and cost time is " +(System.currentTimeMillis() - start) );
		}
		return response;
	}
	
	public static GetSubscriptionResponse getSubscription(GetSubscriptionRequest request) throws BillingException {
		String url = null;
		HttpResult requestResult = null;
		GetSubscriptionResponse response = null;
		long start = System.currentTimeMillis();
		try {
			log(BillingClient.class,LogPriority.debug,"start getsubscription.");
			url = BillingConfig.getInstance().getBillingConfig().getProperty(
					"service.billing.getsubscription.url");
			HashMap<String, String> header = new HashMap<String, String>();
			header.put("content-type", "application/json");
			StringEntity entity = new StringEntity(request.toJsonString());
			log(BillingClient.class,LogPriority.debug,"getsubscription url: " + url);

			requestResult = HttpRequester.getInstance().post(url, header,
					request.context, entity);
			byte[] data = requestResult.body;
			response = new GetSubscriptionResponse();
			response.status = new ServiceStatus();
			// Unlike cancel and purchase, the status code is set only here in the body branch and
			// in the error branch's finally.
			if (data != null && data.length > 0) {
				response.status.networkStatus = requestResult.statusCode;
				response.fromJsonPacket(new JSONObject(new String(data)));
			} else {
				try{
					if(requestResult.errorBody != null)
						response.fromJsonPacket(new JSONObject(new String(requestResult.errorBody)));
				}catch(Throwable t){
					//convert error into original response string
					response.status.errorData = new String(requestResult.errorBody);
				}finally{
					response.status.headers = requestResult.headers;
					response.status.networkStatus = requestResult.statusCode;
				}
			}
		} catch(IOException e){
			// An IOException from any step in the try becomes a returned response with Timeout
			// status rather than an exception; a fresh response replaces whatever was parsed so
			// far.
			response = new GetSubscriptionResponse();
			response.status = new ServiceStatus();
			response.status.status = BillingErrorCode.Timeout.value();
		} catch (Throwable e) {
			throw new BillingException(e);
		}finally{
			log(BillingClient.class,LogPriority.debug,"finish getsubscription request to cloud, and cost time is " +(System.currentTimeMillis() - start) );
		}
		return response;
	}
	
	public static PurchaseResponse purchase(PurchaseRequest request) throws BillingException {
		String url = null;
		HttpResult requestResult = null;
		PurchaseResponse response = null;
		long start = System.currentTimeMillis();
		try {
			log(BillingClient.class,LogPriority.debug,"start purchase.");
			url = BillingConfig.getInstance().getBillingConfig().getProperty(
					"service.billing.purchase.url");
			HashMap<String, String> header = new HashMap<String, String>();
			header.put("content-type", "application/json");
			StringEntity entity = new StringEntity(request.toJsonString());
			log(BillingClient.class,LogPriority.debug,"purchase url: " + url);

			requestResult = HttpRequester.getInstance().post(url, header,
					request.context, entity,40*1000,1);
			byte[] data = requestResult.body;
			response = new PurchaseResponse();
			response.status = new ServiceStatus();
			response.status.networkStatus = requestResult.statusCode;
			if (data != null && data.length > 0) {
				response.fromJsonPacket(new JSONObject(new String(data)));
			} else {
				try{
					if(requestResult.errorBody != null)
						response.fromJsonPacket(new JSONObject(new String(requestResult.errorBody)));
				}catch(Throwable t){
					//convert error into original response string
					response.status.errorData = new String(requestResult.errorBody);
				}finally{
					response.status.headers = requestResult.headers;
					response.status.networkStatus = requestResult.statusCode;
				}
			}
		} catch (Throwable e) {
			throw new BillingException(e);
		}finally{
			log(BillingClient.class,LogPriority.debug,"finish purchase request to cloud, and cost time is " +(System.currentTimeMillis() - start) );
		}
		return response;
	}
	
}
