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


public final class RoadSign extends GeneratedMessage implements RoadSignOrBuilder {
  // Use RoadSign.newBuilder() to construct.
  RoadSign(RoadSignBuilder builder) {
    super(builder);
  }
  private RoadSign(boolean noInit) {}

  private static final RoadSign defaultInstance;
  public static RoadSign getDefaultInstance() {
    return defaultInstance;
  }

  public RoadSign getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors9;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor9;
  }

  public static final int ALTERNATE_NAME_FIELD_NUMBER = 1;
  public List<RoadNameProto> alternateNames;
  public List<RoadNameProto> getAlternateNameList() {
    return alternateNames;
  }
  public List<? extends RoadNameProtoOrBuilder> getAlternateNameOrBuilderList() {
    return alternateNames;
  }
  public int getAlternateNameCount() {
    return alternateNames.size();
  }
  public RoadNameProto getAlternateName(int index) {
    return alternateNames.get(index);
  }
  public RoadNameProtoOrBuilder getAlternateNameOrBuilder(int index) {
    return alternateNames.get(index);
  }

  public static final int OFFICIAL_NAME_FIELD_NUMBER = 2;
  public List<RoadNameProto> officialNames;
  public List<RoadNameProto> getOfficialNameList() {
    return officialNames;
  }
  public List<? extends RoadNameProtoOrBuilder> getOfficialNameOrBuilderList() {
    return officialNames;
  }
  public int getOfficialNameCount() {
    return officialNames.size();
  }
  public RoadNameProto getOfficialName(int index) {
    return officialNames.get(index);
  }
  public RoadNameProtoOrBuilder getOfficialNameOrBuilder(int index) {
    return officialNames.get(index);
  }

  public static final int ROUTE_NUMBER_FIELD_NUMBER = 3;
  public List<RoadNameProto> routeNumbers;
  public List<RoadNameProto> getRouteNumberList() {
    return routeNumbers;
  }
  public List<? extends RoadNameProtoOrBuilder> getRouteNumberOrBuilderList() {
    return routeNumbers;
  }
  public int getRouteNumberCount() {
    return routeNumbers.size();
  }
  public RoadNameProto getRouteNumber(int index) {
    return routeNumbers.get(index);
  }
  public RoadNameProtoOrBuilder getRouteNumberOrBuilder(int index) {
    return routeNumbers.get(index);
  }

  private void initFields() {
    alternateNames = Collections.emptyList();
    officialNames = Collections.emptyList();
    routeNumbers = Collections.emptyList();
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
    for (int i = 0; i < alternateNames.size(); i++) {
      output.writeMessage(1, alternateNames.get(i));
    }
    for (int i = 0; i < officialNames.size(); i++) {
      output.writeMessage(2, officialNames.get(i));
    }
    for (int i = 0; i < routeNumbers.size(); i++) {
      output.writeMessage(3, routeNumbers.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < alternateNames.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, alternateNames.get(i));
    }
    for (int i = 0; i < officialNames.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, officialNames.get(i));
    }
    for (int i = 0; i < routeNumbers.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, routeNumbers.get(i));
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

  public static RoadSign parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RoadSign parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RoadSign parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RoadSign parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RoadSign parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static RoadSign parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static RoadSignBuilder newBuilder() { return RoadSignBuilder.create(); }
  public RoadSignBuilder newBuilderForType() { return newBuilder(); }
  public static RoadSignBuilder newBuilder(RoadSign prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public RoadSignBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected RoadSignBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RoadSignBuilder builder = new RoadSignBuilder(parent);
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
    defaultInstance = new RoadSign(true);
    defaultInstance.initFields();
  }
}
