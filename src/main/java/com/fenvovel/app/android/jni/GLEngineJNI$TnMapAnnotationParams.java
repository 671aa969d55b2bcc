package com.fenvovel.app.android.jni;

/**
 * Settings for one annotation; every setter returns this so calls can be chained.
 */
public class GLEngineJNI$TnMapAnnotationParams {
    public double degreeLatitude;
    public double degreeLongitude;
    public double meterHeight;
    public String text;
    public String style;
    public String styleKey;
    public String icon_name;
    
    /**
     * In seconds, going by the SetAnimationTime parameter name.
     */
    public double animation_time;

    
    /**
     * The group name used by EnableAnnotationByGroup and DisableAnnotationByGroup.
     */
    public String immunity_group;
    
    public int icon_x;
    public int icon_y;
    public int icon_w;
    public int icon_h;
    public int text_x;
    public int text_y;
    
    /**
     * Holds one of the eTnMapLayer values.
     */
    public int layer;
    /**
     * Holds one of the ANNOTATION_ types.
     */
    public int annotationType;
    public double priorityBias;
    public boolean alwaysVisible;
    public double rotation;
    public boolean rotateFlag;
    
    /**
     * Color parts are Java signed bytes, so channel values 128 to 255 are stored as negative
     * numbers; for example 255 is stored as -1.
     */
    public byte textColorRed ;
    public byte textColorGreen; 
    public byte textColorBlue;
    public byte textColorAlpha;
    public byte outlineColorRed;
    public byte outlineColorGreen ;
    public byte outlineColorBlue ;
    public byte outlineColorAlpha ;
    public double texcoord_left ;
    public double texcoord_bottom ;
    public double texcoord_right;
    public double texcoord_top ;
    
    public String GetImmunityGroupName() {
      return immunity_group;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetImmunityGroupName(String name) {
      this.immunity_group = name;
      return this;
    }

    public double GetLatitudeDegrees() {
      return degreeLatitude;
    }
    
    public double GetLongitudeDegrees() {
      return degreeLongitude;
    }
    
    public double GetHeightMeters() {
      return meterHeight;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetLatitudeLongitude(double latDeg, double lonDeg) {
      this.degreeLatitude = latDeg;
      this.degreeLongitude = lonDeg;
      return this;
    }

    public GLEngineJNI$TnMapAnnotationParams SetLatitudeLongitude(double latDeg, double lonDeg, double heightMeters) {
      this.degreeLatitude = latDeg;
      this.degreeLongitude = lonDeg;
      this.meterHeight = heightMeters;
      return this;
    }

    
    public String GetText() {
      return text;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetText(String text) {
      this.text = text;
      return this;
    }
    
    public int GetAnnotationLayer() {
      return layer;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetAnnotationLayer(int layer) {
      this.layer = layer;
      return this;
    }

    public double GetPriorityBias() {
      return priorityBias;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetPriorityBias(double bias) {
      this.priorityBias = bias;
      return this;
    }
    
    public boolean GetAlwaysVisible() {
      return alwaysVisible;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetAlwaysVisible(boolean alwaysVisible) {
      this.alwaysVisible = alwaysVisible;
      return this;
    }
    
    public double GetRotation() {
      return rotation;
    }
    
    /**
     * Angle in degrees, going by the parameter name.
     */
    public GLEngineJNI$TnMapAnnotationParams SetRotation(double angleDeg) {
      rotation = angleDeg;
      return this;
    }
    
    public String GetStyle() {
      return style;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetStyle(String styleName) {
      style = styleName;
      return this;
    }
    public String GetIconName() {
      return icon_name;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetIconName(String name) {
      icon_name = name;
      return this;
    }

    public int GetTextX() {
      return text_x;
    }
    public int GetTextY() {
      return text_y;
    }
    public GLEngineJNI$TnMapAnnotationParams SetTextX(int x) {
      text_x = x;
      return this;
    }
    public GLEngineJNI$TnMapAnnotationParams SetTextY(int y) {
      text_y = y;
      return this;
    }
    public int GetIconX() {
      return icon_x;
    }
    public int GetIconY() {
      return icon_y;
    }
    public GLEngineJNI$TnMapAnnotationParams SetIconX(int x) {
      icon_x = x;
      return this;
    }
    public GLEngineJNI$TnMapAnnotationParams SetIconY(int y) {
      icon_y = y;
      return this;
    }
    public int GetIconWidth() {
      return icon_w;
    }
    public int GetIconHeight() {
      return icon_h;
    }
    public GLEngineJNI$TnMapAnnotationParams SetIconWidth(int w) {
      icon_w = w;
      return this;
    }
    public GLEngineJNI$TnMapAnnotationParams SetIconHeight(int h) {
      icon_h = h;
      return this;
    }
    
    public byte GetTextColorRed() {
      return textColorRed;
    }
    
    public byte GetTextColorBlue() {
      return textColorBlue;
    }
    
    public byte GetTextColorGreen() {
      return textColorGreen;
    }
    
    public byte GetTextColorAlpha() {
      return textColorAlpha;
    }
    
    // Arguments are taken in red, blue, green, alpha order.
    public GLEngineJNI$TnMapAnnotationParams SetTextColor(byte r,byte b,byte g,byte a) {
      textColorRed = r;
      textColorGreen = g;
      textColorBlue = b;
      textColorAlpha = a;
      return this;
    }
    
    public byte GetOutlineColorRed() {
      return outlineColorRed;
    }
    
    public byte GetOutlineColorBlue() {
      return outlineColorBlue;
    }
    
    public byte GetOutlineColorGreen() {
      return outlineColorGreen;
    }
    
    public byte GetOutlineColorAlpha() {
      return outlineColorAlpha;
    }
    
    // Arguments are taken in red, blue, green, alpha order.
    public GLEngineJNI$TnMapAnnotationParams SetOutlineColor(byte r,byte b,byte g,byte a) {
      outlineColorRed = r;
      outlineColorGreen = g;
      outlineColorBlue = b;
      outlineColorAlpha = a;
      return this;
    }
    
    public double GetTexCoordLeft() {
      return texcoord_left;
    }
    
    public double GetTexCoordBottom() {
      return texcoord_bottom;
    }
    
    public double GetTexCoordRight() {
      return texcoord_right;
    }
    
    public double GetTexCoordTop() {
      return texcoord_top;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetTexCoordLeft(double l) {
      texcoord_left = l;
      return this;
    }

    public GLEngineJNI$TnMapAnnotationParams SetTexCoordBottom(double btm) {
      texcoord_bottom = btm;
      return this;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetTexCoordRight(double r) {
      texcoord_right = r;
      return this;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetTexCoordTop(double t) {
      texcoord_top = t;
      return this;
    }
    
    public double GetAnimationTime() {
      return animation_time;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetAnimationTime(double sec) {
      animation_time = sec;
      return this;
    }
    
    public int GetAnnotationType() {
      return annotationType;
    }
    
    public GLEngineJNI$TnMapAnnotationParams SetAnnotationType(int type) {
      annotationType = type;
      return this;
    }
    public GLEngineJNI$TnMapAnnotationParams SetRotateFlag(boolean val) {
      rotateFlag = val;
      return this;
    }
    public boolean GetRotateFlag() {
      return rotateFlag;
    }

  }
