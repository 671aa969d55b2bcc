package com.fenvovel.scout.module.nav.navguidance;

// Holder class for instance

final class NavGuidanceHolder
{
    /**
     * Built when the holder class first loads, so the JVM creates it lazily and only once.
     */
    static DeviationDetector instance = new DeviationDetector((byte) 0);
}
