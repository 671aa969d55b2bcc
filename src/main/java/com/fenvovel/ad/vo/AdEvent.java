/*
 * One ad interaction event with two JSON forms and an Android parcel form. toJsonObject writes a
 * flat object with lat and lon defaulting to 0 and never throws. toJsonPacket nests serviceContext
 * and lat_lon and requires serviceContext to be set. Both format time with formatDate, while the
 * parcel stores time as epoch milliseconds and the event type by enum name.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEvent implements JsonPacket
{
	public ServiceContext serviceContext;

	private String adId = "";

	private AdActionType eventType = AdActionType.unknown;

	private String detail = "";

	private String placement = "";

	private Date time = new Date();

	private LatLon location;

	private double duration = 0;

	private String eventId = "";

	private String visitorId = "";

    private String entityId="";
	
	public AdEvent() {}

	/**
	 * Calls copyFieldsToAliases on the builder first, then takes only the ad id, type, visitor id
	 * and time; the other fields keep their defaults and serviceContext stays null.
	 */
	public AdEvent(AdEventBuilder builder) 
	{
		builder.copyFieldsToAliases();
		this.adId = builder.adId;
		this.eventType = builder.eventType;
		this.visitorId = builder.visitorId;
		this.time = builder.time;
	}

	public final JSONObject toJsonObject()
	{
		JSONObject obj = new JSONObject();
		try {
			obj.put("adId", this.adId);
			obj.put("event", this.eventType.name());
			obj.put("detail", this.detail);
			obj.put("placement", this.placement);
			obj.put("time", formatDate(this.time));
			// Without a location both coordinates are written as 0 rather than omitted.
			obj.put("lat", this.location == null ? 0 : this.location.lat);
			obj.put("lon", this.location == null ? 0 : this.location.lon);
			obj.put("duration", this.duration);
			obj.put("eventId", this.eventId);
			obj.put("visitorId", this.visitorId);
			obj.put("entityId", this.entityId);
		} catch (JSONException e) {
			this.getClass().getName();
		}
		return obj;
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject obj = new JSONObject();
		// serviceContext must be set before this call, since its packet is always written.
		obj.put("serviceContext", this.serviceContext.toJsonPacket());
		obj.put("adId", this.adId);
		obj.put("event", this.eventType.name());
		obj.put("detail", this.detail);
		obj.put("placement", this.placement);
		obj.put("time", formatDate(this.time));
		if(this.location != null)
			obj.put("lat_lon", this.location.toJsonPacket());
		obj.put("duration", this.duration);
		obj.put("eventId", this.eventId);
		obj.put("visitorId", this.visitorId);
		obj.put("entityId", this.entityId);
		return obj;
	}

	private static String formatDate(Date date)
	{
		// A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; Z
		// writes the zone offset as a sign and four digits, such as +0530.
		return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Field order must match the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.serviceContext, flags);
		dest.writeString(adId);
		dest.writeString(eventType.name());
		dest.writeString(detail);
		dest.writeString(placement);
		dest.writeLong(time.getTime());
		dest.writeParcelable(location, flags);
		dest.writeDouble(duration);
		dest.writeString(this.eventId);
		dest.writeString(this.visitorId);
		dest.writeString(this.entityId);
	}

	protected AdEvent(Parcel in)
	{
		this.serviceContext = in.readParcelable(ServiceContext.class.getClassLoader());
		adId = in.readString();
		// valueOf maps the name written by writeToParcel back to a constant and throws for a name
		// that AdActionType lacks.
		eventType = AdActionType.valueOf(in.readString());
		detail = in.readString();
		placement = in.readString();
		time = new Date(in.readLong());
		location = in.readParcelable(LatLon.class.getClassLoader());
		duration = in.readDouble();
		this.eventId = in.readString();
		this.visitorId = in.readString();
		this.entityId = in.readString();
	}

	public static final Parcelable.Creator<AdEvent> CREATOR = new AdEventCreator();
}
