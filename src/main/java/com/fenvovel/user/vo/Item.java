/*
 * Models an item with an id, type, correlation id, name, metadata, a modified timestamp and two
 * marker lists: one for system-authored markers and one for user-authored markers. getMarkers
 * picks a list by AuthorType. setMarker, addMarker and readFromJson all go through it, so markers
 * added that way merge by id, ignoring case, instead of piling up. The JSON and parcel forms carry
 * the same fields, and each reader expects them in its writer's order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item implements JsonPacket
{
	public String itemId;
	public TargetType type;
	public String correlationId;
	public String name;
	public String metadata;
	public long modifiedUtcTimestamp;

	/**
	 * Final and created in the constructor, so both lists exist from the start; readFromJson and
	 * the Parcel constructor add into them instead of replacing them.
	 */
	public final ArrayList<ItemMarker> systemMarks;
	public final ArrayList<ItemMarker> userMarks;
	
	public Item()
	{
		systemMarks = new ArrayList<ItemMarker>();
		userMarks = new ArrayList<ItemMarker>();
	}
	
	/**
	 * Gives the same result as getMarkers; it returns the live list, so a caller's changes alter
	 * the item.
	 */
	public final ArrayList<ItemMarker> getItemMarkers(final AuthorType markerType)
	{
		return getMarkers(markerType);
	}

	public final ArrayList<ItemMarker> getMarkers(final AuthorType markerType)
	{
		final ArrayList<ItemMarker> marks;
		
		// Any author type other than USER falls through to the system list.
		switch (markerType)
		{
		case USER:
			marks = this.userMarks;
			break;
		case SYSTEM:
		default:
			marks = this.systemMarks;
			break;
		}
		
		return marks;
	}
	
	/**
	 * If a marker with the same id (compared ignoring case) exists, only its timestamp and removed
	 * flag are copied onto it; otherwise the given object itself is added. For example, if the
	 * list holds "Fav" marked at 100, setting "fav" at 200 with isRemoved true updates that entry
	 * in place and leaves the size at 1. Always returns true.
	 */
	public final boolean setMarker(final ItemMarker mark, final AuthorType markerType)
	{
		boolean isNewMarker = true;
		final ArrayList<ItemMarker> marks = this.getMarkers(markerType);
		
		for (final ItemMarker existingMark : marks)
		{
			if (existingMark.markerId.equalsIgnoreCase(mark.markerId))
			{				
				isNewMarker = false;
				
				existingMark.markedUtcTimestamp = mark.markedUtcTimestamp;
				existingMark.isRemoved = mark.isRemoved;
				break;
			}
		}
		
		if (isNewMarker)
		{
			marks.add(mark);
		}
		
		return true;
	}
	
	/**
	 * Builds a fresh, not-removed marker stamped with the current wall-clock time in milliseconds
	 * and stores it in the list chosen by the marker's type.
	 */
	public final boolean addMarker (final Marker addMark)
	{
		final ItemMarker mark = new ItemMarker();
		
		mark.markedUtcTimestamp = System.currentTimeMillis();		
		mark.markerId = addMark.markerId;
		mark.isRemoved = false;
		
		return this.setMarker(mark, addMark.type);
	}
	
	public final void fromJsonPacket(JSONObject source) throws JSONException
	{
		readFromJson(source);
	}

	public final void readFromJson(JSONObject source) throws JSONException
	{
		this.itemId = source.has("item_id") ? source.getString("item_id") : null;		
		// A missing type defaults to ENTITY, while a present but unknown name makes valueOf throw
		// IllegalArgumentException.
		this.type = source.has("type") ? TargetType.valueOf(source.getString("type")) : TargetType.ENTITY;
		this.correlationId = source.has("correlation_id") ? source.getString("correlation_id") : null;
		this.name = source.has("name") ? source.getString("name") : null;
		this.metadata = source.has("metadata") ? source.getString("metadata") : null;
		// A missing timestamp becomes 0.
		this.modifiedUtcTimestamp = source.has("modified_utc_timestamp") ? source.getLong("modified_utc_timestamp") : 0;
		
		// Markers are merged through setMarker, so reading into an item that already has markers
		// updates those with matching ids and keeps the rest.
		if (source.has("system_marks"))
		{
			final JSONArray marks = source.getJSONArray("system_marks");
			
			for (int i = 0; i < marks.length(); i++)
			{
				final JSONObject object = marks.getJSONObject(i);
				
				final ItemMarker mark = new ItemMarker();
				mark.readFromJson(object);
				
				this.setMarker(mark, AuthorType.SYSTEM);
			}
		}
		
		if (source.has("user_marks"))
		{
			final JSONArray marks = source.getJSONArray("user_marks");
			
			for (int i = 0; i < marks.length(); i++)
			{
				final JSONObject object = marks.getJSONObject(i);
				
				final ItemMarker mark = new ItemMarker();
				mark.readFromJson(object);
				
				this.setMarker(mark, AuthorType.USER);
			}
		}
	}
	
	@Override
	public String toString()
	{
		try
		{
			return toJsonPacket().toString();
		}
		catch (JSONException e)
		{
			return super.toString();
		}
	}
	
	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject obj = new JSONObject();
		// With org.json, putting a null value removes the key, so null string fields are left out
		// of the packet.
		obj.put("item_id", this.itemId);
		// A null type is written as an empty string, so the "type" key is still present.
		obj.put("type", this.type == null ? "" : this.type.name());
		obj.put("correlation_id", this.correlationId);
		obj.put("name", this.name);
		obj.put("metadata", this.metadata);
		obj.put("modified_utc_timestamp", this.modifiedUtcTimestamp);
		
		// A marker array is written only when it is non-empty, and readFromJson treats a missing
		// array as no markers.
		if (!this.systemMarks.isEmpty())
		{
			JSONArray markersArray = new JSONArray();

			for (ItemMarker mark : this.systemMarks)
			{
				JSONObject markerJson = mark.toJsonPacket();
				markersArray.put(markerJson);
			}
			
			obj.put("system_marks", markersArray);
		}
		
		if (!this.userMarks.isEmpty())
		{
			JSONArray markersArray = new JSONArray();

			for (ItemMarker mark : this.userMarks)
			{
				JSONObject markerJson = mark.toJsonPacket();
				markersArray.put(markerJson);
			}

			obj.put("user_marks", markersArray);
		}
		
		return obj;
	}

	@Override
	public int describeContents()
	{		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{		
		dest.writeString(this.itemId);
		// An empty string stands for a null type; the Parcel constructor reads it back as null.
		dest.writeString(this.type == null ? "" : this.type.name());
		dest.writeString(this.correlationId);
		dest.writeString(this.name);
		dest.writeString(this.metadata);
		dest.writeLong(this.modifiedUtcTimestamp);
		
		dest.writeTypedList(this.systemMarks);
		dest.writeTypedList(this.userMarks);
	}
	
	protected Item(Parcel source)
	{
		// Runs the no-argument constructor first so both marker lists exist before readTypedList
		// appends into them.
		this();
		
		this.itemId = source.readString();
		final String itemType = source.readString();
		
		if (!itemType.isEmpty())
		{			
			this.type = TargetType.valueOf(itemType);
		}
		
		this.correlationId = source.readString();
		this.name = source.readString();
		this.metadata = source.readString();
		this.modifiedUtcTimestamp = source.readLong();
		
		// System markers come before user markers, matching writeToParcel.
		source.readTypedList(this.systemMarks, ItemMarker.CREATOR);
		source.readTypedList(this.userMarks, ItemMarker.CREATOR);
	}
	
	public static final Parcelable.Creator<Item> CREATOR = new ItemCreator();
}
