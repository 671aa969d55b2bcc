/*
 * Callback contract the native map engine uses to ask for resources by URL and priority, either
 * blocking for the bytes or asking and cancelling without waiting.
 */
package com.fenvovel.app.android.jni;

/**
 * What the native map engine calls back, through MapResourceProxyJNI.SetMapResourceProxy, to fetch
 * the resources (tiles, traffic, landmarks, files) it needs.
 */
public interface IMapResourceProxy {
  /**
   * Blocking form: the bytes are the return value, not sent through an Update call.
   */
  byte[] requestResourceSynchronously(String url, int priority);

  void requestResource(String url, int priority);

  void cancelResource(String url, int priority);
}
