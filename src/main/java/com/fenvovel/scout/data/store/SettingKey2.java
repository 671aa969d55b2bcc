/*
 * Enumerates setting keys whose names group settings by area: map routing, scout navigation, scout
 * general, alerts and scout map layers.
 */
package com.fenvovel.scout.data.store;

public enum SettingKey2 {

    /**
     * invalid is declared first, so its ordinal is 0 and later ordinals shift if it moves.
     */
    invalid,
    map_routing_avoidTraffic,
    map_routing_avoidFerries,
    map_routing_avoidFerry,
    map_routing_avoidTolls,
    map_routing_useCarPoolLanes,
    map_routing_avoidHighway,
    map_routing_routeType,
    scout_navigation_mapColor,
    scout_navigation_mapStyle,
    scout_navigation_backlight,
    scout_navigation_carIcon,
    scout_navigation_audioGuidance,
    scout_navigation_trafficAudioGuidance,
    scout_navigation_showAudioSpeedAlert,
    scout_navigation_showTrafficIncidents,
    scout_navigation_showSpeedTraps,
    scout_navigation_showLaneAssistance,
    scout_navigation_directionAudioGuidance,
    scout_navigation_audioDuringCall,
    scout_general_region,
    scout_general_units,
    alert_settings,
    scout_map_layer_traffic,
    scout_map_layer_favorites,
    scout_navigation_routeType,
}
