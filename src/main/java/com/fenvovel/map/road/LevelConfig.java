/*
 * Protobuf message holding two optional int32 values, zoomLevel (field 1) and scaleExponent (field
 * 2), each with a presence bit in bitField0_. Instances come from LevelConfigBuilder, reached
 * through newBuilder, toBuilder or the parseFrom methods. Each parseFrom merges its input into a
 * fresh builder and finishes with buildParsed. Serialization writes only fields whose bit is set,
 * then any unknown fields kept from parsing, and caches its size.
 */
package com.fenvovel.map.road;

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


public final class LevelConfig extends GeneratedMessage implements LevelConfigOrBuilder {
  // Use LevelConfig.newBuilder() to construct.
  LevelConfig(LevelConfigBuilder builder) {
    super(builder);
  }
  /**
   * Used only for the default instance and skips the builder entirely.
   */
  private LevelConfig(boolean noInit) {}

  /**
   * Created in the static block with no bits set, so both has methods return false and both
   * getters return 0.
   */
  private static final LevelConfig defaultInstance;
  public static LevelConfig getDefaultInstance() {
    return defaultInstance;
  }

  public LevelConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RoadProto.descriptor5;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RoadProto.accessorTable5;
  }

  int bitField0_;
  public static final int ZOOM_LEVEL_FIELD_NUMBER = 1;
  public int zoomLevel;
  public boolean hasZoomLevel() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getZoomLevel() {
    return zoomLevel;
  }

  public static final int SCALE_EXPONENT_FIELD_NUMBER = 2;
  public int scaleExponent;
  public boolean hasScaleExponent() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getScaleExponent() {
    return scaleExponent;
  }

  private void initFields() {
    zoomLevel = 0;
    scaleExponent = 0;
  }
  /**
   * -1 means not yet computed and 1 means initialized; with no required fields, the first call
   * always stores 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called for its side effect of filling memoizedSerializedSize before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, zoomLevel);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, scaleExponent);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Stays -1 until the first call; after that the cached value is returned without looking at the
   * fields again.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, zoomLevel 5 costs one tag byte plus one varint byte, 2 in all. A negative value
    // is written as a ten-byte varint, so it costs 11.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, zoomLevel);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, scaleExponent);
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

  public static LevelConfig parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static LevelConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static LevelConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static LevelConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static LevelConfig parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static LevelConfig parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LevelConfigBuilder newBuilder() { return LevelConfigBuilder.create(); }
  public LevelConfigBuilder newBuilderForType() { return newBuilder(); }
  /**
   * The new builder starts from a copy of prototype's set fields and unknown fields.
   */
  public static LevelConfigBuilder newBuilder(LevelConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public LevelConfigBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected LevelConfigBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    LevelConfigBuilder builder = new LevelConfigBuilder(parent);
    return builder;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    // A parent that is not a BuilderParent fails here with a ClassCastException.
    return (BuilderParent) parent;
  }
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // initFields sets both values to 0 explicitly, because the noInit constructor assigns nothing
    // itself.
    defaultInstance = new LevelConfig(true);
    defaultInstance.initFields();
  }
}
