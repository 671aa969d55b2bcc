/*
 * Types of audio rules, each naming the asset rule file that AudioRuleFactory opens for it.
 */
package com.fenvovel.scout.data.audio.rule;

/**
 * Types of audio prompt rules.
 */
public enum RuleType {
    distance("distance"),
    navAction("nav_action"),
    navInfo("nav_info"),
    navTightTurn("nav_tight_turn"),
    navAdi("nav_adi_go"),
    /**
     * Shares its file with navAdi, so both types read the same rule data.
     */
    navAdiTurn("nav_adi_go"),
    trafficIncident("traffic_incident"),
    navDestination("route_destination"),
    speedTrap("traffic_speed_trap");

    private String fileName;
    RuleType(String lang) {
        fileName = lang;
    }

    public final String file() {
        return fileName;
    }
}
