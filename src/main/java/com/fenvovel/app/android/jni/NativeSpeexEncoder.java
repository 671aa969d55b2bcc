package com.fenvovel.app.android.jni;

import com.fenvovel.audio.codec.AudioEncoder;

import java.util.Arrays;

public class NativeSpeexEncoder extends AudioEncoder {
	private long ptr;

	public static native void setSamplingrate(long encoder, int sampling_rate);

	public static native void setVbr(long encoder, boolean vbr);

	public static native void setQuality(long encoder, int quality);

	public static native void setHighpass(long encoder, int frequency);

	public static native void setComplexity(long encoder, int complexity);

	public static native long createEncoder(int mode);

	public static native void destroyEncoder(long encoder);

	public static native long encodeFrame(long encoder, byte[] audio, int offset, int size);

	public static native byte[] getEncodedAudio(long encoder);

	private int SAMPLE_RATE;

	static final int FRAME_LENGTH = 20; // 20 MS

	private byte[] buffer;
	private int bufferOffset = 0;
	private int PCM_BUFFER_SIZE;

	/**
	 * Slices input into frames of exactly PCM_BUFFER_SIZE bytes, keeping a partial frame in buffer
	 * between calls. Example at 8000 Hz: a frame is 320 bytes, so with 100 bytes buffered, 1000
	 * new bytes give 220 to complete the buffer, two 320-byte frames direct from raw, and 140
	 * bytes kept.
	 */
	@Override
	public void writePCM(byte[] raw, int start, int size) {
		// try to pack the input into fixed length frames (e.g. 20MS according to
		// speex)
		if (bufferOffset > 0) {
			// check if there is buffered data we can consume
			int delta = PCM_BUFFER_SIZE - bufferOffset;
			// Input too small to complete the pending frame is all appended and nothing is
			// encoded.
			if (delta > size) {
				delta = size;
			}
			System.arraycopy(raw, start, buffer, bufferOffset, delta);
			bufferOffset += delta;
			if (bufferOffset == PCM_BUFFER_SIZE) {
				// we have a full frame from buffer
				encodeFrame(ptr, buffer, 0, PCM_BUFFER_SIZE);
				// reset buffer offset
				bufferOffset = 0;
			}
			start += delta;
			size -= delta;
		}
		// Whole frames are encoded straight from raw without copying.
		while (size >= PCM_BUFFER_SIZE) {
			// encode full frame
			encodeFrame(ptr, raw, start, PCM_BUFFER_SIZE);
			start += PCM_BUFFER_SIZE;
			size -= PCM_BUFFER_SIZE;
		}
		if (size > 0) {
			// stored the rest in buffer
			System.arraycopy(raw, start, buffer, 0, size);
			bufferOffset = size;
		}
	}

	@Override
	public byte[] getEncodedData() {
		return getEncodedAudio(ptr);
	}

	@Override
	public void reset() {
		// Only clears the handle; the native encoder is not destroyed, so destroyEncoder
		// afterwards does nothing.
		ptr = 0; // mean in exception or reset state
		bufferOffset = 0;
	}

	@Override
	public void finishInput() {
		// A trailing partial frame is padded with zeros to full frame length before encoding.
		if (bufferOffset > 0) {
			// feed speex encoder with zero padded input frame
			Arrays.fill(buffer, bufferOffset, buffer.length, (byte) 0);
			encodeFrame(ptr, buffer, 0, PCM_BUFFER_SIZE);
			bufferOffset = 0;
		}
	}

	static {
		System.loadLibrary("SpeexEncoderJNI");
	}

	@Override
	public void destroyEncoder() {
		// A zero handle means no encoder, so it is not passed to native code.
		if (ptr != 0) {
			destroyEncoder(ptr);
		}
		ptr = 0;
	}

	@Override
	public void initEncoder(int mode) {
		try {
			switch (mode) {
			case 0:
				SAMPLE_RATE = 8000;
				break;
			case 1:
				SAMPLE_RATE = 16000;
				break;
			case 2:
				SAMPLE_RATE = 32000;
				break;
			default: {
				throw new Exception("Unsupported speex encoding mode!!!");
			}

			}
			// Created only after the mode check, so an unsupported mode throws before any native
			// call.
			ptr = createEncoder(mode);

			// allocate an input buffer, used for accumulate samples if enough of following pcmwriter
			// samples does not fill one frame (e.g. 20 ms according to speex)
			PCM_BUFFER_SIZE = SAMPLE_RATE * 2 * FRAME_LENGTH / 1000; // 16 bit
			// samples
			buffer = new byte[PCM_BUFFER_SIZE];
		} catch (Throwable e) {
			// Rethrows the Throwable unchanged, including the checked Exception, without wrapping.
			throw NativeSpeexEncoder.<RuntimeException>sneakyThrow(e);
		}

	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
