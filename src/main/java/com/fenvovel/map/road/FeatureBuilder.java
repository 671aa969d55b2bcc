/*
 * Collects the fields of a Feature in mutable form and turns them into a Feature through
 * buildPartial or build. Values arrive in three ways: through the typed setters, through
 * mergeFromFeature copying another Feature, or through mergeFrom reading protobuf wire data tag by
 * tag. Every path records field presence in the shared bitField0_ and calls onChanged. The same
 * bit word also marks whether each of the four list fields is a private ArrayList this builder may
 * change. buildPartial hands those lists to the message and clears the mark, so the next edit
 * copies the list first.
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


public final class FeatureBuilder extends
    GeneratedMessage.Builder<FeatureBuilder>
   implements FeatureOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Feature.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RoadProto.accessorTable14;
  }

  // Construct using Feature.newBuilder()
  FeatureBuilder() {
  }

  /**
   * The parent arrives as a plain Object and is converted through Feature.builderParent before the
   * superclass receives it.
   */
  FeatureBuilder(Object parent) {
    super(Feature.builderParent(parent));
  }
  static FeatureBuilder create() {
    return new FeatureBuilder();
  }

  /**
   * Each field goes back to its default and loses its bit. List fields return to the shared empty
   * list with the owned mark cleared, so the next add allocates a fresh ArrayList and never
   * touches a list a built message still holds.
   */
  public FeatureBuilder clear() {
    super.clear();
    pointIndexes = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    type = PointType.PT_UNKNOWN;
    bitField0_ = (bitField0_ & ~0x00000002);
    nameValue = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    description = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    code = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    alias = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    codes = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000040);
    featureType = FeatureType.FT_UNKNOWN;
    bitField0_ = (bitField0_ & ~0x00000080);
    point = Point.getDefaultInstance();
    bitField0_ = (bitField0_ & ~0x00000100);
    segments = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000200);
    extra = "";
    bitField0_ = (bitField0_ & ~0x00000400);
    values = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000800);
    weight = 0L;
    bitField0_ = (bitField0_ & ~0x00001000);
    return this;
  }

  /**
   * The copy goes through buildPartial, which freezes this builder's lists as a side effect. Both
   * builders then share those lists until either one copies on its next edit.
   */
  public FeatureBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return Feature.getDescriptor();
  }

  public Feature getDefaultInstanceForType() {
    return Feature.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, this refuses a result that reports itself uninitialized and throws
   * instead of returning it.
   */
  public Feature build() {
    Feature result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Does the same check as build but reports failure as InvalidProtocolBufferException, the
   * exception type the parse paths declare.
   */
  Feature buildParsed()
      throws InvalidProtocolBufferException {
    Feature result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  /**
   * The message packs its presence bits differently from the builder. List fields take no bit
   * there, so the scalar bits are renumbered: builder 0x2 (type) becomes message 0x1, and builder
   * 0x1000 (weight) becomes message 0x80. from_bitField0_ is a snapshot taken before the list bits
   * below are cleared.
   */
  public Feature buildPartial() {
    Feature result = new Feature(this, (byte) 0);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Hands the list over: it is wrapped read-only and the owned bit is cleared, so this builder
    // copies before its next change instead of mutating the list the message now holds.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      pointIndexes = Collections.unmodifiableList(pointIndexes);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.pointIndexes = pointIndexes;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000001;
    }
    result.type = type;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000002;
    }
    result.nameValue = nameValue;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    result.description = description;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000008;
    }
    result.code = code;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000010;
    }
    result.alias = alias;
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      codes = Collections.unmodifiableList(codes);
      bitField0_ = (bitField0_ & ~0x00000040);
    }
    result.codes = codes;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000020;
    }
    result.featureType = featureType;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000040;
    }
    result.point = point;
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      segments = Collections.unmodifiableList(segments);
      bitField0_ = (bitField0_ & ~0x00000200);
    }
    result.segments = segments;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000100;
    }
    result.extra = extra;
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      values = Collections.unmodifiableList(values);
      bitField0_ = (bitField0_ & ~0x00000800);
    }
    result.values = values;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00000080;
    }
    result.weight = weight;
    result.bitField0 = to_bitField0_;
    onBuilt();
    return result;
  }

  /**
   * A Feature is merged field by field; any other message goes through the superclass's
   * descriptor-driven merge.
   */
  public FeatureBuilder mergeFrom(Message other) {
    if (other instanceof Feature) {
      return mergeFromFeature((Feature)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Singular fields present in other overwrite ours, repeated fields are appended after ours, and
   * point is merged recursively through mergePoint.
   */
  public FeatureBuilder mergeFromFeature(Feature other) {
    // The default instance has no fields set, so merging it would change nothing.
    if (other == Feature.getDefaultInstance()) return this;
    if (!other.pointIndexes.isEmpty()) {
      // When our list is empty, other's list is adopted without copying and the owned bit is
      // cleared. For example, with ours [] and other's [3, 4], the list is shared; a later
      // addPointIndex(5) copies first, giving [3, 4, 5] and leaving other's list untouched.
      if (pointIndexes.isEmpty()) {
        pointIndexes = other.pointIndexes;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensurePointIndexIsMutable();
        pointIndexes.addAll(other.pointIndexes);
      }
      onChanged();
    }
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasName()) {
      setName(other.getName());
    }
    if (other.hasDescription()) {
      setDescription(other.getDescription());
    }
    if (other.hasCode()) {
      setCode(other.getCode());
    }
    if (other.hasAlias()) {
      setAlias(other.getAlias());
    }
    if (!other.codes.isEmpty()) {
      if (codes.isEmpty()) {
        codes = other.codes;
        bitField0_ = (bitField0_ & ~0x00000040);
      } else {
        ensureCodesIsMutable();
        codes.addAll(other.codes);
      }
      onChanged();
    }
    if (other.hasFeatureType()) {
      setFeatureType(other.getFeatureType());
    }
    if (other.hasPoint()) {
      mergePoint(other.getPoint());
    }
    if (!other.segments.isEmpty()) {
      if (segments.isEmpty()) {
        segments = other.segments;
        bitField0_ = (bitField0_ & ~0x00000200);
      } else {
        ensureSegmentIsMutable();
        segments.addAll(other.segments);
      }
      onChanged();
    }
    if (other.hasExtra()) {
      setExtra(other.getExtra());
    }
    if (!other.values.isEmpty()) {
      if (values.isEmpty()) {
        values = other.values;
        bitField0_ = (bitField0_ & ~0x00000800);
      } else {
        ensureValueIsMutable();
        values.addAll(other.values);
      }
      onChanged();
    }
    if (other.hasWeight()) {
      setWeight(other.getWeight());
    }
    // Unknown fields carried by other are merged too, so data this schema does not name survives
    // the merge.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * The builder always reports itself initialized, whatever fields are set.
   */
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Each tag is the field number shifted left by three plus the wire type. Reading stops on tag 0
   * (end of input) or when parseUnknownField returns false. The unknown-field set is seeded with
   * the fields already held, so earlier unknown data is kept, and it is written back on both
   * exits.
   */
  public FeatureBuilder mergeFrom(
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
        // Tags this schema does not name are kept in unknownFields; the position of default among
        // the cases does not affect matching.
        default: {
          if (!parseUnknownField(input, unknownFields,
                                 extensionRegistry, tag)) {
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
        }
        // Field 1 sent as a single zigzag-encoded sint32 varint; each occurrence appends one
        // element.
        case 8: {
          ensurePointIndexIsMutable();
          pointIndexes.add(input.readSInt32());
          break;
        }
        // Field 1 in packed form (1 << 3 | 2). A length prefix is read, pushLimit confines reads
        // to that many bytes, elements are read until the limit is used up, and popLimit restores
        // the outer limit.
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            addPointIndex(input.readSInt32());
          }
          input.popLimit(limit);
          break;
        }
        // A number PointType does not know is kept as unknown field 2, so it survives
        // re-serialization, and the type bit stays unset.
        case 16: {
          int rawValue = input.readEnum();
          PointType value = PointType.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(2, rawValue);
          } else {
            bitField0_ |= 0x00000002;
            type = value;
          }
          break;
        }
        // String fields are stored as the raw ByteString; getName decodes UTF-8 only when it is
        // first asked.
        case 26: {
          bitField0_ |= 0x00000004;
          nameValue = input.readBytes();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          description = input.readBytes();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          code = input.readInt32();
          break;
        }
        case 50: {
          bitField0_ |= 0x00000020;
          alias = input.readBytes();
          break;
        }
        // Field 7 (codes) as a single int32, with the packed form under tag 58 just below.
        case 56: {
          ensureCodesIsMutable();
          codes.add(input.readInt32());
          break;
        }
        case 58: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            addCodes(input.readInt32());
          }
          input.popLimit(limit);
          break;
        }
        // Handled like field 2: an unknown number goes to unknown field 8 and the bit stays unset.
        case 64: {
          int rawValue = input.readEnum();
          FeatureType value = FeatureType.valueOf(rawValue);
          if (value == null) {
            unknownFields.mergeVarintField(8, rawValue);
          } else {
            bitField0_ |= 0x00000080;
            featureType = value;
          }
          break;
        }
        // An existing point is merged with the incoming bytes, so several occurrences of field 9
        // combine rather than the last one replacing the others.
        case 74: {
          PointBuilder subBuilder = Point.newBuilder();
          if (hasPoint()) {
            subBuilder.mergeFrom(getPoint());
          }
          input.readMessage(subBuilder, extensionRegistry);
          setPoint((Point) subBuilder.buildPartial());
          break;
        }
        // Every occurrence of field 10 appends a new Segment; earlier ones are kept.
        case 82: {
          SegmentBuilder subBuilder = Segment.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addSegment((Segment) subBuilder.buildPartial());
          break;
        }
        case 90: {
          bitField0_ |= 0x00000400;
          extra = input.readBytes();
          break;
        }
        // Field 14 holds uint64 values in signed longs, so values above Long.MAX_VALUE read back
        // as negative numbers.
        case 112: {
          ensureValueIsMutable();
          values.add(input.readUInt64());
          break;
        }
        case 114: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            addValue(input.readUInt64());
          }
          input.popLimit(limit);
          break;
        }
        // Field 15 (weight) is also read as uint64 into a signed long.
        case 120: {
          bitField0_ |= 0x00001000;
          weight = input.readUInt64();
          break;
        }
      }
    }
  }

  /**
   * Bit layout follows field order: 0x1 pointIndexes owned, 0x2 type, 0x4 name, 0x8 description,
   * 0x10 code, 0x20 alias, 0x40 codes owned, 0x80 featureType, 0x100 point, 0x200 segments owned,
   * 0x400 extra, 0x800 values owned, 0x1000 weight. For list fields the bit means the builder may
   * mutate the list in place, not that the field is present.
   */
  private int bitField0_;

  private List<Integer> pointIndexes =
    Collections.emptyList();
  /**
   * Copy-on-write: the list is copied into a new ArrayList only if the builder does not own it
   * yet. This protects the empty list and any list shared with a built or merged message.
   */
  private void ensurePointIndexIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      pointIndexes = new ArrayList<Integer>(pointIndexes);
      bitField0_ |= 0x00000001;
     }
  }
  /**
   * The view wraps the current list. If a later edit replaces that list with a copy, the view
   * keeps showing the old contents.
   */
  public List<Integer>
      getPointIndexList() {
    return Collections.unmodifiableList(pointIndexes);
  }
  public int getPointIndexCount() {
    return pointIndexes.size();
  }
  public int getPointIndex(int index) {
    return pointIndexes.get(index);
  }
  /**
   * The index must already exist (0 to count minus 1); this replaces an element and never extends
   * the list.
   */
  public FeatureBuilder setPointIndex(
      int index, int value) {
    ensurePointIndexIsMutable();
    pointIndexes.set(index, value);
    onChanged();
    return this;
  }
  public FeatureBuilder addPointIndex(int value) {
    ensurePointIndexIsMutable();
    pointIndexes.add(value);
    onChanged();
    return this;
  }
  public FeatureBuilder addAllPointIndex(
      java.lang.Iterable<? extends Integer> values) {
    ensurePointIndexIsMutable();
    super.addAll(values, this.pointIndexes);
    onChanged();
    return this;
  }
  public FeatureBuilder clearPointIndex() {
    pointIndexes = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

  /**
   * Defaults to PT_UNKNOWN. hasType tells an explicit setting apart from that default, including
   * an explicit PT_UNKNOWN.
   */
  private PointType type = PointType.PT_UNKNOWN;
  public boolean hasType() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public PointType getType() {
    return type;
  }
  public FeatureBuilder setType(PointType value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000002;
    type = value;
    onChanged();
    return this;
  }
  public FeatureBuilder clearType() {
    bitField0_ = (bitField0_ & ~0x00000002);
    type = PointType.PT_UNKNOWN;
    onChanged();
    return this;
  }

  /**
   * Holds either a String from setName or a ByteString from parsing.
   */
  private Object nameValue = "";
  public boolean hasName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * A ByteString is decoded once and the String is cached back into the field, so later calls skip
   * decoding.
   */
  public String getName() {
    Object ref = nameValue;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      nameValue = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public FeatureBuilder setName(String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000004;
    nameValue = value;
    onChanged();
    return this;
  }
  public FeatureBuilder clearName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    // Resets to the default instance's name rather than a literal, so the builder and the default
    // message always agree.
    nameValue = Feature.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  private Object description = "";
  public boolean hasDescription() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getDescription() {
    Object ref = description;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      description = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public FeatureBuilder setDescription(String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000008;
    description = value;
    onChanged();
    return this;
  }
  public FeatureBuilder clearDescription() {
    bitField0_ = (bitField0_ & ~0x00000008);
    description = Feature.getDefaultInstance().getDescription();
    onChanged();
    return this;
  }

  private int code = 0;
  public boolean hasCode() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getCode() {
    return code;
  }
  public FeatureBuilder setCode(int value) {
    bitField0_ |= 0x00000010;
    code = value;
    onChanged();
    return this;
  }
  public FeatureBuilder clearCode() {
    bitField0_ = (bitField0_ & ~0x00000010);
    code = 0;
    onChanged();
    return this;
  }

  private Object alias = "";
  public boolean hasAlias() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getAlias() {
    Object ref = alias;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      alias = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public FeatureBuilder setAlias(String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000020;
    alias = value;
    onChanged();
    return this;
  }
  public FeatureBuilder clearAlias() {
    bitField0_ = (bitField0_ & ~0x00000020);
    alias = Feature.getDefaultInstance().getAlias();
    onChanged();
    return this;
  }

  private List<Integer> codes =
    Collections.emptyList();
  private void ensureCodesIsMutable() {
    if (!((bitField0_ & 0x00000040) == 0x00000040)) {
      codes = new ArrayList<Integer>(codes);
      bitField0_ |= 0x00000040;
     }
  }
  public List<Integer>
      getCodesList() {
    return Collections.unmodifiableList(codes);
  }
  public int getCodesCount() {
    return codes.size();
  }
  public int getCodes(int index) {
    return codes.get(index);
  }
  public FeatureBuilder setCodes(
      int index, int value) {
    ensureCodesIsMutable();
    codes.set(index, value);
    onChanged();
    return this;
  }
  public FeatureBuilder addCodes(int value) {
    ensureCodesIsMutable();
    codes.add(value);
    onChanged();
    return this;
  }
  public FeatureBuilder addAllCodes(
      java.lang.Iterable<? extends Integer> values) {
    ensureCodesIsMutable();
    super.addAll(values, this.codes);
    onChanged();
    return this;
  }
  public FeatureBuilder clearCodes() {
    codes = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000040);
    onChanged();
    return this;
  }

  private FeatureType featureType = FeatureType.FT_UNKNOWN;
  public boolean hasFeatureType() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public FeatureType getFeatureType() {
    return featureType;
  }
  public FeatureBuilder setFeatureType(FeatureType value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000080;
    featureType = value;
    onChanged();
    return this;
  }
  public FeatureBuilder clearFeatureType() {
    bitField0_ = (bitField0_ & ~0x00000080);
    featureType = FeatureType.FT_UNKNOWN;
    onChanged();
    return this;
  }

  /**
   * Starts as the shared default Point. mergePoint treats that instance as empty even when the
   * point bit is set.
   */
  private Point point = Point.getDefaultInstance();
  public boolean hasPoint() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public Point getPoint() {
    return point;
  }
  public PointOrBuilder getPointOrBuilder() {
    return point;
  }
  public FeatureBuilder setPoint(Point value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000100;
    point = value;
    onChanged();
    return this;
  }
  /**
   * The builder is built at call time, so later changes to builderForValue do not reach this
   * feature.
   */
  public FeatureBuilder setPoint(
      PointBuilder builderForValue) {
    point = (Point) builderForValue.build();
    onChanged();
    bitField0_ |= 0x00000100;
    return this;
  }
  /**
   * With a point already set and not the default instance, the fields are merged, with value's set
   * fields winning; otherwise value replaces it. For example, an existing point with only field A
   * merged with a value holding only field B yields a point with both.
   */
  public FeatureBuilder mergePoint(Point value) {
    if (((bitField0_ & 0x00000100) == 0x00000100) &&
        point != Point.getDefaultInstance()) {
      point =
        (Point) Point.newBuilder().mergeFrom(point).mergeFrom(value).buildPartial();
    } else {
      point = value;
    }
    onChanged();
    bitField0_ |= 0x00000100;
    return this;
  }
  public FeatureBuilder clearPoint() {
    bitField0_ = (bitField0_ & ~0x00000100);
    point = Point.getDefaultInstance();
    onChanged();
    return this;
  }

  private List<Segment> segments =
    Collections.emptyList();
  private void ensureSegmentIsMutable() {
    if (!((bitField0_ & 0x00000200) == 0x00000200)) {
      segments = new ArrayList<Segment>(segments);
      bitField0_ |= 0x00000200;
     }
  }
  public List<Segment>
      getSegmentList() {
    return Collections.unmodifiableList(segments);
  }
  /**
   * Same list as getSegmentList, exposed under the read-only SegmentOrBuilder type.
   */
  public List<? extends SegmentOrBuilder>
      getSegmentOrBuilderList() {
    return Collections.unmodifiableList(segments);
  }
  public SegmentOrBuilder getSegmentOrBuilder(
      int index) {
    return segments.get(index);
  }
  public int getSegmentCount() {
    return segments.size();
  }
  public Segment getSegment(int index) {
    return segments.get(index);
  }
  public FeatureBuilder setSegment(
      int index, Segment value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSegmentIsMutable();
    segments.set(index, value);
    onChanged();
    return this;
  }
  public FeatureBuilder addSegment(Segment value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSegmentIsMutable();
    segments.add(value);
    onChanged();
    return this;
  }
  /**
   * Builds the segment immediately; later edits to builderForValue are not seen here.
   */
  public FeatureBuilder addSegment(
      SegmentBuilder builderForValue) {
    ensureSegmentIsMutable();
    segments.add((Segment) builderForValue.build());
    onChanged();
    return this;
  }
  public FeatureBuilder addAllSegment(
      java.lang.Iterable<? extends Segment> values) {
    ensureSegmentIsMutable();
    super.addAll(values, this.segments);
    onChanged();
    return this;
  }
  public FeatureBuilder clearSegment() {
    segments = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000200);
    onChanged();
    return this;
  }

  private Object extra = "";
  public boolean hasExtra() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public String getExtra() {
    Object ref = extra;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      extra = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public FeatureBuilder setExtra(String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000400;
    extra = value;
    onChanged();
    return this;
  }
  public FeatureBuilder clearExtra() {
    bitField0_ = (bitField0_ & ~0x00000400);
    extra = Feature.getDefaultInstance().getExtra();
    onChanged();
    return this;
  }

  /**
   * Unsigned 64-bit values kept in signed longs, as read by the uint64 cases in mergeFrom.
   */
  private List<Long> values =
    Collections.emptyList();
  private void ensureValueIsMutable() {
    if (!((bitField0_ & 0x00000800) == 0x00000800)) {
      values = new ArrayList<Long>(values);
      bitField0_ |= 0x00000800;
     }
  }
  public List<Long>
      getValueList() {
    return Collections.unmodifiableList(values);
  }
  public int getValueCount() {
    return values.size();
  }
  public long getValue(int index) {
    return values.get(index);
  }
  public FeatureBuilder setValue(
      int index, long value) {
    ensureValueIsMutable();
    values.set(index, value);
    onChanged();
    return this;
  }
  public FeatureBuilder addValue(long value) {
    ensureValueIsMutable();
    values.add(value);
    onChanged();
    return this;
  }
  public FeatureBuilder addAllValue(
      java.lang.Iterable<? extends Long> values) {
    ensureValueIsMutable();
    super.addAll(values, this.values);
    onChanged();
    return this;
  }
  public FeatureBuilder clearValue() {
    values = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000800);
    onChanged();
    return this;
  }

  private long weight = 0L;
  public boolean hasWeight() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public long getWeight() {
    return weight;
  }
  public FeatureBuilder setWeight(long value) {
    bitField0_ |= 0x00001000;
    weight = value;
    onChanged();
    return this;
  }
  public FeatureBuilder clearWeight() {
    bitField0_ = (bitField0_ & ~0x00001000);
    weight = 0L;
    onChanged();
    return this;
  }

}
