package com.fenvovel.map.descriptors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.LatLonOrBuilder;
import com.fenvovel.proto.common.Address;
import com.fenvovel.proto.common.AddressOrBuilder;

public final class LocationProtoBuilder extends
    GeneratedMessage.Builder<LocationProtoBuilder>
   implements LocationProtoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LocationProto.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor15;
  }

  // Construct using LocationProto.newBuilder()
  LocationProtoBuilder() {
  }

  LocationProtoBuilder(Object parent) {
    super(LocationProto.builderParent(parent));
  }
  static LocationProtoBuilder create() {
    return new LocationProtoBuilder();
  }

  public LocationProtoBuilder clear() {
    super.clear();
    latLon = LatLon.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000001);
    address = Address.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public LocationProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LocationProto.getDescriptor();
  }

  public LocationProto getDefaultInstanceForType() {
    return LocationProto.getDefaultInstance();
  }

  public LocationProto build() {
    LocationProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LocationProto buildParsed()
      throws InvalidProtocolBufferException {
    LocationProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LocationProto buildPartial() {
    LocationProto result = new LocationProto(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.latLon = latLon;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.address = address;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LocationProtoBuilder mergeFrom(Message other) {
    if (other instanceof LocationProto) {
      return mergeFrom((LocationProto)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LocationProtoBuilder mergeFrom(LocationProto other) {
    if (other == LocationProto.getDefaultInstance()) return this;
    if (other.hasLatLon()) {
      mergeLatLon(other.getLatLon());
    }
    if (other.hasAddress()) {
      mergeAddress(other.getAddress());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LocationProtoBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields =
      UnknownFieldSet.newBuilder(
        this.getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        default: {
          if (!parseUnknownField(input, unknownFields,
                                 extensionRegistry, tag)) {
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
        }
        case 10: {
          LatLon.Builder subBuilder = LatLon.newBuilder();
          if (hasLatLon()) {
            subBuilder.mergeFrom(getLatLon());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setLatLon((LatLon) subBuilder.buildPartial());
          break;
        }
        case 18: {
          Address.Builder subBuilder = Address.newBuilder();
          if (hasAddress()) {
            subBuilder.mergeFrom(getAddress());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setAddress((Address) subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  private LatLon latLon = LatLon.getDefaultInstance();
  public boolean hasLatLon() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public LatLon getLatLon() {
    return latLon;
  }
  public LatLonOrBuilder getLatLonOrBuilder() {
    return latLon;
  }
  public LocationProtoBuilder setLatLon(LatLon value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000001;
    latLon = value;
    onChanged();
    return this;
  }
  public LocationProtoBuilder setLatLon(
      LatLon.Builder builderForValue) {
    latLon = (LatLon) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000001;
    return this;
  }
  public LocationProtoBuilder mergeLatLon(LatLon value) {
    if (((bitField0_ & 0x00000001) == 0x00000001) &&
        latLon != LatLon.getDefaultInstance()) {
      latLon =
        (LatLon) LatLon.newBuilder().mergeFrom(latLon).mergeFrom(value).buildPartial();
    } else {
      latLon = value;
    }
    onChanged();
    bitField0_ |= 0x00000001;
    return this;
  }
  public LocationProtoBuilder clearLatLon() {
    bitField0_ = (bitField0_ & ~0x00000001);
    latLon = LatLon.getDefaultInstance();
    onChanged();
    return this;
  }

  private Address address = Address.getDefaultInstance();
  public boolean hasAddress() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Address getAddress() {
    return address;
  }
  public AddressOrBuilder getAddressOrBuilder() {
    return address;
  }
  public LocationProtoBuilder setAddress(Address value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000002;
    address = value;
    onChanged();
    return this;
  }
  public LocationProtoBuilder setAddress(
      Address.Builder builderForValue) {
    address = (Address) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000002;
    return this;
  }
  public LocationProtoBuilder mergeAddress(Address value) {
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        address != Address.getDefaultInstance()) {
      address =
        (Address) Address.newBuilder().mergeFrom(address).mergeFrom(value).buildPartial();
    } else {
      address = value;
    }
    onChanged();
    bitField0_ |= 0x00000002;
    return this;
  }
  public LocationProtoBuilder clearAddress() {
    bitField0_ = (bitField0_ & ~0x00000002);
    address = Address.getDefaultInstance();
    onChanged();
    return this;
  }

}
