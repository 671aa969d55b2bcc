/*
 * Declares native int-array encryption; the constructor stores nothing from its argument.
 */
package com.fenvovel.localproxy.request;

import com.fenvovel.location.GpsFix;

public class GpsEncryptRequest {
  public GpsEncryptRequest(GpsFix gpsData) {
  }
  
  public native boolean encrypt(int[] input, int[] output);
}
