package com.fenvovel.app.android.jni;

/**
 * Pixel data from GetBitmapSnapshot; format gives the byte layout.
 */
public class GLEngineJNI$TnBitmap {
    public final int width;
    public final int height;
    public final int format;
    /**
     * Not final, unlike the size fields, so the array can be swapped out without width and height
     * changing.
     */
    public byte[] bytes;
    public GLEngineJNI$TnBitmap( byte[] bytes, int width, int height, int format ) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
