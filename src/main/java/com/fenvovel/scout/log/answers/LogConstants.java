/*
 * Declares an empty final class with no members or constants.
 */
package com.fenvovel.scout.log.answers;

public final class LogConstants {
}
