/*
 * Eight constants for profile and plan types used when logging.
 */
package com.fenvovel.scout.log;

public enum ProfileType {

    NEW_TRIPS, BUSINESS, PERSONAL, REGULAR, PLUS, PREMIUM, DIESEL, DEFAULT
}
