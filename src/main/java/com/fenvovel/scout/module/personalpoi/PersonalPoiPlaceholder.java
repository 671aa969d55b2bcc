/*
 * An empty final class with no fields or methods.
 */
package com.fenvovel.scout.module.personalpoi;

public final class PersonalPoiPlaceholder {
}
