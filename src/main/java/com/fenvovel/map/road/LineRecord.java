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
  private static final LineRecord DEFAULT_INSTANCE = new LineRecord();
  int bitField;
  Object label_;
  List<Point> points_;
  List<Segment> segments_;
  Object name_;
  LineType lineType_;
  long lineId_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSize = -1;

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
    return LineInfoBuilder.create().mergeFromLine(this);
  }

  private LineRecord(LineInfoBuilder builder)
  {
    super(builder);
  }

  private LineRecord()
  {
    this.points_ = Collections.emptyList();
    this.name_ = "";
    this.lineType_ = LineType.BK_LINE_UNKNOWN;
    this.label_ = "";
    this.lineId_ = 0L;
    this.segments_ = Collections.emptyList();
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

  private ByteString getNameBytes()
  {
    Object ref = this.name_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.name_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  public String getLabel()
  {
    Object ref = this.label_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes))
      this.label_ = str;
    return str;
  }

  private ByteString getLabelBytes()
  {
    Object ref = this.label_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.label_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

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
    getSerializedSize();
    for (int i = 0; i < this.points_.size(); i++)
      output.writeMessage(1, this.points_.get(i));
    if ((0x1 & this.bitField) == 1)
      output.writeBytes(2, getNameBytes());
    if ((0x2 & this.bitField) == 2)
      output.writeEnum(3, this.lineType_.getNumber());
    if ((0x4 & this.bitField) == 4)
      output.writeBytes(4, getLabelBytes());
    for (int j = 0; j < this.segments_.size(); j++)
      output.writeMessage(6, this.segments_.get(j));
    if ((0x8 & this.bitField) == 8)
      output.writeUInt64(15, this.lineId_);
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize()
  {
    int i = this.memoizedSize;
    if (i == -1)
    {
      int j = 0;
      for (int k = 0; k < this.points_.size(); k++)
        j += CodedOutputStream.computeMessageSize(1, this.points_.get(k));
      if ((0x1 & this.bitField) == 1)
        j += CodedOutputStream.computeBytesSize(2, getNameBytes());
      if ((0x2 & this.bitField) == 2)
        j += CodedOutputStream.computeEnumSize(3, this.lineType_.getNumber());
      if ((0x4 & this.bitField) == 4)
        j += CodedOutputStream.computeBytesSize(4, getLabelBytes());
      for (int m = 0; m < this.segments_.size(); m++)
        j += CodedOutputStream.computeMessageSize(6, this.segments_.get(m));
      if ((0x8 & this.bitField) == 8)
        j += CodedOutputStream.computeUInt64Size(15, this.lineId_);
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
    return points_;
  }

  public int getPointCount() {
    return points_.size();
  }

  public Point getPoint(int index) {
    return points_.get(index);
  }

  public List<? extends PointOrBuilder> getPointOrBuilderList() {
    return points_;
  }

  public PointOrBuilder getPointOrBuilder(int index) {
    return points_.get(index);
  }

  public boolean hasName() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        name_ = s;
      }
      return s;
    }
  }

  public boolean hasLineType() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  public LineType getLineType() {
    return lineType_;
  }

  public boolean hasLabel() {
    return ((bitField & 0x00000004) == 0x00000004);
  }

  public List<Segment> getSegmentList() {
    return segments_;
  }

  public int getSegmentCount() {
    return segments_.size();
  }

  public Segment getSegment(int index) {
    return segments_.get(index);
  }

  public List<? extends SegmentOrBuilder> getSegmentOrBuilderList() {
    return segments_;
  }

  public SegmentOrBuilder getSegmentOrBuilder(int index) {
    return segments_.get(index);
  }

  public boolean hasLineId() {
    return ((bitField & 0x00000008) == 0x00000008);
  }

  public long getLineId() {
    return lineId_;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }

  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }
}
