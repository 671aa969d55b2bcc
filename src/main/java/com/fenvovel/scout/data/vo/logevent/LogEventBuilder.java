package com.fenvovel.scout.data.vo.logevent;

import com.fenvovel.foundation.vo.ServiceContext;

import org.json.JSONObject;

/**
 * A class to help build instances of LogEvent2.
 */
public final class LogEventBuilder {

    /**
     * The service context logged with the event.
     */
    public ServiceContext serviceContext;
    /**
     * A string label for the event.
     */
    public String eventName;
    /**
     * A JSONObject holding the custom attributes of the event.
     */
    public JSONObject attributes;

    //builder.

    /**
     * Build a new LogEvent2 object with the builder fields that have been set.
     * @return A new LogEvent2 object.
     */
    public final LogEvent2 build() {
        // The byte marker only reaches the package-private constructor, and the event takes the
        // builder's field values as they are at this moment.
        return new LogEvent2(this, (byte) 0);
    }
}
