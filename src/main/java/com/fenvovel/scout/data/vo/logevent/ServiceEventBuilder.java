package com.fenvovel.scout.data.vo.logevent;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.vo.ServiceContext;

import org.json.JSONObject;

/**
 * This builder class is used to construct an instance of a ServiceEvent object.
 */
public final class ServiceEventBuilder {

    /**
     * The service context logged with the event.
     */
    public ServiceContext serviceContext;
    /**
     * The service context as the DSR screen sets it; it copies it into serviceContext.
     */
    public ServiceContext context;

    //common platform components.
    /**
     * The log domain to be used.
     */
    public LogDomain domain;

    //attributes.
    /**
     * Any attributes beyond the common attributes that are added for all ServiceEvent
     * objects.
     */
    public JSONObject attributes;
    /**
     * The event source.
     */
    public String source;
    /**
     * The status code.
     */
    public int statusCode;
    /**
     * Some helpful metadata about the service call.
     */
    public String metadata;
    /**
     * The duration of the service call.
     */
    public long duration;
    /**
     * Alias of duration; build copies it there.
     */
    public long elapsedTime;
    /**
     * Aliases of attributes, source and metadata;
     * copyAliasesToFields copies them, and context, to the builder's own fields.
     */
    public JSONObject data;
    public String originator;
    public String metaData;


    //builder.

    /**
     * Build a new ServiceEvent object with the builder fields that have been set.
     * @return A new ServiceEvent object.
     */
    public final ServiceEvent build() {
        if (elapsedTime != 0) {
            duration = elapsedTime;
        }
        copyAliasesToFields();
        // The event copies the current field values, and only the attributes object stays linked
        // to this builder.
        return new ServiceEvent(this, (byte) 0);
    }

    private void copyAliasesToFields() {
        if (context != null) serviceContext = context;
        if (data != null) attributes = data;
        if (originator != null) source = originator;
        if (metaData != null) metadata = metaData;
    }

}
