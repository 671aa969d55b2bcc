/*
 * Two lookup arrays that turn a 1-based constant into a case number: the caller subtracts 1 before
 * indexing.
 */
package com.fenvovel.map.engine;

/**
 * Case tables of MapEngineController.addAnnotation, indexed by constant minus 1: the CategoryType
 * picks the annotation style (ADDRESS a flag, POI a pin, INCIDENT the traffic style, ...), the
 * LayerType the engine annotation type; a layer with no case (sprite) takes the default.
 */
final class AnnotationSwitchMaps
{
	static final int[] eventTypeCases = { 1, 2, 3, 4, 5, 6, 7, 8 };
	/**
	 * The seventh entry, for LayerType.sprite (7, read at index 6), is 0, which matches no case.
	 */
	static final int[] zoomTypeCases = { 1, 2, 3, 4, 5, 6, 0 };

	private AnnotationSwitchMaps()
	{
	}
}
