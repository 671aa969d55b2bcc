package com.fenvovel.scout.data.vo.logevent;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service log event that provides common log attributes such as source, status code,
 * duration and metadata.
 */
public final class ServiceEvent {

    /**
     * The service context logged with this event.
     */
    public ServiceContext serviceContext;

    //common platform components.
    public LogDomain domain;

    //attributes.
    private JSONObject attributes;
    private String source;
    private int statusCode;
    private long duration;
    private String metadata;


    /**
     * Called by {@link ServiceEventBuilder} only.
     *
     * @param builder The builder object.
     * @param marker Unused.
     */
    ServiceEvent(ServiceEventBuilder builder, byte marker) {
        this(builder);
    }

    /**
     * Private constructor for ServiceEvent.
     *
     * @param builder The builder object.
     */
    private ServiceEvent(ServiceEventBuilder builder) {
        this.serviceContext = builder.serviceContext;
        this.domain = builder.domain;
        // The attributes object is shared with the builder, and getAttributes adds the common keys
        // into that same object.
        this.attributes = builder.attributes;
        this.source = builder.source;
        this.statusCode = builder.statusCode;
        this.metadata = builder.metadata;
        this.duration = builder.duration;
    }


    /**
     * Add the common service event attributes to this event's attributes JSONObject,
     * creating it if needed.
     *
     * @return The attributes JSONObject of this ServiceEvent.
     */
    public final JSONObject getAttributes() {
        // Creates the attributes object on first use, which is why getAttributes never returns
        // null.
        if (this.attributes == null) {
            this.attributes = new JSONObject();
        }

        try {
            String attributeValue;

            //the source.
            attributeValue = (this.source == null) ? "" : this.source;
            // Null source and metadata are stored as "" so those keys are always present. The
            // common keys overwrite any custom attributes with the same names.
            this.attributes.put("source", attributeValue);

            //the status code.
            this.attributes.put("status_code", this.statusCode);

            //the duration.
            this.attributes.put("duration", this.duration);

            //metadata.
            attributeValue = (this.metadata == null ? "" : this.metadata);
            this.attributes.put("metadata", attributeValue);

        } catch (JSONException ex) {
            // Failures are logged at debug only, and the attributes object is still returned.
            Logger.log(LogPriority.debug, getClass(), "Error adding common service event attributes!");
        }

        return this.attributes;
    }

}
