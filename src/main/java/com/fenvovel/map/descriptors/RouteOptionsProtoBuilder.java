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


public final class RouteOptionsProtoBuilder extends
    GeneratedMessage.Builder<RouteOptionsProtoBuilder>
   implements RouteOptionsProtoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RouteOptionsProto.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor17;
  }

  // Construct using RouteOptionsProto.newBuilder()
  RouteOptionsProtoBuilder() {
  }

  RouteOptionsProtoBuilder(Object parent) {
    super(RouteOptionsProto.builderParent(parent));
  }
  static RouteOptionsProtoBuilder create() {
    return new RouteOptionsProtoBuilder();
  }

  public RouteOptionsProtoBuilder clear() {
    super.clear();
    avoidTolls = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    preferScenic = false;
    bitField0_ = (bitField0_ & ~0x00000002);
    avoidHighways = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    preferFewerTurns = false;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  public RouteOptionsProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return RouteOptionsProto.getDescriptor();
  }

  public RouteOptionsProto getDefaultInstanceForType() {
    return RouteOptionsProto.getDefaultInstance();
  }

  public RouteOptionsProto build() {
    RouteOptionsProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  RouteOptionsProto buildParsed()
      throws InvalidProtocolBufferException {
    RouteOptionsProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public RouteOptionsProto buildPartial() {
    RouteOptionsProto result = new RouteOptionsProto(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.avoidTolls = avoidTolls;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.preferScenic = preferScenic;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.avoidHighways = avoidHighways;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.preferFewerTurns = preferFewerTurns;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public RouteOptionsProtoBuilder mergeFrom(Message other) {
    if (other instanceof RouteOptionsProto) {
      return mergeFrom((RouteOptionsProto)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RouteOptionsProtoBuilder mergeFrom(RouteOptionsProto other) {
    if (other == RouteOptionsProto.getDefaultInstance()) return this;
    if (other.hasAvoidTolls()) {
      setAvoidTolls(other.getAvoidTolls());
    }
    if (other.hasPreferScenic()) {
      setPreferScenic(other.getPreferScenic());
    }
    if (other.hasAvoidHighways()) {
      setAvoidHighways(other.getAvoidHighways());
    }
    if (other.hasPreferFewerTurns()) {
      setPreferFewerTurns(other.getPreferFewerTurns());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RouteOptionsProtoBuilder mergeFrom(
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
        case 8: {
          bitField0_ |= 0x00000001;
          avoidTolls = input.readBool();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          preferScenic = input.readBool();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          avoidHighways = input.readBool();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          preferFewerTurns = input.readBool();
          break;
        }
      }
    }
  }

  private int bitField0_;

  private boolean avoidTolls = false;
  public boolean hasAvoidTolls() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getAvoidTolls() {
    return avoidTolls;
  }
  public RouteOptionsProtoBuilder setAvoidTolls(boolean value) {
    bitField0_ |= 0x00000001;
    avoidTolls = value;
    onChanged();
    return this;
  }
  public RouteOptionsProtoBuilder clearAvoidTolls() {
    bitField0_ = (bitField0_ & ~0x00000001);
    avoidTolls = false;
    onChanged();
    return this;
  }

  private boolean preferScenic = false;
  public boolean hasPreferScenic() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getPreferScenic() {
    return preferScenic;
  }
  public RouteOptionsProtoBuilder setPreferScenic(boolean value) {
    bitField0_ |= 0x00000002;
    preferScenic = value;
    onChanged();
    return this;
  }
  public RouteOptionsProtoBuilder clearPreferScenic() {
    bitField0_ = (bitField0_ & ~0x00000002);
    preferScenic = false;
    onChanged();
    return this;
  }

  private boolean avoidHighways = false;
  public boolean hasAvoidHighways() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getAvoidHighways() {
    return avoidHighways;
  }
  public RouteOptionsProtoBuilder setAvoidHighways(boolean value) {
    bitField0_ |= 0x00000004;
    avoidHighways = value;
    onChanged();
    return this;
  }
  public RouteOptionsProtoBuilder clearAvoidHighways() {
    bitField0_ = (bitField0_ & ~0x00000004);
    avoidHighways = false;
    onChanged();
    return this;
  }

  private boolean preferFewerTurns = false;
  public boolean hasPreferFewerTurns() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getPreferFewerTurns() {
    return preferFewerTurns;
  }
  public RouteOptionsProtoBuilder setPreferFewerTurns(boolean value) {
    bitField0_ |= 0x00000008;
    preferFewerTurns = value;
    onChanged();
    return this;
  }
  public RouteOptionsProtoBuilder clearPreferFewerTurns() {
    bitField0_ = (bitField0_ & ~0x00000008);
    preferFewerTurns = false;
    onChanged();
    return this;
  }

}
