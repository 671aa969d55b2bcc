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


public final class RouteProto extends GeneratedMessage implements SectionOrBuilder {
  // Use RouteProto.newBuilder() to construct.
  RouteProto(SectionBuilder builder, byte unused) {
    super(builder);
  }
  private RouteProto(boolean noInit) {}

  private static final RouteProto defaultInstance;
  public static RouteProto getDefaultInstance() {
    return defaultInstance;
  }

  public RouteProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors3;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor3;
  }

  int bitField;
  public static final int INFO_FIELD_NUMBER = 2;
  public Place info;
  public boolean hasInfo() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  public Place getInfo() {
    return info;
  }
  public PlaceOrBuilder getInfoOrBuilder() {
    return info;
  }

  public static final int PATH_FIELD_NUMBER = 3;
  public List<PathIndicesProto> paths;
  public List<PathIndicesProto> getPathList() {
    return paths;
  }
  public List<? extends PathIndicesOrBuilder> getPathOrBuilderList() {
    return paths;
  }
  public int getPathCount() {
    return paths.size();
  }
  public PathIndicesProto getPath(int index) {
    return paths.get(index);
  }
  public PathIndicesOrBuilder getPathOrBuilder(int index) {
    return paths.get(index);
  }

  public static final int SEGMENT_FIELD_NUMBER = 4;
  public List<RoadInfo> segments;
  public List<RoadInfo> getSegmentList() {
    return segments;
  }
  public List<? extends HighlightOrBuilder> getSegmentOrBuilderList() {
    return segments;
  }
  public int getSegmentCount() {
    return segments.size();
  }
  public RoadInfo getSegment(int index) {
    return segments.get(index);
  }
  public HighlightOrBuilder getSegmentOrBuilder(int index) {
    return segments.get(index);
  }

  public static final int ENABLED_FIELD_NUMBER = 5;
  boolean enabled;
  public boolean hasEnabled() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  public boolean getEnabled() {
    return enabled;
  }

  private void initFields() {
    info = Place.getDefaultInstance();
    paths = Collections.emptyList();
    segments = Collections.emptyList();
    enabled = false;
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
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeMessage(2, info);
    }
    for (int i = 0; i < paths.size(); i++) {
      output.writeMessage(3, paths.get(i));
    }
    for (int i = 0; i < segments.size(); i++) {
      output.writeMessage(4, segments.get(i));
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeBool(5, enabled);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(2, info);
    }
    for (int i = 0; i < paths.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, paths.get(i));
    }
    for (int i = 0; i < segments.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, segments.get(i));
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(5, enabled);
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

  public static RouteProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return (RouteProto) newBuilder().mergeFrom(data).build();
  }
  public static RouteProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (RouteProto) newBuilder().mergeFrom(data, extensionRegistry).build();
  }
  public static RouteProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (RouteProto) newBuilder().mergeFrom(data).build();
  }
  public static RouteProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (RouteProto) newBuilder().mergeFrom(data, extensionRegistry).build();
  }
  public static RouteProto parseFrom(java.io.InputStream input)
      throws IOException {
    return (RouteProto) newBuilder().mergeFrom(input).build();
  }
  public static RouteProto parseFrom(CodedInputStream input)
      throws IOException {
    return (RouteProto) newBuilder().mergeFrom(input).build();
  }

  public static SectionBuilder newBuilder() { return new SectionBuilder(); }
  public SectionBuilder newBuilderForType() { return newBuilder(); }
  public static SectionBuilder newBuilder(RouteProto prototype) {
    return newBuilder().mergeSection(prototype);
  }
  public SectionBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected SectionBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    SectionBuilder builder = new SectionBuilder(parent, (byte) 0);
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
    defaultInstance = new RouteProto(true);
    defaultInstance.initFields();
  }
}
