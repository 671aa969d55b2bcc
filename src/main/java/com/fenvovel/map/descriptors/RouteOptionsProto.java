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


public final class RouteOptionsProto extends GeneratedMessage implements RouteOptionsProtoOrBuilder {
  // Use RouteOptionsProto.newBuilder() to construct.
  RouteOptionsProto(RouteOptionsProtoBuilder builder) {
    super(builder);
  }
  private RouteOptionsProto(boolean noInit) {}

  private static final RouteOptionsProto defaultInstance;
  public static RouteOptionsProto getDefaultInstance() {
    return defaultInstance;
  }

  public RouteOptionsProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors17;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor17;
  }

  int bitField0_;
  public static final int AVOID_TOLLS_FIELD_NUMBER = 1;
  boolean avoidTolls;
  public boolean hasAvoidTolls() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getAvoidTolls() {
    return avoidTolls;
  }

  public static final int PREFER_SCENIC_FIELD_NUMBER = 2;
  boolean preferScenic;
  public boolean hasPreferScenic() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getPreferScenic() {
    return preferScenic;
  }

  public static final int AVOID_HIGHWAYS_FIELD_NUMBER = 3;
  boolean avoidHighways;
  public boolean hasAvoidHighways() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getAvoidHighways() {
    return avoidHighways;
  }

  public static final int PREFER_FEWER_TURNS_FIELD_NUMBER = 4;
  boolean preferFewerTurns;
  public boolean hasPreferFewerTurns() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getPreferFewerTurns() {
    return preferFewerTurns;
  }

  private void initFields() {
    avoidTolls = false;
    preferScenic = false;
    avoidHighways = false;
    preferFewerTurns = false;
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
      output.writeBool(1, avoidTolls);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, preferScenic);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, avoidHighways);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBool(4, preferFewerTurns);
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
        .computeBoolSize(1, avoidTolls);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(2, preferScenic);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBoolSize(3, avoidHighways);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBoolSize(4, preferFewerTurns);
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

  public static RouteOptionsProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RouteOptionsProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RouteOptionsProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RouteOptionsProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RouteOptionsProto parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static RouteOptionsProto parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static RouteOptionsProtoBuilder newBuilder() { return RouteOptionsProtoBuilder.create(); }
  public RouteOptionsProtoBuilder newBuilderForType() { return newBuilder(); }
  public static RouteOptionsProtoBuilder newBuilder(RouteOptionsProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public RouteOptionsProtoBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected RouteOptionsProtoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RouteOptionsProtoBuilder builder = new RouteOptionsProtoBuilder(parent);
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
    defaultInstance = new RouteOptionsProto(true);
    defaultInstance.initFields();
  }
}
