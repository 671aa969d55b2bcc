/*
 * Declares no members, so it adds no state or behavior beyond its type name.
 */
package com.fenvovel.scout.module.gpstracking.vo;

public final class TrackingUtils {
}
