package com.fenvovel.map.descriptors;

import com.google.protobuf.ByteString;
import com.fenvovel.map.road.RoadSegment;
import com.fenvovel.map.road.RoadSegmentBuilder;
import com.fenvovel.map.road.RoadSegmentOrBuilder;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.CodedInputStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Road. Bit 1 of bitField0_ marks segments_ as a private mutable copy; bits 2, 4 and 8
 * mark priority, rank and weight as explicitly set.
 */
public final class RoadBuilder extends GeneratedMessage.Builder implements RoadOrBuilder {
	private int bitField0_;
	private RepeatedFieldBuilder<RoadSegment, RoadSegmentBuilder, RoadSegmentOrBuilder> segmentBuilder_;
	private int priority_;
	private int rank_;
	private int weight_;
	private List<RoadSegment> segments_ = Collections.emptyList();

	RoadBuilder(Object parent, byte marker) {
		this(parent);
	}

	@Override
	public final Road build() {
		return buildChecked();
	}

	@Override
	public final Road buildPartial() {
		return buildUnchecked();
	}

	@Override
	public final RoadBuilder clear() {
		return resetFields();
	}

	@Override
	public final RoadBuilder clone() {
		return copyBuilder();
	}

	@Override
	public final Road getDefaultInstanceForType() {
		return Road.getDefaultInstance();
	}

	@Override
	public final RoadBuilder mergeFrom(Message message) {
		return mergeFromMessage(message);
	}

