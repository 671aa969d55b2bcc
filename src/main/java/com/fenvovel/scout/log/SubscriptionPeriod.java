/*
 * Five constants for subscription lengths, from DAILY through LIFETIME.
 */
package com.fenvovel.scout.log;

public enum SubscriptionPeriod {

    DAILY, MONTHLY, ANNUAL, ANNUAL_ONETIME, LIFETIME
}
