package com.fenvovel.app.android.jni;

public class GLEngineJNI$Point2f {
    public float x;
    public float y;

    public GLEngineJNI$Point2f (float x, float y) {
      this.x = x;
      this.y = y;
    }
  }
