/*
 * Two constants for where onboarding started: FTUE or PROFILE.
 */
package com.fenvovel.scout.log;

public enum OnboardingSource {

    FTUE, PROFILE
}
