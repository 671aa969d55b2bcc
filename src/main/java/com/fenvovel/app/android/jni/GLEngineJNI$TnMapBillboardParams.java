package com.fenvovel.app.android.jni;

/**
 * Adds billboard-only settings. These setters return void, so they cannot be chained like the
 * inherited ones.
 */
public class GLEngineJNI$TnMapBillboardParams extends GLEngineJNI$TnMapAnnotationParams{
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
