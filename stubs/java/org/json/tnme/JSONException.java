package org.json.tnme;

/**
 * Stand-in for the org.json.tnme JSON library (not served by any registry; the code also names this
 * class org.json.tnme.b): thrown when a value is missing or has the wrong type.
 */
public class JSONException extends Exception {

    public JSONException(String message) {
        super(message);
    }
}
