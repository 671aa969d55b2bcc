/*
 * An empty interface extending ej, implemented by HighlightBuilder.
 */
package com.fenvovel.map.descriptors;

import com.google.b.ej;

public interface HighlightOrBuilder extends ej
{
}
