package com.fenvovel.app.android.jni;

/**
 * Arrow style from GetDefaultArrowParams. Its color setters take r, g, b, a in that order, unlike
 * TnMapAnnotationParams.
 */
public class GLEngineJNI$TnMapArrowParams {
    public double length_forward;
    public double length_backward;
    /**
     * Arrays of widths, likely one per level; their lengths are not checked here.
     */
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
