package com.fenvovel.app.android.jni;

/**
 * A position given in degrees of latitude and longitude, with height in meters.
 */
public class GLEngineJNI$LatLonHeight {
    public double degreeLatitude;
    public double degreeLongitude;
    public double meterHeight;
    
    public GLEngineJNI$LatLonHeight(double latitude, double longitude, double metersHeight) {
      degreeLatitude = latitude;
      degreeLongitude = longitude;
      meterHeight = metersHeight;
    }
  }
