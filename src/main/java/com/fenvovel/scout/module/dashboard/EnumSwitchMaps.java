/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenvovel.scout.module.dashboard;

final class EnumSwitchMaps {
}
