package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <code>WaypointLog</code> log about waypoint.
 * 
 *
 */
public class WaypointLog extends LogEvent {

	/** action */
	public String action;
	/** categoryId */
	public String categoryId;
	/** category */
	public String category;
	/** entityId */
	public String entityId;
	/** navId */
	public String navId;
	/** searchId */
	public String searchId;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JSONObject toJsonPacket() throws JSONException {
		// Null fields are replaced with "" on the object itself, so after this call they stay
		// empty strings rather than null.
		JSONObject json = new JSONObject();
		if (action == null) {
			action = "";
		}
		json.put("action", action);

		if (categoryId == null) {
			categoryId = "";
		}
		json.put("category_id", categoryId);

		if (category == null) {
			category = "";
		}

		json.put("category", category);

		// entity_id is left out entirely when null or empty, unlike the other keys, which are
		// always written.
		if (entityId != null && entityId.length() > 0) {
			if (entityId.contains("\n")) {
				// Newlines are stripped from the field itself, so the cleaned value persists on
				// this object.
				entityId = entityId.replace("\n", "");
			}
			json.put("entity_id", entityId);
		}
		
		if (navId == null) {
			navId = "";
		}
		json.put("nav_id", navId);
		
		if (searchId == null) {
			searchId = "";
		}
		json.put("search_id", searchId);
		return json;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void fromJsonPacket(JSONObject jsonPacket) throws JSONException {
		// A key missing from the packet resets its field to null, so a reused instance keeps no
		// stale values.
		if (jsonPacket.has("action")) {
			this.action = jsonPacket.getString("action");
		} else {
			action = null;
		}
		if (jsonPacket.has("category_id")) {
			this.categoryId = jsonPacket.getString("category_id");
		} else {
			categoryId = null;
		}
		if (jsonPacket.has("category")) {
			this.category = jsonPacket.getString("category");
		} else {
			category = null;
		}
		if (jsonPacket.has("entity_id")) {
			this.entityId = jsonPacket.getString("entity_id");
		} else {
			entityId = null;
		}
		
	
		if (jsonPacket.has("nav_id")) {
			this.navId = jsonPacket.getString("nav_id");
		} else {
			navId = null;
		}
		
		
		if (jsonPacket.has("search_id")) {
			this.searchId = jsonPacket.getString("search_id");
		} else {
			searchId = null;
		}
	}

}
