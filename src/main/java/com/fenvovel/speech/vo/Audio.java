/*
 * Holds one audio clip as raw bytes with an optional sub-response type, and converts it to JSON
 * and to and from Android parcels. writeToParcel writes the type name, or an empty string when
 * there is no type, followed by the bytes. The Parcel constructor reads them back in that same
 * order.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.speech.proto.AudioSubResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Audio
  implements JsonPacket
{
  public static final Parcelable.Creator<Audio> CREATOR = new AudioCreator();
  public byte[] audio = new byte[0];
  AudioSubResponse.Type type;

  public Audio()
  {
  }

  protected Audio(Parcel parcel)
  {
    String str = parcel.readString();
    // An empty string is the parcel marker for a null type, and valueOf("") would throw.
    if (str.length() > 0)
      this.type = AudioSubResponse.Type.valueOf(str);
    this.audio = parcel.createByteArray();
  }

  public final byte[] getAudio()
  {
    // Returns a copy, so callers cannot change the stored bytes through the returned array.
    byte[] bytes = new byte[this.audio.length];
    System.arraycopy(this.audio, 0, bytes, 0, this.audio.length);
    return bytes;
  }

  public JSONObject toJsonPacket()
    throws JSONException
  {
    JSONObject object = new JSONObject();
    if (this.type != null)
      object.put("type", this.type.name());
    if (this.audio != null)
      object.put("audio", Base64.encodeToString(this.audio, 0));
    return object;
  }

  public String toString()
  {
    String str;
    try
    {
      str = toJsonPacket().toString();
    }
    catch (JSONException e)
    {
      // If building the JSON fails, it falls back to Object.toString rather than throwing.
      str = super.toString();
    }
    return str;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    if (this.type == null)
      parcel.writeString("");
    else
      parcel.writeString(this.type.name());
    parcel.writeByteArray(this.audio);
  }
}
