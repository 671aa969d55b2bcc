/*
 * Request value object that carries text, an address, a locale, an output format (default "mp3hi")
 * and an optional token, copied field by field across Android parcels.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.Locale;

public class AudioRequest extends BaseServiceRequest
{
  public static final Parcelable.Creator<AudioRequest> CREATOR = new AudioRequestCreator();
  public Address address;
  public String format = "mp3hi";
  public Locale locale;
  public String text;
  public String token;

  public AudioRequest()
  {
  }

  protected AudioRequest(Parcel parcel)
  {
    // These reads must mirror writeToParcel: text, address, locale, format, token. Swapping the
    // order on either side misreads every later field.
    this.text = parcel.readString();
    this.address = ((Address)parcel.readParcelable(Address.class.getClassLoader()));
    this.locale = ((Locale)parcel.readSerializable());
    this.format = parcel.readString();
    this.token = parcel.readString();
  }

  public final boolean hasToken()
  {
    // Only null counts as absent, so an empty token string still reports true.
    return this.token != null;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.text);
    parcel.writeParcelable(this.address, flags);
    parcel.writeSerializable(this.locale);
    parcel.writeString(this.format);
    parcel.writeString(this.token);
  }
}
