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


public final class PathIndicesProto extends GeneratedMessage implements PathIndicesOrBuilder {
  // Use PathIndicesProto.newBuilder() to construct.
  PathIndicesProto(PathIndicesBuilder builder) {
    super(builder);
  }
  private PathIndicesProto(boolean noInit) {}

  private static final PathIndicesProto defaultInstance;
  public static PathIndicesProto getDefaultInstance() {
    return defaultInstance;
  }

  public PathIndicesProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors2;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor2;
  }

  public static final int INDEX_FIELD_NUMBER = 1;
  public List<Integer> indices;
  public List<Integer> getIndexList() {
    return indices;
  }
  public int getIndexCount() {
    return indices.size();
  }
  public int getIndex(int index) {
    return indices.get(index);
  }
  private int indicesMemoizedSerializedSize = -1;

  private void initFields() {
    indices = Collections.emptyList();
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
    if (getIndexList().size() > 0) {
      output.writeRawVarint32(10);
      output.writeRawVarint32(indicesMemoizedSerializedSize);
    }
    for (int i = 0; i < indices.size(); i++) {
      output.writeInt32NoTag(indices.get(i));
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
      for (int i = 0; i < indices.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt32SizeNoTag(indices.get(i));
      }
      size += dataSize;
      if (!getIndexList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      indicesMemoizedSerializedSize = dataSize;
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

  public static PathIndicesProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static PathIndicesProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static PathIndicesProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static PathIndicesProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static PathIndicesProto parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static PathIndicesProto parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static PathIndicesBuilder newBuilder() { return PathIndicesBuilder.create(); }
  public PathIndicesBuilder newBuilderForType() { return newBuilder(); }
  public static PathIndicesBuilder newBuilder(PathIndicesProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public PathIndicesBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected PathIndicesBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    PathIndicesBuilder builder = new PathIndicesBuilder(parent);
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
    defaultInstance = new PathIndicesProto(true);
    defaultInstance.initFields();
  }
}
