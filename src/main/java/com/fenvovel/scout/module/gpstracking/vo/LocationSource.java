/*
 * Enumerates two location source kinds, gps and cell, as plain enum constants.
 */
package com.fenvovel.scout.module.gpstracking.vo;

public enum LocationSource {
	gps, cell
}
