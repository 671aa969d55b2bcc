package com.fenvovel.app.android.jni;

/**
 * Native on-device map engine: routes and vector tiles answered from local map data. Requests and
 * answers are serialized protocol buffers (DirectionsRequestProto in, the server's reply form out).
 */
public class EmbeddedMapJNI {
  /**
   * Loads the engine library found at the given path before Initialize.
   */
  public native static void loadSoFile(String path);
  public native static boolean Initialize(String configFile, String dataPath);
  public native static byte[] Directions(byte[] request);
  public native static byte[] VectorTile(int tileY, int zoomLevel, int tileX);
}
