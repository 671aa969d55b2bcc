package com.fenvovel.map.road;

import com.google.b.cf;
import com.google.b.dd;
import com.google.b.dh;
import com.google.b.dn;
import com.google.b.dy;
import com.google.b.ee;
import com.google.b.ef;
import com.google.b.eh;
import com.google.b.g;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Immutable feature record; string fields hold either a String or raw bytes and are converted
 * lazily on access.
 */
public final class Feature
	extends dd implements FeatureOrBuilder
{
	int bitField0;
	List<Integer> pointIndexes;
	PointType type;
	Object nameValue;
	Object description;
	List<Long> values;
	long weight;
	Object alias;
	List<Integer> codes;
	int code;
	Object extra;
	private int memoizedPackedSize;
	FeatureType featureType;
	Point point;
	List<Segment> segments;
	private int memoizedPackedSize2;
	private byte memoizedIsInitialized;
	private int memoizedSerializedSize;
	private static final Feature DEFAULT_INSTANCE;

	static {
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

	Feature(FeatureBuilder builder, byte unused) {
		this(builder);
	}

	public final ee getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	public final ef newBuilderForType() {
		return FeatureBuilder.create();
	}

	protected final ef newBuilderForType(dh
				parent) {
		return new FeatureBuilder(parent, (byte) 0);
	}

	public final eh toBuilder() {
		return FeatureBuilder.create().mergeFromFeature(this);
	}

	private Feature(FeatureBuilder builder) {
		super(builder);
		// -1 marks every memoized value as not yet computed.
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

	public static final cf getDescriptor() {
		return RoadProto.descriptor14;
	}

	protected final dn
			internalGetFieldAccessorTable() {
		return RoadProto.accessorTable14;
	}

	public final String getName() {
		Object value = this.nameValue;
		if ((value instanceof String)) {
			return (String) value;
		}
		// Decoded text replaces the bytes only when valid UTF-8, so later reads skip decoding.
		g bytes = (g) value;
		String str = bytes.a();
		if (dy.a(bytes)) {
			this.nameValue = str;
		}
		return str;
	}

	/**
	 * Caches the encoded bytes in place of the String so repeated serialization encodes once.
	 */
	private g getNameBytes() {
		Object value = this.nameValue;
		if ((value instanceof String)) {
			g bytes = g.a((String) value);
			this.nameValue = bytes;
			return bytes;
		}
		return (g) value;
	}

	public final String getDescription() {
		Object value = this.description;
		if ((value instanceof String)) {
			return (String) value;
		}
		g bytes = (g) value;
		String str = bytes.a();
		if (dy.a(bytes)) {
			this.description = str;
		}
		return str;
	}

	private g getDescriptionBytes() {
		Object value = this.description;
		if ((value instanceof String)) {
			g bytes = g.a((String) value);
			this.description = bytes;
			return bytes;
		}
		return (g) value;
	}

	public final String getAlias() {
		Object value = this.alias;
		if ((value instanceof String)) {
			return (String) value;
		}
		g bytes = (g) value;
		String str = bytes.a();
		if (dy.a(bytes)) {
			this.alias = str;
		}
		return str;
	}

	private g getAliasBytes() {
		Object value = this.alias;
		if ((value instanceof String)) {
			g bytes = g.a((String) value);
			this.alias = bytes;
			return bytes;
		}
		return (g) value;
	}

	public final String getExtra() {
		Object value = this.extra;
		if ((value instanceof String)) {
			return (String) value;
		}
		g bytes = (g) value;
		String str = bytes.a();
		if (dy.a(bytes)) {
			this.extra = str;
		}
		return str;
	}

	private g getExtraBytes() {
		Object value = this.extra;
		if ((value instanceof String)) {
			g bytes = g.a((String) value);
			this.extra = bytes;
			return bytes;
		}
		return (g) value;
	}

	public final boolean isInitialized() {
		byte b = this.memoizedIsInitialized;
		if (b != -1) {
			return b == 1;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	public final void writeTo(com.google.b.j output)
			throws IOException {
		// Must run first: it fills memoizedPackedSize and memoizedPackedSize2, which the packed
		// length prefixes below read.
		getSerializedSize();
		if (this.pointIndexes.size() > 0) {
			// Tag 10 is field 1 packed; the header is written only for a non-empty list, then each
			// element without its own tag.
			output.f(10);
			output.f(this.memoizedPackedSize);
		}
		for (int j = 0; j < this.pointIndexes.size(); j++) {
			output.c(this.pointIndexes.get(j).intValue());
		}
		if ((this.bitField0 & 0x1) == 1) {
			output.c(2, this.type.getNumber());
		}
		if ((this.bitField0 & 0x2) == 2) {
			output.a(3, getNameBytes());
		}
		if ((this.bitField0 & 0x4) == 4) {
			output.a(4, getDescriptionBytes());
		}
		if ((this.bitField0 & 0x8) == 8) {
			output.a(5, this.code);
		}
		if ((this.bitField0 & 0x10) == 16) {
			output.a(6, getAliasBytes());
		}
		if (this.codes.size() > 0) {
			// Tag 58 is field 7 packed, with the same length-prefix rule as the point indexes.
			output.f(58);
			output.f(this.memoizedPackedSize2);
		}
		for (int k = 0; k < this.codes.size(); k++) {
			output.b(this.codes.get(k).intValue());
		}
		if ((this.bitField0 & 0x20) == 32) {
			output.c(8, this.featureType.getNumber());
		}
		if ((this.bitField0 & 0x40) == 64) {
			output.b(9, this.point);
		}
		for (int m = 0; m < this.segments.size(); m++) {
			output.b(10, this.segments.get(m));
		}
		if ((this.bitField0 & 0x100) == 256) {
			output.a(11, getExtraBytes());
		}
		for (int n = 0; n < this.values.size(); n++) {
			output.a(14, this.values.get(n).longValue());
		}
		// Field 15 is written after field 14, so output stays in field-number order even though
		// its bit is 0x80 and extra's is 0x100.
		if ((this.bitField0 & 0x80) == 128) {
			output.a(15, this.weight);
		}
		getUnknownFields().writeTo(output);
	}

	public final int getSerializedSize() {
		int i = this.memoizedSerializedSize;
		if (i != -1) {
			return i;
		}
		int j = 0;
		// Point indexes are summed in zigzag form, so negative values stay short instead of taking
		// ten bytes.
		for (int k = 0; k < this.pointIndexes.size(); k++) {
			j += com.google.b.j.g(com.google.b.j.i(this.pointIndexes.get(k)
					.intValue()));
		}
		i = 0 + j;
		// One byte covers the tag, since tag 10 fits in one byte; the length prefix is sized from
		// the payload total.
		if (!this.pointIndexes.isEmpty()) {
			i++;
			i += com.google.b.j.d(j);
		}
		this.memoizedPackedSize = j;
		if ((this.bitField0 & 0x1) == 1) {
			i += com.google.b.j.f(2, this.type.getNumber());
		}
		if ((this.bitField0 & 0x2) == 2) {
			i += com.google.b.j.b(3, getNameBytes());
		}
		if ((this.bitField0 & 0x4) == 4) {
			i += com.google.b.j.b(4, getDescriptionBytes());
		}
		if ((this.bitField0 & 0x8) == 8) {
			i += com.google.b.j.d(5, this.code);
		}
		if ((this.bitField0 & 0x10) == 16) {
			i += com.google.b.j.b(6, getAliasBytes());
		}
		int m = 0;
		for (int n = 0; n < this.codes.size(); n++) {
			m += com.google.b.j.d(this.codes.get(n).intValue());
		}
		i += m;
		if (!this.codes.isEmpty()) {
			i++;
			i += com.google.b.j.d(m);
		}
		this.memoizedPackedSize2 = m;
		if ((this.bitField0 & 0x20) == 32) {
			i += com.google.b.j.f(8, this.featureType.getNumber());
		}
		if ((this.bitField0 & 0x40) == 64) {
			i += com.google.b.j.d(9, this.point);
		}
		for (int i1 = 0; i1 < this.segments.size(); i1++) {
			i += com.google.b.j.d(10, this.segments.get(i1));
		}
		if ((this.bitField0 & 0x100) == 256) {
			i += com.google.b.j.b(11, getExtraBytes());
		}
		int i2 = 0;
		for (int i3 = 0; i3 < this.values.size(); i3++) {
			i2 += com.google.b.j.b(this.values.get(i3)
					.longValue());
		}
		i += i2;
		// Each unpacked value adds one tag byte, as tag 112 for field 14 fits in a single varint
		// byte.
		i += 1 * this.values.size();
		if ((this.bitField0 & 0x80) == 128) {
			i += com.google.b.j.d(15, this.weight);
		}
		i += getUnknownFields().getSerializedSize();
		// Memoized once; the record is immutable, so the size never changes after the first call.
		this.memoizedSerializedSize = i;
		return i;
	}

	protected final Object writeReplace() {
		return super.writeReplace();
	}

	public static FeatureBuilder newBuilder() {
		return FeatureBuilder.create();
	}

}
