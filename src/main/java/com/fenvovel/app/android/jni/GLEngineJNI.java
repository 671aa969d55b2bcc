/*
 * Declares the Java face of a native map engine: integer constants that name parameters, modes,
 * layers, events and formats; native methods that pass those numbers and long handles to the
 * library loaded when the class initializes; and plain data holders that carry values in both
 * directions. Instances come from the static CreateMapEngine, and DestroyMapEngine takes one back.
 * Most instance natives also take an explicit long engine or view handle. Typed parameters go
 * through paired accessors (GetBool/SetBool, GetDouble/SetDouble, GetBinary/SetBinary,
 * SetStringList), each keyed by the ids of its own group. The few Java-bodied methods forward to a
 * native overload with fixed default arguments.
 */
package com.fenvovel.app.android.jni;

/**
 * The only constructor is private, so code outside this class cannot create an instance with new.
 * Static natives need no instance, so they can be called before any engine exists.
 */
public class GLEngineJNI {
    /**
     * Id groups overlap: 0 is this binary id, eParameterBool_ShowCar, eParameterDouble_CarScale
     * and eParameterString_NoDraw at once. An id therefore means something only when passed to the
     * accessor of its own type, so a Double id handed to SetBool addresses a different parameter.
     */
    public static final int eParameterBinary_Breadcrumbs = 0;

    /**
     * Bool indicating whether or not the car should be rendered in the 3D scene.
     */
    public static final int eParameterBool_ShowCar = 0;

    /**
     * The ADI position itself is stored under the Double ids eParameterDouble_ADILatitude (1) and
     * eParameterDouble_ADILongitude (2), both in degrees.
     */
    public static final int eParameterBool_ShowADI = 1;

    /**
     * Bool indicating whether or not to draw a route onto the scene.
     */
    public static final int eParameterBool_ShowRoute = 2;

     /**
     * Bool indicating whether or not to use English units.
     * Used to switch between miles and kilometers
     */
    public static final int eParameterBool_EnglishUnits = 4;
    
    /**
     * Bool ids are not declared in numeric order: 4 comes before 3 here, and 14 comes after 16
     * further down. Check the whole list before choosing a number for a new id, because a reused
     * value would silently alias an existing switch.
     */
    public static final int eParameterBool_ShowMapScale = 3;

    
    /**
     * Bool indicating whether or not to display regions.
     */
    public static final int eParameterBool_ShowRegions = 5;

    /**
     * Bool indicating whether or not to draw roads onto the scene.
     */
    public static final int eParameterBool_ShowRoads = 6;

    /**
     * Bool indicating whether or not the 2D annotations in the scene should be visible.
     */
    public static final int eParameterBool_ShowAnnotations2D = 7;


    /**
     * Bool indicating whether or not the 3D annotations in the scene should be visible.
     */
    public static final int eParameterBool_ShowAnnotations3D = 8;


    /**
     * Bool indicating whether or not the Model annotations should be visible.
     */
    public static final int eParameterBool_ShowAnnotationsModel = 9;

    /**
     * Bool indicating whether or not to draw 2D text onto the scene.
     */
    public static final int eParameterBool_ShowText2D = 10;


    /**
     * Display a debug grid to visualize the scene geometry.
     */
    public static final int eParameterBool_ShowDebugGrid = 11;


    /**
     * Draw the traffic highlight.
     */
    public static final int eParameterBool_ShowTrafficHighlight = 12;
    
    /**
     * Draw traffic incidents.
     */
    public static final int eParameterBool_ShowTrafficIncidents = 13;
    

    /**
     * Bool indicating whether or not to draw 3D text onto the scene.
     */
    public static final int eParameterBool_ShowText3D = 15;

    /**
     * Turn the landmark toggle on/off
     */
    public static final int eParameterBool_ShowLandmarks = 16;
    
    
    /**
     * Draw the breadcrumb trail
     */
    public static final int eParameterBool_ShowBreadcrumbs = 14;
    
    
    
    /**
     * Record breadcrumb trail (see eParameterBinary_Breadcrumbs) while true
     */
    public static final int eParameterBool_RecordBreadcrumbs = 17;
    
    /**
    * Set sky visibility.
    */
   public static final int eParameterBool_ShowSky = 18;
    
 /**
  * Bool indicating whether or not to render screen annotations.
  */
  public static final int eParameterBool_ShowAnnotationsScreen = 19;

  /**
   * Bool to turn off vehicle position & rotation smoothing, snap to new positions instead.
   */
  public static final int eParameterBool_DisableVehicleSmoothing = 20 ;

  /**
   * Bool enable debug info for this frame.
   */
  public static final int eParameterBool_ShowDebugInfo = 21 ;
  /**
   * Ids 22 through 28 close the run that starts at 0. Every value from 0 to 28 is used once, so
   * the next free bool id below the 60-62 update/render/build switches is 29.
   */
  public static final int eParameterBool_EnableDangerCone = 22 ;
  public static final int eParameterBool_ShowRangeRings = 23 ;
  public static final int eParameterBool_LowDetailView = 24 ;
  public static final int eParameterBool_DriveRightSide = 25 ;
  public static final int eParameterBool_ShowAnnotationBillboardLabel = 26 ;
  public static final int eParameterBool_ShowStatsGraph = 27 ;
  public static final int eParameterBool_ShowGPSRadius = 28 ;


  /**
     * Bool indicating whether or not to execute an engine's Update()
     *         method.
     */
    public static final int eParameterBool_ToUpdate = 60;

    /**
     * Bool indicating whether or not to execute an engine's Render()
     *         method.
     */
    public static final int eParameterBool_ToRender = 61;

    /**
     * Bool indicating whether or not to execute an engine's Build()
     *         method.
     */
    public static final int eParameterBool_ToBuild = 62;
    
    /**
     * The scaling factor to be used when building cars.
     */
    public static final int eParameterDouble_CarScale = 0;
    
    /**
     * Vertical offset of the camera, in metres.
     */
    public static final int eParameterDouble_VerticalOffset = 3;
    
    /**
     * Camera declination (tilt) in degrees used in the 2D rendering modes.
     */
    public static final int eParameterDouble_CameraDeclination2D = 5;


    /**
     * Camera declination (tilt) in degrees used in the 3D rendering modes.
     */
    public static final int eParameterDouble_CameraDeclination3D = 6;

    /**
     * Level of detail bias. Affects tile resolution for the given zoom level.
     */
    public static final int eParameterDouble_LODBias = 4;


    /**
     * Horizontal offset of the camera.
     */
    public static final int eParameterDouble_HorizontalOffset = 7;


