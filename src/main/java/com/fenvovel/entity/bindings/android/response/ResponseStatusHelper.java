/*
 * Maps an exception onto the status of an answer, so a caller can report a failure in the response
 * instead of rethrowing.
 */
package com.fenvovel.entity.bindings.android.response;

import com.fenvovel.entity.bindings.android.EntityException;
import com.fenvovel.entity.bindings.android.helper.EntityServiceStatusHelper;
import com.fenvovel.entity.service.model.v4.EntityResponseBasic;
import com.fenvovel.entity.service.model.v4.EntityServiceStatus;

/**
 * Turns a failed call into the status of its answer.
 */
public class ResponseStatusHelper {

    /**
     * An EntityException keeps its status; anything else is UNKNOWN_ERROR. The message is the
     * error's message.
     */
    public static void handleError(Throwable e, EntityResponseBasic response) {
        EntityServiceStatus status = e instanceof EntityException ? ((EntityException) e).getStatus()
                : EntityServiceStatus.UNKNOWN_ERROR;
        // String.valueOf turns a missing message into the text "null", so the message is never
        // null; a null response throws NullPointerException.
        response.setStatus(EntityServiceStatusHelper.createResponseStatus(status, String.valueOf(e.getMessage())));
    }
}
