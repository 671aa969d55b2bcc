/*
 * Callbacks for a proxied request. RegistrationSender asks shouldRetry after a failed send and
 * reports failure with code 1.
 */
package com.fenvovel.data.serverproxy;

import com.fenvovel.comm.Request;

/**
 * Outcome of a request sent through a server proxy.
 */
public interface ServerProxyListener {
	void onRequestFailed(Request request, byte errorcode);

	void onRequestFinished(Request request);

	void onRequestProgress(Request request, byte step);

	void onRequestSucceeded(Request request, String response);

	boolean shouldRetry(Request request);
}
