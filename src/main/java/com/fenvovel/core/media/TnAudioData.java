/*
 * Byte holder for one encoded clip that can pass through a Parcel. Clips are joined by copying
 * their byte arrays end to end into a new array.
 */
package com.fenvovel.core.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio clip: its encoded bytes (mp3). Clips are joined with {@link #append}.
 */
public class TnAudioData implements Parcelable
{
    public static final Parcelable.Creator<TnAudioData> CREATOR = new Parcelable.Creator<TnAudioData>()
    {
        @Override
        public TnAudioData createFromParcel(Parcel in)
        {
            TnAudioData data = new TnAudioData();
            // createByteArray gives null for an array written as null, so a clip with no bytes
            // comes back with null bytes.
            data.bytes = in.createByteArray();
            return data;
        }

        @Override
        public TnAudioData[] newArray(int size)
        {
            return new TnAudioData[size];
        }
    };

    public byte[] bytes;

    public TnAudioData()
    {
    }

    /** The number of bytes of the clip. */
    public final int getSize()
    {
        // Null bytes count as size 0.
        return bytes == null ? 0 : bytes.length;
    }

    /** Adds the other clip's bytes after this clip's. */
    public final void append(TnAudioData other)
    {
        if (other == null || other.bytes == null)
        {
            return;
        }
        if (bytes == null)
        {
            // The array is cloned so that the two clips don't share one array.
            bytes = other.bytes.clone();
            return;
        }
        // Example: 3 bytes plus 2 bytes give a 5-byte array with other's bytes starting at index
        // 3. The old array is dropped, so each append copies everything joined so far.
        byte[] joined = new byte[bytes.length + other.bytes.length];
        System.arraycopy(bytes, 0, joined, 0, bytes.length);
        System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
        bytes = joined;
    }

    @Override
    public int describeContents()
    {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeByteArray(bytes);
    }
}
