/*
 * Holds a flow value, coordinate, sign, speed and bounds submessages, a country, text, a flag, a
 * double, and four repeated lists: directions, lanes, labels and guidance segments. Each single
 * field's presence is recorded in a bitField0_ bit from 1 to 256; repeated fields have no bit and
 * are written only when non-empty. writeTo first calls getSerializedSize, which computes the
 * encoded length once and caches it. New builders are HighlightBuilder instances, and toBuilder
 * copies this message into one through mergeFromHighlight.
 */
package com.fenvovel.map.descriptors;

import com.google.b.cf;
import com.google.b.dd;
import com.google.b.dh;
import com.google.b.dn;
import com.google.b.dy;
import com.google.b.ee;
import com.google.b.ef;
import com.google.b.eh;
import com.google.b.g;
import com.google.b.j;
import com.fenvovel.proto.common.Country;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RoadInfo extends dd implements HighlightOrBuilder {
	/**
	 * Shared default returned by getDefaultInstance; its fields are assigned in the static block
	 * below because the private no-argument constructor assigns nothing.
	 */
	private static final RoadInfo DEFAULT_INSTANCE = new RoadInfo();
	/**
	 * Presence bits: 1 flow, 2 coordinate, 4 sign, 8 speed, 16 bounds, 32 country, 64 text, 128
	 * flag and 256 doubleValue.
	 */
	int bitField0_;
	public Flow flow_;
	public Coordinate coordinate_;
	public List<Direction> directions_;
	public RoadSign sign_;
	public RoadSpeed speed_;
	Bounds bounds_;
	Country country_;
	public boolean flag_;
	public List<LaneProto> lanes_;
	public double doubleValue_;
	public List<GuidanceSegmentCreator> guidanceSegments_;
	/**
	 * Holds either a String or the g byte form; getText and getTextBytes replace it with the form
	 * they produce.
	 */
	Object text_;
	List<Label> labels_;
	/**
	 * -1 means not yet computed and 1 means true.
	 */
	private byte memoizedIsInitialized = -1;
	/**
	 * -1 until getSerializedSize first runs; after that the cached total is returned unchanged.
	 */
	private int memoizedSerializedSize = -1;

	static {
		DEFAULT_INSTANCE.flow_ = Flow.CONTINUE;
		DEFAULT_INSTANCE.coordinate_ = Coordinate.getDefaultInstance();
		DEFAULT_INSTANCE.directions_ = Collections.emptyList();
		DEFAULT_INSTANCE.sign_ = RoadSign.getDefaultInstance();
		DEFAULT_INSTANCE.speed_ = RoadSpeed.getDefaultInstance();
		DEFAULT_INSTANCE.bounds_ = Bounds.getDefaultInstance();
		DEFAULT_INSTANCE.country_ = Country.AD;
		DEFAULT_INSTANCE.text_ = "";
		DEFAULT_INSTANCE.flag_ = false;
		DEFAULT_INSTANCE.lanes_ = Collections.emptyList();
		DEFAULT_INSTANCE.doubleValue_ = 0.0d;
		DEFAULT_INSTANCE.labels_ = Collections.emptyList();
		DEFAULT_INSTANCE.guidanceSegments_ = Collections.emptyList();
	}

	public static final cf getDescriptor() {
		return MapProtoDescriptors.fieldAccessors6;
	}

	/**
	 * The byte argument is unused and only separates this constructor's signature from the private
	 * one.
	 */
	RoadInfo(HighlightBuilder highlightBuilder, byte marker) {
		this(highlightBuilder);
	}

	@Override
	public final ee getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final ef newBuilderForType() {
		return new HighlightBuilder();
	}

	@Override
	protected final ef newBuilderForType(dh parent) {
		return new HighlightBuilder(parent, (byte) 0);
	}

	@Override
	public final eh toBuilder() {
		return new HighlightBuilder().mergeFromHighlight(this);
	}

	@Override
	protected final dn internalGetFieldAccessorTable() {
		return MapProtoDescriptors.messageDescriptor6;
	}

	private RoadInfo(HighlightBuilder highlightBuilder) {
		super(highlightBuilder);
	}

	private RoadInfo() {
	}

	public static RoadInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * A String is returned directly. Bytes are decoded, and the String replaces the bytes only
	 * when dy.a accepts them; otherwise every call decodes again.
	 */
	public final String getText() {
		Object obj = this.text_;
		if (obj instanceof String) {
			return (String) obj;
		}
		g bytes = (g) obj;
		String s = bytes.a();
		if (dy.a(bytes)) {
			this.text_ = s;
		}
		return s;
	}

	/**
	 * Converts a String once and stores the resulting bytes, so later size and write calls reuse
	 * them.
	 */
	private g getTextBytes() {
		Object obj = this.text_;
		if (obj instanceof String) {
			g bytes = g.a((String) obj);
			this.text_ = bytes;
			return bytes;
		}
		return (g) obj;
	}

	/**
	 * No field is checked, so the first call stores 1 and every call returns true.
	 */
	@Override
	public final boolean isInitialized() {
		byte memoized = this.memoizedIsInitialized;
		if (memoized != -1) {
			return memoized == (byte) 1;
		}
		this.memoizedIsInitialized = (byte) 1;
		return true;
	}

	@Override
	public final void writeTo(j output) throws IOException {
		int i = 0;
		// Called first so the size is cached before any field is written.
		getSerializedSize();
		// Fields go out in field-number order from 1 to 16. Single fields are written only when
		// their bit is set, and repeated fields once per element, so an empty list writes nothing.
		if ((this.bitField0_ & 1) == 1) {
			output.c(1, this.flow_.getNumber());
		}
		if ((this.bitField0_ & 2) == 2) {
			output.b(2, this.coordinate_);
		}
		for (int i2 = 0; i2 < this.directions_.size(); i2++) {
			output.c(3, this.directions_.get(i2).getNumber());
		}
		if ((this.bitField0_ & 4) == 4) {
			output.b(4, this.sign_);
		}
		if ((this.bitField0_ & 8) == 8) {
			output.b(5, this.speed_);
		}
		if ((this.bitField0_ & 16) == 16) {
			output.b(6, this.bounds_);
		}
		if ((this.bitField0_ & 32) == 32) {
			output.c(10, this.country_.getNumber());
		}
		if ((this.bitField0_ & 64) == 64) {
			output.a(11, getTextBytes());
		}
		if ((this.bitField0_ & 128) == 128) {
			output.a(12, this.flag_);
		}
		for (int i3 = 0; i3 < this.lanes_.size(); i3++) {
			output.b(13, this.lanes_.get(i3));
		}
		if ((this.bitField0_ & 256) == 256) {
			output.a(14, this.doubleValue_);
		}
		for (int i4 = 0; i4 < this.labels_.size(); i4++) {
			output.b(15, this.labels_.get(i4));
		}
		while (i < this.guidanceSegments_.size()) {
			output.b(16, this.guidanceSegments_.get(i));
			i++;
		}
		getUnknownFields().writeTo(output);
	}

	@Override
	public final int getSerializedSize() {
		int i = 0;
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.bitField0_ & 1) == 1) {
			size = 0 + j.f(1, this.flow_.getNumber());
		}
		if ((this.bitField0_ & 2) == 2) {
			size += j.d(2, this.coordinate_);
		}
		int dataSize = 0;
		for (int i4 = 0; i4 < this.directions_.size(); i4++) {
			dataSize += j.d(this.directions_.get(i4).getNumber());
		}
		// Adds the sum of j.d over the direction numbers plus one byte per direction; with three
		// directions that fixed part is 3.
		size = (size + dataSize) + (this.directions_.size() * 1);
		if ((this.bitField0_ & 4) == 4) {
			size += j.d(4, this.sign_);
		}
		if ((this.bitField0_ & 8) == 8) {
			size += j.d(5, this.speed_);
		}
		if ((this.bitField0_ & 16) == 16) {
			size += j.d(6, this.bounds_);
		}
		if ((this.bitField0_ & 32) == 32) {
			size += j.f(10, this.country_.getNumber());
		}
		if ((this.bitField0_ & 64) == 64) {
			size += j.b(11, getTextBytes());
		}
		if ((this.bitField0_ & 128) == 128) {
			// The flag adds the tag size from j.e plus one byte, and the double below adds j.e
			// plus eight.
			size += j.e(12) + 1;
		}
		for (int i3 = 0; i3 < this.lanes_.size(); i3++) {
			size += j.d(13, this.lanes_.get(i3));
		}
		if ((this.bitField0_ & 256) == 256) {
			size += j.e(14) + 8;
		}
		for (int i3 = 0; i3 < this.labels_.size(); i3++) {
			size += j.d(15, this.labels_.get(i3));
		}
		while (i < this.guidanceSegments_.size()) {
			size += j.d(16, this.guidanceSegments_.get(i));
			i++;
		}
		// Unknown fields are counted last, matching the order writeTo uses.
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace() {
		return super.writeReplace();
	}

	public static HighlightBuilder newBuilder() {
		return new HighlightBuilder();
	}
}
