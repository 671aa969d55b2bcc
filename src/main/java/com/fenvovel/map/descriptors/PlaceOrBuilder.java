/*
 * Marker interface shared by Place and PlaceBuilder that adds nothing to ej.
 */
package com.fenvovel.map.descriptors;

import com.google.b.ej;

public interface PlaceOrBuilder extends ej {
}
