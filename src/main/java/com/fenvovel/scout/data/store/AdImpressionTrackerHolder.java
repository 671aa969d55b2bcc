/*
 * Holds the single tracker instance; tracker is another name for the same object.
 */
package com.fenvovel.scout.data.store;

public final class AdImpressionTrackerHolder
{

    public static final AdImpressionTracker instance = new AdImpressionTracker();

    /**
     * The same tracker as instance.
     */
    public static final AdImpressionTracker tracker = instance;

}
