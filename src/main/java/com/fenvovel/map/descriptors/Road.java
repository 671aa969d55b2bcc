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

import com.fenvovel.map.road.RoadSegment;
import com.fenvovel.map.road.RoadSegmentBuilder;
import com.fenvovel.map.road.RoadSegmentOrBuilder;

public final class Road extends GeneratedMessage implements RoadOrBuilder {
  // Use Road.newBuilder() to construct.
  Road(RoadBuilder builder, byte unused) {
    super(builder);
  }
  private Road(boolean noInit) {}

  private static final Road defaultInstance;
  public static Road getDefaultInstance() {
    return defaultInstance;
  }

  public Road getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors20;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor20;
  }

  int bitField0_;
  public static final int SEGMENT_FIELD_NUMBER = 1;
  List<RoadSegment> segments_;
  public List<RoadSegment> getSegmentList() {
    return segments_;
  }
  public List<? extends RoadSegmentOrBuilder> getSegmentOrBuilderList() {
    return segments_;
  }
  public int getSegmentCount() {
    return segments_.size();
  }
  public RoadSegment getSegment(int index) {
    return segments_.get(index);
  }
  public RoadSegmentOrBuilder getSegmentOrBuilder(int index) {
    return segments_.get(index);
  }

  public static final int PRIORITY_FIELD_NUMBER = 2;
  int priority_;
  public boolean hasPriority() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getPriority() {
    return priority_;
  }

  public static final int RANK_FIELD_NUMBER = 3;
  int rank_;
  public boolean hasRank() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getRank() {
    return rank_;
  }

  public static final int WEIGHT_FIELD_NUMBER = 4;
  int weight_;
  public boolean hasWeight() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getWeight() {
    return weight_;
  }

  private void initFields() {
    segments_ = Collections.emptyList();
    priority_ = 0;
    rank_ = 0;
    weight_ = 0;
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
    for (int i = 0; i < segments_.size(); i++) {
      output.writeMessage(1, segments_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(2, priority_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(3, rank_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(4, weight_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < segments_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, segments_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt32Size(2, priority_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt32Size(3, rank_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt32Size(4, weight_);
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

  public static Road parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return (Road) newBuilder().mergeFrom(data).build();
  }
  public static Road parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Road) newBuilder().mergeFrom(data, extensionRegistry).build();
  }
  public static Road parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (Road) newBuilder().mergeFrom(data).build();
  }
  public static Road parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (Road) newBuilder().mergeFrom(data, extensionRegistry).build();
  }
  public static Road parseFrom(java.io.InputStream input)
      throws IOException {
    return (Road) newBuilder().mergeFrom(input).build();
  }
  public static Road parseFrom(CodedInputStream input)
      throws IOException {
    return (Road) newBuilder().mergeFrom(input).build();
  }

  public static RoadBuilder newBuilder() { return new RoadBuilder(); }
  public RoadBuilder newBuilderForType() { return newBuilder(); }
  public static RoadBuilder newBuilder(Road prototype) {
    return newBuilder().mergeFromRoad(prototype);
  }
  public RoadBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected RoadBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RoadBuilder builder = new RoadBuilder(parent, (byte) 0);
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
    defaultInstance = new Road(true);
    defaultInstance.initFields();
  }
}
