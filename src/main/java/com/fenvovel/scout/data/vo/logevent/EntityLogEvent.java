package com.fenvovel.scout.data.vo.logevent;

import android.os.Parcel;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A log event describing an action performed on an entity.  It conveys entity-centric
 * contextual information such as entity and facet info, event type, event source, etc.
 */
public class EntityLogEvent implements JsonPacket {

    private Entity entity;

    private EntityEventType entityEventType;

    /**
     * Defaults to an empty string so the JSON output has a value even when no source is set. The
     * constructor can still overwrite it with null.
     */
    private String eventSource = "";

    private String facetType = "";

    public int position;

    public String searchRequestId = "";

    private boolean userClicked;


    private int pageNumber;

    /**
     * The service context logged with this event.
     */
    public ServiceContext serviceContext;

    /**
     * Aliases of position and searchRequestId;
     * copyAliasesToFields copies them there.
     */
    public int rank;
    public String query;

    public final void copyAliasesToFields() {
        this.position = this.rank;
        this.searchRequestId = this.query;
    }

    /**
     * Construct an EntityLogEvent object with an EntityLogEventParams object.
     * @param params The params needed to construct this object.
     * @param marker Unused.
     */
    public EntityLogEvent(EntityLogEventParams params, byte marker) {
        this(params);
    }

    /**
     * Construct an EntityLogEvent object with an EntityLogEventParams object.
     * @param params The params needed to construct this object.
     */
    public EntityLogEvent(EntityLogEventParams params) {
        params.copyAliasesToFields();
        this.entity = params.entity;
        this.entityEventType = params.eventType;
        this.eventSource = params.source;
        this.serviceContext = params.serviceContext;
        // Pages count from 1, and nothing here ever changes this value after construction.
        this.pageNumber = 1; //default to page 1.
    }

    /**
     * Generate a log attributes JSONObject suitable to be set on a LogEvent that will
     * contain the attributes specific to this EntityLogEvent.<br/>
     * The generated JSONObject will include the following fields:
     * <ul>
     * <li>source</li>
     * <li>entity_id</li>
     * <li>entity_type</li>
     * <li>entity_event_type</li>
     * <li>facet_type</li>
     * <li>search_request_id</li>
     * <li>user_click</li>
     * <li>page</li>
     * <li>position</li>
     *</ul>
     * @return The JSONObject set with ONLY the attributes unique to this EntityLogEvent.
     */
    public final JSONObject getLogAttributes() {
        JSONObject jsonObject = new JSONObject();

        try {

            //source... aka event source.
            jsonObject.put("source", this.eventSource);

            //setting entity specific fields.
            if (this.entity != null) {
                String entityId;
                // A null entityId is logged as "" so the key is always present when there is an
                // entity. entityKind itself must not be null.
                if (this.entity.entityId == null) {
                    entityId = "";
                }
                else {
                    entityId = this.entity.entityId;
                }
                jsonObject.put("entity_id", entityId);
                jsonObject.put("entity_type", this.entity.entityKind.name());
            }

            //event type.
            jsonObject.put("entity_event_type", this.entityEventType.toString());

            //facet info.
            jsonObject.put("facet_type", this.facetType);

            //search request id.
            jsonObject.put("search_request_id", this.searchRequestId);

            //userClicked.
            String userClickedStr = this.userClicked ? "true" : "false";
            jsonObject.put("user_click", userClickedStr);

            //pageNumber.
            jsonObject.put("page", this.pageNumber);

            //entityPosition.
            jsonObject.put("position", this.position);

        } catch (JSONException ex) {
            // Failures are logged and the partly filled object is still returned, so callers never
            // see the exception.
            Logger.log(LogPriority.error, getClass(), "logAttributes jsonObject construction error!");
        }

        return jsonObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Throws NullPointerException if serviceContext or entity is null, unlike
        // getLogAttributes, which skips a null entity.
        jsonObject.put("serviceContext", this.serviceContext.toJsonPacket());
        jsonObject.put("eventSource", this.eventSource);
        jsonObject.put("entity", this.entity.toJsonPacket());
        jsonObject.put("entityEventType", this.entityEventType.name());
        jsonObject.put("facetType", this.facetType);
        jsonObject.put("entityPosition", this.position);
        jsonObject.put("searchRequestId", this.searchRequestId);
        jsonObject.put("userClicked", this.userClicked);
        jsonObject.put("pageNumber", this.pageNumber);
        return jsonObject;
    }

    //Parcelable support.
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Not supported.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        // This event is only sent as JSON, and any attempt to parcel it throws.
        throw new UnsupportedOperationException();
    }

}
