package com.fenvovel.scout.widget.map;

/**
 * The mode a screen annotation starts in, one of {@link AnnotationModeValues}.
 */
final class DefaultValues {

    public static final int MODE = AnnotationModeValues.NORMAL;

    private DefaultValues() {
    }
}