    /**
     * Scaling factor 2D annotations are rendered with.
     */
    public static final int eParameterDouble_AnnotationScale2D = 8;


    /**
     * Scaling factor 3D annotations are rendered with.
     */
    public static final int eParameterDouble_AnnotationScale3D = 9;
    
    /**
     * Radius of cone used for danger indication, in meters.
     */
    public static final int eParameterDouble_DangerConeRadius = 11;

    /**
     * Field of view used by danger indication cone, in degrees.
     */
    public static final int eParameterDouble_DangerConeFieldOfView = 10;


    /**
     * The distance, in metres, from the ground at which the eye (camera/viewer) will hover above the terrain.
     */
    public static final int eParameterDouble_EyeDistance = 12;

    /**
     * The alpha value to be used to determine transparency of all engine-side enabled overlay
     * tiles
     */
    public static final int eParameterDouble_OverlayAlpha = 13;

    /**
     * Lower bound of the zoom level.
     */
    public static final int eParameterDouble_ZoomLowerBound = 14;
    
    /**
     * Upper bound of the zoom level.
     */
    public static final int eParameterDouble_ZoomUpperBound = 15;
    
    /**
     * String list parameter, see SetStringList.
     */
    public static final int eParameterString_NoDraw = 0;
    
    /**
     * The ADI latitude in DEGREES.
     */
    public static final int eParameterDouble_ADILatitude = 1;

    /**
     * The ADI longitude in DEGREES.
     */
    public static final int eParameterDouble_ADILongitude = 2;

  /**
   * logging level. only an error
   */
  static public final int TnLogError = 0x01;
  /**
   * logging level. only errors and warnings
   */
  static public final int TnLogWarning = 0x02;
  /**
   * logging level. only errors and warnings and info messages
   */
  static public final int TnInfo = 0x03;
  /**
   * logging level. all messages.
   */
  static public final int TnVerbose = 0x04;  
  /**
   * logging level. disabled.
   */
  static public final int TnLogDisabled = 0x00;  
  
  /**
   * Valid interaction modes are 0-4. Invalid is -1, below every usable mode.
   */
  public static final int eInteractionMode_Invalid = -1;
  public static final int eInteractionMode_None = 0;
  public static final int eInteractionMode_PanAndZoom = 1;
  public static final int eInteractionMode_FollowVehicle = 2;
  public static final int eInteractionMode_RotateAroundPoint = 3;
  public static final int eInteractionMode_FreeLook = 4;

  /**
   * Two families of three: 0-2 are 3D variants and 3-5 are their 2D counterparts, so among valid
   * modes m is 2D exactly when m >= 3. Each family has its own tilt parameter
   * (eParameterDouble_CameraDeclination2D and 3D).
   */
  public static final int eRenderingMode_Invalid = -1;
  public static final int eRenderingMode_3D = 0;
  public static final int eRenderingMode_3DNorthUp = 1;
  public static final int eRenderingMode_3DHeadingUp = 2;
  public static final int eRenderingMode_2D = 3;
  public static final int eRenderingMode_2DNorthUp = 4;
  public static final int eRenderingMode_2DHeadingUp = 5;
  
  /**
   * Layers 0-7 are fixed. 32 up to eTnMapLayer_MaxUserDefined (127) is the user-defined span. The
   * POI layers 33-44 sit inside that span, leaving 45-127 unnamed. NoLayer (-1) lies below every
   * named layer.
   */
  public static final int eTnMapLayer_NoLayer = -1;
 public static final int eTnMapLayer_TilePoiLayer = 0;
 public static final int eTnMapLayer_PoiLayer = 1;
 public static final int eTnMapLayer_TrafficIncident = 2;
 public static final int eTnMapLayer_TrafficCamera = 3;
 public static final int eTnMapLayer_TrafficSpeedTrap = 4;
 public static final int eTnMapLayer_RouteWaypoint = 5;
 public static final int eTnMapLayer_Vehicle = 6;
 public static final int eTnMapLayer_3dText = 7;
 public static final int eTnMapLayer_UserDefined = 32;
 public static final int eTnMapLayer_PoiATM = 33;
 public static final int eTnMapLayer_PoiGas = 34;
 public static final int eTnMapLayer_PoiRestaurant = 35;
 public static final int eTnMapLayer_PoiCoffee = 36;
 public static final int eTnMapLayer_PoiAirport = 37;
 public static final int eTnMapLayer_PoiFastFood = 38;
 public static final int eTnMapLayer_PoiGmDealership = 39;
 public static final int eTnMapLayer_PoiLodging = 40;
 public static final int eTnMapLayer_PoiMovie = 41;
 public static final int eTnMapLayer_PoiShopping = 42;
 public static final int eTnMapLayer_PoiParking = 43;
 public static final int eTnMapLayer_PoiGrocery = 44;
 public static final int eTnMapLayer_MaxUserDefined = 127;
  
  /**
   * These values combine as bit flags: Zoom 1, Pan 2, Rotate 4, Tilt 8. For example PanAndZoom is
   * 1 | 2 = 3, PanAndZoomAndRotate is 1 | 2 | 4 = 7 and PanAndZoomAndTilt is 1 | 2 | 8 = 11. Auto
   * (0) has no bits set, and Invalid is -1.
   */
  public static final int eMultiTouchMode_Invalid = -1;
  public static final int eMultiTouchMode_Auto = 0;
  public static final int eMultiTouchMode_Zoom = 1;
  public static final int eMultiTouchMode_Pan = 2;
  public static final int eMultiTouchMode_PanAndZoom = 3;
  public static final int eMultiTouchMode_Rotate = 4;
  public static final int eMultiTouchMode_PanAndZoomAndRotate = 7;
  public static final int eMultiTouchMode_Tilt = 8;
  public static final int eMultiTouchMode_PanAndZoomAndTilt = 11;

  public static final int eHighlightMethod_Desaturate = 0;
  public static final int eHighlightMethod_DesaturateBackgroundToo = 1;

  /**
   * The raster choice is passed to EnableRasterType, whose parameter is named after this group.
   * NONE (7) follows the six imagery kinds and the heightmap option.
   */
  public static final int eRasterEnable_Aerial = 0;
  public static final int eRasterEnable_AerialWithLabels = 1;
  public static final int eRasterEnable_Road = 2;
  public static final int eRasterEnable_TerrainAerial = 3;
  public static final int eRasterEnable_TerrainAerialWithLabels = 4;
  public static final int eRasterEnable_TerrainRoad = 5;
  public static final int eRasterEnable_HeightmapAsRaster = 6;
  public static final int eRasterEnable_NONE = 7;
  
