/*
 * Builds Point's repeated int32 list copy-on-write. Bit 0x1 of bitField0_ records that values is
 * an ArrayList owned by this builder; it is not a presence flag. Edits go through
 * ensureValueIsMutable, which copies the list the first time. buildPartial then wraps the list as
 * unmodifiable, gives it to the message and clears the bit, so the next edit copies again instead
 * of changing a built message. Parsing accepts both the unpacked and the packed encoding of field
 * 1.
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


public final class PointBuilder extends
    GeneratedMessage.Builder<PointBuilder>
   implements PointOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Point.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RoadProto.roadAccessorTable2;
  }

  // Construct using Point.newBuilder()
  PointBuilder() {
  }

  /**
   * The parent goes through Point.builderParent, which casts it to BuilderParent.
   */
  PointBuilder(Object parent) {
    super(Point.builderParent(parent));
  }
  static PointBuilder create() {
    return new PointBuilder();
  }

  /**
   * Drops the owned list and the ownership bit; the next edit starts a new ArrayList from the
   * empty list.
   */
  public PointBuilder clear() {
    super.clear();
    values = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public PointBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return Point.getDescriptor();
  }

  public Point getDefaultInstanceForType() {
    return Point.getDefaultInstance();
  }

  public Point build() {
    Point result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  Point buildParsed()
      throws InvalidProtocolBufferException {
    Point result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Point buildPartial() {
    Point result = new Point(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Wrapping happens only when the list is owned; a list still shared from mergeFrom, or the
    // initial empty list, is handed over as it is. Clearing the bit makes this builder copy before
    // its next edit, so later adds cannot reach the built Point.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      values = Collections.unmodifiableList(values);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.values = values;
    onBuilt();
    return result;
  }

  public PointBuilder mergeFrom(Message other) {
    if (other instanceof Point) {
      return mergeFrom((Point)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public PointBuilder mergeFrom(Point other) {
    if (other == Point.getDefaultInstance()) return this;
    // An empty list in other changes nothing, and onChanged is not called.
    if (!other.values.isEmpty()) {
      // With no values of our own, other's list is shared instead of copied, and the ownership bit
      // is cleared so any later edit copies first.
      if (values.isEmpty()) {
        values = other.values;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        // Otherwise other's values are appended after ours: [1, 2] merged with [3] gives [1, 2,
        // 3].
        ensureValueIsMutable();
        values.addAll(other.values);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Tag 8 is field 1 as a single varint, (1 << 3) | 0; tag 10 is the same field packed, (1 << 3) |
   * 2. Both append, so repeated occurrences and a mix of both encodings accumulate in stream
   * order. Other tags go to unknownFields, which starts from the builder's existing unknown
   * fields.
   */
  public PointBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields =
      UnknownFieldSet.newBuilder(
        this.getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // End of input; the unknown fields are stored before returning.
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
          ensureValueIsMutable();
          // readSInt32 undoes zigzag encoding: a wire value of 3 gives -2.
          values.add(input.readSInt32());
          break;
        }
        case 10: {
          int length = input.readRawVarint32();
          // pushLimit confines reads to the length-prefixed payload so the loop stops at its end;
          // popLimit restores the enclosing limit afterwards.
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            addValue(input.readSInt32());
          }
          input.popLimit(limit);
          break;
        }
      }
    }
  }

  private int bitField0_;

  private List<Integer> values =
    Collections.emptyList();
  /**
   * Copies into a new ArrayList only when the list is not already owned, so a shared or
   * unmodifiable list is never written to.
   */
  private void ensureValueIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      values = new ArrayList<Integer>(values);
      bitField0_ |= 0x00000001;
     }
  }
  public List<Integer>
      getValueList() {
    // Read-only view; callers cannot edit the builder's list through it.
    return Collections.unmodifiableList(values);
  }
  public int getValueCount() {
    return values.size();
  }
  public int getValue(int index) {
    return values.get(index);
  }
  public PointBuilder setValue(
      int index, int value) {
    ensureValueIsMutable();
    // An index outside 0 to size - 1 throws IndexOutOfBoundsException from the list.
    values.set(index, value);
    onChanged();
    return this;
  }
  public PointBuilder addValue(int value) {
    ensureValueIsMutable();
    values.add(value);
    onChanged();
    return this;
  }
  public PointBuilder addAllValue(
      java.lang.Iterable<? extends Integer> values) {
    ensureValueIsMutable();
    // The parameter shadows the field, so this.values names the destination list.
    super.addAll(values, this.values);
    onChanged();
    return this;
  }
  public PointBuilder clearValue() {
    // Replaces the list rather than emptying it, since the current one may be shared with a built
    // Point.
    values = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

}
