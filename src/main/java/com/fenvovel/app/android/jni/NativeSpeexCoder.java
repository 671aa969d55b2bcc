/*
 * Static JNI wrapper around the speex library. It is set up with init, an encoder is made with
 * createEncoder, and each frame is encoded with encodeFrame, whose bytes getEncodeData returns.
 * destroyEncoder frees the encoder.
 */
package com.fenvovel.app.android.jni;

/**
 * Native Speex codec used by streaming recognition: one process-wide codec set up by init, with the
 * native side holding the current encoder and the data of the last encoded frame.
 */
public class NativeSpeexCoder {
	/**
	 * Set by the native side once init has set up the codec.
	 */
	public static boolean isInit;

	static {
		// A failed load is only printed. The native calls then throw UnsatisfiedLinkError, and
		// isInit stays false because init never runs.
		try {
			System.loadLibrary("speex");
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	public static native void init(int samplingRate);

	public static native int createEncoder();

	public static native void destroyEncoder();

	/**
	 * Encodes one frame of samples and returns the length of the encoded data.
	 */
	public static native int encodeFrame(short[] samples, int length);

	public static native byte[] getEncodeData();
}
