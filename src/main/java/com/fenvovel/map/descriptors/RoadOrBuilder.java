/*
 * Interface that RoadBuilder implements; it declares nothing beyond ej.
 */
package com.fenvovel.map.descriptors;

import com.google.b.ej;

public interface RoadOrBuilder extends ej {
}
