/*
 * Accumulates the two optional int32 fields of a LevelConfig message, zoomLevel and scaleExponent,
 * and produces LevelConfig instances from them. Each field has a presence bit in bitField0_, 0x1
 * for zoomLevel and 0x2 for scaleExponent. Setters raise the bit, clear methods drop it, and
 * buildPartial copies it onto the message. Values arrive through setters, by merging another
 * message, or by reading wire tags from a CodedInputStream. Every mutation calls onChanged, so a
 * parent builder attached through the parent constructor is told of the edit.
 */
package com.fenvovel.map.road;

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


public final class LevelConfigBuilder extends
    GeneratedMessage.Builder<LevelConfigBuilder>
   implements LevelConfigOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LevelConfig.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RoadProto.accessorTable5;
  }

  // Construct using LevelConfig.newBuilder()
  LevelConfigBuilder() {
  }

  /**
   * Used when this builder sits inside another builder; the parent object goes through
   * LevelConfig.builderParent before the superclass receives it.
   */
  LevelConfigBuilder(Object parent) {
    super(LevelConfig.builderParent(parent));
  }
  static LevelConfigBuilder create() {
    return new LevelConfigBuilder();
  }

  /**
   * Resets both fields to 0 and drops both presence bits, so hasZoomLevel and hasScaleExponent
   * return false afterwards.
   */
  public LevelConfigBuilder clear() {
    super.clear();
    zoomLevel = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    scaleExponent = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Copies by building a partial message and merging it into a fresh builder. mergeFrom copies
   * only fields whose presence bit is set, so unset fields stay unset in the copy.
   */
  public LevelConfigBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return LevelConfig.getDescriptor();
  }

  public LevelConfig getDefaultInstanceForType() {
    return LevelConfig.getDefaultInstance();
  }

  public LevelConfig build() {
    LevelConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Same check as build, but the failure is turned into InvalidProtocolBufferException, a checked
   * type the parsing paths can declare.
   */
  LevelConfig buildParsed()
      throws InvalidProtocolBufferException {
    LevelConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  /**
   * Values are copied even when their bit is clear, in which case they hold 0; only the bits tell
   * the message which fields were set. Example: after setScaleExponent(3) alone, bitField0_ is
   * 0x2, so the message reports hasZoomLevel false, getZoomLevel 0 and getScaleExponent 3.
   */
  public LevelConfig buildPartial() {
    LevelConfig result = new LevelConfig(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.zoomLevel = zoomLevel;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.scaleExponent = scaleExponent;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LevelConfigBuilder mergeFrom(Message other) {
    if (other instanceof LevelConfig) {
      return mergeFrom((LevelConfig)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LevelConfigBuilder mergeFrom(LevelConfig other) {
    // Merging the shared default instance is a no-op, detected by identity.
    if (other == LevelConfig.getDefaultInstance()) return this;
    // Only fields present in other overwrite ours; absent ones leave our value and bit alone.
    // Example: ours has zoom 5 and other has only scale 3, which gives zoom 5 and scale 3.
    if (other.hasZoomLevel()) {
      setZoomLevel(other.getZoomLevel());
    }
    if (other.hasScaleExponent()) {
      setScaleExponent(other.getScaleExponent());
    }
    // Unknown fields from other are added to ours, not substituted for them.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Reads tags until end of input or an end-group tag. Tag 8 is field 1 as a varint, (1 << 3) | 0,
   * and tag 16 is field 2, (2 << 3) | 0. A field seen twice is overwritten, so the last value
   * wins. Any other tag is kept in unknownFields, which starts from the existing unknown fields so
   * earlier ones survive.
   */
  public LevelConfigBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields =
      UnknownFieldSet.newBuilder(
        this.getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at end of input; the collected unknown fields are stored before
        // returning.
        case 0:
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        default: {
          // parseUnknownField returns false on an end-group tag, which ends this message when it
          // is nested in a group.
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
          zoomLevel = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          scaleExponent = input.readInt32();
          break;
        }
      }
    }
  }

  private int bitField0_;

  private int zoomLevel = 0;
  public boolean hasZoomLevel() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getZoomLevel() {
    return zoomLevel;
  }
  public LevelConfigBuilder setZoomLevel(int value) {
    bitField0_ |= 0x00000001;
    zoomLevel = value;
    onChanged();
    return this;
  }
  /**
   * Drops the presence bit and restores 0, so a later build reports the field absent.
   */
  public LevelConfigBuilder clearZoomLevel() {
    bitField0_ = (bitField0_ & ~0x00000001);
    zoomLevel = 0;
    onChanged();
    return this;
  }

  private int scaleExponent = 0;
  public boolean hasScaleExponent() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getScaleExponent() {
    return scaleExponent;
  }
  public LevelConfigBuilder setScaleExponent(int value) {
    bitField0_ |= 0x00000002;
    scaleExponent = value;
    onChanged();
    return this;
  }
  public LevelConfigBuilder clearScaleExponent() {
    bitField0_ = (bitField0_ & ~0x00000002);
    scaleExponent = 0;
    onChanged();
    return this;
  }

}
