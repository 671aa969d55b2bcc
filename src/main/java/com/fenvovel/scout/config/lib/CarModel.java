/*
 * Holds one car model's title, icon file name and lookup name for MapEngineConfig.
 */
package com.fenvovel.scout.config.lib;

public final class CarModel
{
    final MapEngineConfig group;
    public String title;
    public String icon;
    public String name;

    public CarModel(MapEngineConfig group1)
    {
        group = group1;
    }
}
