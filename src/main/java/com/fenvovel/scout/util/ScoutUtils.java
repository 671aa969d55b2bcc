/*
 * Holds static helpers. One builds a single readable line from an entity's name and display
 * address. The other flattens a request's JSON packet into name/value pairs for a POST body.
 */
package com.fenvovel.scout.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Miscellaneous helpers for entities and service requests.
 */
public final class ScoutUtils {
    private static HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();

    /**
     * @return a user-friendly string representation of the entity, including name, street address, and locality
     */
    public static String describeEntity(Entity entity) {
        String result = "";

        // A null entity gives an empty string.
        if (entity != null) {
            StringBuilder sb = new StringBuilder(32);

            // An empty name is treated like a missing one, so no leading separator is added for
            // it.
            String name = entity.name != null && !entity.name.isEmpty() ? entity.name : null;
            if (name != null) {
                sb.append(name).append(", ");
            }

            Address addr = entity.displayAddress;
            String streetLine = "";
            if (addr != null) {
                streetLine = AddressFormatter.buildStreetLine(addr);
                String cityLine = AddressFormatter.buildCityLine(addr);
                // When both street and city lines exist they are joined with ", "; otherwise
                // whichever one is non-empty is used alone, and when both are empty the address
                // adds nothing.
                if (streetLine.length() > 0 && cityLine.length() > 0) {
                    streetLine = String.format("%s, %s", streetLine, cityLine);
                } else if (streetLine.length() > 0) {
                    // streetLine doesn't need to change
                } else if (cityLine.length() > 0) {
                    streetLine = cityLine;
                } else {
                    streetLine = "";
                }
            }
            if (!TextUtils.isEmpty(streetLine)) {
                sb.append(streetLine);
            }

            result = sb.toString();
        }

        return result;
    }

    /**
     * Converts the request's JSON packet into name/value pairs, one per top-level key.
     * 
     * @return the pairs that can be submitted via POST.
     */
    public static ArrayList<NameValuePair> toNameValuePairs(BaseServiceRequest request) {
        // Only top-level keys are visited; optString turns each value, including nested objects
        // and arrays, into its string form.
        JSONObject jo = request.toJsonPacket();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // The order of the pairs follows the JSONObject's key iteration order.
        Iterator<?> iter = jo.keys();
        while (iter.hasNext()) {
            String key = iter.next().toString();
            pairs.add(new BasicNameValuePair(key, jo.optString(key)));
        }
        return pairs;
    }

}
