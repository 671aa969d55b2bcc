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

import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.LatLonOrBuilder;
import com.fenvovel.proto.common.Address;
import com.fenvovel.proto.common.AddressOrBuilder;

public final class LocationProto extends GeneratedMessage implements LocationProtoOrBuilder {
  // Use LocationProto.newBuilder() to construct.
  LocationProto(LocationProtoBuilder builder) {
    super(builder);
  }
  private LocationProto(boolean noInit) {}

  private static final LocationProto defaultInstance;
  public static LocationProto getDefaultInstance() {
    return defaultInstance;
  }

  public LocationProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors16;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor15;
  }

  int bitField0_;
  public static final int LAT_LON_FIELD_NUMBER = 1;
  LatLon latLon;
  public boolean hasLatLon() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public LatLon getLatLon() {
    return latLon;
  }
  public LatLonOrBuilder getLatLonOrBuilder() {
    return latLon;
  }

  public static final int ADDRESS_FIELD_NUMBER = 2;
  Address address;
  public boolean hasAddress() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Address getAddress() {
    return address;
  }
  public AddressOrBuilder getAddressOrBuilder() {
    return address;
  }

  private void initFields() {
    latLon = LatLon.getDefaultInstance();
    address = Address.getDefaultInstance();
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
      output.writeMessage(1, latLon);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, address);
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
        .computeMessageSize(1, latLon);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, address);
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

  public static LocationProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static LocationProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static LocationProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static LocationProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static LocationProto parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static LocationProto parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static LocationProtoBuilder newBuilder() { return LocationProtoBuilder.create(); }
  public LocationProtoBuilder newBuilderForType() { return newBuilder(); }
  public static LocationProtoBuilder newBuilder(LocationProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public LocationProtoBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected LocationProtoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    LocationProtoBuilder builder = new LocationProtoBuilder(parent);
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
    defaultInstance = new LocationProto(true);
    defaultInstance.initFields();
  }
}
