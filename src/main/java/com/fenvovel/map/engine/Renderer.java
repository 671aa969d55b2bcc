package com.fenvovel.map.engine;

/**
 * <p>
 * The renderer called by the GL thread to draw the view.
 * </p>
 */
public interface Renderer {

    /**
     * Notify Callback when the surface is created or recreated.
     */
    void onSurfaceCreated();

    /**
     * Notify Callback when the surface layer is resized.
     * 
     * @param width
     *                The new width, in pixels, of the surface.
     * @param height
     *                The new height, in pixels, of the layer.
     */
    void onSurfaceChanged(int width, int height);

    /**
     * Called to draw a frame.
     */
    void onDrawFrame();
}