	@Override
	public final RoadBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
		return mergeFromStream(input, registry);
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return MapProtoDescriptors.messageDescriptor20;
	}

	RoadBuilder() {
		maybeForceBuilderInitialization();
	}

	private RoadBuilder(Object parent) {
		super(Road.builderParent(parent));
		maybeForceBuilderInitialization();
	}

	private void maybeForceBuilderInitialization() {
		if (Road.forceFieldBuilders()) {
			getSegmentBuilder();
		}
	}

	/**
	 * Clears every field and its presence bit; when segments live in segmentBuilder_, that builder
	 * is cleared instead of replacing the list.
	 */
	private RoadBuilder resetFields() {
		super.clear();
		if (this.segmentBuilder_ == null) {
			this.segments_ = Collections.emptyList();
			this.bitField0_ &= -2;
		} else {
			this.segmentBuilder_.clear();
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
	 * Copies by building a partial Road and merging it into a fresh builder, so the copy shares no
	 * mutable list with this one.
	 */
	private RoadBuilder copyBuilder() {
		RoadBuilder builder = new RoadBuilder();
		return builder.mergeFromRoad(buildUnchecked());
	}

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		return Road.getDescriptor();
	}

	/**
	 * Throws when any nested segment reports itself uninitialized; buildUnchecked never checks.
	 */
	private Road buildChecked() {
		Road road = buildUnchecked();
		if (road.isInitialized()) {
			return road;
		}
		throw newUninitializedMessageException(road);
	}

	/**
	 * Builder bits 2, 4 and 8 shift down to Road bits 1, 2 and 4; for example builder bits 2|8 =
	 * 10 become Road bits 1|4 = 5.
	 */
	private Road buildUnchecked() {
		Road road = new Road(this, (byte) 0);
		int fromBits = this.bitField0_;
		int toBits;
		if (this.segmentBuilder_ == null) {
			// Freezing the list and dropping bit 1 lets the built Road share it; a later edit
			// through ensureSegmentsMutable copies it first.
			if ((this.bitField0_ & 1) == 1) {
				this.segments_ = Collections.unmodifiableList(this.segments_);
				this.bitField0_ &= -2;
			}
			road.segments_ = this.segments_;
		} else {
			road.segments_ = this.segmentBuilder_.build();
		}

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

	private RoadBuilder mergeFromMessage(Message message) {
		if (message instanceof Road) {
			return mergeFromRoad((Road) message);
		}
		super.mergeFrom(message);
		return this;
	}

	/**
	 * Merging the default instance is a no-op. Segments are appended and scalars overwrite only
	 * when set in the source.
	 */
	public final RoadBuilder mergeFromRoad(Road road) {
		int i = 0;
		if (road != Road.getDefaultInstance()) {
			if (this.segmentBuilder_ == null) {
				if (!road.segments_.isEmpty()) {
					// An empty local list can simply adopt the source's immutable list; bit 1
					// stays clear so the next write copies it.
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
				// When segmentBuilder_ reports c(), it is discarded and the source list adopted
				// directly, and it is recreated only when alwaysUseFieldBuilders is set.
				if (this.segmentBuilder_.isEmpty()) {
					this.segmentBuilder_.dispose();
					this.segmentBuilder_ = null;
					this.segments_ = road.segments_;
					this.bitField0_ &= -2;
					if (Road.forceFieldBuilders()) {
						i = 1;
					}
					this.segmentBuilder_ = i != 0 ? getSegmentBuilder() : null;
				} else {
					this.segmentBuilder_.addAllMessages(road.segments_);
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
			mergeUnknownFields(road.getUnknownFields());
		}
		return this;
	}

	@Override
	public final boolean isInitialized() {
		int i;
		// Each branch walks whichever store currently holds the segments; an empty list counts as
		// initialized.
		if (this.segmentBuilder_ == null) {
			i = 0;
			while (i < this.segments_.size()) {
				RoadSegment roadSegment;
				if (this.segmentBuilder_ == null) {
					roadSegment = (RoadSegment) this.segments_.get(i);
				} else {
					roadSegment = (RoadSegment) this.segmentBuilder_.getMessage(i);
				}
				if (roadSegment.isInitialized()) {
					i++;
				} else {
					return false;
				}
			}
		} else {
			for (i = 0; i < this.segmentBuilder_.getCount(); i++) {
				RoadSegment roadSegment;
				if (this.segmentBuilder_ == null) {
					roadSegment = (RoadSegment) this.segments_.get(i);
				} else {
					roadSegment = (RoadSegment) this.segmentBuilder_.getMessage(i);
				}
				if (!roadSegment.isInitialized()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Reads tags until tag 0 or an unparseable field. Tag 10 is a length-delimited segment (field
	 * 1), and tags 16, 24 and 32 are varints for fields 2, 3 and 4.
	 */
	private RoadBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				setUnknownFields(unknownFields.build());
				onChanged();
				return this;
			case 10:
				RoadSegmentBuilder segmentBuilder = RoadSegment.newBuilder();
				input.readMessage(segmentBuilder, registry);
				RoadSegment segment = segmentBuilder.buildPartial();
				if (this.segmentBuilder_ == null) {
					ensureSegmentsMutable();
					this.segments_.add(segment);
					onChanged();
					break;
				} else {
					this.segmentBuilder_.addMessage(segment);
					break;
				}
			case 16:
				this.bitField0_ |= 2;
				this.priority_ = input.readRawVarint32();
				break;
			case 24:
				this.bitField0_ |= 4;
				this.rank_ = input.readRawVarint32();
				break;
			case 32:
				this.bitField0_ |= 8;
				this.weight_ = input.readRawVarint32();
				break;
			default:
				if (!parseUnknownField(input, unknownFields, registry, tag)) {
					setUnknownFields(unknownFields.build());
					onChanged();
					return this;
				}
				break;
			}
		}
	}

	/**
	 * Copy-on-write: replaces a shared or immutable list with an ArrayList the first time this
	 * builder edits it.
	 */
	private void ensureSegmentsMutable() {
		if ((this.bitField0_ & 1) != 1) {
			this.segments_ = new ArrayList(this.segments_);
			this.bitField0_ |= 1;
		}
	}

	/**
	 * Moves segments_ into a field builder, which then owns them; segments_ is nulled, so every
	 * later access must check segmentBuilder_ first.
	 */
	private RepeatedFieldBuilder<RoadSegment, RoadSegmentBuilder, RoadSegmentOrBuilder> getSegmentBuilder() {
		boolean z = true;
		if (this.segmentBuilder_ == null) {
			List list = this.segments_;
			if ((this.bitField0_ & 1) != 1) {
				z = false;
			}
			this.segmentBuilder_ = new RepeatedFieldBuilder(list, z, getParentForChildren(), isClean());
			this.segments_ = null;
		}
		return this.segmentBuilder_;
	}

  public List<RoadSegment> getSegmentList() {
    if (segmentBuilder_ == null) {
      return Collections.unmodifiableList(segments_);
    }
    return segmentBuilder_.getMessageList();
  }

  public int getSegmentCount() {
    return segmentBuilder_ == null ? segments_.size() : segmentBuilder_.getCount();
  }

  public RoadSegment getSegment(int index) {
    return segmentBuilder_ == null ? segments_.get(index) : segmentBuilder_.getMessage(index);
  }

  public RoadBuilder setSegment(int index, RoadSegment value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (segmentBuilder_ == null) {
      if ((bitField0_ & 0x00000001) != 0x00000001) {
        segments_ = new ArrayList<RoadSegment>(segments_);
        bitField0_ |= 0x00000001;
      }
      segments_.set(index, value);
      onChanged();
    } else {
      segmentBuilder_.setMessage(index, value);
    }
    return this;
  }

  public RoadBuilder addSegment(RoadSegment value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (segmentBuilder_ == null) {
      if ((bitField0_ & 0x00000001) != 0x00000001) {
        segments_ = new ArrayList<RoadSegment>(segments_);
        bitField0_ |= 0x00000001;
      }
      segments_.add(value);
      onChanged();
    } else {
      segmentBuilder_.addMessage(value);
    }
    return this;
  }

  public RoadBuilder addSegment(RoadSegmentBuilder builderForValue) {
    return addSegment((RoadSegment) builderForValue.build());
  }

  public RoadBuilder clearSegment() {
    if (segmentBuilder_ == null) {
      segments_ = Collections.emptyList();
      bitField0_ &= ~0x00000001;
      onChanged();
    } else {
      segmentBuilder_.clear();
    }
    return this;
  }

  public boolean hasPriority() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  public int getPriority() {
    return priority_;
  }

  public RoadBuilder setPriority(int value) {
    bitField0_ |= 0x00000002;
    priority_ = value;
    onChanged();
    return this;
  }

  public RoadBuilder clearPriority() {
    bitField0_ &= ~0x00000002;
    priority_ = 0;
    onChanged();
    return this;
  }

  public boolean hasRank() {
    return (bitField0_ & 0x00000004) == 0x00000004;
  }

  public int getRank() {
    return rank_;
  }

  public RoadBuilder setRank(int value) {
    bitField0_ |= 0x00000004;
    rank_ = value;
    onChanged();
    return this;
  }

  public RoadBuilder clearRank() {
    bitField0_ &= ~0x00000004;
    rank_ = 0;
    onChanged();
    return this;
  }

  public boolean hasWeight() {
    return (bitField0_ & 0x00000008) == 0x00000008;
  }

  public int getWeight() {
    return weight_;
  }

  public RoadBuilder setWeight(int value) {
    bitField0_ |= 0x00000008;
    weight_ = value;
    onChanged();
    return this;
  }

  public RoadBuilder clearWeight() {
    bitField0_ &= ~0x00000008;
    weight_ = 0;
    onChanged();
    return this;
  }
}
