/*
 * Guidance event of kind voice that carries audio clips, a voice type, a route and an
 * immediate-play flag. Callers may fill the alias fields type, voiceEventType, voiceData and
 * trafficAlert. copyAliasesToFields must run before parceling so those values reach the fields
 * that writeToParcel writes.
 */
package com.fenvovel.scout.module.nav.navguidance.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.map.vo.Route;

import java.util.ArrayList;

public class NavGuidanceVoiceEvent extends NavGuidanceEvent {
  public static final Parcelable.Creator<NavGuidanceVoiceEvent> CREATOR = new NavGuidanceVoiceEventCreator();
  public ArrayList<TnAudioData> audioData;
  public VoiceEventType voiceType;
  public Route route;
  public boolean playImmediately;
  public VoiceEventType type;
  public VoiceEventType voiceEventType;
  public ArrayList<TnAudioData> voiceData;
  public boolean trafficAlert;

  /**
   * When both type aliases are set, voiceEventType wins because it is applied last; trafficAlert
   * can only set playImmediately to true, never clear it.
   */
  @Override
  public void copyAliasesToFields() {
    if (type != null) {
      voiceType = type;
    }
    if (voiceEventType != null) {
      voiceType = voiceEventType;
    }
    if (voiceData != null) {
      audioData = voiceData;
    }
    if (trafficAlert) {
      playImmediately = true;
    }
  }

  public NavGuidanceVoiceEvent(int routeIndex, int pathIndex, int segmentIndex, int edgeIndex) {
    super(NavGuidanceEventType.voice, routeIndex, pathIndex, segmentIndex, edgeIndex);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // voiceType must be set, directly or by copyAliasesToFields, because name() is called on it.
    out.writeString(voiceType.name());
    out.writeTypedList(audioData);
    out.writeParcelable(route, flags);
    out.writeByte((byte) (playImmediately ? 1 : 0));
  }

  protected NavGuidanceVoiceEvent(Parcel in) {
    super(in);
    voiceType = VoiceEventType.valueOf(in.readString());
    audioData = in.createTypedArrayList(TnAudioData.CREATOR);
    route = in.readParcelable(Route.class.getClassLoader());
    playImmediately = in.readByte() == 1;
  }
}
