/*
 * Service response that holds a list of Audio clips plus text, address, locale and format, and can
 * be built from an HTTP result, from JSON, or from a parcel. parseResponse decodes a non-empty
 * body as UTF-8 JSON and fills the base fields and audios through fromJsonPacket. An empty or null
 * body instead takes its status from the HTTP result. JSON carries only the base fields and the
 * audios, while the parcel also carries text, address, locale and format, with the base class
 * fields written and read first.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.speech.proto.AudioSubResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioResponse extends BaseServiceResponse
{
  public static final Parcelable.Creator<AudioResponse> CREATOR = new AudioResponseCreator();
  public List<Audio> audios = new ArrayList<>();
  public Address address;
  public String format;
  public Locale locale;
  public String text;

  public AudioResponse()
  {
  }

  protected AudioResponse(Parcel parcel)
  {
    // The base fields must be read first because writeToParcel writes them first.
    super(parcel);
    // readTypedList appends to the list that was created empty at field initialisation.
    parcel.readTypedList(this.audios, Audio.CREATOR);
    this.text = parcel.readString();
    this.address = ((Address)parcel.readParcelable(Address.class.getClassLoader()));
    this.locale = ((Locale)parcel.readSerializable());
    this.format = parcel.readString();
  }

  public static AudioResponse parseResponse(HttpResult result)
    throws UnsupportedEncodingException, JSONException
  {
    byte[] bytes = result.body;
    AudioResponse response = new AudioResponse();
    // The status is created before the branch, so both the JSON path and the bare-HTTP path fill
    // the same non-null object.
    response.status = new ServiceStatus();
    if ((bytes != null) && (bytes.length > 0))
    {
      String str = new String(bytes, "UTF-8");
      response.fromJsonPacket(new JSONObject(str));
    }
    else
    {
      // No body: take the status from the HTTP result itself
      response.status.applyResponse(result);
    }
    return response;
  }

  public final void fromJsonPacket(JSONObject object)
    throws JSONException
  {
    super.fromJsonPacket(object);
    if (object.has("audios"))
    {
      JSONArray array = object.getJSONArray("audios");
      // Each array element becomes one Audio, appended after any clips already in the list. A
      // "type" value must exactly match an AudioSubResponse.Type constant name, or valueOf throws.
      // A missing "type" gives a null type, and a missing "audio" gives null bytes.
      for (int i = 0; i < array.length(); i++)
      {
        Audio audio = new Audio();
        JSONObject item = array.getJSONObject(i);
        if (item.has("type"))
          audio.type = AudioSubResponse.Type.valueOf(item.getString("type"));
        else
          audio.type = null;
        if (item.has("audio"))
          audio.audio = Base64.decode(item.getString("audio"), 0);
        else
          audio.audio = null;
        this.audios.add(audio);
      }
    }
  }

  public JSONObject toJsonPacket()
    throws JSONException
  {
    JSONObject object = super.toJsonPacket();
    // An empty list leaves out the "audios" key, and fromJsonPacket then adds nothing, so an empty
    // list survives a round trip.
    if (!this.audios.isEmpty())
    {
      JSONArray array = new JSONArray();
      Iterator<Audio> iterator = this.audios.iterator();
      while (iterator.hasNext())
      {
        Audio audio = iterator.next();
        array.put(audio.toJsonPacket());
      }
      object.put("audios", array);
    }
    return object;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // The order must match the Parcel constructor: base fields, audios, text, address, locale,
    // format.
    super.writeToParcel(parcel, flags);
    parcel.writeTypedList(this.audios);
    parcel.writeString(this.text);
    parcel.writeParcelable(this.address, flags);
    parcel.writeSerializable(this.locale);
    parcel.writeString(this.format);
  }
}
