/*
 * Converts a service status enum into a ResponseStatus that carries the status's numeric code. The
 * message is either the enum constant's name or text supplied by the caller.
 */
package com.fenvovel.entity.bindings.android.helper;

import com.fenvovel.entity.service.model.common.ResponseStatus;
import com.fenvovel.entity.service.model.v4.EntityServiceStatus;

public class EntityServiceStatusHelper {
	public static ResponseStatus createResponseStatus(EntityServiceStatus status) {

		ResponseStatus responseStatus = new ResponseStatus();
		responseStatus.setCode(status.getStatusCode());
		// name() gives the constant's declared identifier, so any toString override has no effect
		// on the message.
		responseStatus.setMessage(status.name());
		return responseStatus;
	}	
	
	public static ResponseStatus createResponseStatus(EntityServiceStatus status, String message) {

		ResponseStatus responseStatus = new ResponseStatus();
		responseStatus.setCode(status.getStatusCode());
		responseStatus.setMessage(message);
		return responseStatus;
	}

}
