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


public final class CoordinateBuilder extends
    GeneratedMessage.Builder<CoordinateBuilder>
   implements CoordinateOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Coordinate.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor7;
  }

  // Construct using Coordinate.newBuilder()
  CoordinateBuilder() {
  }

  CoordinateBuilder(Object parent) {
    super(Coordinate.builderParent(parent));
  }
  static CoordinateBuilder create() {
    return new CoordinateBuilder();
  }

  public CoordinateBuilder clear() {
    super.clear();
    fromRoadType = RoadType.GRT_UNKNOWN;
    bitField0_ = (bitField0_ & ~0x00000001);
    toRoadType = RoadType.GRT_UNKNOWN;
    bitField0_ = (bitField0_ & ~0x00000002);
    x = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    y = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    roundaboutExitIndex = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    roundaboutAngle = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    return this;
  }

  public CoordinateBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return Coordinate.getDescriptor();
  }

  public Coordinate getDefaultInstanceForType() {
    return Coordinate.getDefaultInstance();
  }

  public Coordinate build() {
    Coordinate result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  Coordinate buildParsed()
      throws InvalidProtocolBufferException {
    Coordinate result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Coordinate buildPartial() {
    Coordinate result = new Coordinate(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.fromRoadType = fromRoadType;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.toRoadType = toRoadType;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.x = x;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.y = y;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.roundaboutExitIndex = roundaboutExitIndex;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.roundaboutAngle = roundaboutAngle;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public CoordinateBuilder mergeFrom(Message other) {
    if (other instanceof Coordinate) {
      return mergeFrom((Coordinate)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public CoordinateBuilder mergeFrom(Coordinate other) {
    if (other == Coordinate.getDefaultInstance()) return this;
    if (other.hasFromRoadType()) {
      setFromRoadType(other.getFromRoadType());
    }
    if (other.hasToRoadType()) {
      setToRoadType(other.getToRoadType());
    }
    if (other.hasX()) {
      setX(other.getX());
    }
    if (other.hasY()) {
      setY(other.getY());
    }
    if (other.hasRoundaboutExitIndex()) {
      setRoundaboutExitIndex(other.getRoundaboutExitIndex());
    }
    if (other.hasRoundaboutAngle()) {
      setRoundaboutAngle(other.getRoundaboutAngle());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public CoordinateBuilder mergeFrom(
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
          int rawValue = input.readEnum();
          RoadType value = RoadType.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(1, rawValue);
          } else {
            bitField0_ |= 0x00000001;
            fromRoadType = value;
          }
          break;
        }
        case 16: {
          int rawValue = input.readEnum();
          RoadType value = RoadType.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(2, rawValue);
          } else {
            bitField0_ |= 0x00000002;
            toRoadType = value;
          }
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          x = input.readInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          y = input.readInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          roundaboutExitIndex = input.readInt32();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          roundaboutAngle = input.readInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  private RoadType fromRoadType = RoadType.GRT_UNKNOWN;
  public boolean hasFromRoadType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public RoadType getFromRoadType() {
    return fromRoadType;
  }
  public CoordinateBuilder setFromRoadType(RoadType value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000001;
    fromRoadType = value;
    onChanged();
    return this;
  }
  public CoordinateBuilder clearFromRoadType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    fromRoadType = RoadType.GRT_UNKNOWN;
    onChanged();
    return this;
  }

  private RoadType toRoadType = RoadType.GRT_UNKNOWN;
  public boolean hasToRoadType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public RoadType getToRoadType() {
    return toRoadType;
  }
  public CoordinateBuilder setToRoadType(RoadType value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000002;
    toRoadType = value;
    onChanged();
    return this;
  }
  public CoordinateBuilder clearToRoadType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    toRoadType = RoadType.GRT_UNKNOWN;
    onChanged();
    return this;
  }

  private int x = 0;
  public boolean hasX() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getX() {
    return x;
  }
  public CoordinateBuilder setX(int value) {
    bitField0_ |= 0x00000004;
    x = value;
    onChanged();
    return this;
  }
  public CoordinateBuilder clearX() {
    bitField0_ = (bitField0_ & ~0x00000004);
    x = 0;
    onChanged();
    return this;
  }

  private int y = 0;
  public boolean hasY() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getY() {
    return y;
  }
  public CoordinateBuilder setY(int value) {
    bitField0_ |= 0x00000008;
    y = value;
    onChanged();
    return this;
  }
  public CoordinateBuilder clearY() {
    bitField0_ = (bitField0_ & ~0x00000008);
    y = 0;
    onChanged();
    return this;
  }

  private int roundaboutExitIndex = 0;
  public boolean hasRoundaboutExitIndex() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getRoundaboutExitIndex() {
    return roundaboutExitIndex;
  }
  public CoordinateBuilder setRoundaboutExitIndex(int value) {
    bitField0_ |= 0x00000010;
    roundaboutExitIndex = value;
    onChanged();
    return this;
  }
  public CoordinateBuilder clearRoundaboutExitIndex() {
    bitField0_ = (bitField0_ & ~0x00000010);
    roundaboutExitIndex = 0;
    onChanged();
    return this;
  }

  private int roundaboutAngle = 0;
  public boolean hasRoundaboutAngle() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getRoundaboutAngle() {
    return roundaboutAngle;
  }
  public CoordinateBuilder setRoundaboutAngle(int value) {
    bitField0_ |= 0x00000020;
    roundaboutAngle = value;
    onChanged();
    return this;
  }
  public CoordinateBuilder clearRoundaboutAngle() {
    bitField0_ = (bitField0_ & ~0x00000020);
    roundaboutAngle = 0;
    onChanged();
    return this;
  }

}
