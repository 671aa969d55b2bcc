/*
 * Registers a push registration id for one user through the notification API. On failure it tries
 * once more if the listener allows, then reports a single success or failure. Only the user id and
 * the listener are kept.
 */
package com.fenvovel.data.serverproxy.impl;

import com.fenvovel.comm.Request;
import com.fenvovel.comm.ServerAddress;
import com.fenvovel.data.serverproxy.ServerProxyListener;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.notification.NotifyApi;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.common.CarrierNotifyRegisterRequest;
import com.fenvovel.scout.module.common.NotificationModule;

/**
 * Sends a push registration id for the user to the notification server, as the current push
 * registration does, and reports the outcome to the listener.
 */
public final class RegistrationSender {
	private final String userId;
	private final ServerProxyListener listener;

	private RegistrationSender(String userId, ServerProxyListener listener) {
		this.userId = userId;
		this.listener = listener;
	}

	/**
	 * The notification API sends to the notification server of the current environment, so the
	 * server argument is not read; callers pass null.
	 */
	public static RegistrationSender create(ServerAddress server, String userId, ServerProxyListener listener) {
		return new RegistrationSender(userId, listener);
	}

	/** A failed send is tried once more when the listener asks for a retry. */
	public final void sendRegistration(String registrationId) {
		Request request = new Request("NotificationService");
		// Because of short-circuit order, shouldRetry is asked only after the first send fails,
		// and the second send runs only if it returns true. That gives at most two sends and
		// exactly one callback. Both outcomes use the same Request object, and a success passes
		// the registration id as the response.
		if (send(registrationId) || (listener.shouldRetry(request) && send(registrationId))) {
			listener.onRequestSucceeded(request, registrationId);
		} else {
			listener.onRequestFailed(request, (byte) 1);
		}
	}

	private boolean send(String registrationId) {
		// This runs before every attempt, including the retry.
		NotificationModule.init();
		ServiceContext serviceContext = ContextManager.getInstance().createServiceContext("NotificationService");
		ContextManager.getInstance();
		// The visitor id is sent as the device id, and the fourth argument of the request is an
		// empty string.
		String deviceId = ContextManager.getInstance().getVisitorId();
		return NotifyApi.register(new CarrierNotifyRegisterRequest(serviceContext, userId, registrationId, "", deviceId));
	}
}
