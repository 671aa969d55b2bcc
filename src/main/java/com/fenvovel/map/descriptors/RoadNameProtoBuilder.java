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


public final class RoadNameProtoBuilder extends
    GeneratedMessage.Builder<RoadNameProtoBuilder>
   implements RoadNameProtoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RoadNameProto.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor8;
  }

  // Construct using RoadNameProto.newBuilder()
  RoadNameProtoBuilder() {
  }

  RoadNameProtoBuilder(Object parent) {
    super(RoadNameProto.builderParent(parent));
  }
  static RoadNameProtoBuilder create() {
    return new RoadNameProtoBuilder();
  }

  public RoadNameProtoBuilder clear() {
    super.clear();
    name = Place.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000001);
    shortName = Place.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  public RoadNameProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return RoadNameProto.getDescriptor();
  }

  public RoadNameProto getDefaultInstanceForType() {
    return RoadNameProto.getDefaultInstance();
  }

  public RoadNameProto build() {
    RoadNameProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  RoadNameProto buildParsed()
      throws InvalidProtocolBufferException {
    RoadNameProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public RoadNameProto buildPartial() {
    RoadNameProto result = new RoadNameProto(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.name = name;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.shortName = shortName;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public RoadNameProtoBuilder mergeFrom(Message other) {
    if (other instanceof RoadNameProto) {
      return mergeFrom((RoadNameProto)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RoadNameProtoBuilder mergeFrom(RoadNameProto other) {
    if (other == RoadNameProto.getDefaultInstance()) return this;
    if (other.hasName()) {
      mergeName(other.getName());
    }
    if (other.hasShortName()) {
      mergeShortName(other.getShortName());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RoadNameProtoBuilder mergeFrom(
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
          PlaceBuilder subBuilder = Place.newBuilder();
          if (hasName()) {
            subBuilder.mergeFrom(getName());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setName((Place) subBuilder.buildPartial());
          break;
        }
        case 18: {
          PlaceBuilder subBuilder = Place.newBuilder();
          if (hasShortName()) {
            subBuilder.mergeFrom(getShortName());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setShortName((Place) subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  private Place name = Place.getDefaultInstance();
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Place getName() {
    return name;
  }
  public PlaceOrBuilder getNameOrBuilder() {
    return name;
  }
  public RoadNameProtoBuilder setName(Place value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000001;
    name = value;
    onChanged();
    return this;
  }
  public RoadNameProtoBuilder setName(
      PlaceBuilder builderForValue) {
    name = (Place) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000001;
    return this;
  }
  public RoadNameProtoBuilder mergeName(Place value) {
    if (((bitField0_ & 0x00000001) == 0x00000001) &&
        name != Place.getDefaultInstance()) {
      name =
        (Place) Place.newBuilder().mergeFrom(name).mergeFrom(value).buildPartial();
    } else {
      name = value;
    }
    onChanged();
    bitField0_ |= 0x00000001;
    return this;
  }
  public RoadNameProtoBuilder clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name = Place.getDefaultInstance();
    onChanged();
    return this;
  }

  private Place shortName = Place.getDefaultInstance();
  public boolean hasShortName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public Place getShortName() {
    return shortName;
  }
  public PlaceOrBuilder getShortNameOrBuilder() {
    return shortName;
  }
  public RoadNameProtoBuilder setShortName(Place value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000002;
    shortName = value;
    onChanged();
    return this;
  }
  public RoadNameProtoBuilder setShortName(
      PlaceBuilder builderForValue) {
    shortName = (Place) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000002;
    return this;
  }
  public RoadNameProtoBuilder mergeShortName(Place value) {
    if (((bitField0_ & 0x00000002) == 0x00000002) &&
        shortName != Place.getDefaultInstance()) {
      shortName =
        (Place) Place.newBuilder().mergeFrom(shortName).mergeFrom(value).buildPartial();
    } else {
      shortName = value;
    }
    onChanged();
    bitField0_ |= 0x00000002;
    return this;
  }
  public RoadNameProtoBuilder clearShortName() {
    bitField0_ = (bitField0_ & ~0x00000002);
    shortName = Place.getDefaultInstance();
    onChanged();
    return this;
  }

}
