/*
 * Selects which location source LocationService.start2 sets up.
 */
package com.fenvovel.core.gps;

public enum LocationMode
{
    mviewer, alongRoute, real, googleFused;
}
