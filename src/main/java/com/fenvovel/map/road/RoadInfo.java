/*
 * Holds two optional int32 fields, width as field 1 and lanes as field 2, with presence tracked in
 * bitField bits 0x1 and 0x2. A RoadInfoBuilder fills the package-private fields and bitField. The
 * message computes and caches its serialized size, then writes only fields whose bit is set,
 * followed by any unknown fields. Parsing creates a new builder, merges the input and calls build.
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


public final class RoadInfo extends GeneratedMessage implements RoadInfoOrBuilder {
  // Use RoadInfo.newBuilder() to construct.
  RoadInfo(RoadInfoBuilder builder, byte unused) {
    super(builder);
  }
  private RoadInfo(boolean noInit) {}

  private static final RoadInfo defaultInstance;
  public static RoadInfo getDefaultInstance() {
    return defaultInstance;
  }

  public RoadInfo getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RoadProto.roadInfoDescriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RoadProto.roadInfoAccessorTable;
  }

  /**
   * Set by the builder; a field whose bit is clear reads as 0 and is left out of the output.
   */
  int bitField;
  public static final int WIDTH_FIELD_NUMBER = 1;
  int width;
  public boolean hasWidth() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  public int getWidth() {
    return width;
  }

  public static final int LANES_FIELD_NUMBER = 2;
  int lanes;
  public boolean hasLanes() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  public int getLanes() {
    return lanes;
  }

  /**
   * Only the default instance runs this; it leaves both bits clear.
   */
  private void initFields() {
    width = 0;
    lanes = 0;
  }
  private byte memoizedIsInitialized = -1;
  /**
   * There are no required fields, so the result is always true; the byte caches it as 1, with -1
   * meaning not yet checked.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called to fill the size cache before writing; the bytes written here do not depend on its
    // result.
    getSerializedSize();
    // A present field is written even when it is 0, so presence survives a round trip.
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, width);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, lanes);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Cached after the first call and never reset, so fields must not change afterwards.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each field costs one tag byte plus its varint. Example: width 300 takes 1 + 2 = 3 bytes,
    // while a negative lanes such as -1 is sign-extended to 10 varint bytes, 11 in total.
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, width);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, lanes);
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

  public static RoadInfo parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    // build throws the unchecked UninitializedMessageException on an incomplete result, unlike the
    // buildParsed path of Point and Segment.
    return (RoadInfo) newBuilder().mergeFrom(data).build();
  }
  public static RoadInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (RoadInfo) newBuilder().mergeFrom(data, extensionRegistry).build();
  }
  public static RoadInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (RoadInfo) newBuilder().mergeFrom(data).build();
  }
  public static RoadInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (RoadInfo) newBuilder().mergeFrom(data, extensionRegistry).build();
  }
  public static RoadInfo parseFrom(java.io.InputStream input)
      throws IOException {
    return (RoadInfo) newBuilder().mergeFrom(input).build();
  }
  public static RoadInfo parseFrom(CodedInputStream input)
      throws IOException {
    return (RoadInfo) newBuilder().mergeFrom(input).build();
  }

  public static RoadInfoBuilder newBuilder() { return new RoadInfoBuilder(); }
  public RoadInfoBuilder newBuilderForType() { return newBuilder(); }
  public static RoadInfoBuilder newBuilder(RoadInfo prototype) {
    // Copies the prototype through the builder's mergeRoadInfo.
    return newBuilder().mergeRoadInfo(prototype);
  }
  public RoadInfoBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected RoadInfoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RoadInfoBuilder builder = new RoadInfoBuilder(parent, (byte) 0);
    return builder;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    // Unchecked cast; the parent must be a BuilderParent.
    return (BuilderParent) parent;
  }
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The noInit constructor bypasses the builder, so initFields zeroes both fields of the shared
    // default instance.
    defaultInstance = new RoadInfo(true);
    defaultInstance.initFields();
  }
}
