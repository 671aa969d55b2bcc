package com.fenvovel.localproxy.request;

import com.fenvovel.location.e;

public class GpsEncryptRequest {
  /**
   * The gpsData argument is neither stored nor used.
   */
  public GpsEncryptRequest(e gpsData) {
  }
  
  public native boolean encrypt(int[] input, int[] output);
}
