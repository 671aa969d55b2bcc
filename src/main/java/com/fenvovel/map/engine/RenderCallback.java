package com.fenvovel.map.engine;

/**
 * The {@link Renderer} of the map, which draws each frame in renderFrame.
 */
interface RenderCallback extends Renderer
{
	void renderFrame();

	default void onDrawFrame()
	{
		renderFrame();
	}
}
