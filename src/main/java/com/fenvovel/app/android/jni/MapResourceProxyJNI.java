/*
 * Static bridge that registers one Java resource proxy with the native engine and pushes fetched
 * bytes back into it, with one entry point for each kind of resource: tiles, traffic, annotations,
 * city models, HTTP and files.
 */
package com.fenvovel.app.android.jni;

/**
 * Native side of the map resource proxy: the engine asks the registered IMapResourceProxy for
 * resources, and the fetched bytes come back through the Update calls, keyed by url and resource id.
 */
public class MapResourceProxyJNI {
  static {
    // The library is loaded once, when the class is first used. A failed load is only printed, so
    // each native method later throws UnsatisfiedLinkError when called.
    try
    {
        System.loadLibrary("GLEngineJNI");
    }
    catch(Throwable throwable)
    {
        throwable.printStackTrace();
    }
  }

  public native static void SetMapResourceProxy(IMapResourceProxy proxy);
  public native static void UpdateMapTileResourceData(String url, int resourceId, byte[] data);
  public native static void UpdateMapTrafficResourceData(String url, int resourceId, byte[] data);
  public native static void UpdateMapAnnotationResourceData(String url, int resourceId, byte[] data);
  public native static void UpdateMapCityModelResourceData(String url, int resourceId, byte[] data);
  public native static void UpdateMapHttpResourceData(String url, int resourceId, byte[] data);
  public native static void UpdateMapFileResourceData(String url, int resourceId, byte[] data);
}
