package com.fenvovel.map.engine;

import javax.microedition.khronos.opengles.GL;

/**
 * <p>
 * Supplies the GL interface the GL thread uses instead of the one of the EGL
 * context.
 * </p>
 */
public interface GLProvider {
    /**
     * Returns the GL
     */
    GL getGL();
}
