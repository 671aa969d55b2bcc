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


public final class BoundsBuilder extends
    GeneratedMessage.Builder<BoundsBuilder>
   implements BoundsOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Bounds.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor11;
  }

  // Construct using Bounds.newBuilder()
  BoundsBuilder() {
  }

  BoundsBuilder(Object parent) {
    super(Bounds.builderParent(parent));
  }
  static BoundsBuilder create() {
    return new BoundsBuilder();
  }

  public BoundsBuilder clear() {
    super.clear();
    minLat = 0D;
    bitField0_ = (bitField0_ & ~0x00000001);
    minLon = 0D;
    bitField0_ = (bitField0_ & ~0x00000002);
    maxLat = 0D;
    bitField0_ = (bitField0_ & ~0x00000004);
    maxLon = 0D;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public BoundsBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return Bounds.getDescriptor();
  }

  public Bounds getDefaultInstanceForType() {
    return Bounds.getDefaultInstance();
  }

  public Bounds build() {
    Bounds result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  Bounds buildParsed()
      throws InvalidProtocolBufferException {
    Bounds result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Bounds buildPartial() {
    Bounds result = new Bounds(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.minLat = minLat;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.minLon = minLon;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.maxLat = maxLat;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.maxLon = maxLon;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public BoundsBuilder mergeFrom(Message other) {
    if (other instanceof Bounds) {
      return mergeFrom((Bounds)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public BoundsBuilder mergeFrom(Bounds other) {
    if (other == Bounds.getDefaultInstance()) return this;
    if (other.hasMinLat()) {
      setMinLat(other.getMinLat());
    }
    if (other.hasMinLon()) {
      setMinLon(other.getMinLon());
    }
    if (other.hasMaxLat()) {
      setMaxLat(other.getMaxLat());
    }
    if (other.hasMaxLon()) {
      setMaxLon(other.getMaxLon());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BoundsBuilder mergeFrom(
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
        case 9: {
          bitField0_ |= 0x00000001;
          minLat = input.readDouble();
          break;
        }
        case 17: {
          bitField0_ |= 0x00000002;
          minLon = input.readDouble();
          break;
        }
        case 25: {
          bitField0_ |= 0x00000004;
          maxLat = input.readDouble();
          break;
        }
        case 33: {
          bitField0_ |= 0x00000008;
          maxLon = input.readDouble();
          break;
        }
      }
    }
  }

  private int bitField0_;

  private double minLat = 0D;
  public boolean hasMinLat() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public double getMinLat() {
    return minLat;
  }
  public BoundsBuilder setMinLat(double value) {
    bitField0_ |= 0x00000001;
    minLat = value;
    onChanged();
    return this;
  }
  public BoundsBuilder clearMinLat() {
    bitField0_ = (bitField0_ & ~0x00000001);
    minLat = 0D;
    onChanged();
    return this;
  }

  private double minLon = 0D;
  public boolean hasMinLon() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public double getMinLon() {
    return minLon;
  }
  public BoundsBuilder setMinLon(double value) {
    bitField0_ |= 0x00000002;
    minLon = value;
    onChanged();
    return this;
  }
  public BoundsBuilder clearMinLon() {
    bitField0_ = (bitField0_ & ~0x00000002);
    minLon = 0D;
    onChanged();
    return this;
  }

  private double maxLat = 0D;
  public boolean hasMaxLat() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public double getMaxLat() {
    return maxLat;
  }
  public BoundsBuilder setMaxLat(double value) {
    bitField0_ |= 0x00000004;
    maxLat = value;
    onChanged();
    return this;
  }
  public BoundsBuilder clearMaxLat() {
    bitField0_ = (bitField0_ & ~0x00000004);
    maxLat = 0D;
    onChanged();
    return this;
  }

  private double maxLon = 0D;
  public boolean hasMaxLon() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public double getMaxLon() {
    return maxLon;
  }
  public BoundsBuilder setMaxLon(double value) {
    bitField0_ |= 0x00000008;
    maxLon = value;
    onChanged();
    return this;
  }
  public BoundsBuilder clearMaxLon() {
    bitField0_ = (bitField0_ & ~0x00000008);
    maxLon = 0D;
    onChanged();
    return this;
  }

}