  /**
   * These are ordinals, not grid sizes. SetTerrainGridResolution takes resolutionOrdinal, so a 128
   * grid is requested with 2, not 128. Each step up doubles the size in the name: 0 gives 32, 3
   * gives 256.
   */
  public static final int eTerrainGridResolution_32 = 0;
  public static final int eTerrainGridResolution_64 = 1;
  public static final int eTerrainGridResolution_128 = 2;
  public static final int eTerrainGridResolution_256 = 3;
  
  /**
   * Begin, Move and End (0-2) follow one touch from press to release. -1 is outside that sequence.
   */
  public static final int eTouchEvent_Invalid = -1;
  public static final int eTouchEvent_Begin = 0;
  public static final int eTouchEvent_Move = 1;
  public static final int eTouchEvent_End = 2;

  
  /**
   * Event codes for Notify's eventType. Every code from 0 to 13 is taken, including those suffixed
   * DO_NOT_USE, so a new event needs 14 or higher.
   */
  public static final int eEvent_NewRoute = 0;
  public static final int eEvent_NewTraffic = 1;
  public static final int eEvent_NewWeather = 2;
  public static final int eEvent_FlushEngineData_DO_NOT_USE = 3;
  public static final int eEvent_ClearCaches_DO_NOT_USE = 4;
  public final static int eEvent_ShowCarModel_DO_NOT_USE = 5;
  public final static int eEvent_ShowPedestrianModel_DO_NOT_USE = 6;
  public final static int eEvent_ShowDotModel_DO_NOT_USE = 7;
  public static final int eEvent_NewTileAnnotations = 8;
  public static final int eEvent_ClearBreadcrumbs = 9;
  public static final int eEvent_DumpGlyphs = 10;
  public static final int eEvent_EngineBackgrounded = 11;
  public static final int eEvent_FreeMemory = 12;
  public static final int eEvent_NewConfig = 13;
  
  /**
   * Annotation kinds 0-8. A TnMapAnnotationParams created with new keeps annotationType at Java's
   * default 0, which equals ANNOTATION_FIXED, until SetAnnotationType changes it.
   */
  public static final int ANNOTATION_FIXED = 0x00;
  public static final int ANNOTATION_BILLBOARD = 0x01;
  public static final int ANNOTATION_SPRITE = 0x02;
  public static final int ANNOTATION_SPLATTED = 0x03;
  public static final int ANNOTATION_2D = 0x04;
  public static final int ANNOTATION_SCREEN = 0x05;
  public static final int ANNOTATION_SCREEN_BLOOM = 0x06;
  public static final int ANNOTATION_SCREEN_BILLBOARD_LABEL = 0x07;
  public static final int ANNOTATION_SCREEN_BILLBOARD_ICON = 0x08;
  
  public static final int eOrientation_Invalid = -1;
  public static final int eOrientation_PortraitBottom = 0;
  public static final int eOrientation_PortraitTop = 1;
  public static final int eOrientation_LandscapeLeft = 2;
  public static final int eOrientation_LandscapeRight = 3;
  
  /**
   * 0-4 are uncompressed layouts. 5-12 name S3TC (DXT) and PVRTC block-compressed texture formats,
   * which only some GPUs support natively.
   */
  public static final int eColorFormat_Alpha = 0;
  public static final int eColorFormat_Alpha16 = 1;
  public static final int eColorFormat_LuminanceAlpha = 2;
  public static final int eColorFormat_RGB = 3;
  public static final int eColorFormat_RGBA = 4;
  public final static int eColorFormat_RGB_S3TC_DXT1 = 5;
  public final static int eColorFormat_RGBA_S3TC_DXT1 = 6;
  public final static int eColorFormat_RGBA_S3TC_DXT3 = 7;
  public final static int eColorFormat_RGBA_S3TC_DXT5 = 8;
  public final static int eColorFormat_RGB_PVRTC_4BPPV1 = 9;
  public final static int eColorFormat_RGB_PVRTC_2BPPV1 = 10;
  public final static int eColorFormat_RGBA_PVRTC_4BPPV1 = 11;
  public final static int eColorFormat_RGBA_PVRTC_2BPPV1 = 12;

    
  public final static int eAnnotationAnimation_None = 0;
  public final static int eAnnotationAnimation_Fading = 1; 
  
  public final static int eRBOStatus_eUnCreate = 0;
  public final static int eRBOStatus_eCreating = 1;
  public final static int eRBOStatus_eCreated = 2;
  public final static int eRBOStatus_eBinding = 3;
  public final static int eRBOStatus_eBinded = 4;
  public final static int eRBOStatus_eUnBinding = 5;
  static {
    // Catching Throwable lets class initialization finish even when the library is missing or
    // fails to load, so the constants stay usable. The first native method called afterwards then
    // throws UnsatisfiedLinkError instead.
    try
    {
        // The bare name is mapped to the platform's file naming, libGLEngineJNI.so on Android, and
        // looked up on the application's native library path.
        System.loadLibrary("GLEngineJNI");
    }
    catch(Throwable throwable)
    {
        throwable.printStackTrace();
    }
  }
  /**
   * The returned string is fixed in this Java class, not queried from the loaded library. It is
   * therefore available even when loading failed, and it can differ from what the native side
   * reports.
   */
  public static String GetVersionNumber() {
    return "2.5.1";
  }
 
  /**
   * Native handles are held as plain long values, which Java treats as opaque numbers. The
   * constructor sets them once, and no Java code in this class changes them.
   */
  private long engineId;
  private long renderInterfaceId;
  private long clientSupportId;
  private long proxyFactoryId;
  
