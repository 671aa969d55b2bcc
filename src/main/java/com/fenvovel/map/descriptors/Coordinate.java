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


public final class Coordinate extends GeneratedMessage implements CoordinateOrBuilder {
  // Use Coordinate.newBuilder() to construct.
  Coordinate(CoordinateBuilder builder) {
    super(builder);
  }
  private Coordinate(boolean noInit) {}

  private static final Coordinate defaultInstance;
  public static Coordinate getDefaultInstance() {
    return defaultInstance;
  }

  public Coordinate getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors7;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor7;
  }

  int bitField0_;
  public static final int FROM_ROAD_TYPE_FIELD_NUMBER = 1;
  public RoadType fromRoadType;
  public boolean hasFromRoadType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public RoadType getFromRoadType() {
    return fromRoadType;
  }

  public static final int TO_ROAD_TYPE_FIELD_NUMBER = 2;
  public RoadType toRoadType;
  public boolean hasToRoadType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public RoadType getToRoadType() {
    return toRoadType;
  }

  public static final int X_FIELD_NUMBER = 3;
  public int x;
  public boolean hasX() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getX() {
    return x;
  }

  public static final int Y_FIELD_NUMBER = 4;
  public int y;
  public boolean hasY() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getY() {
    return y;
  }

  public static final int ROUNDABOUT_EXIT_INDEX_FIELD_NUMBER = 5;
  public int roundaboutExitIndex;
  public boolean hasRoundaboutExitIndex() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getRoundaboutExitIndex() {
    return roundaboutExitIndex;
  }

  public static final int ROUNDABOUT_ANGLE_FIELD_NUMBER = 6;
  public int roundaboutAngle;
  public boolean hasRoundaboutAngle() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getRoundaboutAngle() {
    return roundaboutAngle;
  }

  private void initFields() {
    fromRoadType = RoadType.GRT_UNKNOWN;
    toRoadType = RoadType.GRT_UNKNOWN;
    x = 0;
    y = 0;
    roundaboutExitIndex = 0;
    roundaboutAngle = 0;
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
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, fromRoadType.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, toRoadType.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, x);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, y);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeInt32(5, roundaboutExitIndex);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeInt32(6, roundaboutAngle);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, fromRoadType.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeEnumSize(2, toRoadType.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt32Size(3, x);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, y);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeInt32Size(5, roundaboutExitIndex);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeInt32Size(6, roundaboutAngle);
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

  public static Coordinate parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Coordinate parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Coordinate parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Coordinate parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Coordinate parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Coordinate parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static CoordinateBuilder newBuilder() { return CoordinateBuilder.create(); }
  public CoordinateBuilder newBuilderForType() { return newBuilder(); }
  public static CoordinateBuilder newBuilder(Coordinate prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public CoordinateBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected CoordinateBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    CoordinateBuilder builder = new CoordinateBuilder(parent);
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
    defaultInstance = new Coordinate(true);
    defaultInstance.initFields();
  }
}
