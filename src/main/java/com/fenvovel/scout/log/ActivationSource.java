/*
 * Six constants naming where an app activation came from.
 */
package com.fenvovel.scout.log;

public enum ActivationSource {

    FTUE, SPLASH, SHARE_ETA, VOICE, ONEBOX, OTHER
}
