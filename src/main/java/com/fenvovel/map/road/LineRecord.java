/*
 * Immutable protobuf message for a line, holding repeated points (field 1), a name (2), a line
 * type enum (3), a label (4), repeated segments (6) and a uint64 line id (15). bitField records
 * which optional scalar fields are present, and the repeated lists carry no bit. Strings are held
 * as either String or ByteString and converted lazily in whichever direction a getter needs. The
 * serialized size is computed once and reused by writeTo.
 */
package com.fenvovel.map.road;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LineRecord extends GeneratedMessage
  implements LineInfoOrBuilder
{
  /**
   * Shared empty message, made by the private no-argument constructor; getDefaultInstance and
   * getDefaultInstanceForType return it.
   */
  private static final LineRecord DEFAULT_INSTANCE = new LineRecord();
  /**
   * Presence bits: 0x1 name, 0x2 lineType, 0x4 label, 0x8 lineId.
   */
  int bitField;
  Object label;
  List<Point> points;
  List<Segment> segments;
  Object name;
  LineType lineType;
  long lineId;
  // Aliases of the fields above; copyAliasesToFields copies them there.
  Object label_;
  List<Point> points_;
  List<Segment> segments_;
  Object name_;
  LineType lineType_;
  long lineId_;
  /**
   * -1 means not yet checked and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize first runs. After that the cached value is returned even if the
   * fields change.
   */
  private int memoizedSize = -1;

  /**
   * Package-private entry point that lets LineInfoBuilder reach the private builder constructor;
   * the byte argument is ignored.
   */
  LineRecord(LineInfoBuilder builder, byte unused)
  {
    this(builder);
  }

  public Message getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  public Message.Builder newBuilderForType()
  {
    return LineInfoBuilder.create();
  }

  protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new LineInfoBuilder(parent, (byte) 0);
  }

  public Message.Builder toBuilder()
  {
    // Returns a fresh builder with this message's fields merged in, so changing the builder leaves
    // this message untouched.
    return LineInfoBuilder.create().mergeFromLine(this);
  }

  private LineRecord(LineInfoBuilder builder)
  {
    super(builder);
  }

  /**
   * Gives the default instance empty lists, empty strings, BK_LINE_UNKNOWN and id 0. bitField
   * stays 0, so no optional field counts as present.
   */
  private LineRecord()
  {
    this.points = Collections.emptyList();
    this.name = "";
    this.lineType = LineType.BK_LINE_UNKNOWN;
    this.label = "";
    this.lineId = 0L;
    this.segments = Collections.emptyList();
  }

  public static LineRecord getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RoadProto.descriptor13;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RoadProto.accessorTable13;
  }

  /**
   * Encodes the name as UTF-8 once and stores the ByteString in place of the String, so repeated
   * serialization reuses the bytes.
   */
  private ByteString getNameBytes()
  {
    Object ref = this.name;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.name = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  /**
   * Decodes a ByteString label to a String. The String is cached only if the bytes are valid
   * UTF-8; otherwise the raw bytes are kept for serialization and decoded again on each call.
   */
  public String getLabel()
  {
    Object ref = this.label;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.label = str;
    return str;
  }

  private ByteString getLabelBytes()
  {
    Object ref = this.label;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.label = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  /**
   * The message has no required fields, so the answer is always true; the result is memoized as 1.
   */
  public final boolean isInitialized()
  {
    boolean initialized = true;
    byte b = this.memoizedIsInitialized;
    if (b != -1)
    {
      if (b != 1)
      {
        initialized = false;
      }
    }
    else
    {
      this.memoizedIsInitialized = 1;
    }
    return initialized;
  }

  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the total size before any bytes are written.
    getSerializedSize();
    // Fields are written in ascending field-number order, and each present optional field is
    // written only if its bit is set.
    for (int i = 0; i < this.points.size(); i++)
      output.writeMessage(1, this.points.get(i));
    if ((0x1 & this.bitField) == 1)
      output.writeBytes(2, getNameBytes());
    if ((0x2 & this.bitField) == 2)
      output.writeEnum(3, this.lineType.getNumber());
    if ((0x4 & this.bitField) == 4)
      output.writeBytes(4, getLabelBytes());
    for (int j = 0; j < this.segments.size(); j++)
      output.writeMessage(6, this.segments.get(j));
    if ((0x8 & this.bitField) == 8)
      output.writeUInt64(15, this.lineId);
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize()
  {
    int i = this.memoizedSize;
    // Computed only on the first call. For example, a message with only lineId 300 set takes 1 tag
    // byte (15<<3 = 120, under 128) plus 2 varint bytes, which is 3.
    if (i == -1)
    {
      int j = 0;
      for (int k = 0; k < this.points.size(); k++)
        j += CodedOutputStream.computeMessageSize(1, this.points.get(k));
      if ((0x1 & this.bitField) == 1)
        j += CodedOutputStream.computeBytesSize(2, getNameBytes());
      if ((0x2 & this.bitField) == 2)
        j += CodedOutputStream.computeEnumSize(3, this.lineType.getNumber());
      if ((0x4 & this.bitField) == 4)
        j += CodedOutputStream.computeBytesSize(4, getLabelBytes());
      for (int m = 0; m < this.segments.size(); m++)
        j += CodedOutputStream.computeMessageSize(6, this.segments.get(m));
      if ((0x8 & this.bitField) == 8)
        j += CodedOutputStream.computeUInt64Size(15, this.lineId);
      // Unknown fields kept from parsing are added, so they survive a round trip.
      i = j + getUnknownFields().getSerializedSize();
      this.memoizedSize = i;
    }
    return i;
  }

  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  public static LineInfoBuilder newBuilder()
  {
    return LineInfoBuilder.create();
  }

  public List<Point> getPointList() {
    return points;
  }

  public int getPointCount() {
    return points.size();
  }

  public Point getPoint(int index) {
    return points.get(index);
  }

  public List<? extends PointOrBuilder> getPointOrBuilderList() {
    return points;
  }

  public PointOrBuilder getPointOrBuilder(int index) {
    return points.get(index);
  }

  public boolean hasName() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  /**
   * Same lazy decoding as getLabel: the decoded String replaces the bytes only when they are valid
   * UTF-8.
   */
  public String getName() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        name = s;
      }
      return s;
    }
  }

  public boolean hasLineType() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  /**
   * Returns the stored value whether or not hasLineType is true; on the default instance that is
   * BK_LINE_UNKNOWN.
   */
  public LineType getLineType() {
    return lineType;
  }

  public boolean hasLabel() {
    return ((bitField & 0x00000004) == 0x00000004);
  }

  public List<Segment> getSegmentList() {
    return segments;
  }

  public int getSegmentCount() {
    return segments.size();
  }

  public Segment getSegment(int index) {
    return segments.get(index);
  }

  public List<? extends SegmentOrBuilder> getSegmentOrBuilderList() {
    return segments;
  }

  public SegmentOrBuilder getSegmentOrBuilder(int index) {
    return segments.get(index);
  }

  public boolean hasLineId() {
    return ((bitField & 0x00000008) == 0x00000008);
  }

  public long getLineId() {
    return lineId;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }

  /**
   * Overwrites every real field with its trailing-underscore alias, so any alias that was never
   * set clears its field to null or 0.
   */
  final void copyAliasesToFields() {
    label = label_;
    points = points_;
    segments = segments_;
    name = name_;
    lineType = lineType_;
    lineId = lineId_;
  }

  /**
   * Exposes protobuf's protected alwaysUseFieldBuilders flag to the top-level builder classes.
   */
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }
}
