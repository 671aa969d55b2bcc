/*
 * Builds Segment messages, which carry two optional int32 fields, start and end. Values are set or
 * cleared one at a time, merged from another Segment, or read from the protobuf wire format; build
 * or buildPartial then copies them into a new Segment. bitField0_ records presence, with 0x1 for
 * start and 0x2 for end, so a field set to 0 still reports as present while a cleared one does
 * not. Only primitives are copied out, so the builder stays usable after building.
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


public final class SegmentBuilder extends
    GeneratedMessage.Builder<SegmentBuilder>
   implements SegmentOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Segment.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RoadProto.accessorTable3;
  }

  // Construct using Segment.newBuilder()
  SegmentBuilder() {
  }

  /**
   * Ties this builder to an enclosing builder through Segment.builderParent, so its changes are
   * reported there.
   */
  SegmentBuilder(Object parent) {
    super(Segment.builderParent(parent));
  }
  static SegmentBuilder create() {
    return new SegmentBuilder();
  }

  /**
   * Zeroes both values and drops both presence bits, so hasStart and hasEnd return false
   * afterwards.
   */
  public SegmentBuilder clear() {
    super.clear();
    start = 0;
    bitField0_ = (bitField0_ & ~0x00000001);
    end = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * Snapshots through buildPartial and merges the snapshot into a fresh builder; presence survives
   * because the merge copies only the fields the snapshot has.
   */
  public SegmentBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return Segment.getDescriptor();
  }

  public Segment getDefaultInstanceForType() {
    return Segment.getDefaultInstance();
  }

  public Segment build() {
    Segment result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Used by parsing: like build, but a failed Segment.isInitialized check surfaces as
   * InvalidProtocolBufferException.
   */
  Segment buildParsed()
      throws InvalidProtocolBufferException {
    Segment result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  /**
   * Presence bits are copied one by one into a fresh mask, while values are copied
   * unconditionally. An unset field carries 0, which does no harm because the bit, not the value,
   * drives hasStart and hasEnd. Example: after only setEnd(5), the result has mask 0x2, start 0
   * and end 5.
   */
  public Segment buildPartial() {
    Segment result = new Segment(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.start = start;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.end = end;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public SegmentBuilder mergeFrom(Message other) {
    if (other instanceof Segment) {
      return mergeFrom((Segment)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Fields present in other overwrite this builder's values, and absent ones leave them alone; the
   * default instance is skipped since it sets nothing.
   */
  public SegmentBuilder mergeFrom(Segment other) {
    if (other == Segment.getDefaultInstance()) return this;
    if (other.hasStart()) {
      setStart(other.getStart());
    }
    if (other.hasEnd()) {
      setEnd(other.getEnd());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Tag 8 is field 1 with the varint wire type (1<<3|0), and tag 16 is field 2 (2<<3|0). Any other
   * tag, including field 1 sent with a different wire type, is kept in unknownFields. Reading ends
   * at tag 0 or when parseUnknownField returns false. A repeated field number overwrites the
   * earlier value, so the last one wins.
   */
  public SegmentBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Seeded with the unknown fields already held, so parsing adds to them instead of replacing
    // them.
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
          start = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          end = input.readInt32();
          break;
        }
      }
    }
  }

  /**
   * Presence mask: 0x1 means start was set, 0x2 means end was set.
   */
  private int bitField0_;

  private int start = 0;
  public boolean hasStart() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getStart() {
    return start;
  }
  public SegmentBuilder setStart(int value) {
    bitField0_ |= 0x00000001;
    start = value;
    onChanged();
    return this;
  }
  public SegmentBuilder clearStart() {
    bitField0_ = (bitField0_ & ~0x00000001);
    start = 0;
    onChanged();
    return this;
  }

  private int end = 0;
  public boolean hasEnd() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getEnd() {
    return end;
  }
  public SegmentBuilder setEnd(int value) {
    bitField0_ |= 0x00000002;
    end = value;
    onChanged();
    return this;
  }
  public SegmentBuilder clearEnd() {
    bitField0_ = (bitField0_ & ~0x00000002);
    end = 0;
    onChanged();
    return this;
  }

}