  /**
   * Private, so callers never construct this type directly. CreateMapEngine, which returns this
   * type, is the entry point.
   */
  private GLEngineJNI (long engineId, long renderInterfaceId, long clientSupportId, long proxyFactoryId) {
      this.engineId = engineId;
      this.renderInterfaceId = renderInterfaceId;
      this.clientSupportId = clientSupportId;
      this.proxyFactoryId = proxyFactoryId;
  }
  /**
   * Static natives act without an engine instance. Resource paths, log topic levels, engine config
   * and this flag can therefore be called on before CreateMapEngine.
   */
  public native static void SetDataCustomFlag(int oem_ID);
  /**
   * proxy_factory_ptr is a raw native pointer carried as a long. The returned object is the
   * receiver that every instance native needs.
   */
  public native static GLEngineJNI CreateMapEngine(long proxy_factory_ptr, String resource_path, String engine_name);
  public native static void DestroyMapEngine(GLEngineJNI engine);
  /**
   * A config can come either as a file path or as bytes already in memory. The instance methods
   * AddConfig repeat the same two forms.
   */
  public native static boolean AddEngineConfig(long engineId, String configPath);
  public native static boolean AddEngineConfig(long engineId, byte[] configData);
  /**
   * GetLogTopics lists the topic names that SetTopicLevel takes, and SetAllTopicLevels applies one
   * level to every topic. The TnLog constants above give levels from 0 (disabled) to 4 (verbose).
   */
  public native static String[] GetLogTopics();
  public native static void SetTopicLevel(String topic, int level);
  public native static void SetAllTopicLevels(int level);
  public native static long GetDefaultEngineConfig();
  public native static void SetResourceConfigPath(String string);

  
  public native TnMapClientSupportJNI GetClientSupport();
  /**
   * The two CreateView overloads differ only by the leading fov argument. nearPlane and farPlane
   * bound the depth range of the view's projection, and lat/lon give the point the view starts on.
   * The returned long is the handle later methods take.
   */
  public native long CreateView(long engineId, float fov, int x, int y, int width, int height, float nearPlane, float farPlane, double lat, double lon);
  public native long CreateView(long engineId, int x, int y, int width, int height, float nearPlane, float farPlane, double lat, double lon);
  public native boolean ResizeView(long engineId, int x, int y, int width, int height);
  public native boolean ResizeView(long engineId, int x, int y, int width, int height, float widthPercent, float heightPercent);
  public native boolean DeleteView(long engineId);
  public native boolean EnableView(long engineId);
  public native boolean DisableView(long engineId);
  public native boolean HandleTouchEvent(long engineId, long viewId, int touchState, int x, int y, float z);
  public native boolean HandleMultiTouchEvent(long engineId, long engineObject, int state, GLEngineJNI.Point2f firstTouch, GLEngineJNI.Point2f secondTouch);
  /**
   * GetViewState takes a view id rather than an engine id. Its state comes back through the out
   * array, because the return value is the boolean.
   */
  public native boolean GetViewState(long viewId, GLEngineJNI.EngineState[] out);
  
  public native boolean AddConfig(long engineId, byte[] configData);
  public native boolean AddConfig(long engineId, String configPath);
  public native long GetDefaultConfig();
  public native void SetScreenAnnotationAnimation(long engineId, int mode, boolean animate);
  public native void SetGPSAccuracyAnimation(boolean visible, double accuracyMeters);
  public native void PanAlongRoute(long engineId, String routeName);
  public native void ReloadRoute(long engineId, String routeName);
      
  /**
   * Render buffer objects are identified by the long that CreateRenderBufferObject returns, and
   * bind, unbind, delete and status calls take that id. The eRBOStatus constants name six status
   * values, 0-5.
   */
  public native int GetRenderBufferObjectStatus(long renderBufferId);
  public native long CreateRenderBufferObject(int width, int height);
  public native boolean BindRenderBufferObject(long renderBufferId);
  public native boolean UnBindRenderBufferObject(long renderBufferId);
  public native boolean DeleteRenderBufferObject(long bufferId);
  
  public native long AddModel(String name);
  public native long AddModel(byte[] buffer, int length);
  public native boolean RemoveModel(long modelId);
  /**
   * The coordinates are doubles and the heading is a float. The second overload below passes
   * previous, current and next points with a time instead of a single position.
   */
  public native void SetVehiclePosition(double latitude, double longitude, float heading, int flags);
  public native void SetVehicleRangeRadius(double metersInnerRangeRadius, double metersOuterRangeRadius);
  public native void   SetVehiclePosition       (GLEngineJNI.LatLonHeight current, double time, int timescale, GLEngineJNI.LatLonHeight previous, GLEngineJNI.LatLonHeight next);
  /**
   * Forwards to the native CalcRegion with render set to false. centerMercX, centerMercY and
   * zoomLevel are arrays because Java cannot pass primitives by reference. centerMercX is float[]
   * while the other two are double[], so each array must be created with exactly that element
   * type.
   */
  public boolean CalcRegion(long engineId, double nwLatDeg, double nwLonDeg, double paddedNwLatDeg, double paddedNwLonDeg, int paddingTopPx, int paddingRightPx, int paddingBottomPx, int paddingLeftPx, float[] centerMercX, double[] centerMercY, double[] zoomLevel) {
    return CalcRegion(engineId, nwLatDeg, nwLonDeg, paddedNwLatDeg, paddedNwLonDeg, paddingTopPx, paddingRightPx, paddingBottomPx, paddingLeftPx, centerMercX, centerMercY, zoomLevel, false);
  }

  public native int GetBaseTileSize();
  /**
   * Update, Render and Build each come with and without an explicit engineId. UpdateAndRender and
   * UpdateAndRenderAndBuild perform those steps in a single native call. The bool ids
   * eParameterBool_ToUpdate, ToRender and ToBuild switch each step.
   */
  public native void Update(float time);

  public native void Update(long engineId, float time);
  
  /**
   * eventType takes one of the eEvent codes, such as eEvent_NewRoute (0) or eEvent_FreeMemory
   * (12).
   */
  public native void Notify(long engineId, int eventType);
  
  public native void Render();
  public native void Render(long engineId);
  
  public native void Build();
  public native void Build(long engineId);
  
  public native void UpdateAndRender(float time);
  public native void UpdateAndRender(long engineId,float time);
  
  public native void UpdateAndRenderAndBuild(float time);
  public native void UpdateAndRenderAndBuild(long engineId, float time);
  
  public native void SetOrientation(long engineId, int orientation);
  public native int GetOrientation(long engineId);
  
  /**
   * The mode argument takes an eInteractionMode value (0-4). The getter's int can be compared
   * against the same constants.
   */
  public native boolean SetInteractionMode(long engineId, int mode);
  public native int GetInteractionMode(long engineId);
  
  /**
   * mode takes an eMultiTouchMode value, where combined modes are bit unions, such as 3 for pan
   * plus zoom.
   */
  public native boolean SetMultiTouchMode(long engineId, int mode);
  public native int GetMultiTouchMode(long engineId);
  
  public native boolean SetRenderingMode(long engineId, int mode);
  public native int GetRenderingMode(long engineId);
  public native boolean LookAt(long engineId, double latitude, double longitude, float heading);
  /**
   * GetLatLon and WorldToViewport convert in opposite directions. Each returns its result through
   * a caller-created LatLonHeight or Point2f, whose fields are public and mutable, because the
   * return value is the boolean.
   */
  public native boolean GetLatLon(long engineId, int screenX, int screenY, GLEngineJNI.LatLonHeight outputWorldCoords);
  public native boolean WorldToViewport(long engineId, GLEngineJNI.LatLonHeight inputWorldCoords, GLEngineJNI.Point2f outputPoint);
  
