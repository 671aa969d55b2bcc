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


public final class RoadSpeedBuilder extends
    GeneratedMessage.Builder<RoadSpeedBuilder>
   implements RoadSpeedOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RoadSpeed.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor10;
  }

  // Construct using RoadSpeed.newBuilder()
  RoadSpeedBuilder() {
  }

  RoadSpeedBuilder(Object parent) {
    super(RoadSpeed.builderParent(parent));
  }
  static RoadSpeedBuilder create() {
    return new RoadSpeedBuilder();
  }

  public RoadSpeedBuilder clear() {
    super.clear();
    exitName = Place.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000001);
    places = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    officialNames = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public RoadSpeedBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return RoadSpeed.getDescriptor();
  }

  public RoadSpeed getDefaultInstanceForType() {
    return RoadSpeed.getDefaultInstance();
  }

  public RoadSpeed build() {
    RoadSpeed result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  RoadSpeed buildParsed()
      throws InvalidProtocolBufferException {
    RoadSpeed result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public RoadSpeed buildPartial() {
    RoadSpeed result = new RoadSpeed(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.exitName = exitName;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      places = Collections.unmodifiableList(places);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.places = places;
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      officialNames = Collections.unmodifiableList(officialNames);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.officialNames = officialNames;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public RoadSpeedBuilder mergeFrom(Message other) {
    if (other instanceof RoadSpeed) {
      return mergeFrom((RoadSpeed)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RoadSpeedBuilder mergeFrom(RoadSpeed other) {
    if (other == RoadSpeed.getDefaultInstance()) return this;
    if (other.hasExitName()) {
      mergeExitName(other.getExitName());
    }
    if (!other.places.isEmpty()) {
      if (places.isEmpty()) {
        places = other.places;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensurePlaceIsMutable();
        places.addAll(other.places);
      }
      onChanged();
    }
    if (!other.officialNames.isEmpty()) {
      if (officialNames.isEmpty()) {
        officialNames = other.officialNames;
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        ensureOfficialNameIsMutable();
        officialNames.addAll(other.officialNames);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RoadSpeedBuilder mergeFrom(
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
          if (hasExitName()) {
            subBuilder.mergeFrom(getExitName());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setExitName((Place) subBuilder.buildPartial());
          break;
        }
        case 18: {
          PlaceBuilder subBuilder = Place.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addPlace((Place) subBuilder.buildPartial());
          break;
        }
        case 26: {
          RoadNameProtoBuilder subBuilder = RoadNameProto.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addOfficialName((RoadNameProto) subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  private Place exitName = Place.getDefaultInstance();
  public boolean hasExitName() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public Place getExitName() {
    return exitName;
  }
  public PlaceOrBuilder getExitNameOrBuilder() {
    return exitName;
  }
  public RoadSpeedBuilder setExitName(Place value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000001;
    exitName = value;
    onChanged();
    return this;
  }
  public RoadSpeedBuilder setExitName(
      PlaceBuilder builderForValue) {
    exitName = (Place) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000001;
    return this;
  }
  public RoadSpeedBuilder mergeExitName(Place value) {
    if (((bitField0_ & 0x00000001) == 0x00000001) &&
        exitName != Place.getDefaultInstance()) {
      exitName =
        (Place) Place.newBuilder().mergeFrom(exitName).mergeFrom(value).buildPartial();
    } else {
      exitName = value;
    }
    onChanged();
    bitField0_ |= 0x00000001;
    return this;
  }
  public RoadSpeedBuilder clearExitName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    exitName = Place.getDefaultInstance();
    onChanged();
    return this;
  }

  private List<Place> places =
    Collections.emptyList();
  private void ensurePlaceIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      places = new ArrayList<Place>(places);
      bitField0_ |= 0x00000002;
     }
  }
  public List<Place>
      getPlaceList() {
    return Collections.unmodifiableList(places);
  }
  public List<? extends PlaceOrBuilder>
      getPlaceOrBuilderList() {
    return Collections.unmodifiableList(places);
  }
  public PlaceOrBuilder getPlaceOrBuilder(
      int index) {
    return places.get(index);
  }
  public int getPlaceCount() {
    return places.size();
  }
  public Place getPlace(int index) {
    return places.get(index);
  }
  public RoadSpeedBuilder setPlace(
      int index, Place value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePlaceIsMutable();
    places.set(index, value);
    onChanged();
    return this;
  }
  public RoadSpeedBuilder addPlace(Place value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePlaceIsMutable();
    places.add(value);
    onChanged();
    return this;
  }
  public RoadSpeedBuilder addPlace(
      PlaceBuilder builderForValue) {
    ensurePlaceIsMutable();
    places.add((Place) builderForValue.build());
    onChanged();
    return this;
  }
  public RoadSpeedBuilder addAllPlace(
      java.lang.Iterable<? extends Place> values) {
    ensurePlaceIsMutable();
    super.addAll(values, this.places);
    onChanged();
    return this;
  }
  public RoadSpeedBuilder clearPlace() {
    places = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }

  private List<RoadNameProto> officialNames =
    Collections.emptyList();
  private void ensureOfficialNameIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      officialNames = new ArrayList<RoadNameProto>(officialNames);
      bitField0_ |= 0x00000004;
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
  public RoadSpeedBuilder setOfficialName(
      int index, RoadNameProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureOfficialNameIsMutable();
    officialNames.set(index, value);
    onChanged();
    return this;
  }
  public RoadSpeedBuilder addOfficialName(RoadNameProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureOfficialNameIsMutable();
    officialNames.add(value);
    onChanged();
    return this;
  }
  public RoadSpeedBuilder addOfficialName(
      RoadNameProtoBuilder builderForValue) {
    ensureOfficialNameIsMutable();
    officialNames.add((RoadNameProto) builderForValue.build());
    onChanged();
    return this;
  }
  public RoadSpeedBuilder addAllOfficialName(
      java.lang.Iterable<? extends RoadNameProto> values) {
    ensureOfficialNameIsMutable();
    super.addAll(values, this.officialNames);
    onChanged();
    return this;
  }
  public RoadSpeedBuilder clearOfficialName() {
    officialNames = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    onChanged();
    return this;
  }

}
