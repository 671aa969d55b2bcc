/*
 * Builds a query string one parameter at a time. The first accepted parameter gets a "?" prefix
 * and each later one gets "&", and values are URL-encoded as UTF-8 unless the caller turns this
 * off.
 */
package com.fenvovel.entity.bindings.android.cloud.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLParamBuilder {

	public String getQueryString() {
		return paramString.toString();
	}

	public void addUrlParameter(String key, Object val) {
		this.addUrlParameter(key, val, true);
	}

	public void addUrlParameter(String key, Object val, boolean toEncode) {
		// Null or blank values are skipped without using up a separator, so adding null and then
		// "x" still gives "?k=x".
		if (val == null || val.toString().trim().length() <= 0) {
			return;
		}

		this.paramCount++;
		String seprator = this.paramCount == 1 ? "?" : "&";
		this.paramString.append(seprator).append(formUrlParameter(key, val, toEncode));
	}

	/**
	 * add the url parameter, if the value > 0
	 */
	public void addUrlParameter(String key, int val, boolean toEncode) {
		// Only the three-argument call reaches this overload with an int. The two-argument call
		// boxes the int into the Object overload, which keeps 0 as "0".
		if (val <= 0) {
			return;
		}

		this.paramCount++;
		String seprator = this.paramCount == 1 ? "?" : "&";
		this.paramString.append(seprator).append(formUrlParameter(key, val, toEncode));
	}

	private static String formUrlParameter(String key, Object value, boolean toEncode) {
		String result = null;

		if (key != null) {
			int length = key.trim().length();
			try {
				if (length > 0) {

					String v;
					if (value == null) {
						v = "";
					} else {
						v = value.toString();
					}
					// URLEncoder applies form encoding, so "a b" becomes "a+b".
					result = key + "=" + (toEncode ? URLEncoder.encode(v, "UTF-8") : v);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}

		return result;
	}

	private StringBuilder paramString = new StringBuilder();
	private int paramCount;

}
