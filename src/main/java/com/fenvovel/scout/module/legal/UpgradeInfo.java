/*
 * Plain holder of upgrade-offer fields with no logic; unset fields stay null, or zero for
 * frequency.
 */
package com.fenvovel.scout.module.legal;

/**
 * The app upgrade offer read from the map info resource ("upgradeInfo").
 */
public final class UpgradeInfo {
    public String type;
    public String version;
    public String url;
    public String summary;
    public String buildNumber;
    public String minOsVersion;
    public String maxOsVersion;
    public int frequency;
}
