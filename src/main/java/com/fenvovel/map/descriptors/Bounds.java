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


public final class Bounds extends GeneratedMessage implements BoundsOrBuilder {
  // Use Bounds.newBuilder() to construct.
  Bounds(BoundsBuilder builder) {
    super(builder);
  }
  private Bounds(boolean noInit) {}

  private static final Bounds defaultInstance;
  public static Bounds getDefaultInstance() {
    return defaultInstance;
  }

  public Bounds getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors11;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor11;
  }

  int bitField0_;
  public static final int MIN_LAT_FIELD_NUMBER = 1;
  double minLat;
  public boolean hasMinLat() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public double getMinLat() {
    return minLat;
  }

  public static final int MIN_LON_FIELD_NUMBER = 2;
  double minLon;
  public boolean hasMinLon() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public double getMinLon() {
    return minLon;
  }

  public static final int MAX_LAT_FIELD_NUMBER = 3;
  double maxLat;
  public boolean hasMaxLat() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public double getMaxLat() {
    return maxLat;
  }

  public static final int MAX_LON_FIELD_NUMBER = 4;
  double maxLon;
  public boolean hasMaxLon() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public double getMaxLon() {
    return maxLon;
  }

  private void initFields() {
    minLat = 0D;
    minLon = 0D;
    maxLat = 0D;
    maxLon = 0D;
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
      output.writeDouble(1, minLat);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeDouble(2, minLon);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeDouble(3, maxLat);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeDouble(4, maxLon);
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
        .computeDoubleSize(1, minLat);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeDoubleSize(2, minLon);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeDoubleSize(3, maxLat);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeDoubleSize(4, maxLon);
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

  public static Bounds parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Bounds parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Bounds parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Bounds parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Bounds parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Bounds parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static BoundsBuilder newBuilder() { return BoundsBuilder.create(); }
  public BoundsBuilder newBuilderForType() { return newBuilder(); }
  public static BoundsBuilder newBuilder(Bounds prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public BoundsBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected BoundsBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    BoundsBuilder builder = new BoundsBuilder(parent);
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
    defaultInstance = new Bounds(true);
    defaultInstance.initFields();
  }
}
