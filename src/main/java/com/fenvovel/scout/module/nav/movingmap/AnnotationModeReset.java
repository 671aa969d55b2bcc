/*
 * Holds one mutable static int shared across the package, which is 0 until something assigns it.
 */
package com.fenvovel.scout.module.nav.movingmap;

/**
 * The annotation orientation mode last applied on the moving map; 0 means none yet, so the next
 * layout applies the mode again.
 */
final class AnnotationModeReset {
    static int mode;

    private AnnotationModeReset() {
    }
}
