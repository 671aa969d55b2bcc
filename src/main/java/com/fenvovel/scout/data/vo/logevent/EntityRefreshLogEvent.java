package com.fenvovel.scout.data.vo.logevent;

import android.os.Parcel;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.ServiceContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A log event describing the results of an entity refresh.
 */
public class EntityRefreshLogEvent implements JsonPacket {

    //entities refresh information.
    public int total;
    public int success;
    public int failure;

    /**
     * Default to empty strings so the home and work keys are present unless they are set to null.
     */
    public String home = "";
    public String work = "";

    /**
     * Only the serviceContext comes from params. total, success, failure, home, work and timecost
     * must be set on the public fields afterwards.
     */
    public long timecost;

    /**
     * The service context logged with this event.
     */
    public ServiceContext serviceContext;

    /**
     * Aliases of the counts and start time (db: all entities,
     * user: switched, total: not switched); copyAliasesToFields copies them to total, success,
     * failure and timecost.
     */
    public int db;
    public int user;
    public long startTime;

    public final void copyAliasesToFields() {
        this.failure = this.total;
        this.total = this.db;
        this.success = this.user;
        this.timecost = this.startTime;
    }

    /**
     * Construct an EntityRefreshLogEvent object with an EntityRefreshLogEventParams object.
     *
     * @param params The params needed to construct this object.
     * @param marker Unused.
     */
    public EntityRefreshLogEvent(EntityRefreshLogEventParams params, byte marker) {
        this(params);
    }

    /**
     * Construct an EntityRefreshLogEvent object with an EntityRefreshLogEventParams object.
     *
     * @param params The params needed to construct this object.
     */
    public EntityRefreshLogEvent(EntityRefreshLogEventParams params) {
        this.serviceContext = params.serviceContext;
    }

    /**
     * Generate a log attributes JSONObject suitable to be set on a LogEvent that will
     * contain the attributes specific to this EntityRefreshLogEvent.<br/>
     *
     * @return The JSONObject set with ONLY the attributes unique to this EntityRefreshLogEvent.
     */
    public final JSONObject getLogAttributes() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("total", this.total);
            jsonObject.put("success", this.success);
            jsonObject.put("failure", this.failure);
            jsonObject.put("home", this.home);
            jsonObject.put("work", this.work);
            // put with a null home or work removes that key, so those keys can be absent.
            jsonObject.put("timecost", this.timecost);

        } catch (JSONException ex) {
            // Errors are logged, and whatever was added so far is still returned.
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
        // Throws NullPointerException if serviceContext was never provided through params.
        jsonObject.put("serviceContext", this.serviceContext.toJsonPacket());
        jsonObject.put("total", this.total);
        jsonObject.put("success", this.success);
        jsonObject.put("failure", this.failure);
        jsonObject.put("home", this.home);
        jsonObject.put("work", this.work);
        jsonObject.put("timecost", this.timecost);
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
        // Throws on any attempt to parcel this event. It is meant to be sent as JSON only.
        throw new UnsupportedOperationException();
    }

}
