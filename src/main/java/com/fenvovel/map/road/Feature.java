/*
 * Holds one immutable road-map feature as a protobuf message: packed lists of point indexes and
 * codes, two enum kinds, four texts, a code, a point, segments, a list of values and a weight.
 * Presence of each optional scalar is kept as a bit in bitField0, which the has* methods,
 * getSerializedSize and writeTo all consult. getSerializedSize computes and caches the packed-list
 * payload lengths, and writeTo calls it first because it needs them for the length prefixes. Text
 * fields are stored as either String or ByteString and switch lazily to whichever form was last
 * requested.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Feature
	extends GeneratedMessage implements FeatureOrBuilder
{
	/**
	 * Presence bits: 0x1 type, 0x2 name, 0x4 description, 0x8 code, 0x10 alias, 0x20 featureType,
	 * 0x40 point, 0x80 weight, 0x100 extra; repeated fields have no bit and are written only when
	 * non-empty.
	 */
	int bitField0;
	List<Integer> pointIndexes;
	PointType type;
	/**
	 * Holds either a String or a UTF-8 ByteString; getName and getNameBytes each swap it to the
	 * form they return, and description, alias and extra behave the same way.
	 */
	Object nameValue;
	Object description;
	List<Long> values;
	long weight;
	Object alias;
	List<Integer> codes;
	int code;
	Object extra;
	/**
	 * Byte length of the packed pointIndexes payload, filled by getSerializedSize and read by
	 * writeTo for the length prefix; -1 until computed.
	 */
	private int memoizedPackedSize;
	FeatureType featureType;
	Point point;
	List<Segment> segments;
	/**
	 * Byte length of the packed codes payload, filled and read the same way as memoizedPackedSize.
	 */
	private int memoizedPackedSize2;
	/**
	 * -1 means not yet checked, 1 means initialized, 0 means not.
	 */
	private byte memoizedIsInitialized;
	/**
	 * Total encoded size, -1 until first computed; once set it is reused, so fields must not
	 * change after the first size or write call.
	 */
	private int memoizedSerializedSize;
	private static final Feature DEFAULT_INSTANCE;

	static {
		// The private constructor leaves every field null or zero, so each list and text field is
		// given its empty value here; bitField0 stays 0, so every has* method reports false on the
		// default instance.
		DEFAULT_INSTANCE = new Feature();
		DEFAULT_INSTANCE.pointIndexes = Collections.emptyList();
		DEFAULT_INSTANCE.type = PointType.PT_UNKNOWN;
		DEFAULT_INSTANCE.nameValue = "";
		DEFAULT_INSTANCE.description = "";
		DEFAULT_INSTANCE.code = 0;
		DEFAULT_INSTANCE.alias = "";
		DEFAULT_INSTANCE.codes = Collections.emptyList();
		DEFAULT_INSTANCE.featureType = FeatureType.FT_UNKNOWN;
		DEFAULT_INSTANCE.point = Point.getDefaultInstance();
		DEFAULT_INSTANCE.values = Collections.emptyList();
		DEFAULT_INSTANCE.weight = 0L;
		DEFAULT_INSTANCE.segments = Collections.emptyList();
		DEFAULT_INSTANCE.extra = "";
	}

	/**
	 * The byte argument is ignored and only gives a package-visible signature distinct from the
	 * private one; all fields start null or zero, and the caller must assign each list field, and
	 * each enum or text field whose bit it sets, before sizing or writing, since those paths
	 * dereference them.
	 */
	Feature(FeatureBuilder builder, byte unused) {
		this(builder);
	}

	public final Message getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	public final Message.Builder newBuilderForType() {
		return FeatureBuilder.create();
	}

	protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent
				parent) {
		return new FeatureBuilder(parent);
	}

	public final FeatureBuilder toBuilder() {
		return FeatureBuilder.create().mergeFromFeature(this);
	}

	private Feature(FeatureBuilder builder) {
		super(builder);
		// -1 marks each memo as not yet computed.
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.memoizedPackedSize = -1;
		this.memoizedPackedSize2 = -1;

	}

	private Feature() {
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;
		this.memoizedPackedSize = -1;
		this.memoizedPackedSize2 = -1;

	}

	public static Feature getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return RoadProto.descriptor14;
	}

	protected final GeneratedMessage.FieldAccessorTable
			internalGetFieldAccessorTable() {
		return RoadProto.accessorTable14;
	}

	/**
	 * Decodes stored bytes on each read until they prove valid UTF-8; only then is the String
	 * cached, so invalid input keeps its raw bytes for re-serialization while callers still get a
	 * best-effort decoded String.
	 */
	public final String getName() {
		Object value = this.nameValue;
		if ((value instanceof String)) {
			return (String) value;
		}
		ByteString bytes = (ByteString) value;
		String str = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes)) {
			this.nameValue = str;
		}
		return str;
	}

	/**
	 * Encodes a String value as UTF-8 and caches the bytes in its place, so repeated size and
	 * write passes reuse one ByteString.
	 */
	private ByteString getNameBytes() {
		Object value = this.nameValue;
		if ((value instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) value);
			this.nameValue = bytes;
			return bytes;
		}
		return (ByteString) value;
	}

	public final String getDescription() {
		Object value = this.description;
		if ((value instanceof String)) {
			return (String) value;
		}
		ByteString bytes = (ByteString) value;
		String str = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes)) {
			this.description = str;
		}
		return str;
	}

	private ByteString getDescriptionBytes() {
		Object value = this.description;
		if ((value instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) value);
			this.description = bytes;
			return bytes;
		}
		return (ByteString) value;
	}

	public final String getAlias() {
		Object value = this.alias;
		if ((value instanceof String)) {
			return (String) value;
		}
		ByteString bytes = (ByteString) value;
		String str = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes)) {
			this.alias = str;
		}
		return str;
	}

	private ByteString getAliasBytes() {
		Object value = this.alias;
		if ((value instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) value);
			this.alias = bytes;
			return bytes;
		}
		return (ByteString) value;
	}

	public final String getExtra() {
		Object value = this.extra;
		if ((value instanceof String)) {
			return (String) value;
		}
		ByteString bytes = (ByteString) value;
		String str = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes)) {
			this.extra = str;
		}
		return str;
	}

	private ByteString getExtraBytes() {
		Object value = this.extra;
		if ((value instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) value);
			this.extra = bytes;
			return bytes;
		}
		return (ByteString) value;
	}

	/**
	 * No field is required, so the check always ends true; the memo only saves the branch on later
	 * calls.
	 */
	public final boolean isInitialized() {
		byte b = this.memoizedIsInitialized;
		if (b != -1) {
			return b == 1;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	public final void writeTo(com.google.protobuf.CodedOutputStream output)
			throws IOException {
		// Must come first: it fills memoizedPackedSize and memoizedPackedSize2, which the two
		// packed length prefixes below read.
		getSerializedSize();
		if (this.pointIndexes.size() > 0) {
			// 10 is the tag for field 1 with wire type 2 (length-delimited); the elements follow
			// as untagged zigzag varints.
			output.writeRawVarint32(10);
			output.writeRawVarint32(this.memoizedPackedSize);
		}
		for (int j = 0; j < this.pointIndexes.size(); j++) {
			output.writeSInt32NoTag(this.pointIndexes.get(j).intValue());
		}
		if ((this.bitField0 & 0x1) == 1) {
			output.writeEnum(2, this.type.getNumber());
		}
		if ((this.bitField0 & 0x2) == 2) {
			output.writeBytes(3, getNameBytes());
		}
		if ((this.bitField0 & 0x4) == 4) {
			output.writeBytes(4, getDescriptionBytes());
		}
		if ((this.bitField0 & 0x8) == 8) {
			output.writeInt32(5, this.code);
		}
		if ((this.bitField0 & 0x10) == 16) {
			output.writeBytes(6, getAliasBytes());
		}
		if (this.codes.size() > 0) {
			// 58 is the tag for field 7, length-delimited, carrying the codes as packed plain
			// varints.
			output.writeRawVarint32(58);
			output.writeRawVarint32(this.memoizedPackedSize2);
		}
		for (int k = 0; k < this.codes.size(); k++) {
			output.writeInt32NoTag(this.codes.get(k).intValue());
		}
		if ((this.bitField0 & 0x20) == 32) {
			output.writeEnum(8, this.featureType.getNumber());
		}
		if ((this.bitField0 & 0x40) == 64) {
			output.writeMessage(9, this.point);
		}
		for (int m = 0; m < this.segments.size(); m++) {
			output.writeMessage(10, this.segments.get(m));
		}
		// Fields go out in field-number order, so extra (bit 0x100, field 11) is written before
		// weight (bit 0x80, field 15).
		if ((this.bitField0 & 0x100) == 256) {
			output.writeBytes(11, getExtraBytes());
		}
		// values is written unpacked, with a separate field-14 tag before every element.
		for (int n = 0; n < this.values.size(); n++) {
			output.writeUInt64(14, this.values.get(n).longValue());
		}
		if ((this.bitField0 & 0x80) == 128) {
			output.writeUInt64(15, this.weight);
		}
		// Unknown fields kept from parsing are written last, after all known fields.
		getUnknownFields().writeTo(output);
	}

	public final int getSerializedSize() {
		int i = this.memoizedSerializedSize;
		if (i != -1) {
			return i;
		}
		int j = 0;
		// Sums the payload bytes of the zigzag varints; for example [1, -1, 64] encodes as 2, 1,
		// 128, taking 1 + 1 + 2 = 4 bytes.
		for (int k = 0; k < this.pointIndexes.size(); k++) {
			j += com.google.protobuf.CodedOutputStream.computeRawVarint32Size(com.google.protobuf.CodedOutputStream.encodeZigZag32(this.pointIndexes.get(k)
					.intValue()));
		}
		i = 0 + j;
		// A non-empty list adds one tag byte and the varint length prefix, so the 4-byte payload
		// above costs 1 + 1 + 4 = 6 bytes; an empty list adds nothing.
		if (!this.pointIndexes.isEmpty()) {
			i++;
			i += com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(j);
		}
		// Stored even when zero, so writeTo always finds a computed value.
		this.memoizedPackedSize = j;
		if ((this.bitField0 & 0x1) == 1) {
			i += com.google.protobuf.CodedOutputStream.computeEnumSize(2, this.type.getNumber());
		}
		if ((this.bitField0 & 0x2) == 2) {
			i += com.google.protobuf.CodedOutputStream.computeBytesSize(3, getNameBytes());
		}
		if ((this.bitField0 & 0x4) == 4) {
			i += com.google.protobuf.CodedOutputStream.computeBytesSize(4, getDescriptionBytes());
		}
		if ((this.bitField0 & 0x8) == 8) {
			i += com.google.protobuf.CodedOutputStream.computeInt32Size(5, this.code);
		}
		if ((this.bitField0 & 0x10) == 16) {
			i += com.google.protobuf.CodedOutputStream.computeBytesSize(6, getAliasBytes());
		}
		int m = 0;
		for (int n = 0; n < this.codes.size(); n++) {
			// Negative codes take ten bytes each, because int32 varints sign-extend them to 64
			// bits.
			m += com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(this.codes.get(n).intValue());
		}
		i += m;
		if (!this.codes.isEmpty()) {
			i++;
			i += com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(m);
		}
		this.memoizedPackedSize2 = m;
		if ((this.bitField0 & 0x20) == 32) {
			i += com.google.protobuf.CodedOutputStream.computeEnumSize(8, this.featureType.getNumber());
		}
		if ((this.bitField0 & 0x40) == 64) {
			i += com.google.protobuf.CodedOutputStream.computeMessageSize(9, this.point);
		}
		for (int i1 = 0; i1 < this.segments.size(); i1++) {
			i += com.google.protobuf.CodedOutputStream.computeMessageSize(10, this.segments.get(i1));
		}
		if ((this.bitField0 & 0x100) == 256) {
			i += com.google.protobuf.CodedOutputStream.computeBytesSize(11, getExtraBytes());
		}
		int i2 = 0;
		for (int i3 = 0; i3 < this.values.size(); i3++) {
			i2 += com.google.protobuf.CodedOutputStream.computeRawVarint64Size(this.values.get(i3)
					.longValue());
		}
		i += i2;
		// Each value carries its own tag; field 14 with wire type 0 is tag 112, which fits in one
		// byte, hence one byte per element.
		i += 1 * this.values.size();
		if ((this.bitField0 & 0x80) == 128) {
			i += com.google.protobuf.CodedOutputStream.computeUInt64Size(15, this.weight);
		}
		// Caching here makes writeTo's call at its top cost nothing after the first pass.
		i += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = i;
		return i;
	}

	protected final Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static FeatureBuilder newBuilder() {
		return FeatureBuilder.create();
	}


  /**
   * Returns the stored list itself, not a copy.
   */
  public List<Integer> getPointIndexList() {
    return pointIndexes;
  }

  public int getPointIndexCount() {
    return pointIndexes.size();
  }

  public int getPointIndex(int index) {
    // Unboxes the element; an index outside 0 to count-1 throws from the list.
    return pointIndexes.get(index);
  }

  public boolean hasType() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }

  public PointType getType() {
    return type;
  }

  public boolean hasName() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }

  public boolean hasDescription() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }

  public boolean hasCode() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }

  public int getCode() {
    return code;
  }

  public boolean hasAlias() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }

  public List<Integer> getCodesList() {
    return codes;
  }

  public int getCodesCount() {
    return codes.size();
  }

  public int getCodes(int index) {
    return codes.get(index);
  }

  public boolean hasFeatureType() {
    return ((bitField0 & 0x00000020) == 0x00000020);
  }

  public FeatureType getFeatureType() {
    return featureType;
  }

  public boolean hasPoint() {
    return ((bitField0 & 0x00000040) == 0x00000040);
  }

  public Point getPoint() {
    return point;
  }

  public PointOrBuilder getPointOrBuilder() {
    return point;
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

  public boolean hasExtra() {
    return ((bitField0 & 0x00000100) == 0x00000100);
  }

  public List<Long> getValueList() {
    return values;
  }

  public int getValueCount() {
    return values.size();
  }

  public long getValue(int index) {
    return values.get(index);
  }

  public boolean hasWeight() {
    return ((bitField0 & 0x00000080) == 0x00000080);
  }

  public long getWeight() {
    return weight;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }

  /**
   * Exposes GeneratedMessage's protected alwaysUseFieldBuilders switch to top-level builder
   * classes in this package.
   */
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }
}
