/*
 * Holds no methods of its own; it only scopes EngineState, a field-only record with no logic.
 * Whoever fills a snapshot decides which fields hold current values before passing it on.
 */
package com.fenvovel.map;

/**
 * The map engine as the map client support sees it; EngineState is the engine's view state handed
 * to the tile preloader.
 */
public interface IMapEngine
{
	/**
	 * A snapshot of the view: camera, car, zoom, modes and how far the tiles on screen are loaded.
	 */
	class EngineState
	{
		public double cameraLatitude;
		public double cameraLongitude;
		public float cameraHeading;
		public float cameraHeight;
		public float cameraFieldOfView;
		public float cameraDeclination;

		public double carLatitude;
		public double carLongitude;
		public float carHeading;

		public float zoomLevel;
		public int dataZoomLevel;

		public int interactionMode;
		public int renderMode;

		public boolean isAnimating;

		public int tilesOnScreen;
		public int tilesWithEdgesLoaded;
		public int tilesWithPolygonsLoaded;
		public int tilesWithTextLoaded;
		public int tilesWithAnnotationsLoaded;
		public int tilesWithLandmarksLoaded;
		public int tilesWithTrafficLoaded;

		/**
		 * The three GPU footprints are plain longs filled by the caller; nothing here keeps
		 * totalGPUFootprint equal to the texture part plus the VBO part.
		 */
		public long totalGPUFootprint;
		public long totalGPUTextureFootprint;
		public long totalGPUVboFootprint;

		public boolean updated;
		public boolean optimalTileSetLoaded;
		public boolean sceneComplete;
		public boolean trafficComplete;
	}
}
