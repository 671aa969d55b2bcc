/*
 * Subclasses implement one encoder life cycle: set up with a mode, take PCM chunks, finish the
 * input, give up the encoded bytes, then reset or destroy.
 */
package com.fenvovel.audio.codec;

/**
 * Audio encoder base: PCM goes in through writePCM, the encoded bytes come out of getEncodedData.
 */
public abstract class AudioEncoder {
	public abstract void initEncoder(int mode);

	public abstract void writePCM(byte[] raw, int start, int size);

	public abstract void finishInput();

	public abstract byte[] getEncodedData();

	public abstract void reset();

	public abstract void destroyEncoder();
}
