package com.fenvovel.map.engine;

/**
 * Component size chooser for the given view, optionally passing a value of
 * 16 for the stencil buffer.
 */
final class MapViewLayer extends ComponentSizeChooser {

    /**
     * Creates the chooser.
     * 
     * @param glView
     *                The GL view.
     * @param withstencilBuffer
     *                stencil Buffer
     */
    public MapViewLayer(BaseGLSurfaceView glView, boolean withstencilBuffer) {
	// The stencil size is 16 when a stencil buffer is requested, otherwise 0.
	super(glView, withstencilBuffer ? stencilBuffer : 0);
	mapView = glView;
    }

    /**
     * The GL view.
     */
    final BaseGLSurfaceView mapView;
    /**
     * Stencil size used when the stencil buffer is requested.
     */
    final static int stencilBuffer = 16;
}
