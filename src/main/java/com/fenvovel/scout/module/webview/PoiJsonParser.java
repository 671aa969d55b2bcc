/*
 * Builds an Entity from a JSON object whose "poi" section nests a "bizPoi" object and, inside
 * that, a "stop" object holding name, coordinates and address parts. Every field is read in one
 * try block, so the first missing or malformed value stops parsing and the Entity keeps only what
 * was set before it.
 */
package com.fenvovel.scout.module.webview;

import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.CountryCode;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.Street;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;

import org.json.JSONObject;

/**
 * Parse Scout Poi from Json
 */
public class PoiJsonParser {

    /**
     * Never returns null: the Entity is created before parsing and returned even after a failure,
     * so callers must cope with unset fields.
     */
    public static Entity parsePoi(JSONObject jsonRoot) {
        Entity poi = new Entity();

        try {
            // location
             JSONObject locJson = jsonRoot.getJSONObject("poi");

            // An "eventId" wins over "id": with eventId "42" the entity becomes kind Event with id
            // "event-42"; only without it is "id" read, and a missing "id" then ends parsing.
            if (locJson.has("eventId")) {
                poi.entityKind = EntityKind.Event;
                poi.entityId = "event-" + locJson.getString("eventId");
            } else {
                poi.entityKind = EntityKind.POI;
                poi.entityId = locJson.getString("id");
            }

            //biz
            JSONObject bizJson = locJson.getJSONObject("bizPoi");
            // The phone number is optional, but "bizPoi" and its "stop" object are read with
            // getJSONObject, which throws when they are absent.
            if (bizJson.has("k_phoneNumber")) {
                poi.phoneNumber = bizJson.getString("k_phoneNumber");
            }

            //stop
            JSONObject stopJson = bizJson.getJSONObject("stop");
            poi.name = stopJson.getString("label");

            LatLon position = new LatLon();
            position.lat = stopJson.getDouble("lat");
            position.lon = stopJson.getDouble("lon");
            poi.location = position;

            // create address
            Address address = new Address();
            // The address is attached before its fields are read, so a failure on city, province,
            // country or zip leaves a partly filled address on the entity.
            poi.displayAddress = address;
            address.city = stopJson.getString("city");
            address.state = stopJson.getString("province");
            address.country = CountryCode.valueOf(stopJson.getString("country"));
            address.postalCode = stopJson.getString("zip");


            if (stopJson.has("crossStreet")) {
                Street street = new Street();
                street.formattedName = stopJson.getString("crossStreet");
                address.crossStreet = street;
            }

            // Joins first line, city, state and postal code with ", ", skipping null parts; "1
            // Main St", "Springfield", "IL", "62701" gives "1 Main St, Springfield, IL, 62701".
            // The cross street is stored but not joined.
            String formattedAddress = "";
            if (stopJson.has("firstLine")) {
                Street street = new Street();
                street.formattedName = stopJson.getString("firstLine");
                address.street = street;
                formattedAddress += street.formattedName + ", ";
            }
            if (address.city != null) {
                formattedAddress += address.city + ", ";
            }
            if (address.state != null) {
                formattedAddress += address.state + ", ";
            }

            if (address.postalCode != null) {
                formattedAddress += address.postalCode + ", ";
            }

            // Removes the separator left after the last part; if no part was added the string
            // stays empty.
            if (formattedAddress.endsWith(", ")) {
                formattedAddress = formattedAddress.substring(0, formattedAddress.lastIndexOf(", "));
            }
            address.formattedAddress = formattedAddress;
        } catch (Exception e) {
            // Any exception is only logged as a warning, not rethrown.
            Logger.log(LogPriority.warn, PoiJsonParser.class, "", e);
        }

        return poi;
    }
}
