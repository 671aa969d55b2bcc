/*
 * Holds two optional int32 fields, start as field 1 and end as field 2, with presence kept in
 * bitField0_ bits 0x1 and 0x2. A SegmentBuilder sets the package-private fields. The message
 * caches its serialized size and writes only present fields, then unknown fields. All parseFrom
 * overloads merge the input into a new builder and finish with buildParsed, so failures surface as
 * InvalidProtocolBufferException or IOException.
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


public final class Segment extends GeneratedMessage implements SegmentOrBuilder {
  // Use Segment.newBuilder() to construct.
  Segment(SegmentBuilder builder) {
    super(builder);
  }
  private Segment(boolean noInit) {}

  private static final Segment defaultInstance;
  public static Segment getDefaultInstance() {
    return defaultInstance;
  }

  public Segment getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RoadProto.descriptor3;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RoadProto.accessorTable3;
  }

  /**
   * Written by the builder; a clear bit means the field is absent and reads as 0.
   */
  int bitField0_;
  public static final int START_FIELD_NUMBER = 1;
  int start;
  public boolean hasStart() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getStart() {
    return start;
  }

  public static final int END_FIELD_NUMBER = 2;
  int end;
  public boolean hasEnd() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getEnd() {
    return end;
  }

  /**
   * Runs only for the default instance, leaving both fields 0 and both bits clear.
   */
  private void initFields() {
    start = 0;
    end = 0;
  }
  /**
   * -1 marks the unchecked state; with no required fields the cached answer is always 1.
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
    // Fills the size cache; the output below is chosen by the presence bits alone.
    getSerializedSize();
    // Presence, not value, decides: a start explicitly set to 0 is still written.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, start);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, end);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Never cleared, so field values must stay fixed after the first computation.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Each field adds a one-byte tag to its varint. Example: start 5 costs 1 + 1 and end 200 costs
    // 1 + 2, 5 bytes in total.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(1, start);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(2, end);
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

  public static Segment parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    // buildParsed converts an uninitialized result into InvalidProtocolBufferException.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Segment parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Segment parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Segment parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Segment parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Segment parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static SegmentBuilder newBuilder() { return SegmentBuilder.create(); }
  public SegmentBuilder newBuilderForType() { return newBuilder(); }
  public static SegmentBuilder newBuilder(Segment prototype) {
    // Merges the prototype into a fresh builder.
    return newBuilder().mergeFrom(prototype);
  }
  public SegmentBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected SegmentBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    SegmentBuilder builder = new SegmentBuilder(parent);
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
    // The noInit constructor skips the builder, so initFields sets both fields before the default
    // instance is shared.
    defaultInstance = new Segment(true);
    defaultInstance.initFields();
  }
}
