/*
 * Models one result, place or address: name, ids, phone, categories, address, coordinates, logo,
 * website, email, kind and facets. It is filled from one of three sources: a JSON object via
 * parseJson, a remote v4 entity via the converting constructor, or an Android Parcel. toJsonPacket
 * writes the same JSON keys parseJson reads. The Parcel format also carries the facet and the
 * highlighted flag. entityKind starts as Address and is then taken from the source, or in
 * parseJson inferred from the entity id.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.Category;
import com.fenvovel.entity.service.model.common.NameValue;
import com.fenvovel.entity.service.model.v4.EntityPlace;
import com.fenvovel.entity.service.model.v4.EntityType;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.service.module.entity.vo.v4.EntityConverter;
import com.fenvovel.scout.service.module.entity.vo.v4.FacetLocal;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity
 * <p>
 * Model class represents an entity
 * 
 */
public class Entity implements JsonPacket {
	public String name;
	public String entityId;

	public String phoneNumber;
	/**
	 * Category ids. The constructors start it as an empty list, and the v4 conversion replaces it
	 * with a new list when the place has categories.
	 */
	public ArrayList<String> categories;

	public Address displayAddress;
	public LatLon location;
	
	private String logoUrl;
	
	public String website;
	private String email;

	/**
	 * Kept non-null by the constructors, by Parcel reading and by parseJson's fallback.
	 * toJsonPacket and writeToParcel both call name() on it.
	 */
	public EntityKind entityKind;
	public String newEntityId;
	
	/**
	 * 'true' indicates that a place has been marked
	 */
	public boolean marked;
	
	/**
	 * 'true' indicates that a place has been highlighted
	 */
	public  boolean highlighted;
	
	/**
	 * The names the dashboard's place sheet reads for whether the place's details and its
	 * reviews were fetched; nothing sets them, so the sheet asks for both each time.
	 */
	public boolean isHighlighted;
	public boolean isMarked;
	
	/**
	 * The facets of the entity
	 */
	public FacetLocal facet;
	/**
	 * The theater facet the dashboard's theater pager starts from; nothing sets it, so the pager
	 * takes its theaters from facet.
	 */
	public FacetLocal theaterFacet;
	/**
	 * Names of the facets the entity offers. They come from the "availableFacet" JSON array, from
	 * the Parcel, or from the v4 entity's list.
	 */
	public ArrayList<String> availableFacets;
	
	public static final Parcelable.Creator<Entity> CREATOR = new EntityCreator();
	
