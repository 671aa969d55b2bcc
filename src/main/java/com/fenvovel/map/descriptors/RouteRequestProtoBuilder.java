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


public final class RouteRequestProtoBuilder extends
    GeneratedMessage.Builder<RouteRequestProtoBuilder>
   implements RouteOptionsOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RouteOptions.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor18;
  }

  // Construct using RouteOptions.newBuilder()
  RouteRequestProtoBuilder() {
  }

  RouteRequestProtoBuilder(Object parent) {
    super(RouteOptions.builderParent(parent));
  }
  static RouteRequestProtoBuilder create() {
    return new RouteRequestProtoBuilder();
  }

  public RouteRequestProtoBuilder clear() {
    super.clear();
    avoidFerries = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    avoidTunnels = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    avoidCarpoolLanes = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    avoidUnpavedRoads = false;
    bitField0_ = (bitField0_ & ~0x00000008);
    avoidCountryBorders = false;
    bitField0_ = (bitField0_ & ~0x00000010);
    avoidSeasonalRoads = false;
    bitField0_ = (bitField0_ & ~0x00000020);
    avoidTrafficJams = false;
    bitField0_ = (bitField0_ & ~0x00000040);
    avoidSharpTurns = false;
    bitField0_ = (bitField0_ & ~0x00000080);
    avoidUTurns = false;
    bitField0_ = (bitField0_ & ~0x00000100);
    avoidedAreaIds = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000200);
    avoidedEdgeIds = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000400);
    preferredEdgeIds = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000800);
    avoidedRoadIds = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00001000);
    return this;
  }

  public RouteRequestProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return RouteOptions.getDescriptor();
  }

  public RouteOptions getDefaultInstanceForType() {
    return RouteOptions.getDefaultInstance();
  }

  public RouteOptions build() {
    RouteOptions result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  RouteOptions buildParsed()
      throws InvalidProtocolBufferException {
    RouteOptions result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public RouteOptions buildPartial() {
    RouteOptions result = new RouteOptions(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.avoidFerries = avoidFerries;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.avoidTunnels = avoidTunnels;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.avoidCarpoolLanes = avoidCarpoolLanes;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.avoidUnpavedRoads = avoidUnpavedRoads;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.avoidCountryBorders = avoidCountryBorders;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.avoidSeasonalRoads = avoidSeasonalRoads;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.avoidTrafficJams = avoidTrafficJams;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.avoidSharpTurns = avoidSharpTurns;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.avoidUTurns = avoidUTurns;
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      avoidedAreaIds = new UnmodifiableLazyStringList(
          avoidedAreaIds);
      bitField0_ = (bitField0_ & ~0x00000200);
    }
    result.avoidedAreaIds = avoidedAreaIds;
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      avoidedEdgeIds = new UnmodifiableLazyStringList(
          avoidedEdgeIds);
      bitField0_ = (bitField0_ & ~0x00000400);
    }
    result.avoidedEdgeIds = avoidedEdgeIds;
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      preferredEdgeIds = new UnmodifiableLazyStringList(
          preferredEdgeIds);
      bitField0_ = (bitField0_ & ~0x00000800);
    }
    result.preferredEdgeIds = preferredEdgeIds;
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      avoidedRoadIds = new UnmodifiableLazyStringList(
          avoidedRoadIds);
      bitField0_ = (bitField0_ & ~0x00001000);
    }
    result.avoidedRoadIds = avoidedRoadIds;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public RouteRequestProtoBuilder mergeFrom(Message other) {
    if (other instanceof RouteOptions) {
      return mergeFrom((RouteOptions)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RouteRequestProtoBuilder mergeFrom(RouteOptions other) {
    if (other == RouteOptions.getDefaultInstance()) return this;
    if (other.hasAvoidFerries()) {
      setAvoidFerries(other.getAvoidFerries());
    }
    if (other.hasAvoidTunnels()) {
      setAvoidTunnels(other.getAvoidTunnels());
    }
    if (other.hasAvoidCarpoolLanes()) {
      setAvoidCarpoolLanes(other.getAvoidCarpoolLanes());
    }
    if (other.hasAvoidUnpavedRoads()) {
      setAvoidUnpavedRoads(other.getAvoidUnpavedRoads());
    }
    if (other.hasAvoidCountryBorders()) {
      setAvoidCountryBorders(other.getAvoidCountryBorders());
    }
    if (other.hasAvoidSeasonalRoads()) {
      setAvoidSeasonalRoads(other.getAvoidSeasonalRoads());
    }
    if (other.hasAvoidTrafficJams()) {
      setAvoidTrafficJams(other.getAvoidTrafficJams());
    }
    if (other.hasAvoidSharpTurns()) {
      setAvoidSharpTurns(other.getAvoidSharpTurns());
    }
    if (other.hasAvoidUTurns()) {
      setAvoidUTurns(other.getAvoidUTurns());
    }
    if (!other.avoidedAreaIds.isEmpty()) {
      if (avoidedAreaIds.isEmpty()) {
        avoidedAreaIds = other.avoidedAreaIds;
        bitField0_ = (bitField0_ & ~0x00000200);
      } else {
        ensureAvoidedAreaIdIsMutable();
        avoidedAreaIds.addAll(other.avoidedAreaIds);
      }
      onChanged();
    }
    if (!other.avoidedEdgeIds.isEmpty()) {
      if (avoidedEdgeIds.isEmpty()) {
        avoidedEdgeIds = other.avoidedEdgeIds;
        bitField0_ = (bitField0_ & ~0x00000400);
      } else {
        ensureAvoidedEdgeIdIsMutable();
        avoidedEdgeIds.addAll(other.avoidedEdgeIds);
      }
      onChanged();
    }
    if (!other.preferredEdgeIds.isEmpty()) {
      if (preferredEdgeIds.isEmpty()) {
        preferredEdgeIds = other.preferredEdgeIds;
        bitField0_ = (bitField0_ & ~0x00000800);
      } else {
        ensurePreferredEdgeIdIsMutable();
        preferredEdgeIds.addAll(other.preferredEdgeIds);
      }
      onChanged();
    }
    if (!other.avoidedRoadIds.isEmpty()) {
      if (avoidedRoadIds.isEmpty()) {
        avoidedRoadIds = other.avoidedRoadIds;
        bitField0_ = (bitField0_ & ~0x00001000);
      } else {
        ensureAvoidedRoadIdIsMutable();
        avoidedRoadIds.addAll(other.avoidedRoadIds);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RouteRequestProtoBuilder mergeFrom(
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
        case 8: {
          bitField0_ |= 0x00000001;
          avoidFerries = input.readBool();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          avoidTunnels = input.readBool();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          avoidCarpoolLanes = input.readBool();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          avoidUnpavedRoads = input.readBool();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          avoidCountryBorders = input.readBool();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          avoidSeasonalRoads = input.readBool();
          break;
        }
        case 56: {
          bitField0_ |= 0x00000040;
          avoidTrafficJams = input.readBool();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          avoidSharpTurns = input.readBool();
          break;
        }
        case 72: {
          bitField0_ |= 0x00000100;
          avoidUTurns = input.readBool();
          break;
        }
        case 82: {
          ensureAvoidedAreaIdIsMutable();
          avoidedAreaIds.add(input.readBytes());
          break;
        }
        case 90: {
          ensureAvoidedEdgeIdIsMutable();
          avoidedEdgeIds.add(input.readBytes());
          break;
        }
        case 98: {
          ensurePreferredEdgeIdIsMutable();
          preferredEdgeIds.add(input.readBytes());
          break;
        }
        case 106: {
          ensureAvoidedRoadIdIsMutable();
          avoidedRoadIds.add(input.readBytes());
          break;
        }
      }
    }
  }

  private int bitField0_;

  private boolean avoidFerries = false;
  public boolean hasAvoidFerries() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getAvoidFerries() {
    return avoidFerries;
  }
  public RouteRequestProtoBuilder setAvoidFerries(boolean value) {
    bitField0_ |= 0x00000001;
    avoidFerries = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidFerries() {
    bitField0_ = (bitField0_ & ~0x00000001);
    avoidFerries = false;
    onChanged();
    return this;
  }

  private boolean avoidTunnels = false;
  public boolean hasAvoidTunnels() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getAvoidTunnels() {
    return avoidTunnels;
  }
  public RouteRequestProtoBuilder setAvoidTunnels(boolean value) {
    bitField0_ |= 0x00000002;
    avoidTunnels = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidTunnels() {
    bitField0_ = (bitField0_ & ~0x00000002);
    avoidTunnels = false;
    onChanged();
    return this;
  }

  private boolean avoidCarpoolLanes = false;
  public boolean hasAvoidCarpoolLanes() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getAvoidCarpoolLanes() {
    return avoidCarpoolLanes;
  }
  public RouteRequestProtoBuilder setAvoidCarpoolLanes(boolean value) {
    bitField0_ |= 0x00000004;
    avoidCarpoolLanes = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidCarpoolLanes() {
    bitField0_ = (bitField0_ & ~0x00000004);
    avoidCarpoolLanes = false;
    onChanged();
    return this;
  }

  private boolean avoidUnpavedRoads = false;
  public boolean hasAvoidUnpavedRoads() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getAvoidUnpavedRoads() {
    return avoidUnpavedRoads;
  }
  public RouteRequestProtoBuilder setAvoidUnpavedRoads(boolean value) {
    bitField0_ |= 0x00000008;
    avoidUnpavedRoads = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidUnpavedRoads() {
    bitField0_ = (bitField0_ & ~0x00000008);
    avoidUnpavedRoads = false;
    onChanged();
    return this;
  }

  private boolean avoidCountryBorders = false;
  public boolean hasAvoidCountryBorders() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public boolean getAvoidCountryBorders() {
    return avoidCountryBorders;
  }
  public RouteRequestProtoBuilder setAvoidCountryBorders(boolean value) {
    bitField0_ |= 0x00000010;
    avoidCountryBorders = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidCountryBorders() {
    bitField0_ = (bitField0_ & ~0x00000010);
    avoidCountryBorders = false;
    onChanged();
    return this;
  }

  private boolean avoidSeasonalRoads = false;
  public boolean hasAvoidSeasonalRoads() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getAvoidSeasonalRoads() {
    return avoidSeasonalRoads;
  }
  public RouteRequestProtoBuilder setAvoidSeasonalRoads(boolean value) {
    bitField0_ |= 0x00000020;
    avoidSeasonalRoads = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidSeasonalRoads() {
    bitField0_ = (bitField0_ & ~0x00000020);
    avoidSeasonalRoads = false;
    onChanged();
    return this;
  }

  private boolean avoidTrafficJams = false;
  public boolean hasAvoidTrafficJams() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public boolean getAvoidTrafficJams() {
    return avoidTrafficJams;
  }
  public RouteRequestProtoBuilder setAvoidTrafficJams(boolean value) {
    bitField0_ |= 0x00000040;
    avoidTrafficJams = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidTrafficJams() {
    bitField0_ = (bitField0_ & ~0x00000040);
    avoidTrafficJams = false;
    onChanged();
    return this;
  }

  private boolean avoidSharpTurns = false;
  public boolean hasAvoidSharpTurns() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public boolean getAvoidSharpTurns() {
    return avoidSharpTurns;
  }
  public RouteRequestProtoBuilder setAvoidSharpTurns(boolean value) {
    bitField0_ |= 0x00000080;
    avoidSharpTurns = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidSharpTurns() {
    bitField0_ = (bitField0_ & ~0x00000080);
    avoidSharpTurns = false;
    onChanged();
    return this;
  }

  private boolean avoidUTurns = false;
  public boolean hasAvoidUTurns() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public boolean getAvoidUTurns() {
    return avoidUTurns;
  }
  public RouteRequestProtoBuilder setAvoidUTurns(boolean value) {
    bitField0_ |= 0x00000100;
    avoidUTurns = value;
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidUTurns() {
    bitField0_ = (bitField0_ & ~0x00000100);
    avoidUTurns = false;
    onChanged();
    return this;
  }

  private LazyStringList avoidedAreaIds = LazyStringArrayList.EMPTY;
  private void ensureAvoidedAreaIdIsMutable() {
    if (!((bitField0_ & 0x00000200) == 0x00000200)) {
      avoidedAreaIds = new LazyStringArrayList(avoidedAreaIds);
      bitField0_ |= 0x00000200;
     }
  }
  public List<String>
      getAvoidedAreaIdList() {
    return Collections.unmodifiableList(avoidedAreaIds);
  }
  public int getAvoidedAreaIdCount() {
    return avoidedAreaIds.size();
  }
  public String getAvoidedAreaId(int index) {
    return avoidedAreaIds.get(index);
  }
  public RouteRequestProtoBuilder setAvoidedAreaId(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAvoidedAreaIdIsMutable();
    avoidedAreaIds.set(index, value);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder addAvoidedAreaId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAvoidedAreaIdIsMutable();
    avoidedAreaIds.add(value);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder addAllAvoidedAreaId(
      java.lang.Iterable<? extends String> values) {
    ensureAvoidedAreaIdIsMutable();
    super.addAll(values, this.avoidedAreaIds);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidedAreaId() {
    avoidedAreaIds = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000200);
    onChanged();
    return this;
  }

  private LazyStringList avoidedEdgeIds = LazyStringArrayList.EMPTY;
  private void ensureAvoidedEdgeIdIsMutable() {
    if (!((bitField0_ & 0x00000400) == 0x00000400)) {
      avoidedEdgeIds = new LazyStringArrayList(avoidedEdgeIds);
      bitField0_ |= 0x00000400;
     }
  }
  public List<String>
      getAvoidedEdgeIdList() {
    return Collections.unmodifiableList(avoidedEdgeIds);
  }
  public int getAvoidedEdgeIdCount() {
    return avoidedEdgeIds.size();
  }
  public String getAvoidedEdgeId(int index) {
    return avoidedEdgeIds.get(index);
  }
  public RouteRequestProtoBuilder setAvoidedEdgeId(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAvoidedEdgeIdIsMutable();
    avoidedEdgeIds.set(index, value);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder addAvoidedEdgeId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAvoidedEdgeIdIsMutable();
    avoidedEdgeIds.add(value);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder addAllAvoidedEdgeId(
      java.lang.Iterable<? extends String> values) {
    ensureAvoidedEdgeIdIsMutable();
    super.addAll(values, this.avoidedEdgeIds);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidedEdgeId() {
    avoidedEdgeIds = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000400);
    onChanged();
    return this;
  }

  private LazyStringList preferredEdgeIds = LazyStringArrayList.EMPTY;
  private void ensurePreferredEdgeIdIsMutable() {
    if (!((bitField0_ & 0x00000800) == 0x00000800)) {
      preferredEdgeIds = new LazyStringArrayList(preferredEdgeIds);
      bitField0_ |= 0x00000800;
     }
  }
  public List<String>
      getPreferredEdgeIdList() {
    return Collections.unmodifiableList(preferredEdgeIds);
  }
  public int getPreferredEdgeIdCount() {
    return preferredEdgeIds.size();
  }
  public String getPreferredEdgeId(int index) {
    return preferredEdgeIds.get(index);
  }
  public RouteRequestProtoBuilder setPreferredEdgeId(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePreferredEdgeIdIsMutable();
    preferredEdgeIds.set(index, value);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder addPreferredEdgeId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePreferredEdgeIdIsMutable();
    preferredEdgeIds.add(value);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder addAllPreferredEdgeId(
      java.lang.Iterable<? extends String> values) {
    ensurePreferredEdgeIdIsMutable();
    super.addAll(values, this.preferredEdgeIds);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearPreferredEdgeId() {
    preferredEdgeIds = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000800);
    onChanged();
    return this;
  }

  private LazyStringList avoidedRoadIds = LazyStringArrayList.EMPTY;
  private void ensureAvoidedRoadIdIsMutable() {
    if (!((bitField0_ & 0x00001000) == 0x00001000)) {
      avoidedRoadIds = new LazyStringArrayList(avoidedRoadIds);
      bitField0_ |= 0x00001000;
     }
  }
  public List<String>
      getAvoidedRoadIdList() {
    return Collections.unmodifiableList(avoidedRoadIds);
  }
  public int getAvoidedRoadIdCount() {
    return avoidedRoadIds.size();
  }
  public String getAvoidedRoadId(int index) {
    return avoidedRoadIds.get(index);
  }
  public RouteRequestProtoBuilder setAvoidedRoadId(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAvoidedRoadIdIsMutable();
    avoidedRoadIds.set(index, value);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder addAvoidedRoadId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAvoidedRoadIdIsMutable();
    avoidedRoadIds.add(value);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder addAllAvoidedRoadId(
      java.lang.Iterable<? extends String> values) {
    ensureAvoidedRoadIdIsMutable();
    super.addAll(values, this.avoidedRoadIds);
    onChanged();
    return this;
  }
  public RouteRequestProtoBuilder clearAvoidedRoadId() {
    avoidedRoadIds = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00001000);
    onChanged();
    return this;
  }

}
