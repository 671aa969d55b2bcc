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


public final class EdgeProtoBuilder extends
    GeneratedMessage.Builder<EdgeProtoBuilder>
   implements EdgeProtoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return EdgeProto.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor14;
  }

  // Construct using EdgeProto.newBuilder()
  EdgeProtoBuilder() {
  }

  EdgeProtoBuilder(Object parent) {
    super(EdgeProto.builderParent(parent));
  }
  static EdgeProtoBuilder create() {
    return new EdgeProtoBuilder();
  }

  public EdgeProtoBuilder clear() {
    super.clear();
    ids = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000001);
    points = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    length = 0D;
    bitField0_ = (bitField0_ & ~0x00000004);
    speedLimit = 0D;
    bitField0_ = (bitField0_ & ~0x00000008);
    label = "";
    bitField0_ = (bitField0_ & ~0x00000010);
    heading = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    roadClass = com.fenvovel.map.road.RoadType.RT_UNKNOWN;
    bitField0_ = (bitField0_ & ~0x00000040);
    level = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  public EdgeProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return EdgeProto.getDescriptor();
  }

  public EdgeProto getDefaultInstanceForType() {
    return EdgeProto.getDefaultInstance();
  }

  public EdgeProto build() {
    EdgeProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  EdgeProto buildParsed()
      throws InvalidProtocolBufferException {
    EdgeProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public EdgeProto buildPartial() {
    EdgeProto result = new EdgeProto(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      ids = new UnmodifiableLazyStringList(
          ids);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.ids = ids;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000001;
    }
    result.points = points;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    result.length = length;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    result.speedLimit = speedLimit;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000008;
    }
    result.label = label;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000010;
    }
    result.heading = heading;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000020;
    }
    result.roadClass = roadClass;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000040;
    }
    result.level = level;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public EdgeProtoBuilder mergeFrom(Message other) {
    if (other instanceof EdgeProto) {
      return mergeFrom((EdgeProto)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public EdgeProtoBuilder mergeFrom(EdgeProto other) {
    if (other == EdgeProto.getDefaultInstance()) return this;
    if (!other.ids.isEmpty()) {
      if (ids.isEmpty()) {
        ids = other.ids;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureIdIsMutable();
        ids.addAll(other.ids);
      }
      onChanged();
    }
    if (other.hasPoints()) {
      setPoints(other.getPoints());
    }
    if (other.hasLength()) {
      setLength(other.getLength());
    }
    if (other.hasSpeedLimit()) {
      setSpeedLimit(other.getSpeedLimit());
    }
    if (other.hasLabel()) {
      setLabel(other.getLabel());
    }
    if (other.hasHeading()) {
      setHeading(other.getHeading());
    }
    if (other.hasRoadClass()) {
      setRoadClass(other.getRoadClass());
    }
    if (other.hasLevel()) {
      setLevel(other.getLevel());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public EdgeProtoBuilder mergeFrom(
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
          ensureIdIsMutable();
          ids.add(input.readBytes());
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          points = input.readBytes();
          break;
        }
        case 25: {
          bitField0_ |= 0x00000004;
          length = input.readDouble();
          break;
        }
        case 33: {
          bitField0_ |= 0x00000008;
          speedLimit = input.readDouble();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          label = input.readBytes();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          heading = input.readInt32();
          break;
        }
        case 56: {
          int rawValue = input.readEnum();
          com.fenvovel.map.road.RoadType value = com.fenvovel.map.road.RoadType.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(7, rawValue);
          } else {
            bitField0_ |= 0x00000040;
            roadClass = value;
          }
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          level = input.readInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  private LazyStringList ids = LazyStringArrayList.EMPTY;
  private void ensureIdIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      ids = new LazyStringArrayList(ids);
      bitField0_ |= 0x00000001;
     }
  }
  public List<String>
      getIdList() {
    return Collections.unmodifiableList(ids);
  }
  public int getIdCount() {
    return ids.size();
  }
  public String getId(int index) {
    return ids.get(index);
  }
  public EdgeProtoBuilder setId(
      int index, String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureIdIsMutable();
    ids.set(index, value);
    onChanged();
    return this;
  }
  public EdgeProtoBuilder addId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureIdIsMutable();
    ids.add(value);
    onChanged();
    return this;
  }
  public EdgeProtoBuilder addAllId(
      java.lang.Iterable<? extends String> values) {
    ensureIdIsMutable();
    super.addAll(values, this.ids);
    onChanged();
    return this;
  }
  public EdgeProtoBuilder clearId() {
    ids = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

  private Object points = "";
  public boolean hasPoints() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getPoints() {
    Object ref = points;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      points = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public EdgeProtoBuilder setPoints(String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000002;
    points = value;
    onChanged();
    return this;
  }
  public EdgeProtoBuilder clearPoints() {
    bitField0_ = (bitField0_ & ~0x00000002);
    points = EdgeProto.getDefaultInstance().getPoints();
    onChanged();
    return this;
  }

  private double length = 0D;
  public boolean hasLength() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public double getLength() {
    return length;
  }
  public EdgeProtoBuilder setLength(double value) {
    bitField0_ |= 0x00000004;
    length = value;
    onChanged();
    return this;
  }
  public EdgeProtoBuilder clearLength() {
    bitField0_ = (bitField0_ & ~0x00000004);
    length = 0D;
    onChanged();
    return this;
  }

  private double speedLimit = 0D;
  public boolean hasSpeedLimit() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public double getSpeedLimit() {
    return speedLimit;
  }
  public EdgeProtoBuilder setSpeedLimit(double value) {
    bitField0_ |= 0x00000008;
    speedLimit = value;
    onChanged();
    return this;
  }
  public EdgeProtoBuilder clearSpeedLimit() {
    bitField0_ = (bitField0_ & ~0x00000008);
    speedLimit = 0D;
    onChanged();
    return this;
  }

  private Object label = "";
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getLabel() {
    Object ref = label;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      label = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public EdgeProtoBuilder setLabel(String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000010;
    label = value;
    onChanged();
    return this;
  }
  public EdgeProtoBuilder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000010);
    label = EdgeProto.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }

  private int heading = 0;
  public boolean hasHeading() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getHeading() {
    return heading;
  }
  public EdgeProtoBuilder setHeading(int value) {
    bitField0_ |= 0x00000020;
    heading = value;
    onChanged();
    return this;
  }
  public EdgeProtoBuilder clearHeading() {
    bitField0_ = (bitField0_ & ~0x00000020);
    heading = 0;
    onChanged();
    return this;
  }

  private com.fenvovel.map.road.RoadType roadClass = com.fenvovel.map.road.RoadType.RT_UNKNOWN;
  public boolean hasRoadClass() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public com.fenvovel.map.road.RoadType getRoadClass() {
    return roadClass;
  }
  public EdgeProtoBuilder setRoadClass(com.fenvovel.map.road.RoadType value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000040;
    roadClass = value;
    onChanged();
    return this;
  }
  public EdgeProtoBuilder clearRoadClass() {
    bitField0_ = (bitField0_ & ~0x00000040);
    roadClass = com.fenvovel.map.road.RoadType.RT_UNKNOWN;
    onChanged();
    return this;
  }

  private int level = 0;
  public boolean hasLevel() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public int getLevel() {
    return level;
  }
  public EdgeProtoBuilder setLevel(int value) {
    bitField0_ |= 0x00000080;
    level = value;
    onChanged();
    return this;
  }
  public EdgeProtoBuilder clearLevel() {
    bitField0_ = (bitField0_ & ~0x00000080);
    level = 0;
    onChanged();
    return this;
  }

}
