/*
 * Unit of work for the resource loader. A subclass fetches bytes in fetchData, and run hands them
 * to one of six native update calls chosen by the URL, then releases the request. cancel only sets
 * a flag that is checked after the fetch, so a request cancelled mid-fetch still fetches but
 * delivers nothing and skips release.
 */
package com.fenvovel.map.engine;

import com.fenvovel.app.android.jni.MapResourceProxyJNI;

public abstract class MapResourceRequest implements Runnable {
   protected String url;
   protected int resourceId;
   protected boolean cancelled;
   protected boolean processed = false;
   /**
    * Urgent requests run on the loader's priority pool instead of the pool for their URL.
    */
   protected boolean urgent;

   public MapResourceRequest(String url, int resourceId) {
      this.url = url;
      this.resourceId = resourceId;
   }

   abstract public byte[] fetchData();

   public final String getUrl() {
      return url;
   }

   /**
    * The priority is simply the resourceId; there is no separate priority value.
    */
   public final int getPriority() {
      return getResourceId();
   }

   public final int getResourceId() {
      return resourceId;
   }

   @Override
   public final void run() {
      // engine is the listener set through GLMapSurfaceView.setAutomaticTestLogger and may be
      // null.
      MapListener engine = ResourceLoader.getInstance().engine;
      if (engine != null) {
         new StringBuilder().append(url).append(" sdk request time");
      }
      byte[] buff = fetchData();
      if (engine != null) {
         new StringBuilder().append(url).append(" sdk request time");
      }
      if (!cancelled) {
         if (engine != null) {
            new StringBuilder().append(url).append(" engine process time");
         }
         // The four service prefixes are tested before the generic "://" test, because each such
         // URL also contains "://" and would otherwise go to updateHttpData. Anything without
         // "://" is treated as a file.
         if (url.startsWith("http://service_tile.com")) {
            this.updateTileData(buff);
         } else if (url.startsWith("http://service_traffic.com")) {
            this.updateTrafficData(buff);
         } else if (url.startsWith("http://service_landmark.com")) {
            this.updateCityModelData(buff);
         } else if (url.startsWith("http://service_annotation.com")) {
            this.updateAnnotationData(buff);
         } else if (url.contains("://")) {
            this.updateHttpData(buff);
         } else {
            this.updateFileData(buff);
         }
         if (engine != null) {
            new StringBuilder().append(url).append(" engine process time");
         }
         release();
      }
   }

   /**
    * Each update method synchronizes on this request, so two updates on the same request never
    * overlap.
    */
   synchronized private void updateTileData(byte[] buff) {
      MapResourceProxyJNI.UpdateMapTileResourceData(url, resourceId, buff);
   }

   synchronized private void updateTrafficData(byte[] buff) {
      MapResourceProxyJNI.UpdateMapTrafficResourceData(url, resourceId, buff);
   }

   synchronized private void updateAnnotationData(byte[] buff) {
      MapResourceProxyJNI.UpdateMapAnnotationResourceData(url, resourceId, buff);
   }

   synchronized private void updateCityModelData(byte[] buff) {
      MapResourceProxyJNI.UpdateMapCityModelResourceData(url, resourceId, buff);
   }

   synchronized private void updateHttpData(byte[] buff) {
      MapResourceProxyJNI.UpdateMapHttpResourceData(url, resourceId, buff);
   }

   synchronized private void updateFileData(byte[] buff) {
      MapResourceProxyJNI.UpdateMapFileResourceData(url, resourceId, buff);
   }

   public final void cancel() {
      this.cancelled = true;
   }

   /**
    * After release the url is null, so getUrl returns null and run is meant to execute only once.
    */
   public void release() {
      this.url = null;
   }
}
