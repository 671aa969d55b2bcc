/*
 * Holds a native Speex encoder handle; release destroys the native encoder only when the handle is
 * nonzero, then zeroes it.
 */
package com.fenvovel.speech.encoder;

import com.fenvovel.app.android.jni.NativeSpeexCoder;

/**
 * SpeexEncoderHandle
 * 
 */
public final class SpeexEncoderHandle
{
    public int encoderHandle; // speex_encoder_handle

	public final void release()
	{
        if (encoderHandle != 0) 
        {
            NativeSpeexCoder.destroyEncoder();
        }
        
        encoderHandle = 0;
	}
}
