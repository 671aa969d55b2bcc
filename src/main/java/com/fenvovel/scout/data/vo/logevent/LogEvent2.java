package com.fenvovel.scout.data.vo.logevent;

import com.fenvovel.foundation.vo.ServiceContext;

import org.json.JSONObject;

/**
 * A log event carrying a service context, an event name and custom JSON attributes.
 */
public final class LogEvent2 {

    /**
     * The service context logged with this event.
     */
    public ServiceContext serviceContext;

    private String eventName;

    /**
     * The builder's attributes object is kept by reference, so any later change on either side
     * shows on both.
     */
    public JSONObject attributes;

    /**
     * Called by {@link LogEventBuilder} only.
     * @param builder The builder object.
     * @param marker Unused.
     */
    LogEvent2(LogEventBuilder builder, byte marker) {
        this(builder);
    }

    /**
     * Private constructor for LogEvent2.
     * @param builder The builder object.
     */
    private LogEvent2(LogEventBuilder builder) {
        this.serviceContext = builder.serviceContext;
        this.eventName = builder.eventName;
        // Stores the builder's object itself, not a copy.
        this.attributes = builder.attributes;
    }
}
