package com.fenvovel.scout.module.personalpoi;

/**
 * Each field defaults to an empty string, so it is sent even when unset.
 */
public final class Credentials {
    public String credentialType = "";
    public String credentialId = "";
    public String credentialValue = "";
    public String credentialSecret = "";
}
