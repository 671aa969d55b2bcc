/*
 * Holds user identity, account, locale, token and session values as public strings with no
 * behaviour; callers read and write the fields directly, and no field is null until a caller
 * assigns null.
 */
package com.fenvovel.scout.module.personalpoi;

/**
 * The session record of the old app's request parameters; each field defaults to an empty string.
 */
public final class SessionParams {
    public String phoneNumber = "";
    public String userId = "";
    public String userAccount = "";
    public String email = "";
    public String firstName = "";
    public String lastName = "";
    public String region = "";
    public String userToken = "";
    public String locale = "";
    public String timeZone = "";
    public String min = "";
    public String ssoToken = "";
    public String ptnSource = "";
    public String eqpin = "";
    public String guideTone = "";
}
