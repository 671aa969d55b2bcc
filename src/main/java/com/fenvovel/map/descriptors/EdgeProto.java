package com.fenvovel.map.descriptors;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;


public final class EdgeProto extends GeneratedMessage implements EdgeProtoOrBuilder {
  // Use EdgeProto.newBuilder() to construct.
  EdgeProto(EdgeProtoBuilder builder) {
    super(builder);
  }
  private EdgeProto(boolean noInit) {}

  private static final EdgeProto defaultInstance;
  public static EdgeProto getDefaultInstance() {
    return defaultInstance;
  }

  public EdgeProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors15;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor14;
  }

  int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  public LazyStringList ids;
  public List<String>
      getIdList() {
    return ids;
  }
  public int getIdCount() {
    return ids.size();
  }
  public String getId(int index) {
    return ids.get(index);
  }

  public static final int POINTS_FIELD_NUMBER = 2;
  Object points;
  public boolean hasPoints() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getPoints() {
    Object ref = points;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        points = s;
      }
      return s;
    }
  }
  private ByteString getPointsBytes() {
    Object ref = points;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      points = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int LENGTH_FIELD_NUMBER = 3;
  public double length;
  public boolean hasLength() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public double getLength() {
    return length;
  }

  public static final int SPEED_LIMIT_FIELD_NUMBER = 4;
  public double speedLimit;
  public boolean hasSpeedLimit() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public double getSpeedLimit() {
    return speedLimit;
  }

  public static final int LABEL_FIELD_NUMBER = 5;
  Object label;
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getLabel() {
    Object ref = label;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        label = s;
      }
      return s;
    }
  }
  private ByteString getLabelBytes() {
    Object ref = label;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      label = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HEADING_FIELD_NUMBER = 6;
  public int heading;
  public boolean hasHeading() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getHeading() {
    return heading;
  }

  public static final int ROAD_CLASS_FIELD_NUMBER = 7;
  public com.fenvovel.map.road.RoadType roadClass;
  public boolean hasRoadClass() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public com.fenvovel.map.road.RoadType getRoadClass() {
    return roadClass;
  }

  public static final int LEVEL_FIELD_NUMBER = 8;
  public int level;
  public boolean hasLevel() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public int getLevel() {
    return level;
  }

  private void initFields() {
    ids = LazyStringArrayList.EMPTY;
    points = "";
    length = 0D;
    speedLimit = 0D;
    label = "";
    heading = 0;
    roadClass = com.fenvovel.map.road.RoadType.RT_UNKNOWN;
    level = 0;
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    for (int i = 0; i < ids.size(); i++) {
      output.writeBytes(1, ids.getByteString(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(2, getPointsBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeDouble(3, length);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeDouble(4, speedLimit);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(5, getLabelBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeInt32(6, heading);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeEnum(7, roadClass.getNumber());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeInt32(8, level);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < ids.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(ids.getByteString(i));
      }
      size += dataSize;
      size += 1 * getIdList().size();
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(2, getPointsBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeDoubleSize(3, length);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeDoubleSize(4, speedLimit);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(5, getLabelBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeInt32Size(6, heading);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeEnumSize(7, roadClass.getNumber());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeInt32Size(8, level);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static EdgeProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static EdgeProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static EdgeProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static EdgeProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static EdgeProto parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static EdgeProto parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static EdgeProtoBuilder newBuilder() { return EdgeProtoBuilder.create(); }
  public EdgeProtoBuilder newBuilderForType() { return newBuilder(); }
  public static EdgeProtoBuilder newBuilder(EdgeProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public EdgeProtoBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected EdgeProtoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    EdgeProtoBuilder builder = new EdgeProtoBuilder(parent);
    return builder;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    defaultInstance = new EdgeProto(true);
    defaultInstance.initFields();
  }
}
