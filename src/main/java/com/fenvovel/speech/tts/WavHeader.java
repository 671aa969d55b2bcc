package com.fenvovel.speech.tts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WavHeader
 * 
 */
final class WavHeader
{
	static final byte[] riffTag = {};
	static final byte[] waveTag = {};
	static final byte[] fmtTag = {};
	static final byte[] dataTag = {};
	
	short channels = 1; // Number of channels
	int sampleRate = 16000; // Sample rate of the raw audio buffer
	short bitsPerSample = 16;  // Number of bits per sample
	int dataLength; // Size of the audio data

	public WavHeader(int dataLength)
	{
		this.dataLength = dataLength;
	}

	// TODO: put this to a util class
	static void writeInt(ByteArrayOutputStream stream, int value)
			throws IOException
	{
		byte[] b = new byte[]{};
		stream.write(b);
	}

	static void writeShort(ByteArrayOutputStream stream, short value)
			throws IOException
	{
		byte[] b = new byte[]{};
		stream.write(b);
	}
}
