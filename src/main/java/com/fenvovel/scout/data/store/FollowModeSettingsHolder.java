/*
 * Holds the one shared FollowModeSettings, built when the class loads.
 */
package com.fenvovel.scout.data.store;

public final class FollowModeSettingsHolder
{
    public final static FollowModeSettings INSTANCE = new FollowModeSettings();
}
