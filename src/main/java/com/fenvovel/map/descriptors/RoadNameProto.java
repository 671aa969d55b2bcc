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


public final class RoadNameProto extends GeneratedMessage implements RoadNameProtoOrBuilder {
  // Use RoadNameProto.newBuilder() to construct.
  RoadNameProto(RoadNameProtoBuilder builder) {
    super(builder);
  }
  private RoadNameProto(boolean noInit) {}

  private static final RoadNameProto defaultInstance;
  public static RoadNameProto getDefaultInstance() {
    return defaultInstance;
  }

  public RoadNameProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors8;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor8;
  }

  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  public Place name;
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Place getName() {
    return name;
  }
  public PlaceOrBuilder getNameOrBuilder() {
    return name;
  }

  public static final int SHORT_NAME_FIELD_NUMBER = 2;
  public Place shortName;
  public boolean hasShortName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Place getShortName() {
    return shortName;
  }
  public PlaceOrBuilder getShortNameOrBuilder() {
    return shortName;
  }

  private void initFields() {
    name = Place.getDefaultInstance();
    shortName = Place.getDefaultInstance();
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
      output.writeMessage(1, name);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, shortName);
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
        .computeMessageSize(1, name);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, shortName);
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

  public static RoadNameProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RoadNameProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RoadNameProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RoadNameProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RoadNameProto parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static RoadNameProto parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static RoadNameProtoBuilder newBuilder() { return RoadNameProtoBuilder.create(); }
  public RoadNameProtoBuilder newBuilderForType() { return newBuilder(); }
  public static RoadNameProtoBuilder newBuilder(RoadNameProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public RoadNameProtoBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected RoadNameProtoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RoadNameProtoBuilder builder = new RoadNameProtoBuilder(parent);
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
    defaultInstance = new RoadNameProto(true);
    defaultInstance.initFields();
  }
}
