/*
 * Builds Road messages from a list of RoadSegment entries and three int fields (priority, rank and
 * weight). It fills them by merging another Road or by reading tagged values from an input stream,
 * then produces a Road through a checked or unchecked build. bitField0_ tracks state: bit 1 means
 * segments_ is this builder's own mutable copy, and bits 2, 4 and 8 mark priority, rank and weight
 * as set. Once getSegmentBuilder has run, segments_ is null and the segments live in
 * segmentBuilder_, so every segment path first checks which store is active. The many public
 * overrides only delegate to a few private methods.
 */
package com.fenvovel.map.descriptors;

import com.google.b.cf;
import com.google.b.cz;
import com.google.b.df;
import com.google.b.dh;
import com.google.b.dn;
import com.google.b.ee;
import com.google.b.ef;
import com.google.b.eg;
import com.google.b.eh;
import com.google.b.el;
import com.google.b.fe;
import com.google.b.ff;
import com.google.b.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoadBuilder extends df implements RoadOrBuilder {
	/**
	 * Bit 1 means segments_ is a private mutable list, and bits 2, 4 and 8 mean priority_, rank_
	 * and weight_ were set; the built Road records the last three one bit lower.
	 */
	private int bitField0_;
	/**
	 * Null until getSegmentBuilder runs; while it is non-null it holds the segments and segments_
	 * is null.
	 */
	private el<RoadSegment, RoadSegmentBuilder, RoadSegmentOrBuilder> segmentBuilder_;
	private int priority_;
	private int rank_;
	private int weight_;
	/**
	 * Starts as the shared empty list; ensureSegmentsMutable copies it before any add.
	 */
	private List<RoadSegment> segments_ = Collections.emptyList();

	/**
	 * The byte argument is unused; it only gives this package-visible constructor a signature
	 * distinct from the private one.
	 */
	RoadBuilder(dh parent, byte marker) {
		this(parent);
	}

	/**
	 * The build, clear, clone and mergeFrom overrides below differ only in declared return type,
	 * and each delegates to one private method so every variant behaves the same.
	 */
	@Override
	public final ee build() {
		return buildChecked();
	}

	@Override
	public final eg build_2() {
		return buildChecked();
	}

	@Override
	public final ee buildPartial() {
		return buildUnchecked();
	}

	@Override
	public final com.google.b.c clear() {
		return resetFields();
	}

	@Override
	public final df clear_2() {
		return resetFields();
	}

	@Override
	public final ef clear_3() {
		return resetFields();
	}

	@Override
	public final eh clear_4() {
		return resetFields();
	}

	@Override
	public final com.google.b.c clone_5() {
		return copyBuilder();
	}

	@Override
	public final df clone_6() {
		return copyBuilder();
	}

	@Override
	public final com.google.b.e clone_3() {
		return copyBuilder();
	}

	@Override
	public final ef clone_2() {
		return copyBuilder();
	}

	@Override
	public final eh clone_4() {
		return copyBuilder();
	}

	@Override
	public final Object clone() {
		return copyBuilder();
	}

	@Override
	public final ee getDefaultInstanceForType() {
		return Road.getDefaultInstance();
	}

	@Override
	public final com.google.b.c mergeFrom_14(ee message) {
		return mergeFromMessage(message);
	}

	@Override
	public final com.google.b.c mergeFrom_15(i input, cz registry) {
		return mergeFromStream(input, registry);
	}

	@Override
	public final com.google.b.e mergeFrom_16(i input, cz registry) {
		return mergeFromStream(input, registry);
	}

	@Override
	public final ef mergeFrom(ee message) {
		return mergeFromMessage(message);
	}

	@Override
	public final ef mergeFrom(i input, cz registry) {
		return mergeFromStream(input, registry);
	}

	@Override
	public final eh mergeFrom_4(i input, cz registry) {
		return mergeFromStream(input, registry);
	}

	@Override
	protected final dn internalGetFieldAccessorTable() {
		return MapProtoDescriptors.messageDescriptor20;
	}

	/**
	 * Both constructors create the segment field builder up front only when
	 * Road.alwaysUseFieldBuilders is set; otherwise it is created lazily on first need.
	 */
	RoadBuilder() {
		maybeForceBuilderInitialization();
	}

	private RoadBuilder(dh parent) {
		super(parent);
		maybeForceBuilderInitialization();
	}

	private void maybeForceBuilderInitialization() {
		if (Road.alwaysUseFieldBuilders) {
			getSegmentBuilder();
		}
	}

	/**
	 * Returns each field to its default and clears its presence bit; the masks -2, -3, -5 and -9
	 * are ~1, ~2, ~4 and ~8. With no field builder the list becomes the shared empty list;
	 * otherwise the reset goes through segmentBuilder_, which stays in place.
	 */
	private RoadBuilder resetFields() {
		super.clear_2();
		if (this.segmentBuilder_ == null) {
			this.segments_ = Collections.emptyList();
			this.bitField0_ &= -2;
		} else {
			this.segmentBuilder_.d();
		}
		this.priority_ = 0;
		this.bitField0_ &= -3;
		this.rank_ = 0;
		this.bitField0_ &= -5;
		this.weight_ = 0;
		this.bitField0_ &= -9;
		return this;
	}

	/**
	 * Clones by building an unchecked Road from the current state and merging it into a new
	 * builder; as a side effect this builder's own list is frozen by buildUnchecked, so its next
	 * add copies it.
	 */
	private RoadBuilder copyBuilder() {
		RoadBuilder builder = new RoadBuilder();
		return builder.mergeFromRoad(buildUnchecked());
	}

	@Override
	public final cf getDescriptorForType() {
		return Road.getDescriptor();
	}

	/**
	 * Throws the exception made by newUninitializedMessageException when the built Road reports it
	 * is not initialized; buildPartial returns the same Road without this check.
	 */
	private Road buildChecked() {
		Road road = buildUnchecked();
		if (road.isInitialized()) {
			return road;
		}
		throw newUninitializedMessageException(road);
	}

	private Road buildUnchecked() {
		Road road = new Road(this, (byte) 0);
		int fromBits = this.bitField0_;
		int toBits;
		// The Road receives the current list itself rather than a copy, so a list this builder
		// owns is first wrapped unmodifiable and bit 1 cleared; a later add then copies instead of
		// changing the built Road.
		if (this.segmentBuilder_ == null) {
			if ((this.bitField0_ & 1) == 1) {
				this.segments_ = Collections.unmodifiableList(this.segments_);
				this.bitField0_ &= -2;
			}
			road.segments_ = this.segments_;
		} else {
			road.segments_ = this.segmentBuilder_.e();
		}

		// Presence bits move down one place: builder bit 2 becomes Road bit 1, 4 becomes 2, and 8
		// becomes 4. For builder bits 1 + 2 + 8 = 11 (own list, priority, weight) the Road gets 1
		// | 4 = 5; the values themselves are copied whether or not their bit is set.
		toBits = 0;
		if ((fromBits & 2) == 2) {
			toBits = 1;
		}
		road.priority_ = this.priority_;
		int partialBits = toBits;
		if ((fromBits & 4) == 4) {
			partialBits = toBits | 2;
		}
		road.rank_ = this.rank_;

		if ((fromBits & 8) == 8) {
			toBits = partialBits | 4;
		} else {
			toBits = partialBits;
		}
		road.weight_ = this.weight_;
		road.bitField0_ = toBits;
		onBuilt();
		return road;
	}

	/**
	 * Merges field by field when the message is a Road; any other message type goes to the
	 * superclass merge.
	 */
	private RoadBuilder mergeFromMessage(ee message) {
		if (message instanceof Road) {
			return mergeFromRoad((Road) message);
		}
		super.mergeFrom_14(message);
		return this;
	}

	/**
	 * Does nothing for the default instance, which is found by identity. Segments are appended;
	 * scalar fields overwrite only when the source has them set, reading source bits 1, 2 and 4
	 * and setting this builder's bits 2, 4 and 8.
	 */
	public final RoadBuilder mergeFromRoad(Road road) {
		int i = 0;
		if (road != Road.getDefaultInstance()) {
			if (this.segmentBuilder_ == null) {
				if (!road.segments_.isEmpty()) {
					// An empty list adopts the source's list as is, with bit 1 cleared so it is
					// copied before this builder ever changes it; otherwise the source's segments
					// are added to a private copy.
					if (this.segments_.isEmpty()) {
						this.segments_ = road.segments_;
						this.bitField0_ &= -2;
					} else {
						ensureSegmentsMutable();
						this.segments_.addAll(road.segments_);
					}
					onChanged();
				}
			} else if (!road.segments_.isEmpty()) {
				// When c() on the field builder returns true, the builder is dropped and the
				// source list is adopted the same way; a new field builder is made at once only
				// under Road.alwaysUseFieldBuilders. Here i is only a flag and is reassigned
				// before the scalar fields use it.
				if (this.segmentBuilder_.c()) {
					this.segmentBuilder_.a = null;
					this.segmentBuilder_ = null;
					this.segments_ = road.segments_;
					this.bitField0_ &= -2;
					if (Road.alwaysUseFieldBuilders) {
						i = 1;
					}
					this.segmentBuilder_ = i != 0 ? getSegmentBuilder() : null;
				} else {
					this.segmentBuilder_.a(road.segments_);
				}
			}
			if ((road.bitField0_ & 1) == 1) {
				i = 1;
			} else {
				i = 0;
			}

			if (i != 0) {
				i = road.priority_;
				this.bitField0_ |= 2;
				this.priority_ = i;
				onChanged();
			}
			if ((road.bitField0_ & 2) == 2) {
				i = 1;
			} else {
				i = 0;
			}

			if (i != 0) {
				i = road.rank_;
				this.bitField0_ |= 4;
				this.rank_ = i;
				onChanged();
			}
			if ((road.bitField0_ & 4) == 4) {
				i = 1;
			} else {
				i = 0;
			}

			if (i != 0) {
				i = road.weight_;
				this.bitField0_ |= 8;
				this.weight_ = i;
				onChanged();
			}
			mergeUnknownFields_2(road.getUnknownFields());
		}
		return this;
	}

	/**
	 * True when there are no segments; otherwise false at the first segment whose isInitialized is
	 * false. Each element read still checks which store is active, since segments_ is null while
	 * segmentBuilder_ exists.
	 */
	@Override
	public final boolean isInitialized() {
		int i;
		if (this.segmentBuilder_ == null) {
			i = 0;
			while (i < this.segments_.size()) {
				RoadSegment roadSegment;
				if (this.segmentBuilder_ == null) {
					roadSegment = (RoadSegment) this.segments_.get(i);
				} else {
					roadSegment = (RoadSegment) this.segmentBuilder_.a(i, false);
				}
				if (roadSegment.isInitialized()) {
					i++;
				} else {
					return false;
				}
			}
		} else {
			for (i = 0; i < this.segmentBuilder_.b(); i++) {
				RoadSegment roadSegment;
				if (this.segmentBuilder_ == null) {
					roadSegment = (RoadSegment) this.segments_.get(i);
				} else {
					roadSegment = (RoadSegment) this.segmentBuilder_.a(i, false);
				}
				if (!roadSegment.isInitialized()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Reads tags until tag 0 or until parseUnknownField returns false, then stores the collected
	 * unknown fields, which start from this builder's current ones. Tag 10 is field 1 with a
	 * length-delimited value (1 << 3 | 2) and is read through a fresh RoadSegment builder; 16, 24
	 * and 32 are fields 2, 3 and 4 as varints (for example 2 << 3 = 16).
	 */
	private RoadBuilder mergeFromStream(i input, cz registry) {
		ff unknownFields = fe.a(getUnknownFields());
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				setUnknownFields(unknownFields.a());
				onChanged();
				return this;
			case 10:
				RoadSegmentBuilder segmentBuilder = RoadSegment.newBuilder();
				input.a(segmentBuilder, registry);
				RoadSegment segment = segmentBuilder.buildSegment();
				if (this.segmentBuilder_ == null) {
					ensureSegmentsMutable();
					this.segments_.add(segment);
					onChanged();
					break;
				} else {
					this.segmentBuilder_.a(segment);
					break;
				}
			case 16:
				// The scalar cases set their presence bit but do not call onChanged; the single
				// call made when the loop exits covers them.
				this.bitField0_ |= 2;
				this.priority_ = input.j();
				break;
			case 24:
				this.bitField0_ |= 4;
				this.rank_ = input.j();
				break;
			case 32:
				this.bitField0_ |= 8;
				this.weight_ = input.j();
				break;
			default:
				if (!parseUnknownField(input, unknownFields, registry, tag)) {
					setUnknownFields(unknownFields.a());
					onChanged();
					return this;
				}
				break;
			}
		}
	}

	/**
	 * Copy on write: the first change after the list was adopted from elsewhere or frozen by a
	 * build copies it into an ArrayList and sets bit 1; later changes reuse that copy.
	 */
	private void ensureSegmentsMutable() {
		if ((this.bitField0_ & 1) != 1) {
			this.segments_ = new ArrayList(this.segments_);
			this.bitField0_ |= 1;
		}
	}

	/**
	 * Creates the field builder once from the current list, passing whether bit 1 marks that list
	 * as owned, then nulls segments_ so segments are reached only through the field builder from
	 * then on.
	 */
	private el<RoadSegment, RoadSegmentBuilder, RoadSegmentOrBuilder> getSegmentBuilder() {
		boolean z = true;
		if (this.segmentBuilder_ == null) {
			List list = this.segments_;
			if ((this.bitField0_ & 1) != 1) {
				z = false;
			}
			this.segmentBuilder_ = new el(list, z, getParentForChildren(), isClean());
			this.segments_ = null;
		}
		return this.segmentBuilder_;
	}
}
