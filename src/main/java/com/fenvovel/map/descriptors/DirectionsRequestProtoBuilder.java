package com.fenvovel.map.descriptors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.LatLonOrBuilder;
import com.fenvovel.proto.services.Context;
import com.fenvovel.proto.services.ContextOrBuilder;

public final class DirectionsRequestProtoBuilder extends
    GeneratedMessage.Builder<DirectionsRequestProtoBuilder>
   implements RouteRequestOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return DirectionsRequestProto.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor16;
  }

  // Construct using DirectionsRequestProto.newBuilder()
  DirectionsRequestProtoBuilder() {
  }

  DirectionsRequestProtoBuilder(Object parent) {
    super(DirectionsRequestProto.builderParent(parent));
  }
  static DirectionsRequestProtoBuilder create() {
    return new DirectionsRequestProtoBuilder();
  }

  public DirectionsRequestProtoBuilder clear() {
    super.clear();
    origin = LocationProto.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000001);
    destination = LocationProto.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    travelPreference = RouteModeProto.FASTEST;
    bitField0_ = (bitField0_ & ~0x00000004);
    routeOptions = RouteOptions.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000008);
    version = 1;
    bitField0_ = (bitField0_ & ~0x00000010);
    maxAlternatives = -1;
    bitField0_ = (bitField0_ & ~0x00000020);
    limit = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    waypoints = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000080);
    vehicleProfile = RouteOptionsProto.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    context = Context.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000200);
    mode = 0;
    bitField0_ = (bitField0_ & ~0x00000400);
    key = "";
    bitField0_ = (bitField0_ & ~0x00000800);
    timestamp = 0L;
    bitField0_ = (bitField0_ & ~0x00001000);
    avoidTolls = false;
    bitField0_ = (bitField0_ & ~0x00002000);
    ecoMode = EcoMode.HIGH_ECO_MODE;
    bitField0_ = (bitField0_ & ~0x00004000);
    viaPoints = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00008000);
    return this;
  }

  public DirectionsRequestProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return DirectionsRequestProto.getDescriptor();
  }

  public DirectionsRequestProto getDefaultInstanceForType() {
    return DirectionsRequestProto.getDefaultInstance();
  }

  public DirectionsRequestProto build() {
    DirectionsRequestProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  DirectionsRequestProto buildParsed()
      throws InvalidProtocolBufferException {
    DirectionsRequestProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public DirectionsRequestProto buildPartial() {
    DirectionsRequestProto result = new DirectionsRequestProto(this, (byte) 0);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.origin = origin;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.destination = destination;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.travelPreference = travelPreference;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.routeOptions = routeOptions;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.version = version;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.maxAlternatives = maxAlternatives;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.limit = limit;
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      waypoints = Collections.unmodifiableList(waypoints);
      bitField0_ = (bitField0_ & ~0x00000080);
    }
    result.waypoints = waypoints;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000080;
    }
    result.vehicleProfile = vehicleProfile;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000400;
    }
    result.context = context;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000100;
    }
    result.mode = mode;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000200;
    }
    result.key = key;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00000800;
    }
    result.timestamp = timestamp;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.avoidTolls = avoidTolls;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.ecoMode = ecoMode;
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      viaPoints = Collections.unmodifiableList(viaPoints);
      bitField0_ = (bitField0_ & ~0x00008000);
    }
    result.viaPoints = viaPoints;
    result.bitField = to_bitField0_;
    onBuilt();
    return result;
  }

  public DirectionsRequestProtoBuilder mergeFrom(Message other) {
    if (other instanceof DirectionsRequestProto) {
      return mergeFrom((DirectionsRequestProto)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DirectionsRequestProtoBuilder mergeFrom(DirectionsRequestProto other) {
    if (other == DirectionsRequestProto.getDefaultInstance()) return this;
    if (other.hasOrigin()) {
      mergeOrigin(other.getOrigin());
    }
    if (other.hasDestination()) {
      mergeDestination(other.getDestination());
    }
    if (other.hasRouteMode()) {
      setRouteMode(other.getRouteMode());
    }
    if (other.hasRouteOption()) {
      mergeRouteOption(other.getRouteOption());
    }
    if (other.hasVersion()) {
      setVersion(other.getVersion());
    }
    if (other.hasResultCount()) {
      setResultCount(other.getResultCount());
    }
    if (other.hasTimeout()) {
      setTimeout(other.getTimeout());
    }
    if (!other.waypoints.isEmpty()) {
      if (waypoints.isEmpty()) {
        waypoints = other.waypoints;
        bitField0_ = (bitField0_ & ~0x00000080);
      } else {
        ensureWaypointIsMutable();
        waypoints.addAll(other.waypoints);
      }
      onChanged();
    }
    if (other.hasPreferences()) {
      mergePreferences(other.getPreferences());
    }
    if (other.hasContext()) {
      mergeContext(other.getContext());
    }
    if (other.hasVehicleSpeed()) {
      setVehicleSpeed(other.getVehicleSpeed());
    }
    if (other.hasKey()) {
      setKey(other.getKey());
    }
    if (other.hasTimestamp()) {
      setTimestamp(other.getTimestamp());
    }
    if (other.hasAvoidTolls()) {
      setAvoidTolls(other.getAvoidTolls());
    }
    if (other.hasEcoMode()) {
      setEcoMode(other.getEcoMode());
    }
    if (!other.viaPoints.isEmpty()) {
      if (viaPoints.isEmpty()) {
        viaPoints = other.viaPoints;
        bitField0_ = (bitField0_ & ~0x00008000);
      } else {
        ensureViaLocationIsMutable();
        viaPoints.addAll(other.viaPoints);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public DirectionsRequestProtoBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields =
      UnknownFieldSet.newBuilder(
        this.getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        default: {
          if (!parseUnknownField(input, unknownFields,
                                 extensionRegistry, tag)) {
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
        }
        case 10: {
          LocationProtoBuilder subBuilder = LocationProto.newBuilder();
          if (hasOrigin()) {
            subBuilder.mergeFrom(getOrigin());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setOrigin((LocationProto) subBuilder.buildPartial());
          break;
        }
        case 18: {
          LocationProtoBuilder subBuilder = LocationProto.newBuilder();
          if (hasDestination()) {
            subBuilder.mergeFrom(getDestination());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setDestination((LocationProto) subBuilder.buildPartial());
          break;
        }
        case 56: {
          int rawValue = input.readEnum();
          RouteModeProto value = RouteModeProto.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(7, rawValue);
          } else {
            bitField0_ |= 0x00000004;
            travelPreference = value;
          }
          break;
        }
        case 66: {
          RouteRequestProtoBuilder subBuilder = RouteOptions.newBuilder();
          if (hasRouteOption()) {
            subBuilder.mergeFrom(getRouteOption());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setRouteOption((RouteOptions) subBuilder.buildPartial());
          break;
        }
        case 72: {
          bitField0_ |= 0x00000010;
          version = input.readInt32();
          break;
        }
        case 80: {
          bitField0_ |= 0x00000020;
          maxAlternatives = input.readInt32();
          break;
        }
        case 88: {
          bitField0_ |= 0x00000040;
          limit = input.readInt32();
          break;
        }
        case 98: {
          LatLon.Builder subBuilder = LatLon.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addWaypoint((LatLon) subBuilder.buildPartial());
          break;
        }
        case 106: {
          RouteOptionsProtoBuilder subBuilder = RouteOptionsProto.newBuilder();
          if (hasPreferences()) {
            subBuilder.mergeFrom(getPreferences());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setPreferences((RouteOptionsProto) subBuilder.buildPartial());
          break;
        }
        case 130: {
          Context.Builder subBuilder = Context.newBuilder();
          if (hasContext()) {
            subBuilder.mergeFrom(getContext());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setContext((Context) subBuilder.buildPartial());
          break;
        }
        case 144: {
          bitField0_ |= 0x00000400;
          mode = input.readInt32();
          break;
        }
        case 154: {
          bitField0_ |= 0x00000800;
          key = input.readBytes();
          break;
        }
        case 160: {
          bitField0_ |= 0x00001000;
          timestamp = input.readInt64();
          break;
        }
        case 168: {
          bitField0_ |= 0x00002000;
          avoidTolls = input.readBool();
          break;
        }
        case 176: {
          int rawValue = input.readEnum();
          EcoMode value = EcoMode.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(22, rawValue);
          } else {
            bitField0_ |= 0x00004000;
            ecoMode = value;
          }
          break;
        }
        case 186: {
          LocationProtoBuilder subBuilder = LocationProto.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addViaLocation((LocationProto) subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  private LocationProto origin = LocationProto.getDefaultInstance();
  public boolean hasOrigin() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public LocationProto getOrigin() {
    return origin;
  }
  public LocationProtoOrBuilder getOriginOrBuilder() {
    return origin;
  }
  public DirectionsRequestProtoBuilder setOrigin(LocationProto value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000001;
    origin = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder setOrigin(
      LocationProtoBuilder builderForValue) {
    origin = (LocationProto) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000001;
    return this;
  }
  public DirectionsRequestProtoBuilder mergeOrigin(LocationProto value) {
    if (((bitField0_ & 0x00000001) == 0x00000001) &&
        origin != LocationProto.getDefaultInstance()) {
      origin =
        (LocationProto) LocationProto.newBuilder().mergeFrom(origin).mergeFrom(value).buildPartial();
    } else {
      origin = value;
    }
    onChanged();
    bitField0_ |= 0x00000001;
    return this;
  }
  public DirectionsRequestProtoBuilder clearOrigin() {
    bitField0_ = (bitField0_ & ~0x00000001);
    origin = LocationProto.getDefaultInstance();
    onChanged();
    return this;
  }

  private LocationProto destination = LocationProto.getDefaultInstance();
  public boolean hasDestination() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public LocationProto getDestination() {
    return destination;
  }
  public LocationProtoOrBuilder getDestinationOrBuilder() {
    return destination;
  }
  public DirectionsRequestProtoBuilder setDestination(LocationProto value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000002;
    destination = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder setDestination(
      LocationProtoBuilder builderForValue) {
    destination = (LocationProto) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000002;
    return this;
  }
  public DirectionsRequestProtoBuilder mergeDestination(LocationProto value) {
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        destination != LocationProto.getDefaultInstance()) {
      destination =
        (LocationProto) LocationProto.newBuilder().mergeFrom(destination).mergeFrom(value).buildPartial();
    } else {
      destination = value;
    }
    onChanged();
    bitField0_ |= 0x00000002;
    return this;
  }
  public DirectionsRequestProtoBuilder clearDestination() {
    bitField0_ = (bitField0_ & ~0x00000002);
    destination = LocationProto.getDefaultInstance();
    onChanged();
    return this;
  }

  private RouteModeProto travelPreference = RouteModeProto.FASTEST;
  public boolean hasRouteMode() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public RouteModeProto getRouteMode() {
    return travelPreference;
  }
  public DirectionsRequestProtoBuilder setRouteMode(RouteModeProto value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000004;
    travelPreference = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearRouteMode() {
    bitField0_ = (bitField0_ & ~0x00000004);
    travelPreference = RouteModeProto.FASTEST;
    onChanged();
    return this;
  }

  private RouteOptions routeOptions = RouteOptions.getDefaultInstance();
  public boolean hasRouteOption() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public RouteOptions getRouteOption() {
    return routeOptions;
  }
  public RouteOptionsOrBuilder getRouteOptionOrBuilder() {
    return routeOptions;
  }
  public DirectionsRequestProtoBuilder setRouteOption(RouteOptions value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000008;
    routeOptions = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder setRouteOption(
      RouteRequestProtoBuilder builderForValue) {
    routeOptions = (RouteOptions) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000008;
    return this;
  }
  public DirectionsRequestProtoBuilder mergeRouteOption(RouteOptions value) {
    if (((bitField0_ & 0x00000008) == 0x00000008) &&
        routeOptions != RouteOptions.getDefaultInstance()) {
      routeOptions =
        (RouteOptions) RouteOptions.newBuilder().mergeFrom(routeOptions).mergeFrom(value).buildPartial();
    } else {
      routeOptions = value;
    }
    onChanged();
    bitField0_ |= 0x00000008;
    return this;
  }
  public DirectionsRequestProtoBuilder clearRouteOption() {
    bitField0_ = (bitField0_ & ~0x00000008);
    routeOptions = RouteOptions.getDefaultInstance();
    onChanged();
    return this;
  }

  private int version = 1;
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getVersion() {
    return version;
  }
  public DirectionsRequestProtoBuilder setVersion(int value) {
    bitField0_ |= 0x00000010;
    version = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000010);
    version = 1;
    onChanged();
    return this;
  }

  private int maxAlternatives = -1;
  public boolean hasResultCount() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getResultCount() {
    return maxAlternatives;
  }
  public DirectionsRequestProtoBuilder setResultCount(int value) {
    bitField0_ |= 0x00000020;
    maxAlternatives = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearResultCount() {
    bitField0_ = (bitField0_ & ~0x00000020);
    maxAlternatives = -1;
    onChanged();
    return this;
  }

  private int limit = 0;
  public boolean hasTimeout() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getTimeout() {
    return limit;
  }
  public DirectionsRequestProtoBuilder setTimeout(int value) {
    bitField0_ |= 0x00000040;
    limit = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearTimeout() {
    bitField0_ = (bitField0_ & ~0x00000040);
    limit = 0;
    onChanged();
    return this;
  }

  private List<LatLon> waypoints =
    Collections.emptyList();
  private void ensureWaypointIsMutable() {
    if (!((bitField0_ & 0x00000080) == 0x00000080)) {
      waypoints = new ArrayList<LatLon>(waypoints);
      bitField0_ |= 0x00000080;
     }
  }
  public List<LatLon>
      getWaypointList() {
    return Collections.unmodifiableList(waypoints);
  }
  public List<? extends LatLonOrBuilder>
      getWaypointOrBuilderList() {
    return Collections.unmodifiableList(waypoints);
  }
  public LatLonOrBuilder getWaypointOrBuilder(
      int index) {
    return waypoints.get(index);
  }
  public int getWaypointCount() {
    return waypoints.size();
  }
  public LatLon getWaypoint(int index) {
    return waypoints.get(index);
  }
  public DirectionsRequestProtoBuilder setWaypoint(
      int index, LatLon value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureWaypointIsMutable();
    waypoints.set(index, value);
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder addWaypoint(LatLon value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureWaypointIsMutable();
    waypoints.add(value);
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder addWaypoint(
      LatLon.Builder builderForValue) {
    ensureWaypointIsMutable();
    waypoints.add((LatLon) builderForValue.build());
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder addAllWaypoint(
      java.lang.Iterable<? extends LatLon> values) {
    ensureWaypointIsMutable();
    super.addAll(values, this.waypoints);
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearWaypoint() {
    waypoints = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000080);
    onChanged();
    return this;
  }

  private RouteOptionsProto vehicleProfile = RouteOptionsProto.getDefaultInstance();
  public boolean hasPreferences() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public RouteOptionsProto getPreferences() {
    return vehicleProfile;
  }
  public RouteOptionsProtoOrBuilder getPreferencesOrBuilder() {
    return vehicleProfile;
  }
  public DirectionsRequestProtoBuilder setPreferences(RouteOptionsProto value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000100;
    vehicleProfile = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder setPreferences(
      RouteOptionsProtoBuilder builderForValue) {
    vehicleProfile = (RouteOptionsProto) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000100;
    return this;
  }
  public DirectionsRequestProtoBuilder mergePreferences(RouteOptionsProto value) {
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        vehicleProfile != RouteOptionsProto.getDefaultInstance()) {
      vehicleProfile =
        (RouteOptionsProto) RouteOptionsProto.newBuilder().mergeFrom(vehicleProfile).mergeFrom(value).buildPartial();
    } else {
      vehicleProfile = value;
    }
    onChanged();
    bitField0_ |= 0x00000100;
    return this;
  }
  public DirectionsRequestProtoBuilder clearPreferences() {
    bitField0_ = (bitField0_ & ~0x00000100);
    vehicleProfile = RouteOptionsProto.getDefaultInstance();
    onChanged();
    return this;
  }

  private Context context = Context.getDefaultInstance();
  public boolean hasContext() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public Context getContext() {
    return context;
  }
  public ContextOrBuilder getContextOrBuilder() {
    return context;
  }
  public DirectionsRequestProtoBuilder setContext(Context value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000200;
    context = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder setContext(
      Context.Builder builderForValue) {
    context = (Context) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000200;
    return this;
  }
  public DirectionsRequestProtoBuilder mergeContext(Context value) {
    if (((bitField0_ & 0x00000200) == 0x00000200) &&
        context != Context.getDefaultInstance()) {
      context =
        (Context) Context.newBuilder().mergeFrom(context).mergeFrom(value).buildPartial();
    } else {
      context = value;
    }
    onChanged();
    bitField0_ |= 0x00000200;
    return this;
  }
  public DirectionsRequestProtoBuilder clearContext() {
    bitField0_ = (bitField0_ & ~0x00000200);
    context = Context.getDefaultInstance();
    onChanged();
    return this;
  }

  private int mode = 0;
  public boolean hasVehicleSpeed() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public int getVehicleSpeed() {
    return mode;
  }
  public DirectionsRequestProtoBuilder setVehicleSpeed(int value) {
    bitField0_ |= 0x00000400;
    mode = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearVehicleSpeed() {
    bitField0_ = (bitField0_ & ~0x00000400);
    mode = 0;
    onChanged();
    return this;
  }

  private Object key = "";
  public boolean hasKey() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public String getKey() {
    Object ref = key;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      key = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public DirectionsRequestProtoBuilder setKey(String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000800;
    key = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearKey() {
    bitField0_ = (bitField0_ & ~0x00000800);
    key = DirectionsRequestProto.getDefaultInstance().getKey();
    onChanged();
    return this;
  }

  private long timestamp = 0L;
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public long getTimestamp() {
    return timestamp;
  }
  public DirectionsRequestProtoBuilder setTimestamp(long value) {
    bitField0_ |= 0x00001000;
    timestamp = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearTimestamp() {
    bitField0_ = (bitField0_ & ~0x00001000);
    timestamp = 0L;
    onChanged();
    return this;
  }

  private boolean avoidTolls = false;
  public boolean hasAvoidTolls() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  public boolean getAvoidTolls() {
    return avoidTolls;
  }
  public DirectionsRequestProtoBuilder setAvoidTolls(boolean value) {
    bitField0_ |= 0x00002000;
    avoidTolls = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearAvoidTolls() {
    bitField0_ = (bitField0_ & ~0x00002000);
    avoidTolls = false;
    onChanged();
    return this;
  }

  private EcoMode ecoMode = EcoMode.HIGH_ECO_MODE;
  public boolean hasEcoMode() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  public EcoMode getEcoMode() {
    return ecoMode;
  }
  public DirectionsRequestProtoBuilder setEcoMode(EcoMode value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00004000;
    ecoMode = value;
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearEcoMode() {
    bitField0_ = (bitField0_ & ~0x00004000);
    ecoMode = EcoMode.HIGH_ECO_MODE;
    onChanged();
    return this;
  }

  private List<LocationProto> viaPoints =
    Collections.emptyList();
  private void ensureViaLocationIsMutable() {
    if (!((bitField0_ & 0x00008000) == 0x00008000)) {
      viaPoints = new ArrayList<LocationProto>(viaPoints);
      bitField0_ |= 0x00008000;
     }
  }
  public List<LocationProto>
      getViaLocationList() {
    return Collections.unmodifiableList(viaPoints);
  }
  public List<? extends LocationProtoOrBuilder>
      getViaLocationOrBuilderList() {
    return Collections.unmodifiableList(viaPoints);
  }
  public LocationProtoOrBuilder getViaLocationOrBuilder(
      int index) {
    return viaPoints.get(index);
  }
  public int getViaLocationCount() {
    return viaPoints.size();
  }
  public LocationProto getViaLocation(int index) {
    return viaPoints.get(index);
  }
  public DirectionsRequestProtoBuilder setViaLocation(
      int index, LocationProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureViaLocationIsMutable();
    viaPoints.set(index, value);
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder addViaLocation(LocationProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureViaLocationIsMutable();
    viaPoints.add(value);
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder addViaLocation(
      LocationProtoBuilder builderForValue) {
    ensureViaLocationIsMutable();
    viaPoints.add((LocationProto) builderForValue.build());
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder addAllViaLocation(
      java.lang.Iterable<? extends LocationProto> values) {
    ensureViaLocationIsMutable();
    super.addAll(values, this.viaPoints);
    onChanged();
    return this;
  }
  public DirectionsRequestProtoBuilder clearViaLocation() {
    viaPoints = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00008000);
    onChanged();
    return this;
  }

}