  public native boolean SetZoomLevel(long engineId, float worldToPixelRatio);
  /**
   * This overload also takes a screen point, plus two double arrays through which a latitude and
   * longitude can come back, since primitives cannot be returned by reference.
   */
  public native boolean SetZoomLevel(long engineId, float worldToPixelRatio, int screenX, int screenY, double []latitude, double []longitude);
  public native float GetZoomLevel(long engineId);
  public native boolean BeginSmoothZoomIn(long engineId);
  public native boolean BeginSmoothZoomOut(long engineId);
  public native boolean EndSmoothZoom(long engineId);
  public native void SetRoutePositionAheadOfVehicle(String routeName, int currentPlaybackPosition, int vehicleLookaheadDistance, int vehicleOffsetLeft);
  
  /**
   * Category graphics come as a color string, as raw pixels with or without a texFormat, or with
   * no graphic at all through AddCategoryWithoutGraphic.
   */
  public native void AddCategoryGraphic(int category, String color);
  public native void AddCategoryGraphic(int category, byte[] pixelData, int width, int height, int texFormat);
  public native void AddCategoryWithoutGraphic(int category);
  public native int GetCategoryLayer(int category);
  /**
   * Annotation graphics take the same three forms as category graphics. The long this returns is
   * the kind of id that RemoveAnnotationGraphic takes.
   */
  public native long AddAnnotationGraphic(String color);
  public native long AddAnnotationGraphic(byte[] pixelData, int width, int height, int texFormat);
  public native long AddAnnotationGraphic(byte[] pixelData, int width, int height);

  public native boolean RemoveAnnotationGraphic(long graphicId);
  /**
   * Forwards aniType 0, the value of eAnnotationAnimation_None, to the three-argument native
   * overload.
   */
  public GLEngineJNI.TnMapAnnotationParams GetDefaultAnnotationParams(long engineId, String icon_name) {
    return GetDefaultAnnotationParams(engineId, icon_name, 0);
  }
  public native GLEngineJNI.TnMapAnnotationParams GetDefaultAnnotationParams(long engineId, String icon_name, int aniType);
  public native GLEngineJNI.TnMapBillboardParams GetDefaultBillboardParams(long engineId, String icon_name);
  public native GLEngineJNI.TnMapArrowParams GetDefaultArrowParams(long engineId, String defaultIcon);
  /**
   * Passes 0L for both pickableId and proxyId to the four-argument native overload. Zero is also
   * the pickable id that the short IPickable subclass constructors use.
   */
  public long CreateAnnotation (long engineId, GLEngineJNI.TnMapAnnotationParams params) {
    return CreateAnnotation(engineId, params, 0L, 0L);
  }
  public native long CreateAnnotation (long engineId, GLEngineJNI.TnMapAnnotationParams params, long pickableId, long proxyId);
  /**
   * Passes 0L for pickableId to the native three-argument overload.
   */
  public long CreateBillboard (long engineId, GLEngineJNI.TnMapBillboardParams params) {
    return CreateBillboard(engineId, params, 0L);
  }
  public native long CreateBillboard (long engineId, GLEngineJNI.TnMapBillboardParams params, long pickableId);
  public native boolean RemoveAnnotation (long engineId, long annotationId);
  /**
   * Passes 0.0 for both height and heading. A caller that needs a non-zero height or heading must
   * use the five-argument overload.
   */
  public void SetAnnotationLocation(long annotationId, double latitude, double longitude) {
    SetAnnotationLocation(annotationId, latitude, longitude, 0.0, 0.0);
  }
  public native void SetAnnotationLocation(long annotationId, double latitude, double longitude, double height, double heading);
  public native boolean DisableAnnotation(long engineId, long annotationId);
  public native boolean EnableAnnotation(long engineId, long annotationId);
  public native boolean DisableAnnotation(long engineId);
  public native boolean EnableAnnotation(long engineId);
  public native boolean DisableAnnotationLayer(long engineId, int layer);
  public native boolean EnableAnnotationLayer(long engineId, int layer);
  public native void AddCategoryGraphic(int category, byte[] pixelData, int width, int height);
  public native void ClearAnnotationLayer(long engineId, long annotationLayerType);
  public native boolean DisableAnnotationByGroup(long engineId, String immunity_group);
  public native boolean EnableAnnotationByGroup(long engineId, String immunity_group);
  public native boolean UnhideAnnotation(long engineId);
  public native boolean UnhideAnnotation(long engineId, long annotationId);
  public native boolean HideAnnotation(long engineId);
  public native boolean HideAnnotation(long engineId, long annotationId);
  public native boolean ReorderRoutes(long engineId, String [] routeNames);
  public native boolean EnableRoute(long engineId, String routeName);
  public native boolean DisableRoute(long engineId, String routeName);
  public native boolean EnableAllRoutes(long engineId);
  public native boolean DiableAllRoutes(long engineId);
  /**
   * Passes highlightType 0, the value of eHighlightMethod_Desaturate, to the native three-argument
   * overload.
   */
  public boolean HighlightRoute(long engineId, String routeName) {
    return HighlightRoute(engineId, routeName, 0);
  }
  public native boolean HighlightRoute(long engineId, String routeName, int highlightType);
  public native boolean UnhighlightRoute(long engineId);
  
  /**
   * Turn arrows can be named by route and segment index, or by segment index alone in the
   * overloads without routeName.
   */
  public native boolean EnableTurnArrow(long engineId, String routeName, int turnSegmentIndex);
  public native boolean DisableTurnArrow(long engineId, String routeName, int turnSegmentIndex);
  public native boolean EnableTurnArrow(long engineId, int turnSegmentIndex);
  public native boolean DisableTurnArrow(long engineId, int turnSegmentIndex);
  public native boolean DisableAllTurnArrows(long engineId);
  
  /**
   * Each result carries an IPickable whose runtime subclass (entity, lat/lon, route or traffic)
   * decides which extra fields exist. Test it with instanceof before casting.
   */
  public native GLEngineJNI.AnnotationSearchResult[] GetNearest(long engineId, int screenX, int screenY, float worldRadius);
  public native GLEngineJNI.RouteLabelPlacement[] GetRouteLabelPlacements(long engineId);
  /**
   * The only difference from the Java overload above is the trailing render flag, which that
   * overload sets to false.
   */
  public native boolean CalcRegion(long engineId, double nwLatDeg, double nwLonDeg, double paddedNwLatDeg, double paddedNwLonDeg, int paddingTopPx, int paddingRightPx, int paddingBottomPx, int paddingLeftPx, float[] centerMercX, double[] centerMercY, double[] zoomLevel, boolean render);
  /**
   * Takes the same region and padding arguments as CalcRegion, but has no output arrays and takes
   * a smoothly flag in place of render.
   */
  public native boolean ShowRegion(long engineId, double nwLatDeg, double nwLonDeg, double paddedNwLatDeg, double paddedNwLonDeg, int paddingTopPx, int paddingRightPx, int paddingBottomPx, int paddingLeftPx, boolean smoothly);
  public native boolean ShowRegionForRoutes(long engineId, String[] routeNames, int paddingTopPx, int paddingRightPx, int paddingBottomPx, int paddingLeftPx, boolean smoothly);
  
