/*
 * Named group of car models that MapEngineConfig fills while parsing the model configuration
 * asset.
 */
package com.fenvovel.scout.config.lib;

import java.util.ArrayList;

public final class CarModelGroup
{
    final MapEngineConfig owner;
    public String groupName;
    public ArrayList<CarModel> models;

    public CarModelGroup(MapEngineConfig mapengineconfig)
    {
        owner = mapengineconfig;
    }
}