	public Entity() {
		categories = new ArrayList<String>();
		
		entityKind = EntityKind.Address;
		
        availableFacets = new ArrayList<String>();
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes. marked, isHighlighted, isMarked and
	 * theaterFacet are not in the Parcel, so they come back as false or null.
	 */
	protected Entity(Parcel in) {
		name = in.readString();
		entityId = in.readString();
		phoneNumber = in.readString();
		
		categories = new ArrayList<String>();
		in.readStringList(categories);

		displayAddress = in.readParcelable(Address.class.getClassLoader());
		location = in.readParcelable(LatLon.class.getClassLoader());

		logoUrl = in.readString();
		
		website = in.readString();
		email = in.readString();
		
		// writeToParcel always writes entityKind.name(), so this read gets a valid constant name.
		entityKind = EntityKind.valueOf(in.readString());
		newEntityId = in.readString();

		facet = in.readParcelable(FacetLocal.class.getClassLoader());
		
        availableFacets = new ArrayList<String>();
        in.readStringList(availableFacets);
		
		highlighted = in.readByte() != 0;
	}

	/**
	 * Runs the no-argument constructor first for its defaults (empty lists, Address kind), then
	 * overwrites them from the v4 entity.
	 */
	public Entity(com.fenvovel.entity.service.model.v4.Entity entity) {
		this();
		
		applyServiceEntity(entity);
	}
	
	/**
	 * A missing string key leaves its field null. Categories and available facets are appended to
	 * the current lists, so each parse should use a fresh instance.
	 */
	public final void parseJson(final JSONObject json) throws JSONException {
		name = json.has("name") ? json.getString("name") : null;
		entityId = json.has("entity_id") ? json.getString("entity_id") : null;
		phoneNumber = json.has("phone_number") ? json.getString("phone_number") : null;

		if (json.has("category")) {
			final JSONArray jsonCategories = json.getJSONArray("category");
			
			for (int i = 0; i < jsonCategories.length(); i++) {
				final String category = jsonCategories.getString(i);
				
				categories.add(category);
			}
		}
		
		if (json.has("display_address")) {
			displayAddress = new Address();
			displayAddress.fromJsonPacket(json.getJSONObject("display_address"));
		}
		
		if (json.has("rooftop_geocode")) {
			location = new LatLon();
			location.fromJsonPacket(json.getJSONObject("rooftop_geocode"));
		}
		
		logoUrl = json.has("logo_url") ? json.getString("logo_url") : null;
		website = json.has("website") ? json.getString("website") : null;
		email = json.has("email") ? json.getString("email") : null;
		entityKind = json.has("entity_type") ? EntityKind.fromString(json.getString("entity_type")) : null;

		// With no usable entity_type, an id made only of digits (optionally with a leading minus)
		// marks a POI; anything else, including a missing or empty id, marks an Address. Examples:
		// "-12345" gives POI and "abc123" gives Address.
		if (entityKind == null) {
		    if (entityId == null || entityId.length() == 0) {
		        entityKind = EntityKind.Address;
		    } else if (Pattern.matches("-?[0-9]+", entityId)) {
		        entityKind = EntityKind.POI;
    		} else {
		        entityKind = EntityKind.Address;
            }
		}

		newEntityId = json.has("new_entity_id") ? json.getString("new_entity_id") : null;

		JSONArray facets = null;
		
		if (json.has("availableFacet")) {
            facets = json.getJSONArray("availableFacet");
        }
		
		if (facets != null) { 
    		for (int facetIndex = 0; facetIndex < facets.length(); facetIndex++) {
    		    availableFacets.add(facets.getString(facetIndex));
    		}
		}
	}
	
	@Override
	public JSONObject toJsonPacket() throws JSONException {
		final JSONObject obj = new JSONObject();
		
		obj.put("name", name);
		obj.put("entity_id", entityId);
		obj.put("phone_number", phoneNumber);
		
		final JSONArray jsonCategories = new JSONArray();
		
		for (final String category : categories) {
			jsonCategories.put(category);
		}
		
		obj.put("category", jsonCategories);
		
		// Address and location are written only when set, matching parseJson's has() checks. The
		// other fields go through put, which in org.json removes the key when the value is null.
		if (displayAddress != null) {
			obj.put("display_address", displayAddress.toJsonPacket());
		}
		
		if (location != null) {
			obj.put("rooftop_geocode", location.toJsonPacket());
		}
		
		obj.put("logo_url", logoUrl);
		obj.put("website", website);
		obj.put("email", email);
		
		obj.put("entity_type", entityKind.name());
		obj.put("new_entity_id", newEntityId);

		// The availableFacet key is left out when the list is empty, and parseJson then leaves the
		// list empty too, so the round trip stays consistent.
		if (!availableFacets.isEmpty()) {
		    JSONArray facets = new JSONArray();
		    
		    for (String facet : availableFacets) {
		        facets.put(facet);
		    }
		    
		    obj.put("availableFacet", facets);
		}

		return obj;
	}
	
	/**
	 * Returns the JSON text; if building the JSON throws, it returns Object's default text
	 * instead.
	 */
	public String toString() {
		try {
			return toJsonPacket().toString();
		} catch (JSONException jsonException) {
			return super.toString();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(entityId);
		out.writeString(phoneNumber);
		
		out.writeStringList(categories);
		
		out.writeParcelable(displayAddress, flags);
		out.writeParcelable(location, flags);
		
		out.writeString(logoUrl);
		
		out.writeString(website);
		out.writeString(email);
		
		out.writeString(entityKind.name());
		out.writeString(newEntityId);
		
		out.writeParcelable(facet, flags);
		
		out.writeStringList(availableFacets);
		
		// Written as one byte, 1 or 0. The Parcel constructor treats any non-zero byte as true.
		out.writeByte((byte) (highlighted ? 1 : 0));
	}
	
	/**
	 * Maps the v4 entity in two passes over its type. The first pass sets entityKind, with a null
	 * type giving POI. The second pass copies fields for that type. place copies the name, the
	 * first phone entry named exactly "Phone", the category ids, and the first entry of each of
	 * address, logo, website and email. address copies address and location. Any other type takes
	 * its name from the formatted address.
	 */
	private void applyServiceEntity(com.fenvovel.entity.service.model.v4.Entity entity) {
		entityId = entity.getId();
		
		EntityType entityType = entity.getType();
		
		entityKind = EntityKind.POI;
		
		if (entityType != null) {
		    switch (entityType) {
            case address:
                entityKind = EntityKind.Address;
                break;
            case event:
                entityKind = EntityKind.Event;
                break;
            case place:
                entityKind = EntityKind.POI;
                break;
            }
		}
		
		newEntityId = entity.getNewEntityId();

		facet = new FacetLocal(entity.getFacet());
		
        availableFacets = (ArrayList<String>) entity.getAvailableFacets();

		entityType = entity.getType();
		
		// A missing type is treated as place for copying fields, which matches the POI kind chosen
		// in the first pass.
		if (entityType == null) {
			entityType = EntityType.place;
		}
		
		switch(entityType) {
			case place : {
				if (entity.getPlace() != null) {
					EntityPlace place = entity.getPlace();
				
					name = place.getName();

					if ((place != null) && (place.getPhone() != null) &&  !place.getPhone().isEmpty()) {
						for (NameValue phoneNumber : place.getPhone()) {
							// Only the first entry whose name equals "Phone" exactly is used;
							// entries with any other name are skipped.
							if ("Phone".equals(phoneNumber.getName())) {
								this.phoneNumber = phoneNumber.getValue();
								
								break;
							}
						}
					}
					
					if (place.getCategory() != null && !place.getCategory().isEmpty()) {
						categories = new ArrayList<String>(place.getCategory().size());
						
						for (Category category : place.getCategory()) {
							categories.add(category.getId());
						}
					}
					
					if (place.getAddress() != null && !place.getAddress().isEmpty()) {
						// Address and coordinates both come from the first address only; any later
						// addresses are ignored.
						displayAddress = EntityConverter.toAddress(place.getAddress().get(0));
						location = EntityConverter.toLatLon(place.getAddress().get(0).getGeoCoordinates());
					}
					
					if (place.getLogoUrl() != null && !place.getLogoUrl().isEmpty()) {
						logoUrl = place.getLogoUrl().get(0).getValue();
					}
					
					if (place.getWebsite() != null && !place.getWebsite().isEmpty()) {
						website = place.getWebsite().get(0).getValue();
					}
					
					if (place.getEmail() != null && !place.getEmail().isEmpty()) {
						email = place.getEmail().get(0).getValue();
					}					
				}
			} break;
			
			case address : {
				if (entity.getAddress() != null) {
					displayAddress = EntityConverter.toAddress(entity.getAddress());
					location = EntityConverter.toLatLon(entity.getAddress().getGeoCoordinates());
				}
			} break;
			
			default : {
				name = entity.getAddress().getFormattedAddress();
			} break;
		}
	}
}
