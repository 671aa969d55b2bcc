/*
 * Static helpers that unwrap the ServiceContext an application stores in an EntityServiceContext
 * and read its connection type. Each returns null at any missing step instead of throwing.
 */
package com.fenvovel.entity.bindings.android.sf.adapter;

import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.foundation.vo.ConnectionType;
import com.fenvovel.foundation.vo.ServiceContext;

/**
 * Reads the application's ServiceContext carried as the additional context of an
 * EntityServiceContext.
 */
public final class SFServiceContextAdapter {

    private SFServiceContextAdapter() {
    }

    /** The ServiceContext of the call, or null when it carries none. */
    public static ServiceContext getServiceContext(EntityServiceContext context) {
        // instanceof is false for null, so an unset additional context, or one of another type,
        // gives null without a cast failure.
        if (context != null && context.getAdditionalContext() instanceof ServiceContext) {
            return (ServiceContext) context.getAdditionalContext();
        }
        return null;
    }

    /** The connection type of the call, or null when the context does not tell. */
    public static ConnectionType getInternetConnectionType(EntityServiceContext context) {
        ServiceContext serviceContext = getServiceContext(context);
        // Example: a ServiceContext without networkContext gives null; with one, its
        // connectionType is returned as it is, which may itself be null.
        if (serviceContext == null || serviceContext.networkContext == null) {
            return null;
        }
        return serviceContext.networkContext.connectionType;
    }
}
