/*
 * Lists four voice guidance modes, from directions with traffic to no voice.
 */
package com.fenvovel.scout.data.store;

public enum VoiceGuidanceMode {

    directions_traffic,
    directions_only,
    traffic_only,
    no_voice,
}
