/*
 * Stand-in for the native Speex encoder's frame data in the host: the native library is a no-op there
 * (encodeFrame gives 0 bytes), and the streaming recognizer needs the encoded frame as an array to frame it,
 * so the last encoded frame is the plainest one: empty.
 */
package com.fenvovel.stub;

import com.fenvovel.app.android.jni.NativeSpeexCoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeSpeexCoder.class)
public class ShadowNativeSpeexCoder {

    @Implementation
    protected static byte[] getEncodeData() {
        return new byte[0];
    }
}
