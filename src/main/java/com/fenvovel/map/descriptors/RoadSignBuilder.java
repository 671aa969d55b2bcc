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


public final class RoadSignBuilder extends
    GeneratedMessage.Builder<RoadSignBuilder>
   implements RoadSignOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RoadSign.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor9;
  }

  // Construct using RoadSign.newBuilder()
  RoadSignBuilder() {
  }

  RoadSignBuilder(Object parent) {
    super(RoadSign.builderParent(parent));
  }
  static RoadSignBuilder create() {
    return new RoadSignBuilder();
  }

  public RoadSignBuilder clear() {
    super.clear();
    alternateNames = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    officialNames = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    routeNumbers = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public RoadSignBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return RoadSign.getDescriptor();
  }

  public RoadSign getDefaultInstanceForType() {
    return RoadSign.getDefaultInstance();
  }

  public RoadSign build() {
    RoadSign result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  RoadSign buildParsed()
      throws InvalidProtocolBufferException {
    RoadSign result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public RoadSign buildPartial() {
    RoadSign result = new RoadSign(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      alternateNames = Collections.unmodifiableList(alternateNames);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.alternateNames = alternateNames;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      officialNames = Collections.unmodifiableList(officialNames);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.officialNames = officialNames;
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      routeNumbers = Collections.unmodifiableList(routeNumbers);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.routeNumbers = routeNumbers;
    onBuilt();
    return result;
  }

  public RoadSignBuilder mergeFrom(Message other) {
    if (other instanceof RoadSign) {
      return mergeFrom((RoadSign)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RoadSignBuilder mergeFrom(RoadSign other) {
    if (other == RoadSign.getDefaultInstance()) return this;
    if (!other.alternateNames.isEmpty()) {
      if (alternateNames.isEmpty()) {
        alternateNames = other.alternateNames;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureAlternateNameIsMutable();
        alternateNames.addAll(other.alternateNames);
      }
      onChanged();
    }
    if (!other.officialNames.isEmpty()) {
      if (officialNames.isEmpty()) {
        officialNames = other.officialNames;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureOfficialNameIsMutable();
        officialNames.addAll(other.officialNames);
      }
      onChanged();
    }
    if (!other.routeNumbers.isEmpty()) {
      if (routeNumbers.isEmpty()) {
        routeNumbers = other.routeNumbers;
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        ensureRouteNumberIsMutable();
        routeNumbers.addAll(other.routeNumbers);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RoadSignBuilder mergeFrom(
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
          RoadNameProtoBuilder subBuilder = RoadNameProto.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addAlternateName((RoadNameProto) subBuilder.buildPartial());
          break;
        }
        case 18: {
          RoadNameProtoBuilder subBuilder = RoadNameProto.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addOfficialName((RoadNameProto) subBuilder.buildPartial());
          break;
        }
        case 26: {
          RoadNameProtoBuilder subBuilder = RoadNameProto.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addRouteNumber((RoadNameProto) subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  private List<RoadNameProto> alternateNames =
    Collections.emptyList();
  private void ensureAlternateNameIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      alternateNames = new ArrayList<RoadNameProto>(alternateNames);
      bitField0_ |= 0x00000001;
     }
  }
  public List<RoadNameProto>
      getAlternateNameList() {
    return Collections.unmodifiableList(alternateNames);
  }
  public List<? extends RoadNameProtoOrBuilder>
      getAlternateNameOrBuilderList() {
    return Collections.unmodifiableList(alternateNames);
  }
  public RoadNameProtoOrBuilder getAlternateNameOrBuilder(
      int index) {
    return alternateNames.get(index);
  }
  public int getAlternateNameCount() {
    return alternateNames.size();
  }
  public RoadNameProto getAlternateName(int index) {
    return alternateNames.get(index);
  }
  public RoadSignBuilder setAlternateName(
      int index, RoadNameProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAlternateNameIsMutable();
    alternateNames.set(index, value);
    onChanged();
    return this;
  }
  public RoadSignBuilder addAlternateName(RoadNameProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAlternateNameIsMutable();
    alternateNames.add(value);
    onChanged();
    return this;
  }
  public RoadSignBuilder addAlternateName(
      RoadNameProtoBuilder builderForValue) {
    ensureAlternateNameIsMutable();
    alternateNames.add((RoadNameProto) builderForValue.build());
    onChanged();
    return this;
  }
  public RoadSignBuilder addAllAlternateName(
      java.lang.Iterable<? extends RoadNameProto> values) {
    ensureAlternateNameIsMutable();
    super.addAll(values, this.alternateNames);
    onChanged();
    return this;
  }
  public RoadSignBuilder clearAlternateName() {
    alternateNames = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

  private List<RoadNameProto> officialNames =
    Collections.emptyList();
  private void ensureOfficialNameIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      officialNames = new ArrayList<RoadNameProto>(officialNames);
      bitField0_ |= 0x00000002;
     }
  }
  public List<RoadNameProto>
      getOfficialNameList() {
    return Collections.unmodifiableList(officialNames);
  }
  public List<? extends RoadNameProtoOrBuilder>
      getOfficialNameOrBuilderList() {
    return Collections.unmodifiableList(officialNames);
  }
  public RoadNameProtoOrBuilder getOfficialNameOrBuilder(
      int index) {
    return officialNames.get(index);
  }
  public int getOfficialNameCount() {
    return officialNames.size();
  }
  public RoadNameProto getOfficialName(int index) {
    return officialNames.get(index);
  }
  public RoadSignBuilder setOfficialName(
      int index, RoadNameProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureOfficialNameIsMutable();
    officialNames.set(index, value);
    onChanged();
    return this;
  }
  public RoadSignBuilder addOfficialName(RoadNameProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureOfficialNameIsMutable();
    officialNames.add(value);
    onChanged();
    return this;
  }
  public RoadSignBuilder addOfficialName(
      RoadNameProtoBuilder builderForValue) {
    ensureOfficialNameIsMutable();
    officialNames.add((RoadNameProto) builderForValue.build());
    onChanged();
    return this;
  }
  public RoadSignBuilder addAllOfficialName(
      java.lang.Iterable<? extends RoadNameProto> values) {
    ensureOfficialNameIsMutable();
    super.addAll(values, this.officialNames);
    onChanged();
    return this;
  }
  public RoadSignBuilder clearOfficialName() {
    officialNames = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }

  private List<RoadNameProto> routeNumbers =
    Collections.emptyList();
  private void ensureRouteNumberIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      routeNumbers = new ArrayList<RoadNameProto>(routeNumbers);
      bitField0_ |= 0x00000004;
     }
  }
  public List<RoadNameProto>
      getRouteNumberList() {
    return Collections.unmodifiableList(routeNumbers);
  }
  public List<? extends RoadNameProtoOrBuilder>
      getRouteNumberOrBuilderList() {
    return Collections.unmodifiableList(routeNumbers);
  }
  public RoadNameProtoOrBuilder getRouteNumberOrBuilder(
      int index) {
    return routeNumbers.get(index);
  }
  public int getRouteNumberCount() {
    return routeNumbers.size();
  }
  public RoadNameProto getRouteNumber(int index) {
    return routeNumbers.get(index);
  }
  public RoadSignBuilder setRouteNumber(
      int index, RoadNameProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteNumberIsMutable();
    routeNumbers.set(index, value);
    onChanged();
    return this;
  }
  public RoadSignBuilder addRouteNumber(RoadNameProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteNumberIsMutable();
    routeNumbers.add(value);
    onChanged();
    return this;
  }
  public RoadSignBuilder addRouteNumber(
      RoadNameProtoBuilder builderForValue) {
    ensureRouteNumberIsMutable();
    routeNumbers.add((RoadNameProto) builderForValue.build());
    onChanged();
    return this;
  }
  public RoadSignBuilder addAllRouteNumber(
      java.lang.Iterable<? extends RoadNameProto> values) {
    ensureRouteNumberIsMutable();
    super.addAll(values, this.routeNumbers);
    onChanged();
    return this;
  }
  public RoadSignBuilder clearRouteNumber() {
    routeNumbers = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    onChanged();
    return this;
  }

}
