/*
 * Credential values for the request JSON, set through four short alias fields that
 * copyAliasesToFields must copy across before the JSON is built.
 */
package com.fenvovel.scout.module.personalpoi;

public final class Credentials {
    public String credentialType = "";
    public String credentialId = "";
    public String credentialValue = "";
    public String credentialSecret = "";
    /** Aliases of credentialType, credentialId, credentialSecret and credentialValue; copyAliasesToFields copies them there. */
    public String type = "";
    public String key = "";
    public String secret = "";
    public String token = "";

    /**
     * Overwrites all four credential fields, so values assigned to them directly are lost.
     */
    public void copyAliasesToFields() {
        credentialType = type;
        credentialId = key;
        credentialSecret = secret;
        credentialValue = token;
    }
}
