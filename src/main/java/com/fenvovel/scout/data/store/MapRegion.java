/*
 * Offline map regions whose string form is a hyphenated code, used in storage directory names and
 * stored region values.
 */
package com.fenvovel.scout.data.store;

public enum MapRegion
{
    USWestern,
    USCentral,
    USEastern;

    /**
     * Accepts hyphen or underscore forms, e.g. "us_east" and "us-east" both give USEastern. Any
     * other string, null included, gives null.
     */
    public static MapRegion fromString(String regionName)
    {
        if ("us-central".equals(regionName) || "us_central".equals(regionName))
        {
            return USCentral;
        }

        if ("us-east".equals(regionName) || "us_east".equals(regionName))
        {
            return USEastern;
        }

        if ("us-west".equals(regionName) || "us_west".equals(regionName))
        {
            return USWestern;
        }
        return null;
    }

    @Override
    public final String toString()
    {
        // Gives the hyphenated form that fromString maps back, so stored region strings round-trip
        // to the same constant.
        switch (this)
        {
            case USWestern:
                return "us-west";
            case USCentral:
                return "us-central";
            case USEastern:
                return "us-east";
            default:
                return "";
        }
    }
}
