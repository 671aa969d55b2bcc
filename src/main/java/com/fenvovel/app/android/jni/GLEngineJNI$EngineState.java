package com.fenvovel.app.android.jni;

/**
 * A snapshot GetViewState fills in; it holds no reference to the engine and does not update after
 * it is returned.
 */
public class GLEngineJNI$EngineState {
	public double cameraLatitude;
	public double cameraLongitude;
	public float cameraHeading;
	public float cameraHeight;
	public float cameraFieldOfView;
	public float cameraDeclination;

	public double carLatitude;
	public double carLongitude;
	public float carHeading;

  /**
   * zoomLevel is the float view zoom, while dataZoomLevel is the integer level tile data is loaded
   * at.
   */
  public float zoomLevel;		
  public int dataZoomLevel;
  
  public int interactionMode;
  public int renderMode;
  
  public boolean isAnimating;
  
  /**
   * Tile counts per kind of data loaded, used to tell how far loading has progressed.
   */
  public int tilesOnScreen;
  public int tilesWithEdgesLoaded;
  public int tilesWithPolygonsLoaded;
  public int tilesWithTextLoaded;
  public int tilesWithAnnotationsLoaded;
  public int tilesWithLandmarksLoaded;
  public int tilesWithTrafficLoaded;
  /**
   * Byte footprints; the total, texture and VBO figures are set from the constructor arguments
   * without "GPU" in their names.
   */
  public long totalGPUFootprint;
  public long totalGPUTextureFootprint;
  public long totalGPUVboFootprint;
  
  /**
   * The constructor argument optimalLoaded is stored in optimalTileSetLoaded.
   */
  public boolean updated;
  public boolean optimalTileSetLoaded;
  public boolean sceneComplete;
  public boolean trafficComplete;
  
  public GLEngineJNI$EngineState( double cameraLatitude,
                    double cameraLongitude,
                    float cameraHeading,
                    float cameraHeight,
                    float cameraFieldOfView,
                    float cameraDeclination,
  		
		                double carLatitude,
		                double carLongitude,
		                float carHeading,
		          		
		                float zoomLevel,	
		                int dataZoomLevel,
		                
                    int interactionMode,
                    int renderMode,
		                
		                boolean isAnimating,
		                
                    int tilesOnScreen,
                    int tilesWithEdgesLoaded,
                    int tilesWithPolygonsLoaded,
                    int tilesWithTextLoaded,
                    int tilesWithAnnotationsLoaded,
                    int tilesWithLandmarksLoaded,
                    int tilesWithTrafficLoaded,
      		          
      		          long totalFootprint,
      		          long totalTextureFootprint,
      		          long totalVboFootprint,
      		          
      		          boolean updated,
                    boolean optimalLoaded,
                    boolean sceneComplete,
                    boolean trafficComplete ) {
  		
	    this.cameraLatitude = cameraLatitude;
	    this.cameraLongitude = cameraLongitude;
	    this.cameraHeading = cameraHeading;
	    this.cameraHeight = cameraHeight;
	    this.cameraFieldOfView = cameraFieldOfView;
	    this.cameraDeclination = cameraDeclination;

		  this.carLatitude = carLatitude;
			this.carLongitude = carLongitude;
			this.carHeading = carHeading;

		  this.zoomLevel = zoomLevel;
		  this.dataZoomLevel = dataZoomLevel;
		  
      this.interactionMode = interactionMode;
		  this.renderMode = renderMode;
		  
		  this.isAnimating = isAnimating;
		  
		  this.tilesOnScreen = tilesOnScreen;
		  this.tilesWithEdgesLoaded = tilesWithEdgesLoaded;
		  this.tilesWithPolygonsLoaded = tilesWithPolygonsLoaded;
		  this.tilesWithTextLoaded = tilesWithTextLoaded;
		  this.tilesWithAnnotationsLoaded =tilesWithAnnotationsLoaded;
		  this.tilesWithLandmarksLoaded = tilesWithLandmarksLoaded;
		  this.tilesWithTrafficLoaded = tilesWithTrafficLoaded;
		  
		  this.totalGPUFootprint = totalFootprint;
		  this.totalGPUTextureFootprint = totalTextureFootprint;
		  this.totalGPUVboFootprint = totalVboFootprint;
		  
		  this.updated = updated;
		  this.optimalTileSetLoaded = optimalLoaded;
		  this.sceneComplete = sceneComplete;
		  this.trafficComplete = trafficComplete;
	  }
}
