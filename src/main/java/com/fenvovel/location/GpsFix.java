package com.fenvovel.location;

/**
 * A GPS fix value, handed to GpsEncryptRequest; no caller reads any of its members.
 */
public class GpsFix {
}
