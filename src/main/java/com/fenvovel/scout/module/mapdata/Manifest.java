/*
 * Root of a parsed map data manifest, holding its mandatory files.
 */
package com.fenvovel.scout.module.mapdata;

public final class Manifest {
    public MandatoryFiles mandatory;
}
