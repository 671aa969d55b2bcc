/*
 * Declares an empty final class with no members.
 */
package com.fenvovel.scout.module.common;

public final class NotificationHelper {

}
