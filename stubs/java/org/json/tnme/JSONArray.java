package org.json.tnme;

/**
 * Stand-in for the org.json.tnme JSON library (not served by any registry; the code also names this
 * class org.json.tnme.a). Holds the members the code calls and hands the work to Android's org.json.
 */
public class JSONArray {

    private final org.json.JSONArray json;

    public JSONArray(String source) throws JSONException {
        try {
            json = new org.json.JSONArray(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /** getBoolean: the value at index as a boolean; throws when it is missing or no boolean. */
    public boolean a(int index) throws JSONException {
        try {
            return json.getBoolean(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /** getLong: the value at index as a number; throws when it is missing or no number. */
    public long b(int index) throws JSONException {
        try {
            return json.getLong(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