  public native void SetTerrainGridResolution(int resolutionOrdinal);
  
  public native long AddModelAnnotation (long engineId, int type, long id, double latitude, double longitude, double height);
  public native long AddModelAnnotation(long engineId,int type, long id, double latitude, double longitude, double height, long annotationId);
  /**
   * The returned long is the instance handle that RemoveModelInstance takes. model_id is the kind
   * of id AddModel returns.
   */
  public native long AddModelInstance     (long engineId,long model_id);
  public native boolean RemoveModelInstance     (long engineId,long model_instance_id);
  public native void EnableRasterType(long engineId, int eRasterEnable_XXX);
  /**
   * param_id must come from the group matching the accessor's type, because ids repeat across
   * groups. Getters return their value through a caller-made array, since the boolean return is
   * separate.
   */
  public native boolean GetDouble      (long engineId,int param_id, double []value_out);
  public native boolean SetDouble      (long engineId,int param_id, double value_in);
  /**
   * Values keyed by zoom level are exchanged as arrays of ZoomValuePair, each pairing an int zoom
   * level with a double.
   */
  public native GLEngineJNI.ZoomValuePair[] GetDoubleArray  (long engineId,int str_param_id);
  public native boolean SetDoubleArray  (long engineId,int str_param_id, GLEngineJNI.ZoomValuePair [] pair_in);
  
  public native boolean GetBool        (long engineId,int param_id, boolean [] value_out);
  public native boolean SetBool        (long engineId,int param_id, boolean value_in); 
  /**
   * GetBinary takes byte[][] so that a new byte array of any length can be handed back through the
   * outer array. eParameterBinary_Breadcrumbs is the one binary id declared here.
   */
  public native boolean GetBinary      (long engineId,int param_id, byte [][] value_out);
  public native boolean SetBinary      (long engineId,int param_id, byte [] value_in);
  
  /**
   * Takes eParameterString ids, such as eParameterString_NoDraw (0).
   */
  public native boolean SetStringList      (long engineId,int str_param_id, String[] value_in);
  
  public native boolean SetTransitionTime      (long engineId, float time);
  
  public native void EnableAnnotationProxyLayer(long engineId,int layer, boolean enable);
  public native boolean Bloom(long engineId, long [] annotationId, float radius);
  public native boolean Shrivel(long engineId, long [] annotationIds);
  /**
   * Each PickableParamPair pairs a pickable id with the full params object to apply to it.
   */
  public native boolean UpdateAnnotation(long engineId, GLEngineJNI.PickableParamPair[] pickableParams);
  public native boolean Reposition2DAnnotation(long engineId, int annotationId, int xDiff, int yDiff, int touchUp);
  public native GLEngineJNI.TnBitmap GetBitmapSnapshot(int x, int y, int width, int height);
  
  public native boolean SetModelAlphaValue(long engineId,int percent);
  public native boolean RequestTileAnnotations(long engineId, int tileLod);

  /**
   * The constructor takes every field in declaration order, including six floats in a row. Two
   * swapped float arguments therefore still compile, so any code that builds these must keep the
   * same order.
   */
  public static class AnnotationSearchResult {
      public float distance;
      public float eye_distance;
      public float insideX;
      public float insideY;
      public float insideXtexture;
      public float insideYtexture;
      public int layer;
    
      public long annotationId;
      public GLEngineJNI.AnnotationSearchResult.IPickable pickable;

      public AnnotationSearchResult(float distance, float eye_distance, float insideX, float insideY, float insideXtexture, float insideYtexture, int layer, long annotationId, GLEngineJNI.AnnotationSearchResult.IPickable pickable) {
        this.distance = distance;
        this.eye_distance = eye_distance;
        this.insideX = insideX;
        this.insideY = insideY;
        this.insideXtexture = insideXtexture;
        this.insideYtexture = insideYtexture;
        this.layer = layer;
        this.annotationId = annotationId;
        this.pickable = pickable;
      }

      /**
       * Always passes 0 to IPickable. Its String field id hides the inherited long id, so inside
       * this class id means the String, while the long is reached through super.id or an IPickable
       * reference.
       */
      public static class EntityLitePickable extends GLEngineJNI.AnnotationSearchResult.IPickable{

      	public String id;
      	public boolean isGrouped;
      	public String[] actualIds;
      	public int[] categories;
      	  public int[] brands;
      	public double lat;
      	public double lon;
	
      	public EntityLitePickable(
      		String id, boolean isGrouped, String[] actualIds, int[] categories, int[] brands, double lat, double lon){
      	  super(0);
      		this.id = id;
      		this.isGrouped = isGrouped;
      		this.actualIds = actualIds;
      		this.categories = categories;
      		this.brands = brands;
      		this.lat = lat;
      		this.lon = lon;
      	}
      }

      /**
       * Base of every pickable result. Each subclass constructor that takes no pickableId leaves
       * this id at 0.
       */
      public static class IPickable {
      	public long id;
      	public IPickable(long pickableId){
      		this.id = pickableId;
      	}
      }

      /**
       * The constructor without pickableId passes 0. Both take latitude and longitude in degrees.
       */
      public static class LatLonPickable extends GLEngineJNI.AnnotationSearchResult.IPickable{
        public double latitude;
        public double longitude;
  
        public LatLonPickable(double latDegrees, double lonDegrees, long pickableId) {
          super(pickableId);
          latitude = latDegrees;
          longitude = lonDegrees;
        }
  
        public LatLonPickable(double latDegrees, double lonDegrees) {
          super(0);
          latitude = latDegrees;
          longitude = lonDegrees;
        }
      }

      /**
       * The single-argument constructor passes 0 as the pickable id and keeps only the route name.
       */
      public static class RoutePickable extends GLEngineJNI.AnnotationSearchResult.IPickable {
        public String name;
        public RoutePickable(String name, long pickableId){
          super(pickableId);
          this.name = name;
        }
  
        public RoutePickable(String name){
          super(0);
          this.name = name;
        }
      }

