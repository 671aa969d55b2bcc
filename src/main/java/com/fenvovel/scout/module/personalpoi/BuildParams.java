/*
 * Holds the string parameters that describe the app build and the device, as public fields with no
 * checks. copyAliasesToFields overwrites device, deviceCarrier and product with model, carrier and
 * name, so it must run after those three are set. Calling it while they are still empty blanks the
 * three target fields.
 */
package com.fenvovel.scout.module.personalpoi;

/**
 * The device and application records of the old app's request parameters; each field defaults to
 * an empty string.
 */
public final class BuildParams {
    public String product = "";
    public String version = "";
    public String buildNumber = "";
    public String programCode = "";
    public String platform = "";
    public String device = "";
    public String deviceCarrier = "";
    public String deviceId = "";
    public String osVersion = "";
    public String manufacturer = "";
    public String screenWidth = "";
    public String screenHeight = "";
    /** Aliases of device, deviceCarrier and product; copyAliasesToFields copies them there. */
    public String model = "";
    public String carrier = "";
    public String name = "";

    public void copyAliasesToFields() {
        device = model;
        deviceCarrier = carrier;
        product = name;
    }
}
