/*
 * Converts personal POI data to JSON. buildRequestJson flattens a RequestParams and the app's
 * screen size into one request object. toPersonalPoiJson turns a BinaryReader record into a status
 * name plus a "self" object. Records are told apart by their first long, getLong(0): 199 is read
 * as a full POI, 28 as a location-and-address record, and records tagged 30 or 140 are unwrapped
 * to their first child. A full POI goes to buildPoiJson, which passes each address record it finds
 * to putLocationAndAddress. JSON errors are printed, not rethrown.
 */
package com.fenvovel.scout.module.personalpoi;

import com.fenvovel.scout.app2.ContextManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PersonalPoiJson {
    /**
     * Maps 0 to 3 to names; any other value, negatives included, falls back to Unchanged.
     */
    private static String statusName(int status) {
        String s;
        switch (status) {
            case 0:
                s = "PersonalPoiStatus_Unchanged";
                break;
            case 1:
                s = "PersonalPoiStatus_Added";
                break;
            case 2:
                s = "PersonalPoiStatus_Deleted";
                break;
            case 3:
                s = "PersonalPoiStatus_Updated";
                break;
            default:
                s = "PersonalPoiStatus_Unchanged";
                break;
        }
        return s;
    }

    /**
     * Only the credential* fields are read here, so a caller filling the alias fields must call
     * copyAliasesToFields first. The request and its session, build, audio and credentials must be
     * non-null. openUDID and macID are always empty, and a JSONException yields null.
     */
    public static JSONObject buildRequestJson(RequestParams request) {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("screenHeight", ContextManager.getInstance().getAppInfo().screenHeight);
            params.put("screenWight", ContextManager.getInstance().getAppInfo().screenWidth);
            params.put("region", request.session.region);
            params.put("buildNumber", request.build.buildNumber);
            params.put("locale", request.session.locale);
            params.put("programCode", request.build.programCode);
            params.put("credentialID", request.credentials.credentialId);
            params.put("credentialSecret", request.credentials.credentialSecret);
            params.put("audioFormat", request.audio.format);
            params.put("version", request.build.version);
            params.put("openUDID", "");
            params.put("userId", request.session.userId);
            params.put("min", request.session.min);
            params.put("platform", request.build.platform);
            params.put("deviceCarrier", request.build.deviceCarrier);
            params.put("ssoToken", request.session.ssoToken);
            params.put("credentialValue", request.credentials.credentialValue);
            params.put("audioLevel", request.audio.level);
            params.put("ptnSource", request.session.ptnSource);
            params.put("product", request.build.product);
            params.put("eqpin", request.session.eqpin);
            params.put("imageType", request.audio.imageType);
            params.put("device", request.build.device);
            params.put("macID", "");
            params.put("credentialType", request.credentials.credentialType);
            params.put("guideTone", request.session.guideTone);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        return params;
    }

    /**
     * dataReader must be non-null. Nothing is written unless the record, after an optional unwrap
     * of a 140 record, is tagged 28.
     */
    private static void putLocationAndAddress(JSONObject parent, BinaryReader dataReader) throws JSONException {
        if (dataReader.getLong(0) == 140) {
            dataReader = dataReader.getChild(0);
        }

        if (dataReader != null && dataReader.getLong(0) == 28) {
            JSONObject locationObj = new JSONObject();
            // Coordinates are stored as integers scaled by 100000, so 3774900 becomes 37.749.
            double latitude = dataReader.getLong(1) / 100000.0;
            double longitude = dataReader.getLong(2) / 100000.0;
            locationObj.put("latitude", latitude);
            locationObj.put("longitude", longitude);
            parent.put("location", locationObj);

            JSONObject addressObj = new JSONObject();
            addressObj.put("formattedAddress", dataReader.getString(1));
            addressObj.put("city", dataReader.getString(2));
            addressObj.put("county", dataReader.getString(3));
            // the remaining fields start at 0, or at 5 when a non-empty entry 4 is present
            int idx = 0;
            // Entry 4 is checked only when at least 7 strings exist. With idx 0 the fields read
            // strings 0, 1, 2, 4, 5 and 6. With idx 5 they read strings 5, 6, 7, 9, 10 and 11.
            if (dataReader.getStringCount() >= 7) {
                String country = dataReader.getString(4);
                if (country != null && country.length() > 0) {
                    idx = 5;
                }
            }
            // postalCode
            addressObj.put("postalCode", dataReader.getString(idx));
            addressObj.put("country", dataReader.getString(++idx));

            addressObj.put("doorNumber", dataReader.getString(++idx));
            // streetName
            idx += 1;
            addressObj.put("streetName", dataReader.getString(++idx));
            addressObj.put("crossStreetName", dataReader.getString(++idx));
            // This put replaces the county set from string 3 above.
            addressObj.put("county", dataReader.getString(++idx));
            parent.put("address", addressObj);
        }
    }

    /**
     * Returns whatever was filled before any JSONException, never null. The name comes from string
     * 0. The times are read only when there are more than 6 longs, and eventID only when there are
     * more than 13.
     */
    private static JSONObject buildPoiJson(BinaryReader poiDetail) {
        JSONObject poiObj = new JSONObject();
        try {
            // name
            poiObj.put("name", poiDetail.getString(0));

            if (poiDetail.getLongCount() > 6) {
                poiObj.put("createTime", poiDetail.getLong(5));
                poiObj.put("updateTime", poiDetail.getLong(6));
            }

            if (poiDetail.getLongCount() > 13) {
                poiObj.put("eventID", poiDetail.getLong(13));
            }

            // category
            int catNum = (int) poiDetail.getLong(4);
            poiObj.put("category", new JSONArray());
            if (poiDetail.getStringCount() > 4 + catNum) {
                poiObj.put("phone", poiDetail.getString(4 + catNum));
            }

            // For long 1 equal to 0 or 2, child 0 is either a 28 record itself or a list whose 28
            // or 30 children each call putLocationAndAddress. The last match's location and
            // address win, since put replaces earlier values.
            if (poiDetail.getLong(1) == 0 || poiDetail.getLong(1) == 2) {
                BinaryReader addrReader = poiDetail.getChild(0);
                if (addrReader.getLong(0) == 28) {
                    putLocationAndAddress(poiObj, addrReader);
                } else {
                    for (int k = 0; k < addrReader.getChildCount(); k++) {
                        BinaryReader addr = addrReader.getChild(k);
                        if (addr != null && addr.getLong(0) == 28) {
                            putLocationAndAddress(poiObj, addr);
                        } else if (addr != null && addr.getLong(0) == 30) {
                            putLocationAndAddress(poiObj, addr.getChild(0));
                        }
                    }
                }
            } else {
                // Any other long 1 passes child 0 straight through, where a 140 tag is unwrapped.
                BinaryReader addrReader = poiDetail.getChild(0);
                putLocationAndAddress(poiObj, addrReader);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return poiObj;
    }

    /**
     * A 199 record yields its status from long 2 and a full POI. A 28 record yields Unchanged and
     * a bare location. Any other tag returns null.
     */
    public static JSONObject toPersonalPoiJson(BinaryReader reader) {
        JSONObject root = null;
        if (reader.getLong(0) == 199) {
            root = new JSONObject();
            JSONObject self = null;
            try {
                int status = (int) reader.getLong(2);
                root.put("status", statusName(status));

                if ((reader.getLong(1) == 0 || reader.getLong(1) == 2) &&
                        reader.getChild(0) != null) {
                    BinaryReader wrapWpoi = reader.getChild(0);
                    // Each child tagged 30 with more than 4 strings sets basePoiId, so the last
                    // one wins. A non-numeric string throws NumberFormatException, which reaches
                    // the caller because only JSONException is caught.
                    for (int j = 0; j < wrapWpoi.getChildCount(); j++) {
                        BinaryReader wpoi = wrapWpoi.getChild(j);
                        if (wpoi != null && wpoi.getLong(0) == 30 && wpoi.getStringCount() > 4) {
                            String basePoiId = wpoi.getString(4);
                            root.put("basePoiId", Long.parseLong(basePoiId));
                        }
                    }
                }
                // buildPoiJson reads the same reader again, taking the name, times and address
                // from it.
                self = buildPoiJson(reader);
                root.put("self", self);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (reader.getLong(0) == 28) {
            root = new JSONObject();
            JSONObject self = null;
            try {
                root.put("status", statusName(0));
                self = new JSONObject();
                putLocationAndAddress(self, reader);
                root.put("self", self);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return root;
    }

}