      public static class TrafficPickable extends GLEngineJNI.AnnotationSearchResult.IPickable{
      	/**
      	 * Lower numbers name more serious incidents: 1 severe, 2 major, 3 minor.
      	 */
      	public static final int SEVERITY_SEVERE = 1;
      	public static final int SEVERITY_MAJOR = 2;
      	public static final int SEVERITY_MINOR = 3;
      	public int severity;
      	/**
      	 * Unlike the public fields around it, laneClosed has package access, so code outside this
      	 * package cannot read it directly.
      	 */
      	boolean laneClosed;
          public String incidentType;
          public String firstCrossStreet;
          public String secondCrossStreet;
          public String message;
    
      	/**
      	 * This constructor has no secondCrossStreet parameter, so that field stays null. It also
      	 * passes 0 as the pickable id.
      	 */
      	public TrafficPickable(int severity, boolean laneClosed, String incidentType,
      			String firstCrossStreet, String message){
      	    super(0);
      		this.severity= severity;
      		this.laneClosed = laneClosed;
          	this.incidentType = incidentType;
          	this.firstCrossStreet = firstCrossStreet;
          	this.message = message;
      	}
	
      	public TrafficPickable(int severity, boolean laneClosed, String incidentType,
      			String firstCrossStreet, String secondCrossStreet, String message, long pickableId){
      	    super(pickableId);
      		this.severity= severity;
      		this.laneClosed = laneClosed;
          	this.incidentType = incidentType;
          	this.firstCrossStreet = firstCrossStreet;
          	this.secondCrossStreet = secondCrossStreet;
          	this.message = message;
      	}
      }
  }

  /**
   * The snapshot GetViewState hands back through its out array. The constructor takes 28 arguments
   * in field order, with runs of same-typed ints, floats and booleans, so a misplaced argument
   * compiles silently. totalFootprint, totalTextureFootprint, totalVboFootprint and optimalLoaded
   * land in fields with different names (totalGPUFootprint, totalGPUTextureFootprint,
   * totalGPUVboFootprint, optimalTileSetLoaded).
   */
  public static class EngineState {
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
  
    /**
     * These ints are read against the eInteractionMode and eRenderingMode constants above.
     */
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
    public long totalGPUFootprint;
    public long totalGPUTextureFootprint;
    public long totalGPUVboFootprint;
  
    public boolean updated;
    public boolean optimalTileSetLoaded;
    public boolean sceneComplete;
    public boolean trafficComplete;
  
