/*
 * Wraps the outcome of a plug-in action as a status number and a message already in script form.
 * It renders them as a JavaScript call to a success or error callback for a given callback id. The
 * status is kept as the enum's ordinal, and the same ordinal indexes StatusMessages.
 */
package com.phonegap.api;

import org.json.JSONObject;

/**
 * The answer of a plug-in action: a status and a message, handed back to the page's JavaScript.
 */
public class PluginResult {
	private final int status;
	private final String message;

	public PluginResult(Status status) {
		// The default message is looked up by ordinal, so StatusMessages must hold one entry per
		// Status, in enum order.
		this(status, PluginResult.StatusMessages[status.ordinal()]);
	}

	public PluginResult(Status status, String message) {
		this.status = status.ordinal();
		// Quoted and escaped here, so that getJSONString can splice it in as a string literal.
		this.message = JSONObject.quote(message);
	}

	public PluginResult(Status status, int i) {
		this.status = status.ordinal();
		// Left unquoted, so the callback sees a number; for example, 5 becomes message:5.
		this.message = "" + i;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getJSONString() {
		// The keys are bare, so this is a JavaScript object literal that the callback strings
		// below embed in script.
		return "{status:" + this.status + ", message:" + this.message + "}";
	}

	public String toSuccessCallbackString(String callbackId) {
		return "PhoneGap.callbackSuccess('" + callbackId + "', " + this.getJSONString() + " );";
	}

	public String toErrorCallbackString(String callbackId) {
		return "PhoneGap.callbackError('" + callbackId + "', " + this.getJSONString() + ");";
	}

	public static String[] StatusMessages = new String[] {
		"No result",
		"OK",
		"Class not found",
		"Illegal access",
		"Instantiation error",
		"Malformed url",
		"IO error",
		"Invalid action",
		"JSON error",
		"Error"
	};

	public enum Status {
		NO_RESULT,
		OK,
		CLASS_NOT_FOUND_EXCEPTION,
		ILLEGAL_ACCESS_EXCEPTION,
		INSTANTIATION_EXCEPTION,
		MALFORMED_URL_EXCEPTION,
		IO_EXCEPTION,
		INVALID_ACTION,
		JSON_EXCEPTION,
		ERROR
	}
}
