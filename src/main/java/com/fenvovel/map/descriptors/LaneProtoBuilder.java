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


public final class LaneProtoBuilder extends
    GeneratedMessage.Builder<LaneProtoBuilder>
   implements LaneProtoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LaneProto.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor12;
  }

  // Construct using LaneProto.newBuilder()
  LaneProtoBuilder() {
  }

  LaneProtoBuilder(Object parent) {
    super(LaneProto.builderParent(parent));
  }
  static LaneProtoBuilder create() {
    return new LaneProtoBuilder();
  }

  public LaneProtoBuilder clear() {
    super.clear();
    highlight = HighlightType.HIGHLIGHT_NONE;
    bitField0_ = (bitField0_ & ~0x00000001);
    pattern = LanePattern.LP_NONE;
    bitField0_ = (bitField0_ & ~0x00000002);
    preferred = false;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  public LaneProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LaneProto.getDescriptor();
  }

  public LaneProto getDefaultInstanceForType() {
    return LaneProto.getDefaultInstance();
  }

  public LaneProto build() {
    LaneProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  LaneProto buildParsed()
      throws InvalidProtocolBufferException {
    LaneProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public LaneProto buildPartial() {
    LaneProto result = new LaneProto(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.highlight = highlight;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.pattern = pattern;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.preferred = preferred;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LaneProtoBuilder mergeFrom(Message other) {
    if (other instanceof LaneProto) {
      return mergeFrom((LaneProto)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LaneProtoBuilder mergeFrom(LaneProto other) {
    if (other == LaneProto.getDefaultInstance()) return this;
    if (other.hasHighlight()) {
      setHighlight(other.getHighlight());
    }
    if (other.hasPattern()) {
      setPattern(other.getPattern());
    }
    if (other.hasPreferred()) {
      setPreferred(other.getPreferred());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LaneProtoBuilder mergeFrom(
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
          int rawValue = input.readEnum();
          HighlightType value = HighlightType.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(1, rawValue);
          } else {
            bitField0_ |= 0x00000001;
            highlight = value;
          }
          break;
        }
        case 16: {
          int rawValue = input.readEnum();
          LanePattern value = LanePattern.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(2, rawValue);
          } else {
            bitField0_ |= 0x00000002;
            pattern = value;
          }
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          preferred = input.readBool();
          break;
        }
      }
    }
  }

  private int bitField0_;

  private HighlightType highlight = HighlightType.HIGHLIGHT_NONE;
  public boolean hasHighlight() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public HighlightType getHighlight() {
    return highlight;
  }
  public LaneProtoBuilder setHighlight(HighlightType value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000001;
    highlight = value;
    onChanged();
    return this;
  }
  public LaneProtoBuilder clearHighlight() {
    bitField0_ = (bitField0_ & ~0x00000001);
    highlight = HighlightType.HIGHLIGHT_NONE;
    onChanged();
    return this;
  }

  private LanePattern pattern = LanePattern.LP_NONE;
  public boolean hasPattern() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public LanePattern getPattern() {
    return pattern;
  }
  public LaneProtoBuilder setPattern(LanePattern value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000002;
    pattern = value;
    onChanged();
    return this;
  }
  public LaneProtoBuilder clearPattern() {
    bitField0_ = (bitField0_ & ~0x00000002);
    pattern = LanePattern.LP_NONE;
    onChanged();
    return this;
  }

  private boolean preferred = false;
  public boolean hasPreferred() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getPreferred() {
    return preferred;
  }
  public LaneProtoBuilder setPreferred(boolean value) {
    bitField0_ |= 0x00000004;
    preferred = value;
    onChanged();
    return this;
  }
  public LaneProtoBuilder clearPreferred() {
    bitField0_ = (bitField0_ & ~0x00000004);
    preferred = false;
    onChanged();
    return this;
  }

}
