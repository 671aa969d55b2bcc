/*
 * A final class with no members, holding no state or behavior.
 */
package com.fenvovel.scout.log;

public final class LogHelper {
}
