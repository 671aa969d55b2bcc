/*
 * Holds the integer annotation modes, portrait and landscape, with portrait as the mode every
 * screen annotation starts in.
 */
package com.fenvovel.scout.widget.map;

final class AnnotationModeValues {
    public static final int PORTRAIT = 1;

    public static final int LANDSCAPE = 2;

    /** The mode an annotation starts in. */
    public static final int NORMAL = PORTRAIT;

    private static final int[] VALUES = new int[]{PORTRAIT, LANDSCAPE};

    protected AnnotationModeValues() {
    }
}
