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


public final class RoadSpeed extends GeneratedMessage implements RoadSpeedOrBuilder {
  // Use RoadSpeed.newBuilder() to construct.
  RoadSpeed(RoadSpeedBuilder builder) {
    super(builder);
  }
  private RoadSpeed(boolean noInit) {}

  private static final RoadSpeed defaultInstance;
  public static RoadSpeed getDefaultInstance() {
    return defaultInstance;
  }

  public RoadSpeed getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors10;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor10;
  }

  int bitField0_;
  public static final int EXIT_NAME_FIELD_NUMBER = 1;
  public Place exitName;
  public boolean hasExitName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Place getExitName() {
    return exitName;
  }
  public PlaceOrBuilder getExitNameOrBuilder() {
    return exitName;
  }

  public static final int PLACE_FIELD_NUMBER = 2;
  public List<Place> places;
  public List<Place> getPlaceList() {
    return places;
  }
  public List<? extends PlaceOrBuilder> getPlaceOrBuilderList() {
    return places;
  }
  public int getPlaceCount() {
    return places.size();
  }
  public Place getPlace(int index) {
    return places.get(index);
  }
  public PlaceOrBuilder getPlaceOrBuilder(int index) {
    return places.get(index);
  }

  public static final int OFFICIAL_NAME_FIELD_NUMBER = 3;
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

  private void initFields() {
    exitName = Place.getDefaultInstance();
    places = Collections.emptyList();
    officialNames = Collections.emptyList();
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
      output.writeMessage(1, exitName);
    }
    for (int i = 0; i < places.size(); i++) {
      output.writeMessage(2, places.get(i));
    }
    for (int i = 0; i < officialNames.size(); i++) {
      output.writeMessage(3, officialNames.get(i));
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
        .computeMessageSize(1, exitName);
    }
    for (int i = 0; i < places.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, places.get(i));
    }
    for (int i = 0; i < officialNames.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, officialNames.get(i));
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

  public static RoadSpeed parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RoadSpeed parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RoadSpeed parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RoadSpeed parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RoadSpeed parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static RoadSpeed parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static RoadSpeedBuilder newBuilder() { return RoadSpeedBuilder.create(); }
  public RoadSpeedBuilder newBuilderForType() { return newBuilder(); }
  public static RoadSpeedBuilder newBuilder(RoadSpeed prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public RoadSpeedBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected RoadSpeedBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RoadSpeedBuilder builder = new RoadSpeedBuilder(parent);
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
    defaultInstance = new RoadSpeed(true);
    defaultInstance.initFields();
  }
}
