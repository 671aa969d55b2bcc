package com.fenvovel.map.descriptors;

import com.fenvovel.proto.common.LatLonOrBuilder;
import com.fenvovel.proto.services.ContextOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.services.Context;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class DirectionsRequestProto extends GeneratedMessage
    implements RouteRequestOrBuilder {

  /**
   * Shared default returned for an unset message field; it is never handed to a builder for
   * changes.
   */
  private static final DirectionsRequestProto DEFAULT_INSTANCE;

  static {
    (DEFAULT_INSTANCE = new DirectionsRequestProto()).origin = LocationProto.getDefaultInstance();
    (DEFAULT_INSTANCE).destination = LocationProto.getDefaultInstance();
    (DEFAULT_INSTANCE).travelPreference = RouteModeProto.FASTEST;
    (DEFAULT_INSTANCE).routeOptions = RouteOptions.getDefaultInstance();
    (DEFAULT_INSTANCE).version = 1;
    (DEFAULT_INSTANCE).maxAlternatives = -1;
    (DEFAULT_INSTANCE).limit = 0;
    (DEFAULT_INSTANCE).waypoints = Collections.emptyList();
    (DEFAULT_INSTANCE).vehicleProfile = RouteOptionsProto.getDefaultInstance();
    (DEFAULT_INSTANCE).mode = 0;
    (DEFAULT_INSTANCE).key = "";
    (DEFAULT_INSTANCE).context = Context.getDefaultInstance();
    (DEFAULT_INSTANCE).timestamp = 0L;
    (DEFAULT_INSTANCE).avoidTolls = false;
    DEFAULT_INSTANCE.ecoMode = EcoMode.HIGH_ECO_MODE;
    DEFAULT_INSTANCE.viaPoints = Collections.emptyList();
  }

  /**
   * Both memo fields start at -1, meaning not yet computed.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Presence bits: 0x1 origin, 0x2 destination, 0x4 travelPreference, 0x8 routeOptions, 0x10
   * version, 0x20 maxAlternatives, 0x40 limit, 0x80 vehicleProfile, 0x100 mode, 0x200 key, 0x400
   * context, 0x800 timestamp, 0x1000 avoidTolls, 0x2000 ecoMode.
   */
  int bitField;
  LocationProto origin;
  LocationProto destination;
  RouteModeProto travelPreference;
  RouteOptions routeOptions;
  int version;
  int maxAlternatives;
  int limit;
  List<LatLon> waypoints;
  RouteOptionsProto vehicleProfile;
  int mode;
  Object key;
  Context context;
  long timestamp;
  boolean avoidTolls;
  EcoMode ecoMode;
  List<LocationProto> viaPoints;

  // Package-visible entry point used by the builder to create the message.
  DirectionsRequestProto(final DirectionsRequestProtoBuilder builder, final byte unused) {
    this(builder);
  }

  private DirectionsRequestProto(final DirectionsRequestProtoBuilder builder) {
    super(builder);
  }

  private DirectionsRequestProto() {
  }

  public static DirectionsRequestProto getDefaultInstance() {
    return DirectionsRequestProto.DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors14;
  }

  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor16;
  }

  public final boolean hasOrigin() {
    return (bitField & 0x00000001) == 0x00000001;
  }

  public final boolean hasDestination() {
    return (bitField & 0x00000002) == 0x00000002;
  }

  /**
   * The key is held either as a String or as a ByteString; the first call converts the String and stores
   * the result back so later calls reuse it.
   */
  private ByteString getKeyBytes() {
    final Object o = this.key;
    ByteString a;
    if (o instanceof String) {
      a = ByteString.copyFromUtf8((String) o);
      this.key = a;
    } else {
      a = (ByteString) o;
    }
    return a;
  }

  public final boolean hasContext() {
    return (bitField & 0x00000400) == 0x00000400;
  }

  /**
   * The result is memoized: -1 unknown, 0 false, 1 true. A field that is absent never fails the
   * check; only present sub-messages and every list element are checked.
   */
  public final boolean isInitialized() {
    final byte memoizedIsInitialized = this.memoizedIsInitialized;
    boolean b;
    if (memoizedIsInitialized != -1) {
      b = (memoizedIsInitialized == 1);
    } else {
      if (this.hasOrigin() && !this.origin.isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      // A set destination that is not initialized falls to the else branch and fails the check;
      // otherwise the remaining checks run.
      if (!this.hasDestination() || this.destination.isInitialized()) {
        for (int i = 0; i < this.waypoints.size(); ++i) {
          if (!this.waypoints.get(i).isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
          }
        }
        if (this.hasContext() && !this.context.isInitialized()) {
          this.memoizedIsInitialized = 0;
          return false;
        }
        for (int i = 0; i < this.viaPoints.size(); ++i) {
          if (!this.viaPoints.get(i).isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
          }
        }
        this.memoizedIsInitialized = 1;
        b = true;
      } else {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    return b;
  }

  public final void writeTo(final CodedOutputStream output) throws IOException {
    // getSerializedSize is called first so the memoized size is filled before any nested message
    // is written; the writer relies on those sizes for length prefixes.
    this.getSerializedSize();
    // Fields go out in ascending field-number order (1, 2, 7, 8 ... 23), not in presence-bit
    // order: context (bit 0x400, field 16) is written before mode (bit 0x100, field 18). Keep this
    // order when adding fields.
    if ((this.bitField & 0x00000001) == 0x00000001) {
      output.writeMessage(1, this.origin);
    }
    if ((this.bitField & 0x00000002) == 0x00000002) {
      output.writeMessage(2, this.destination);
    }
    if ((this.bitField & 0x00000004) == 0x00000004) {
      output.writeEnum(7, this.travelPreference.getNumber());
    }
    if ((this.bitField & 0x00000008) == 0x00000008) {
      output.writeMessage(8, this.routeOptions);
    }
    if ((this.bitField & 0x00000010) == 0x00000010) {
      output.writeInt32(9, this.version);
    }
    if ((this.bitField & 0x00000020) == 0x00000020) {
      output.writeInt32(10, this.maxAlternatives);
    }
    if ((this.bitField & 0x00000040) == 0x00000040) {
      output.writeInt32(11, this.limit);
    }
    // Repeated fields have no presence bit; an empty list writes nothing.
    for (int i = 0; i < this.waypoints.size(); ++i) {
      output.writeMessage(12, this.waypoints.get(i));
    }
    if ((this.bitField & 0x00000080) == 0x00000080) {
      output.writeMessage(13, this.vehicleProfile);
    }
    if ((this.bitField & 0x00000400) == 0x00000400) {
      output.writeMessage(16, this.context);
    }
    if ((this.bitField & 0x00000100) == 0x00000100) {
      output.writeInt32(18, this.mode);
    }
    if ((this.bitField & 0x00000200) == 0x00000200) {
      output.writeBytes(19, this.getKeyBytes());
    }
    if ((this.bitField & 0x00000800) == 0x00000800) {
      output.writeInt64(20, this.timestamp);
    }
    if ((this.bitField & 0x00001000) == 0x00001000) {
      output.writeBool(21, this.avoidTolls);
    }
    if ((this.bitField & 0x00002000) == 0x00002000) {
      output.writeEnum(22, this.ecoMode.getNumber());
    }
    for (int k = 0; k < this.viaPoints.size(); ++k) {
      output.writeMessage(23, this.viaPoints.get(k));
    }
    getUnknownFields().writeTo(output);
  }

  public final int getSerializedSize() {
    // Caches the size on first call; -1 means not yet computed. The message is immutable, so the
    // cached value never goes stale.
    int serializedSize = this.memoizedSerializedSize;
    if (serializedSize == -1) {
      serializedSize = 0;
      if ((this.bitField & 0x00000001) == 0x00000001) {
        serializedSize += CodedOutputStream.computeMessageSize(1, this.origin);
      }
      if ((this.bitField & 0x00000002) == 0x00000002) {
        serializedSize += CodedOutputStream.computeMessageSize(2, this.destination);
      }
      if ((this.bitField & 0x00000004) == 0x00000004) {
        serializedSize += CodedOutputStream.computeEnumSize(7, this.travelPreference.getNumber());
      }
      if ((this.bitField & 0x00000008) == 0x00000008) {
        serializedSize += CodedOutputStream.computeMessageSize(8, this.routeOptions);
      }
      if ((this.bitField & 0x00000010) == 0x00000010) {
        serializedSize += CodedOutputStream.computeInt32Size(9, this.version);
      }
      if ((this.bitField & 0x00000020) == 0x00000020) {
        serializedSize += CodedOutputStream.computeInt32Size(10, this.maxAlternatives);
      }
      if ((this.bitField & 0x00000040) == 0x00000040) {
        serializedSize += CodedOutputStream.computeInt32Size(11, this.limit);
      }
      for (int i = 0; i < this.waypoints.size(); ++i) {
        serializedSize += CodedOutputStream.computeMessageSize(12, this.waypoints.get(i));
      }
      if ((this.bitField & 0x00000080) == 0x00000080) {
        serializedSize += CodedOutputStream.computeMessageSize(13, this.vehicleProfile);
      }
      if ((this.bitField & 0x00000400) == 0x00000400) {
        serializedSize += CodedOutputStream.computeMessageSize(16, this.context);
      }
      if ((this.bitField & 0x00000100) == 0x00000100) {
        serializedSize += CodedOutputStream.computeInt32Size(18, this.mode);
      }
      if ((this.bitField & 0x00000200) == 0x00000200) {
        serializedSize += CodedOutputStream.computeBytesSize(19, this.getKeyBytes());
      }
      if ((this.bitField & 0x00000800) == 0x00000800) {
        serializedSize += CodedOutputStream.computeInt64Size(20, this.timestamp);
      }
      if ((this.bitField & 0x00001000) == 0x00001000) {
        // A bool is a tag plus one byte, so field 21 costs its tag size plus 1.
        serializedSize += CodedOutputStream.computeTagSize(21) + 1;
      }
      if ((this.bitField & 0x00002000) == 0x00002000) {
        serializedSize += CodedOutputStream.computeEnumSize(22, this.ecoMode.getNumber());
      }
      for (int k = 0; k < this.viaPoints.size(); ++k) {
        serializedSize += CodedOutputStream.computeMessageSize(23, this.viaPoints.get(k));
      }
      // Unknown fields kept from parsing are counted and written after the known ones, so they
      // survive a round trip.
      final int n = serializedSize + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = n;
      serializedSize = n;
    }
    return serializedSize;
  }

  protected final Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Returns a builder that starts as a copy of this message, so editing it leaves this instance
   * unchanged.
   */
  public final DirectionsRequestProtoBuilder toBuilder() {
    return DirectionsRequestProtoBuilder.create().mergeFrom(this);
  }

  public final Message.Builder newBuilderForType() {
    return DirectionsRequestProtoBuilder.create();
  }

  public final Message getDefaultInstanceForType() {
    return DirectionsRequestProto.DEFAULT_INSTANCE;
  }

  protected final Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
    return new DirectionsRequestProtoBuilder(parent);
  }

  public static DirectionsRequestProtoBuilder newBuilder() {
    return DirectionsRequestProtoBuilder.create();
  }


  public LocationProto getOrigin() {
    return origin;
  }

  public LocationProtoOrBuilder getOriginOrBuilder() {
    return origin;
  }

  public LocationProto getDestination() {
    return destination;
  }

  public LocationProtoOrBuilder getDestinationOrBuilder() {
    return destination;
  }

  public boolean hasRouteMode() {
    return ((bitField & 0x00000004) == 0x00000004);
  }

  public RouteModeProto getRouteMode() {
    return travelPreference;
  }

  public boolean hasRouteOption() {
    return ((bitField & 0x00000008) == 0x00000008);
  }

  public RouteOptions getRouteOption() {
    return routeOptions;
  }

  public RouteOptionsOrBuilder getRouteOptionOrBuilder() {
    return routeOptions;
  }

  public boolean hasVersion() {
    return ((bitField & 0x00000010) == 0x00000010);
  }

  public int getVersion() {
    return version;
  }

  public boolean hasResultCount() {
    return ((bitField & 0x00000020) == 0x00000020);
  }

  public int getResultCount() {
    return maxAlternatives;
  }

  public boolean hasTimeout() {
    return ((bitField & 0x00000040) == 0x00000040);
  }

  public int getTimeout() {
    return limit;
  }

  public List<LatLon> getWaypointList() {
    return waypoints;
  }

  public int getWaypointCount() {
    return waypoints.size();
  }

  public LatLon getWaypoint(int index) {
    return waypoints.get(index);
  }

  public List<? extends LatLonOrBuilder> getWaypointOrBuilderList() {
    return waypoints;
  }

  public LatLonOrBuilder getWaypointOrBuilder(int index) {
    return waypoints.get(index);
  }

  public boolean hasPreferences() {
    return ((bitField & 0x00000080) == 0x00000080);
  }

  public RouteOptionsProto getPreferences() {
    return vehicleProfile;
  }

  public RouteOptionsProtoOrBuilder getPreferencesOrBuilder() {
    return vehicleProfile;
  }

  public Context getContext() {
    return context;
  }

  public ContextOrBuilder getContextOrBuilder() {
    return context;
  }

  public boolean hasVehicleSpeed() {
    return ((bitField & 0x00000100) == 0x00000100);
  }

  public int getVehicleSpeed() {
    return mode;
  }

  public boolean hasKey() {
    return ((bitField & 0x00000200) == 0x00000200);
  }

  public String getKey() {
    Object ref = key;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        key = s;
      }
      return s;
    }
  }

  public boolean hasTimestamp() {
    return ((bitField & 0x00000800) == 0x00000800);
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean hasAvoidTolls() {
    return ((bitField & 0x00001000) == 0x00001000);
  }

  public boolean getAvoidTolls() {
    return avoidTolls;
  }

  public boolean hasEcoMode() {
    return ((bitField & 0x00002000) == 0x00002000);
  }

  public EcoMode getEcoMode() {
    return ecoMode;
  }

  public List<LocationProto> getViaLocationList() {
    return viaPoints;
  }

  public int getViaLocationCount() {
    return viaPoints.size();
  }

  public LocationProto getViaLocation(int index) {
    return viaPoints.get(index);
  }

  public List<? extends LocationProtoOrBuilder> getViaLocationOrBuilderList() {
    return viaPoints;
  }

  public LocationProtoOrBuilder getViaLocationOrBuilder(int index) {
    return viaPoints.get(index);
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }

  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }
}
