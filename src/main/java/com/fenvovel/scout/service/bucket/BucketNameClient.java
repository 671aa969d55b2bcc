/*
 * Fetches a bucket name for a user and app by GET and returns the reply's bucketname field, or an
 * empty string.
 */
package com.fenvovel.scout.service.bucket;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.scout.config.asset.EnvironmentConfig;

import org.json.JSONObject;

public final class BucketNameClient {

	public static String getBucketName(String userId,String appId) {
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(EnvironmentConfig.getInstance().getHostEnvironment().getProperty("NAUTILUS"));
		// For userId u1 and appId a2 the URL is the NAUTILUS value followed by
		// ?userId=u1&appId=a2.
		urlBuilder.append("?userId=").append(userId);
		urlBuilder.append("&appId=").append(appId);
		try {
			HttpResult result = HttpRequester.getInstance().get(
					urlBuilder.toString());
			byte[] data = result.body;
			if (data != null && data.length > 0) {
				JSONObject jo = new JSONObject(new String(data, "utf-8"));
				return jo.getString("bucketname");
			}
		} catch (Exception e) {

		}
		// Reached on an empty or missing body and after any exception, such as a missing
		// bucketname key.
		return "";
	}

}