    public EngineState( double cameraLatitude,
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

  /**
   * Latitude and longitude are in degrees and height in meters. The same type serves as input
   * (SetVehiclePosition, WorldToViewport) and as the outputWorldCoords object that GetLatLon
   * receives.
   */
  public static class LatLonHeight {
      public double degreeLatitude;
      public double degreeLongitude;
      public double meterHeight;
    
      public LatLonHeight(double latitude, double longitude, double metersHeight) {
        degreeLatitude = latitude;
        degreeLongitude = longitude;
        meterHeight = metersHeight;
      }
    }

  /**
   * There is no constructor, so a new pair starts with pickableId 0 and param null. Set both
   * fields before passing the pair to UpdateAnnotation.
   */
  public static class PickableParamPair {
    public long pickableId;
    public GLEngineJNI.TnMapAnnotationParams param;
  }

  /**
   * The fields are mutable, so one instance can carry a touch point into HandleMultiTouchEvent or
   * receive the result of WorldToViewport.
   */
  public static class Point2f {
      public float x;
      public float y;

      public Point2f (float x, float y) {
        this.x = x;
        this.y = y;
      }
    }

  /**
   * There is no constructor, so a new instance has 0.0 coordinates and null text until its fields
   * are set.
   */
  public static class RouteLabelPlacement {
      public double lat;
      public double lon;
      public double height;
      public String text;
  }

  /**
   * width, height and format are final, but bytes is not, so the pixel array can be swapped after
   * construction while the dimensions stay fixed.
   */
  public static class TnBitmap {
      public final int width;
      public final int height;
      public final int format;
      public byte[] bytes;
      public TnBitmap( byte[] bytes, int width, int height, int format ) {
          this.bytes = bytes;
          this.width = width;
          this.height = height;
          this.format = format;
      }
  }

  /**
   * Values can be set through the public fields or through setters that return this, so calls
   * chain, for example SetText(t).SetIconName(n).SetAlwaysVisible(true). A new instance starts at
   * zero, null and false everywhere, while GetDefaultAnnotationParams returns one prepared by the
   * native side.
   */
  public static class TnMapAnnotationParams {
      public double degreeLatitude;
      public double degreeLongitude;
      public double meterHeight;
      public String text;
      public String style;
      public String styleKey;
      public String icon_name;
    
      public double animation_time;

    
      /**
       * DisableAnnotationByGroup and EnableAnnotationByGroup take a string under the same name,
       * immunity_group.
       */
      public String immunity_group;
    
      public int icon_x;
      public int icon_y;
      public int icon_w;
      public int icon_h;
      public int text_x;
      public int text_y;
    
      public int layer;
      public int annotationType;
      public double priorityBias;
      public boolean alwaysVisible;
      public double rotation;
      public boolean rotateFlag;
    
      /**
       * Channels are Java bytes, which are signed: a channel value of 255 is stored as (byte) 0xFF
       * and read back as -1. Mask with & 0xFF to get 0-255.
       */
      public byte textColorRed ;
      public byte textColorGreen; 
      public byte textColorBlue;
      public byte textColorAlpha;
      public byte outlineColorRed;
      public byte outlineColorGreen ;
      public byte outlineColorBlue ;
      public byte outlineColorAlpha ;
      public double texcoord_left ;
      public double texcoord_bottom ;
      public double texcoord_right;
      public double texcoord_top ;
    
      public String GetImmunityGroupName() {
        return immunity_group;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetImmunityGroupName(String name) {
        this.immunity_group = name;
        return this;
      }

      public double GetLatitudeDegrees() {
        return degreeLatitude;
      }
    
      public double GetLongitudeDegrees() {
        return degreeLongitude;
      }
    
      public double GetHeightMeters() {
        return meterHeight;
      }
    
      /**
       * This overload leaves meterHeight as it was, so a height set earlier survives. The
       * three-argument overload replaces it.
       */
      public GLEngineJNI.TnMapAnnotationParams SetLatitudeLongitude(double latDeg, double lonDeg) {
        this.degreeLatitude = latDeg;
        this.degreeLongitude = lonDeg;
        return this;
      }

      public GLEngineJNI.TnMapAnnotationParams SetLatitudeLongitude(double latDeg, double lonDeg, double heightMeters) {
        this.degreeLatitude = latDeg;
        this.degreeLongitude = lonDeg;
        this.meterHeight = heightMeters;
        return this;
      }

    
      public String GetText() {
        return text;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetText(String text) {
        this.text = text;
        return this;
      }
    
      public int GetAnnotationLayer() {
        return layer;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetAnnotationLayer(int layer) {
        this.layer = layer;
        return this;
      }

      public double GetPriorityBias() {
        return priorityBias;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetPriorityBias(double bias) {
        this.priorityBias = bias;
        return this;
      }
    
      public boolean GetAlwaysVisible() {
        return alwaysVisible;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetAlwaysVisible(boolean alwaysVisible) {
        this.alwaysVisible = alwaysVisible;
        return this;
      }
    
      public double GetRotation() {
        return rotation;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetRotation(double angleDeg) {
        rotation = angleDeg;
        return this;
      }
    
      public String GetStyle() {
        return style;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetStyle(String styleName) {
        style = styleName;
        return this;
      }
      public String GetIconName() {
        return icon_name;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetIconName(String name) {
        icon_name = name;
        return this;
      }

      public int GetTextX() {
        return text_x;
      }
      public int GetTextY() {
        return text_y;
      }
      public GLEngineJNI.TnMapAnnotationParams SetTextX(int x) {
        text_x = x;
        return this;
      }
      public GLEngineJNI.TnMapAnnotationParams SetTextY(int y) {
        text_y = y;
        return this;
      }
      public int GetIconX() {
        return icon_x;
      }
      public int GetIconY() {
        return icon_y;
      }
      public GLEngineJNI.TnMapAnnotationParams SetIconX(int x) {
        icon_x = x;
        return this;
      }
      public GLEngineJNI.TnMapAnnotationParams SetIconY(int y) {
        icon_y = y;
        return this;
      }
      public int GetIconWidth() {
        return icon_w;
      }
      public int GetIconHeight() {
        return icon_h;
      }
      public GLEngineJNI.TnMapAnnotationParams SetIconWidth(int w) {
        icon_w = w;
        return this;
      }
      public GLEngineJNI.TnMapAnnotationParams SetIconHeight(int h) {
        icon_h = h;
        return this;
      }
    
      public byte GetTextColorRed() {
        return textColorRed;
      }
    
      public byte GetTextColorBlue() {
        return textColorBlue;
      }
    
      public byte GetTextColorGreen() {
        return textColorGreen;
      }
    
      public byte GetTextColorAlpha() {
        return textColorAlpha;
      }
    
      // Arguments are taken in red, blue, green, alpha order.
      public GLEngineJNI.TnMapAnnotationParams SetTextColor(byte r,byte b,byte g,byte a) {
        textColorRed = r;
        textColorGreen = g;
        textColorBlue = b;
        textColorAlpha = a;
        return this;
      }
    
      public byte GetOutlineColorRed() {
        return outlineColorRed;
      }
    
      public byte GetOutlineColorBlue() {
        return outlineColorBlue;
      }
    
      public byte GetOutlineColorGreen() {
        return outlineColorGreen;
      }
    
      public byte GetOutlineColorAlpha() {
        return outlineColorAlpha;
      }
    
      // Arguments are taken in red, blue, green, alpha order.
      public GLEngineJNI.TnMapAnnotationParams SetOutlineColor(byte r,byte b,byte g,byte a) {
        outlineColorRed = r;
        outlineColorGreen = g;
        outlineColorBlue = b;
        outlineColorAlpha = a;
        return this;
      }
    
      public double GetTexCoordLeft() {
        return texcoord_left;
      }
    
      public double GetTexCoordBottom() {
        return texcoord_bottom;
      }
    
      public double GetTexCoordRight() {
        return texcoord_right;
      }
    
      public double GetTexCoordTop() {
        return texcoord_top;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetTexCoordLeft(double l) {
        texcoord_left = l;
        return this;
      }

      public GLEngineJNI.TnMapAnnotationParams SetTexCoordBottom(double btm) {
        texcoord_bottom = btm;
        return this;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetTexCoordRight(double r) {
        texcoord_right = r;
        return this;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetTexCoordTop(double t) {
        texcoord_top = t;
        return this;
      }
    
      public double GetAnimationTime() {
        return animation_time;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetAnimationTime(double sec) {
        animation_time = sec;
        return this;
      }
    
      public int GetAnnotationType() {
        return annotationType;
      }
    
      public GLEngineJNI.TnMapAnnotationParams SetAnnotationType(int type) {
        annotationType = type;
        return this;
      }
      public GLEngineJNI.TnMapAnnotationParams SetRotateFlag(boolean val) {
        rotateFlag = val;
        return this;
      }
      public boolean GetRotateFlag() {
        return rotateFlag;
      }

    }

  /**
   * Unlike TnMapAnnotationParams, the color setters here take r, g, b, a in that order and return
   * void, so they do not chain. outerWidths and innerWidths stay null until assigned.
   */
  public static class TnMapArrowParams {
      public double length_forward;
      public double length_backward;
      public double outerWidths[];
      public double innerWidths[];
      public boolean detached_head;
      public boolean stretch_right;
      public byte outer_color_r;
      public byte outer_color_g;
      public byte outer_color_b;
      public byte outer_color_a;
      public byte inner_color_r;
      public byte inner_color_g;
      public byte inner_color_b;
      public byte inner_color_a;
    
      public void  SetOuterColor (byte r, byte g, byte b, byte a) {
        outer_color_r = r;
        outer_color_g = g;
        outer_color_b = b;
        outer_color_a = a;
      }
    
      public void SetInnerColor  (byte r, byte g, byte b, byte a) {
        inner_color_r = r;
        inner_color_g = g;
        inner_color_b = b;
        inner_color_a = a;
      }
    }

  /**
   * Inherited setters return TnMapAnnotationParams, so a chain that starts with one loses the
   * billboard type and needs a cast before SetCullBoundsScale or SetIconBorderW. Those two setters
   * return void and end any chain.
   */
  public static class TnMapBillboardParams extends GLEngineJNI.TnMapAnnotationParams{
      public double cull_bounds_scale;
      public double icon_border_w;
    
      public void SetCullBoundsScale(double scale) {
        cull_bounds_scale = scale;
      }
      public double GetCullBoundsScale() {
        return cull_bounds_scale;
      }
    
      public void SetIconBorderW(double width) {
        icon_border_w = width;
      }
      public double GetIconBorderW() {
        return icon_border_w;
      }
    }

  /**
   * There is no constructor, so a new pair is zoom level 0 with value 0.0 until its fields are
   * set.
   */
  public static class ZoomValuePair {
      public int zoomLevel;
      public double value;
    }
}
