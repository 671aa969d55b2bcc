/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.fenvovel.scout.module;

final class MapThemeSwitchMaps
{
}
