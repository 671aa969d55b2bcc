/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.fenvovel.scout.module.dashboard.place;

final class DetailTabSwitchMap
{
}
