/*
 * Holds one repeated signed int32 field, serialized in packed form. A PointBuilder fills the
 * values list and hands it over through the package-private constructor; the shared default
 * instance has an empty list. Serialization runs in two steps: getSerializedSize computes and
 * caches the payload length, and writeTo reuses that cached length as the packed field's length
 * prefix. Parsing always goes through a fresh builder and buildParsed.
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


public final class Point extends GeneratedMessage implements PointOrBuilder {
  // Use Point.newBuilder() to construct.
  Point(PointBuilder builder) {
    super(builder);
  }
  private Point(boolean noInit) {}

  private static final Point defaultInstance;
  public static Point getDefaultInstance() {
    return defaultInstance;
  }

  public Point getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RoadProto.roadDescriptor2;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RoadProto.roadAccessorTable2;
  }

  public static final int VALUE_FIELD_NUMBER = 1;
  /**
   * Set directly by PointBuilder.buildPartial, which passes either an unmodifiable wrapper or a
   * list shared from a merge; nothing in this class writes to it.
   */
  List<Integer> values;
  public List<Integer> getValueList() {
    return values;
  }
  public int getValueCount() {
    return values.size();
  }
  public int getValue(int index) {
    return values.get(index);
  }
  /**
   * Short aliases for getValueCount and getValue.
   */
  public int size() { return getValueCount(); }
  public int get(int index) { return getValue(index); }
  /**
   * Byte length of the packed payload without tag and length prefix; filled by getSerializedSize
   * and read by writeTo.
   */
  private int valuesMemoizedSerializedSize = -1;

  private void initFields() {
    values = Collections.emptyList();
  }
  /**
   * -1 means not yet computed; there are no required fields, so the cached answer is always 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Must run first: it fills valuesMemoizedSerializedSize, which becomes the length prefix
    // below.
    getSerializedSize();
    if (getValueList().size() > 0) {
      // 10 is the tag for field 1 with wire type 2, (1 << 3) | 2. Tag and length are written only
      // for a non-empty list, so an empty list produces no bytes for this field.
      output.writeRawVarint32(10);
      output.writeRawVarint32(valuesMemoizedSerializedSize);
    }
    for (int i = 0; i < values.size(); i++) {
      // Each element is zigzag-encoded without its own tag, matching the packed payload counted in
      // getSerializedSize.
      output.writeSInt32NoTag(values.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Never reset, so the values list must not change after the first call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      // Example: values [1, -1, 64] zigzag to 2, 1 and 128, taking 1, 1 and 2 bytes, so dataSize
      // is 4; one tag byte and one length byte make the total 6.
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        dataSize += CodedOutputStream
          .computeSInt32SizeNoTag(values.get(i));
      }
      size += dataSize;
      if (!getValueList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even for an empty list, where it is 0.
      valuesMemoizedSerializedSize = dataSize;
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

  public static Point parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    // buildParsed reports an uninitialized result as InvalidProtocolBufferException instead of an
    // unchecked exception.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Point parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Point parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Point parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static Point parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Point parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static PointBuilder newBuilder() { return PointBuilder.create(); }
  public PointBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Merges the prototype into a new builder; because that builder starts empty, it shares the
   * prototype's list until its first edit.
   */
  public static PointBuilder newBuilder(Point prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public PointBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected PointBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    PointBuilder builder = new PointBuilder(parent);
    return builder;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    // Unchecked cast; a parent of another type fails here with ClassCastException.
    return (BuilderParent) parent;
  }
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // The noInit constructor skips the builder path, so initFields must set values to the empty
    // list before the default instance is used.
    defaultInstance = new Point(true);
    defaultInstance.initFields();
  }
}
