/*
 * Java handle on one native map client support object, and every method acts on the object named
 * by clientSupportId. Server host, credentials, data base URLs, raster options and the resource
 * and font paths are pushed in through setters. The cache and the preloader have create,
 * configure, start and stop calls of their own. Route geometry goes in piece by piece through the
 * SetRoute methods, from routes to segments, edges and points.
 */
package com.fenvovel.app.android.jni;

/**
 * Native map client support (route, cache, preloader and data server settings) of an engine made by
 * GLEngineJNI; instances come only from GLEngineJNI.GetClientSupport, built on the native side.
 */
public class TnMapClientSupportJNI {

  /**
   * Host and ports of the C server handed to SetCServerHost.
   */
  public static class ServerDesc {
    /**
     * The ports are strings and go to the native side as text, with no check in Java.
     */
    public String hostname;
    public String longPort;
    public String shortPort;
  }

  /**
   * The user's credentials sent with C server and traffic requests.
   */
  public static class Credentials {
    /**
     * Every field is a String, so numeric values such as version or build number are sent as text,
     * and any unset field is null.
     */
    public String phoneNumber;
    public String pin;
    public String userId;
    public String carrier;
    public String platform;
    public String version;
    public String device;
    public String buildNumber;
    public String gpsType;
    public String productType;
    public String audioLevel;
    public String audioLanguage;
    public String iconMode;
    public String units;
    public String prefLocale;
    public String prefRegion;
  }

  /**
   * Native handle; the native side fills it in through the private constructor.
   */
  private long clientSupportId;

  /**
   * The constructor is private, so no Java code outside this class can make an instance; native
   * code can still call it through JNI.
   */
  private TnMapClientSupportJNI(long clientSupportId) {
    this.clientSupportId = clientSupportId;
  }

  /**
   * Returns the native side's result for creating the named cache.
   */
  public native boolean CacheCreate(String cacheName);
  public native void CacheRemove();
  /**
   * Each policy is a plain int whose meaning is set on the native side; Java checks no range.
   */
  public native void CacheSetAccessPolicy(int policy);
  public native void CacheSetCapacityBytes(long bytes);
  public native void CacheSetCapacityObjects(int nObjects);
  public native void CacheSetConflictPolicy(int policy);
  public native void CacheSetEvictionPolicy(int policy);
  public native void CacheSetStoragePolicy(int policy);

  public native int IsOnRoad(double latitude, double longitude, int[] linkId);

  public native void PreloaderCreate();
  public native void PreloaderNotifyNewRoutes();
  public native void PreloaderSetEngineState(GLEngineJNI.EngineState state);
  public native void PreloaderSetStrategyAlongAllRoutes();
  public native void PreloaderSetStrategyAlongRoute(String routeName);
  public native void PreloaderSetStrategyRadiusFromCar(int radius);
  public native void PreloaderStart();
  public native void PreloaderStop();
  public native void Pump();

  public native void SetCServerHost(ServerDesc server);
  /**
   * Sets the server and the credentials in one native call; SetTrafficCredentials takes the same
   * Credentials type for traffic requests.
   */
  public native void SetCServerHostAndCredentials(ServerDesc server, Credentials creds);
  public native void SetTrafficCredentials(Credentials creds);

  public native void SetVectorDataBaseURL(String url);
  public native void SetTrafficDataBaseURL(String url);
  public native void SetLandmarkDataBaseURL(String url);
  public native void SetAnnotationDataBaseURL(String url);
  public native void SetRasterTileAerialEnabled(boolean enable);
  public native void SetRasterTileAerialWithLabelsEnabled(boolean enable);
  public native void SetRasterTileRoadEnabled(boolean enable);
  public native void SetResourcePath(String path);
  public native void SetFontPath(String path);
  public native void SetRequestResult(int result);

  public native void SetRouteClear();
  /**
   * The overloads differ in what goes with the new route: only its name, a projection profile, a
   * traffic XML URI with its hash code, or a view id with a style and a profile.
   */
  public native void SetRouteNewRoute(String routeName);
  public native void SetRouteNewRoute(String routeName, String routeProjProfile);
  public native void SetRouteNewRoute(String routeName, String trafficXMLUri, String trafficHashCode);
  public native void SetRouteNewRoute(long viewId, String routeName, String routeStyle, String routeProjProfile);
  public native void SetRouteNewSegment();
  /**
   * This form ties the segment to a view and carries its style, a reversed flag and a turn type.
   */
  public native void SetRouteNewSegment(long viewId, String segmentStyle, boolean reversed, int turnType);
  public native void SetRouteNewEdge();
  public native void SetRouteNewEdge(String edgeStyle);
  public native void SetRouteAddPoint(double latitude, double longitude, double altitude);
}
