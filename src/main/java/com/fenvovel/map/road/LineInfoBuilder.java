/*
 * Accumulates the fields of a LineRecord (points, name, line type, label, line id and segments) by
 * merging from another record or parsing protobuf wire data, then produces the record in
 * buildPartialLine. Each repeated field lives either in a plain list or, once pointsFieldBuilder
 * or segmentsFieldBuilder runs, in a RepeatedFieldBuilder, and every method that touches it
 * branches on which is active. bitField records which scalars were set and whether each list is an
 * owned, mutable copy; building freezes the lists so later edits copy them first. build adds an
 * initialization check on top of buildPartial.
 */
package com.fenvovel.map.road;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LineInfoBuilder
		extends
    GeneratedMessage.Builder
    implements LineInfoOrBuilder
{
  /**
   * Bits 0x1 and 0x20 mean points_ and segments_ are owned ArrayLists that may be mutated; 0x2
   * name, 0x4 lineType, 0x8 label and 0x10 lineId mark set fields, one bit position higher than in
   * LineRecord's bitField.
   */
  private int bitField;
  /**
   * Used only while pointsBuilder is null; pointsFieldBuilder sets it to null once the builder
   * takes over.
   */
  private List<Point> points_ = Collections.emptyList();
  private RepeatedFieldBuilder<Point, PointBuilder, PointOrBuilder> pointsBuilder;
  /**
   * Either a String or raw ByteString; the stream parser stores bytes and getName decodes them.
   */
  private Object name_ = "";
  private LineType lineType_ = LineType.BK_LINE_UNKNOWN;
  private Object label_ = "";
  private long lineId_;
  private List<Segment> segments_ = Collections.emptyList();
  private RepeatedFieldBuilder<Segment, SegmentBuilder, SegmentOrBuilder> segmentsBuilder;
  
  /**
   * The byte argument is ignored; this is the package-visible entry to the private parent
   * constructor.
   */
  LineInfoBuilder(Object parent, byte unused)
  {
    this(parent);
  }
  
  final protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RoadProto.accessorTable13;
  }
  
  LineInfoBuilder()
  {
    maybeForceBuilders();
  }
  
  private LineInfoBuilder(Object parent)
  {
    // LineRecord.builderParent casts parent to BuilderParent, so an argument of another type fails
    // here with ClassCastException.
    super(LineRecord.builderParent(parent));
    maybeForceBuilders();
  }
  
  private void maybeForceBuilders()
  {
    // When the protobuf runtime forces field builders, both repeated fields enter builder mode at
    // construction and list mode is never used.
    if (LineRecord.forceFieldBuilders())
    {
    	pointsFieldBuilder();
    	segmentsFieldBuilder();
    }
  }
  
  static LineInfoBuilder create()
  {
    return new LineInfoBuilder();
  }
  
  private LineInfoBuilder resetBuilder()
  {
    // Each mask clears one bit: 0xFFFFFFFE drops 0x1, 0xFFFFFFFD drops 0x2, and so on up to
    // 0xFFFFFFDF for 0x20.
    super.clear();
    if (pointsBuilder == null)
    {
      this.points_ = Collections.emptyList();
      this.bitField &= 0xFFFFFFFE;
    }
    else
    {
      // The builder is emptied in place rather than discarded, so the field stays in builder mode.
      pointsBuilder.clear();
    }
    this.name_ = "";
    this.bitField &= 0xFFFFFFFD;
    this.lineType_ = LineType.BK_LINE_UNKNOWN;
    this.bitField &= 0xFFFFFFFB;
    this.label_ = "";
    this.bitField &= 0xFFFFFFF7;
    this.lineId_ = 0L;
    this.bitField &= 0xFFFFFFEF;
    if (segmentsBuilder == null)
    {
      this.segments_ = Collections.emptyList();
      this.bitField &= 0xFFFFFFDF;
    }
    else
    {
      segmentsBuilder.clear();
    }
    return this;
  }

  private LineInfoBuilder cloneBuilder()
  {
    // buildPartialLine freezes this builder's lists, so the copy and the original share them until
    // either side mutates and copies first.
    return create().mergeFromLine(buildPartialLine());
  }
  
  public final LineRecord getDefaultInstanceForType()
  {
    return LineRecord.getDefaultInstance();
  }
  
  private LineRecord buildLine()
  {
    LineRecord result = buildPartialLine();
    // LineRecord decides initialization; a false result throws instead of returning the record.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  public final LineRecord buildPartialLine()
  {
    LineRecord result = new LineRecord(this, (byte) 0);
    // Snapshot taken before the freezing steps below clear the ownership bits.
    int i = this.bitField;
    if (pointsBuilder == null)
    {
      if ((this.bitField & 0x1) == 1)
      {
        // Wraps the list and gives up ownership: the record shares it, and the cleared bit makes
        // ensurePointsMutable copy before the next add, so the built record never changes. For
        // example, after two adds and a build, a third add first copies the two points into a new
        // ArrayList.
        this.points_ = Collections.unmodifiableList(this.points_);
        this.bitField &= 0xFFFFFFFE;
      }
      result.points_ = this.points_;
    }
    else
    {
      result.points_ = pointsBuilder.build();
    }
    // Translates builder bits to record bits by shifting each down one place: 0x2 name becomes
    // 0x1, 0x4 lineType 0x2, 0x8 label 0x4, 0x10 lineId 0x8.
    int j = 0;
    if ((i & 0x2) == 2) {
      j |= 0x1;
    }
    // Values are copied even when their bit is unset; the bits, not the values, decide presence.
    result.name_ = this.name_;
    if ((i & 0x4) == 4) {
      j |= 0x2;
    }
    result.lineType_ = this.lineType_;
    if ((i & 0x8) == 8) {
      j |= 0x4;
    }
    result.label_ = this.label_;
    if ((i & 0x10) == 16) {
      j |= 0x8;
    }
    result.lineId_ = this.lineId_;
    if (segmentsBuilder == null)
    {
      if ((this.bitField & 0x20) == 32)
      {
        this.segments_ = Collections.unmodifiableList(this.segments_);
        this.bitField &= 0xFFFFFFDF;
      }
      result.segments_ = this.segments_;
    }
    else
    {
      result.segments_ = segmentsBuilder.build();
    }
    result.bitField = j;
    result.copyAliasesToFields();
    onBuilt();
    return result;
  }
  
  private LineInfoBuilder mergeFromMessage(Message other)
  {
    // A LineRecord takes the typed field-by-field merge; any other message falls back to the
    // descriptor-based merge in GeneratedMessage.Builder.
    if ((other instanceof LineRecord)) {
      return mergeFromLine((LineRecord)other);
    }
    super.mergeFrom(other);
    return this;
  }
  
  public final LineInfoBuilder mergeFromLine(LineRecord other)
  {
    // Identity check: merging the default instance changes nothing, so it returns without calling
    // onChanged.
    if (other == LineRecord.getDefaultInstance()) {
      return this;
    }
    if (this.pointsBuilder == null)
    {
      if (!other.points_.isEmpty())
      {
        // An empty local list adopts other's list without copying; bit 0x1 is cleared to mark it
        // shared, so a later add copies it first.
        if (this.points_.isEmpty())
        {
          this.points_ = other.points_;
          this.bitField &= 0xFFFFFFFE;
        }
        else
        {
          // With both sides non-empty the result is this builder's points followed by other's, in
          // an owned list.
          ensurePointsMutable();
          this.points_.addAll(other.points_);
        }
        onChanged();
      }
    }
    else if (!other.points_.isEmpty()) {
      if (this.pointsBuilder.isEmpty())
      {
        // An empty builder is dropped so other's list can be adopted without copying; a builder is
        // recreated over it only when field builders are forced.
        this.pointsBuilder.dispose();
        this.pointsBuilder = null;
        this.points_ = other.points_;
        this.bitField &= 0xFFFFFFFE;
        this.pointsBuilder = (LineRecord.forceFieldBuilders() ? pointsFieldBuilder() : null);
      }
      else
      {
        this.pointsBuilder.addAllMessages(other.points_);
      }
    }
    // other's bits use the record layout, so 0x1 here is name and is stored locally as 0x2.
    if ((other.bitField & 0x1) == 1)
    {
      Object nameValue = other.name_;
      String name;
      if (nameValue instanceof String)
      {
        name = (String)nameValue;
      }
      else
      {
        // Like Feature's text getters, writes the decoded String back into other only when the
        // bytes are valid UTF-8.
        com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString)nameValue;
        name = bytes.toStringUtf8();
        if (Internal.isValidUtf8(bytes)) {
          other.name_ = name;
        }
      }
      if (name == null) {
        throw new NullPointerException();
      }
      this.bitField |= 2;
      this.name_ = name;
      onChanged();
    }
    if ((other.bitField & 0x2) == 2)
    {
      Object lineType = other.lineType_;
      if (lineType == null) {
        throw new NullPointerException();
      }
      this.bitField |= 4;
      this.lineType_ = ((LineType)lineType);
      onChanged();
    }
    if ((other.bitField & 0x4) == 4)
    {
      String label = other.getLabel();
      if (label == null) {
        throw new NullPointerException();
      }
      this.bitField |= 8;
      this.label_ = label;
      onChanged();
    }
    if ((other.bitField & 0x8) == 8)
    {
      long lineId = other.lineId_;
      this.bitField |= 0x10;
      this.lineId_ = lineId;
      onChanged();
    }
    if (this.segmentsBuilder == null)
    {
      if (!other.segments_.isEmpty())
      {
        if (this.segments_.isEmpty())
        {
          this.segments_ = other.segments_;
          this.bitField &= 0xFFFFFFDF;
        }
        else
        {
          ensureSegmentsMutable();
          this.segments_.addAll(other.segments_);
        }
        onChanged();
      }
    }
    else if (!other.segments_.isEmpty()) {
      if (this.segmentsBuilder.isEmpty())
      {
        this.segmentsBuilder.dispose();
        this.segmentsBuilder = null;
        this.segments_ = other.segments_;
        this.bitField &= 0xFFFFFFDF;
        this.segmentsBuilder = (LineRecord.forceFieldBuilders() ? segmentsFieldBuilder() : null);
      }
      else
      {
        this.segmentsBuilder.addAllMessages(other.segments_);
      }
    }
    // other's unknown fields are merged after all known fields.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }
  
  public final boolean isInitialized()
  {
    return true;
  }
  
  /**
   * Reads tag after tag until tag 0 (end of input) or an end-group tag that parseUnknownField
   * declines; both exits store the collected unknown fields and call onChanged once.
   */
  private LineInfoBuilder mergeFromStream(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException
  {
    // Starts from the existing unknown fields, so parsed unknowns add to them instead of replacing
    // them.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    for (;;)
    {
      int i = input.readTag();
      switch (i)
      {
      default: 
        if (!parseUnknownField(input, unknownFields, registry, i))
        {
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        }
        break;
      case 0: 
        setUnknownFields(unknownFields.build());
        onChanged();
        return this;
      // Tag 10 is field 1, length-delimited: one point per occurrence, appended in arrival order
      // and built without an initialization check.
      case 10: 
        PointBuilder pointBuilder = Point.newBuilder();
        input.readMessage(pointBuilder, registry);
        Point point = pointBuilder.buildPartial();
        if (this.pointsBuilder == null)
        {
          ensurePointsMutable();
          this.points_.add(point);
          onChanged();
        }
        else
        {
          this.pointsBuilder.addMessage(point);
        }
        break;
      case 18: 
        // Tag 18 is field 2; the bytes stay undecoded until getName.
        this.bitField |= 2;
        this.name_ = input.readBytes();
        break;
      case 24: 
        // Tag 24 is field 3 as a varint. A number LineType doesn't know, say 9, gives null and is
        // kept as unknown field 3, so re-serializing does not lose it.
        int j = input.readRawVarint32();
        LineType lineType = LineType.valueOf(j);
        if (lineType == null)
        {
          unknownFields.mergeVarintField(3, j);
        }
        else
        {
          this.bitField |= 4;
          this.lineType_ = lineType;
        }
        break;
      case 34: 
        this.bitField |= 8;
        this.label_ = input.readBytes();
        break;
      // Tag 50 is field 6, segments, handled like points.
      case 50: 
        SegmentBuilder segmentBuilder = Segment.newBuilder();
        input.readMessage(segmentBuilder, registry);
        Segment segment = segmentBuilder.buildPartial();
        if (this.segmentsBuilder == null)
        {
          ensureSegmentsMutable();
          this.segments_.add(segment);
          onChanged();
        }
        else
        {
          this.segmentsBuilder.addMessage(segment);
        }
        break;
      // Tag 120 is field 15 as a varint; as the last case it leaves the switch without a break.
      case 120: 
        this.bitField |= 16;
        this.lineId_ = input.readRawVarint64();
      }
    }
  }
  
  /**
   * Copies into an owned ArrayList only once; later calls see bit 0x1 and reuse it.
   */
  private void ensurePointsMutable()
  {
    if ((this.bitField & 0x1) != 1)
    {
      this.points_ = new ArrayList(this.points_);
      this.bitField |= 1;
    }
  }
  
  private RepeatedFieldBuilder<Point, PointBuilder, PointOrBuilder> pointsFieldBuilder()
  {
    if (this.pointsBuilder == null)
    {
      // Hands the current list and its ownership flag to the builder; points_ becomes null, so
      // every later access must go through pointsBuilder.
      this.pointsBuilder = new RepeatedFieldBuilder(this.points_, (this.bitField & 0x1) == 1, getParentForChildren(), isClean());
      this.points_ = null;
    }
    return this.pointsBuilder;
  }
  
  private void ensureSegmentsMutable()
  {
    if ((this.bitField & 0x20) != 32)
    {
      this.segments_ = new ArrayList(this.segments_);
      this.bitField |= 32;
    }
  }
  
  private RepeatedFieldBuilder<Segment, SegmentBuilder, SegmentOrBuilder> segmentsFieldBuilder()
  {
    if (this.segmentsBuilder == null)
    {
      this.segmentsBuilder = new RepeatedFieldBuilder(this.segments_, (this.bitField & 0x20) == 32, getParentForChildren(), isClean());
      this.segments_ = null;
    }
    return this.segmentsBuilder;
  }
  
  public final LineRecord build()
  {
    return buildLine();
  }
  
  
  public final LineRecord buildPartial()
  {
    return buildPartialLine();
  }
  
  public final LineInfoBuilder clear()
  {
    return resetBuilder();
  }
  
  
  
  
  
  
  
  
  
  public final LineInfoBuilder clone()
  {
    return cloneBuilder();
  }
  
  public final Descriptors.Descriptor getDescriptorForType()
  {
    return LineRecord.getDescriptor();
  }
  
  
  
  
  public final LineInfoBuilder mergeFrom(Message other)
  {
    return mergeFromMessage(other);
  }
  
  public final LineInfoBuilder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
    return mergeFromStream(input, registry);
  }

  public List<Point> getPointList() {
    // Returns an unmodifiable view, so callers can't change the list behind the ownership bit.
    if (pointsBuilder == null) {
      return Collections.unmodifiableList(points_);
    }
    return pointsBuilder.getMessageList();
  }

  public int getPointCount() {
    return pointsBuilder == null ? points_.size() : pointsBuilder.getCount();
  }

  public Point getPoint(int index) {
    return pointsBuilder == null ? points_.get(index) : pointsBuilder.getMessage(index);
  }

  public boolean hasName() {
    return (bitField & 0x00000002) == 0x00000002;
  }

  public String getName() {
    // Unlike Feature.getName, replaces name_ with the decoded String on first read without any
    // UTF-8 check.
    Object ref = name_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name_ = s;
      return s;
    }
    return (String) ref;
  }

  public boolean hasLineType() {
    return (bitField & 0x00000004) == 0x00000004;
  }

  public LineType getLineType() {
    return lineType_;
  }

  public boolean hasLabel() {
    return (bitField & 0x00000008) == 0x00000008;
  }

  public String getLabel() {
    Object ref = label_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      label_ = s;
      return s;
    }
    return (String) ref;
  }

  public List<Segment> getSegmentList() {
    if (segmentsBuilder == null) {
      return Collections.unmodifiableList(segments_);
    }
    return segmentsBuilder.getMessageList();
  }

  public int getSegmentCount() {
    return segmentsBuilder == null ? segments_.size() : segmentsBuilder.getCount();
  }

  public Segment getSegment(int index) {
    return segmentsBuilder == null ? segments_.get(index) : segmentsBuilder.getMessage(index);
  }

  public boolean hasLineId() {
    return (bitField & 0x00000010) == 0x00000010;
  }

  public long getLineId() {
    return lineId_;
  }
}
