/*
 * Mutable builder for VectorMapTile, whose four repeated fields each use the same copy-on-write
 * scheme. Each list starts as the shared immutable empty list. Its ensure method copies the list
 * into a private ArrayList on the first change and sets that field's bit in bitField0_: 0x1
 * polygons, 0x2 labels, 0x4 points, 0x8 roads. buildPartial wraps each owned list read-only,
 * clears its bit and hands it to the message, so later edits copy again and never reach a built
 * tile. Data arrives through the add and set methods, the merges, or the wire parser.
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


public final class VectorMapTileBuilder extends
    GeneratedMessage.Builder<VectorMapTileBuilder>
   implements VectorMapTileOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return VectorMapTile.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RoadProto.roadAccessorTable1;
  }

  // Construct using VectorMapTile.newBuilder()
  VectorMapTileBuilder() {
  }

  /**
   * Ties this builder to an enclosing builder through VectorMapTile.builderParent.
   */
  VectorMapTileBuilder(Object parent) {
    super(VectorMapTile.builderParent(parent));
  }
  static VectorMapTileBuilder create() {
    return new VectorMapTileBuilder();
  }

  /**
   * Each list returns to the shared empty list and its ownership bit is cleared, so the next
   * change copies afresh; super.clear() resets the unknown fields.
   */
  public VectorMapTileBuilder clear() {
    super.clear();
    polygons = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    labels = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    points = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    roads = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Snapshots through buildPartial and merges the snapshot into a new builder; both then share
   * read-only lists until either side modifies one.
   */
  public VectorMapTileBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return VectorMapTile.getDescriptor();
  }

  public VectorMapTile getDefaultInstanceForType() {
    return VectorMapTile.getDefaultInstance();
  }

  public VectorMapTile build() {
    VectorMapTile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Parsing variant of build that reports a failed isInitialized check as
   * InvalidProtocolBufferException.
   */
  VectorMapTile buildParsed()
      throws InvalidProtocolBufferException {
    VectorMapTile result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  /**
   * For each list, an owned list is frozen with an unmodifiable wrapper and its bit dropped before
   * the tile takes it. A list this builder does not own passes through as it is. Example: addRoad
   * twice, buildPartial, then addRoad again leaves the tile with 2 roads and the builder with a
   * new list of 3.
   */
  public VectorMapTile buildPartial() {
    VectorMapTile result = new VectorMapTile(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      polygons = Collections.unmodifiableList(polygons);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.polygons = polygons;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      labels = Collections.unmodifiableList(labels);
      bitField0_ = (bitField0_ & ~0x00000002);
    }
    result.labels = labels;
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      points = Collections.unmodifiableList(points);
      bitField0_ = (bitField0_ & ~0x00000004);
    }
    result.points = points;
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      roads = Collections.unmodifiableList(roads);
      bitField0_ = (bitField0_ & ~0x00000008);
    }
    result.roads = roads;
    onBuilt();
    return result;
  }

  public VectorMapTileBuilder mergeFrom(Message other) {
    if (other instanceof VectorMapTile) {
      return mergeFrom((VectorMapTile)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Works field by field. An empty local list adopts other's list and clears the bit, so the
   * shared list is copied before any later edit. A non-empty local list is made mutable and
   * extended, with local entries first. Example: 2 local points merged with 3 gives 5. Each field
   * that received entries triggers onChanged.
   */
  public VectorMapTileBuilder mergeFrom(VectorMapTile other) {
    if (other == VectorMapTile.getDefaultInstance()) return this;
    if (!other.polygons.isEmpty()) {
      if (polygons.isEmpty()) {
        polygons = other.polygons;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensurePolygonIsMutable();
        polygons.addAll(other.polygons);
      }
      onChanged();
    }
    if (!other.labels.isEmpty()) {
      if (labels.isEmpty()) {
        labels = other.labels;
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        ensureLabelIsMutable();
        labels.addAll(other.labels);
      }
      onChanged();
    }
    if (!other.points.isEmpty()) {
      if (points.isEmpty()) {
        points = other.points;
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        ensurePointIsMutable();
        points.addAll(other.points);
      }
      onChanged();
    }
    if (!other.roads.isEmpty()) {
      if (roads.isEmpty()) {
        roads = other.roads;
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        ensureRoadIsMutable();
        roads.addAll(other.roads);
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
   * Each tag is the field number shifted left by 3, OR 2 for the length-delimited type: 10 is
   * field 1, 18 field 2, 26 field 3 and 34 field 4. Every occurrence is parsed into its own
   * sub-builder and appended through buildPartial, so entries accumulate in arrival order. Other
   * tags are kept in unknownFields, and reading stops at tag 0 or when parseUnknownField returns
   * false.
   */
  public VectorMapTileBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Seeded with the unknown fields already held, so parsing adds to them.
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
          LineInfoBuilder subBuilder = LineRecord.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addPolygon((LineRecord) subBuilder.buildPartial());
          break;
        }
        case 18: {
          TextRecordBuilder subBuilder = TextRecord.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addLabel((TextRecord) subBuilder.buildPartial());
          break;
        }
        case 26: {
          FeatureBuilder subBuilder = Feature.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addPoint((Feature) subBuilder.buildPartial());
          break;
        }
        case 34: {
          RoadSegmentBuilder subBuilder = RoadSegment.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addRoad((RoadSegment) subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  /**
   * Ownership bits, one per repeated field: a set bit means that list is a private ArrayList this
   * builder may edit in place.
   */
  private int bitField0_;

  private List<LineRecord> polygons =
    Collections.emptyList();
  /**
   * Copy-on-write step called before every in-place change to polygons; it copies at most once
   * until the bit is cleared again.
   */
  private void ensurePolygonIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      polygons = new ArrayList<LineRecord>(polygons);
      bitField0_ |= 0x00000001;
     }
  }
  /**
   * Read-only wrappers, so callers cannot edit a list behind its ownership bit.
   */
  public List<LineRecord>
      getPolygonList() {
    return Collections.unmodifiableList(polygons);
  }
  public List<? extends LineInfoOrBuilder>
      getPolygonOrBuilderList() {
    return Collections.unmodifiableList(polygons);
  }
  public LineInfoOrBuilder getPolygonOrBuilder(
      int index) {
    return polygons.get(index);
  }
  public int getPolygonCount() {
    return polygons.size();
  }
  public LineRecord getPolygon(int index) {
    return polygons.get(index);
  }
  /**
   * Null is rejected before any copy; an index outside 0 to count-1 throws
   * IndexOutOfBoundsException from List.set.
   */
  public VectorMapTileBuilder setPolygon(
      int index, LineRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePolygonIsMutable();
    polygons.set(index, value);
    onChanged();
    return this;
  }
  public VectorMapTileBuilder addPolygon(LineRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePolygonIsMutable();
    polygons.add(value);
    onChanged();
    return this;
  }
  /**
   * Calls build() on the given builder, while the parser uses buildPartial.
   */
  public VectorMapTileBuilder addPolygon(
      LineInfoBuilder builderForValue) {
    ensurePolygonIsMutable();
    polygons.add((LineRecord) builderForValue.build());
    onChanged();
    return this;
  }
  /**
   * Appends every value through the superclass helper after securing a private copy.
   */
  public VectorMapTileBuilder addAllPolygon(
      java.lang.Iterable<? extends LineRecord> values) {
    ensurePolygonIsMutable();
    super.addAll(values, this.polygons);
    onChanged();
    return this;
  }
  /**
   * Swaps in the shared empty list instead of clearing in place, because the current list may be
   * shared with a built tile or a merged message.
   */
  public VectorMapTileBuilder clearPolygon() {
    polygons = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

  private List<TextRecord> labels =
    Collections.emptyList();
  /**
   * Labels use bit 0x2 in the same copy-on-write scheme as polygons.
   */
  private void ensureLabelIsMutable() {
    if (!((bitField0_ & 0x00000002) == 0x00000002)) {
      labels = new ArrayList<TextRecord>(labels);
      bitField0_ |= 0x00000002;
     }
  }
  public List<TextRecord>
      getLabelList() {
    return Collections.unmodifiableList(labels);
  }
  public List<? extends TextRecordOrBuilder>
      getLabelOrBuilderList() {
    return Collections.unmodifiableList(labels);
  }
  public TextRecordOrBuilder getLabelOrBuilder(
      int index) {
    return labels.get(index);
  }
  public int getLabelCount() {
    return labels.size();
  }
  public TextRecord getLabel(int index) {
    return labels.get(index);
  }
  public VectorMapTileBuilder setLabel(
      int index, TextRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLabelIsMutable();
    labels.set(index, value);
    onChanged();
    return this;
  }
  /**
   * Null is rejected before the copy, so a failed call leaves the labels untouched.
   */
  public VectorMapTileBuilder addLabel(TextRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLabelIsMutable();
    labels.add(value);
    onChanged();
    return this;
  }
  public VectorMapTileBuilder addLabel(
      TextRecordBuilder builderForValue) {
    ensureLabelIsMutable();
    labels.add((TextRecord) builderForValue.build());
    onChanged();
    return this;
  }
  public VectorMapTileBuilder addAllLabel(
      java.lang.Iterable<? extends TextRecord> values) {
    ensureLabelIsMutable();
    super.addAll(values, this.labels);
    onChanged();
    return this;
  }
  /**
   * Swaps in the shared empty list for the same sharing reason as clearPolygon.
   */
  public VectorMapTileBuilder clearLabel() {
    labels = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000002);
    onChanged();
    return this;
  }

  private List<Feature> points =
    Collections.emptyList();
  /**
   * Points use bit 0x4 in the same scheme.
   */
  private void ensurePointIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      points = new ArrayList<Feature>(points);
      bitField0_ |= 0x00000004;
     }
  }
  public List<Feature>
      getPointList() {
    return Collections.unmodifiableList(points);
  }
  public List<? extends FeatureOrBuilder>
      getPointOrBuilderList() {
    return Collections.unmodifiableList(points);
  }
  public FeatureOrBuilder getPointOrBuilder(
      int index) {
    return points.get(index);
  }
  public int getPointCount() {
    return points.size();
  }
  public Feature getPoint(int index) {
    return points.get(index);
  }
  public VectorMapTileBuilder setPoint(
      int index, Feature value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePointIsMutable();
    points.set(index, value);
    onChanged();
    return this;
  }
  /**
   * Null is rejected before the copy, so a failed call leaves the points untouched.
   */
  public VectorMapTileBuilder addPoint(Feature value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePointIsMutable();
    points.add(value);
    onChanged();
    return this;
  }
  public VectorMapTileBuilder addPoint(
      FeatureBuilder builderForValue) {
    ensurePointIsMutable();
    points.add((Feature) builderForValue.build());
    onChanged();
    return this;
  }
  public VectorMapTileBuilder addAllPoint(
      java.lang.Iterable<? extends Feature> values) {
    ensurePointIsMutable();
    super.addAll(values, this.points);
    onChanged();
    return this;
  }
  /**
   * Resets to the shared empty list and drops bit 0x4, so the next add copies again.
   */
  public VectorMapTileBuilder clearPoint() {
    points = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000004);
    onChanged();
    return this;
  }

  private List<RoadSegment> roads =
    Collections.emptyList();
  /**
   * Roads use bit 0x8 in the same scheme.
   */
  private void ensureRoadIsMutable() {
    if (!((bitField0_ & 0x00000008) == 0x00000008)) {
      roads = new ArrayList<RoadSegment>(roads);
      bitField0_ |= 0x00000008;
     }
  }
  public List<RoadSegment>
      getRoadList() {
    return Collections.unmodifiableList(roads);
  }
  public List<? extends RoadSegmentOrBuilder>
      getRoadOrBuilderList() {
    return Collections.unmodifiableList(roads);
  }
  public RoadSegmentOrBuilder getRoadOrBuilder(
      int index) {
    return roads.get(index);
  }
  public int getRoadCount() {
    return roads.size();
  }
  public RoadSegment getRoad(int index) {
    return roads.get(index);
  }
  public VectorMapTileBuilder setRoad(
      int index, RoadSegment value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRoadIsMutable();
    roads.set(index, value);
    onChanged();
    return this;
  }
  /**
   * Null is rejected before the copy, so a failed call leaves the roads untouched.
   */
  public VectorMapTileBuilder addRoad(RoadSegment value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRoadIsMutable();
    roads.add(value);
    onChanged();
    return this;
  }
  /**
   * Calls build() on the given RoadSegmentBuilder, while the parser uses buildPartial.
   */
  public VectorMapTileBuilder addRoad(
      RoadSegmentBuilder builderForValue) {
    ensureRoadIsMutable();
    roads.add((RoadSegment) builderForValue.build());
    onChanged();
    return this;
  }
  public VectorMapTileBuilder addAllRoad(
      java.lang.Iterable<? extends RoadSegment> values) {
    ensureRoadIsMutable();
    super.addAll(values, this.roads);
    onChanged();
    return this;
  }
  /**
   * Resets to the shared empty list and drops bit 0x8; a tile built earlier keeps its own roads.
   */
  public VectorMapTileBuilder clearRoad() {
    roads = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000008);
    onChanged();
    return this;
  }

}
