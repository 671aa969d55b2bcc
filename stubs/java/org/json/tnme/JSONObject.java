package org.json.tnme;

/**
 * Stand-in for the org.json.tnme JSON library (not served by any registry; the code also names this
 * class org.json.tnme.c). Holds the members the code calls and hands the work to Android's org.json.
 */
public class JSONObject {

    private final org.json.JSONObject json;

    public JSONObject(String source) throws JSONException {
        try {
            json = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    /** getString: the value under key as a string; throws when it is missing. */
    public String g(String key) throws JSONException {
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /** optJSONObject: the object under key, or null. */
    public JSONObject j(String key) {
        org.json.JSONObject value = json.optJSONObject(key);
        return value == null ? null : new JSONObject(value);
    }

    /** optString: the value under key as a string, or "". */
    public String l(String key) {
        return json.optString(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
