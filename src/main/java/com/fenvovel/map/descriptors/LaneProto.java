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


public final class LaneProto extends GeneratedMessage implements LaneProtoOrBuilder {
  // Use LaneProto.newBuilder() to construct.
  LaneProto(LaneProtoBuilder builder) {
    super(builder);
  }
  private LaneProto(boolean noInit) {}

  private static final LaneProto defaultInstance;
  public static LaneProto getDefaultInstance() {
    return defaultInstance;
  }

  public LaneProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors12;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor12;
  }

  int bitField0_;
  public static final int HIGHLIGHT_FIELD_NUMBER = 1;
  public HighlightType highlight;
  public boolean hasHighlight() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public HighlightType getHighlight() {
    return highlight;
  }

  public static final int PATTERN_FIELD_NUMBER = 2;
  public LanePattern pattern;
  public boolean hasPattern() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public LanePattern getPattern() {
    return pattern;
  }

  public static final int PREFERRED_FIELD_NUMBER = 3;
  public boolean preferred;
  public boolean hasPreferred() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getPreferred() {
    return preferred;
  }

  private void initFields() {
    highlight = HighlightType.HIGHLIGHT_NONE;
    pattern = LanePattern.LP_NONE;
    preferred = false;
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
      output.writeEnum(1, highlight.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, pattern.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, preferred);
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
        .computeEnumSize(1, highlight.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeEnumSize(2, pattern.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBoolSize(3, preferred);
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

  public static LaneProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static LaneProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static LaneProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static LaneProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static LaneProto parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static LaneProto parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LaneProtoBuilder newBuilder() { return LaneProtoBuilder.create(); }
  public LaneProtoBuilder newBuilderForType() { return newBuilder(); }
  public static LaneProtoBuilder newBuilder(LaneProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public LaneProtoBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected LaneProtoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    LaneProtoBuilder builder = new LaneProtoBuilder(parent);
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
    defaultInstance = new LaneProto(true);
    defaultInstance.initFields();
  }
}
