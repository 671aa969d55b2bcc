/*
 * Immutable message grouping four repeated fields: LineRecord under field 1 (polygons), TextRecord
 * under 2 (labels), Feature under 3 (points) and RoadSegment under 4 (roads).
 * VectorMapTileBuilder.buildPartial hands the lists over, and the getters return the stored lists
 * themselves. writeTo emits every entry of field 1, then fields 2, 3 and 4, each length-delimited,
 * followed by the unknown fields. getSerializedSize memoizes the total, so the lists must not
 * change once it has run. The parse methods fill a fresh builder and finish with buildParsed.
 */
package com.fenvovel.map.road;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;


public final class VectorMapTile extends GeneratedMessage implements VectorMapTileOrBuilder {
  // Use VectorMapTile.newBuilder() to construct.
  VectorMapTile(VectorMapTileBuilder builder) {
    super(builder);
  }
  private VectorMapTile(boolean noInit) {}

  private static final VectorMapTile defaultInstance;
  public static VectorMapTile getDefaultInstance() {
    return defaultInstance;
  }

  public VectorMapTile getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RoadProto.roadDescriptor1;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RoadProto.roadAccessorTable1;
  }

  public static final int POLYGON_FIELD_NUMBER = 1;
  /**
   * Assigned directly by the builder; the OrBuilder getter returns the same list under a wider
   * element type.
   */
  public List<LineRecord> polygons;
  public List<LineRecord> getPolygonList() {
    return polygons;
  }
  public List<? extends LineInfoOrBuilder> getPolygonOrBuilderList() {
    return polygons;
  }
  public int getPolygonCount() {
    return polygons.size();
  }
  public LineRecord getPolygon(int index) {
    return polygons.get(index);
  }
  public LineInfoOrBuilder getPolygonOrBuilder(int index) {
    return polygons.get(index);
  }

  public static final int LABEL_FIELD_NUMBER = 2;
  public List<TextRecord> labels;
  public List<TextRecord> getLabelList() {
    return labels;
  }
  public List<? extends TextRecordOrBuilder> getLabelOrBuilderList() {
    return labels;
  }
  public int getLabelCount() {
    return labels.size();
  }
  public TextRecord getLabel(int index) {
    return labels.get(index);
  }
  public TextRecordOrBuilder getLabelOrBuilder(int index) {
    return labels.get(index);
  }

  public static final int POINT_FIELD_NUMBER = 3;
  public List<Feature> points;
  public List<Feature> getPointList() {
    return points;
  }
  public List<? extends FeatureOrBuilder> getPointOrBuilderList() {
    return points;
  }
  public int getPointCount() {
    return points.size();
  }
  public Feature getPoint(int index) {
    return points.get(index);
  }
  public FeatureOrBuilder getPointOrBuilder(int index) {
    return points.get(index);
  }

  public static final int ROAD_FIELD_NUMBER = 4;
  public List<RoadSegment> roads;
  public List<RoadSegment> getRoadList() {
    return roads;
  }
  public List<? extends RoadSegmentOrBuilder> getRoadOrBuilderList() {
    return roads;
  }
  public int getRoadCount() {
    return roads.size();
  }
  public RoadSegment getRoad(int index) {
    return roads.get(index);
  }
  public RoadSegmentOrBuilder getRoadOrBuilder(int index) {
    return roads.get(index);
  }

  /**
   * Every list starts empty, so counts and loops on the default instance see zero entries rather
   * than null.
   */
  private void initFields() {
    polygons = Collections.emptyList();
    labels = Collections.emptyList();
    points = Collections.emptyList();
    roads = Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed; the first call stores 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * These loops fix the order of fields in the output whatever order entries arrived in, and list
   * order is kept within each field. getSerializedSize runs first so the nested sizes needed for
   * length prefixes are cached.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    for (int i = 0; i < polygons.size(); i++) {
      output.writeMessage(1, polygons.get(i));
    }
    for (int i = 0; i < labels.size(); i++) {
      output.writeMessage(2, labels.get(i));
    }
    for (int i = 0; i < points.size(); i++) {
      output.writeMessage(3, points.get(i));
    }
    for (int i = 0; i < roads.size(); i++) {
      output.writeMessage(4, roads.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Each entry costs a one-byte tag, a varint length and its body. Example: two roads of 10 and
   * 200 bytes add (1+1+10) + (1+2+200) = 215, since 200 needs a two-byte varint.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < polygons.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, polygons.get(i));
    }
    for (int i = 0; i < labels.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, labels.get(i));
    }
    for (int i = 0; i < points.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, points.get(i));
    }
    for (int i = 0; i < roads.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, roads.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every overload, from bytes or a stream and optionally with an extension registry, goes through
   * a new builder and buildParsed.
   */
  public static VectorMapTile parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static VectorMapTile parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static VectorMapTile parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static VectorMapTile parse(byte[] data) throws InvalidProtocolBufferException { return parseFrom(data); }
  public static VectorMapTile parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static VectorMapTile parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static VectorMapTile parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static VectorMapTileBuilder newBuilder() { return VectorMapTileBuilder.create(); }
  public VectorMapTileBuilder newBuilderForType() { return newBuilder(); }
  /**
   * The builder adopts the prototype's non-empty lists without copying them until it first
   * modifies one.
   */
  public static VectorMapTileBuilder newBuilder(VectorMapTile prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public VectorMapTileBuilder toBuilder() { return newBuilder(this); }

  /**
   * Builders created here report their changes to the given parent through builderParent.
   */
  @java.lang.Override
  protected VectorMapTileBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    VectorMapTileBuilder builder = new VectorMapTileBuilder(parent);
    return builder;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built once at class load and returned by every getDefaultInstance call.
    defaultInstance = new VectorMapTile(true);
    defaultInstance.initFields();
  }
}
