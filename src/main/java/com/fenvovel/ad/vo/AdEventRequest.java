/*
 * Batch of ad events sent as a single JSON object {"events":[...]}, each element built by
 * AdEvent.toJsonPacket, and parcelled as a typed list of events.
 */
package com.fenvovel.ad.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventRequest extends BaseServiceRequest
{
	public List<AdEvent> events = new ArrayList<AdEvent>();

	public AdEventRequest() {}
	
	protected AdEventRequest(Parcel in)
	{
		// Fills the pre-built events list with entries decoded by AdEvent.CREATOR.
		in.readTypedList(this.events, AdEvent.CREATOR);
	}

	@Override
	public JSONObject toJsonPacket()
	{
		try
		{
			JSONObject object = new JSONObject();
			JSONArray events = new JSONArray();
			for (AdEvent event : this.events)
			{
				events.put(event.toJsonPacket());
			}
			object.put("events", events);
			return object;
		}
		catch (Throwable e)
		{
		    // A JSONException from any event propagates as itself; the throw keyword only tells
		    // the compiler that this path ends.
		    throw sneakyRethrow(e);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeTypedList(events);
	}

	// Rethrows the original throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	public static final Parcelable.Creator<AdEventRequest> CREATOR = new AdEventRequestCreator();
}
