/*
 * Mutable builder for RoadSegment. Setters, mergeRoadSegment and mergeFrom(CodedInputStream) fill
 * private fields and a presence mask; buildPartial copies them into a new RoadSegment, translating
 * the mask to the message's layout and handing over lists. Each repeated field lives either in a
 * plain list or, once created, in a RepeatedFieldBuilder that takes the list over, so every list
 * access checks the field builder first. Lists are shared copy-on-write: a clear ownership bit
 * means the list may belong to a message and must be copied before it is changed.
 */
package com.fenvovel.map.road;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoadSegmentBuilder extends GeneratedMessage.Builder
		implements RoadSegmentOrBuilder {
	/**
	 * Bits 0x1, 0x40 and 0x80 mark lanes, segments and attributes as lists this builder owns and
	 * may mutate; 0x2 category, 0x4 roadType, 0x8 name, 0x10 description, 0x20 length, 0x100
	 * functionalClass and 0x200 kind mark fields that were set.
	 */
	private int bits;
	private List<Point> lanes = Collections
			.emptyList();
	/**
	 * Null until getLanesFieldBuilder runs; afterwards it holds the elements and lanes is null.
	 */
	private RepeatedFieldBuilder<Point, PointBuilder, PointOrBuilder> lanesBuilder;
	private RoadType category = RoadType.RT_UNKNOWN;

	private RoadSegmentType roadType = RoadSegmentType.RST_UNKNOWN;
	/**
	 * Holds a String, or a ByteString straight from the parser until getName decodes it.
	 */
	private Object name = "";
	private Object description = "";

	private long length;

	private List<Segment> segments = Collections
			.emptyList();
	private RepeatedFieldBuilder<Segment, SegmentBuilder, SegmentOrBuilder> segmentsBuilder;

	private List<TextRecord> attributes = Collections
			.emptyList();
	private RepeatedFieldBuilder<TextRecord, TextRecordBuilder, TextRecordOrBuilder> attributesBuilder;

	/**
	 * FC_1 is the default because FunctionalClass has no constant numbered 0.
	 */
	private FunctionalClass functionalClass = FunctionalClass.FC_1;

	private RoadKind kind = RoadKind.UNKONWN;

	// Construct using RoadSegment.newBuilder()
	RoadSegmentBuilder() {
		maybeForceBuilderInitialization();
	}

	RoadSegmentBuilder(final Object parent) {
		// RoadSegment.builderParent casts parent to GeneratedMessage.BuilderParent, so parent must
		// be one.
		super(RoadSegment.builderParent(parent));
		maybeForceBuilderInitialization();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return RoadProto.accessorTable11;
	}

	@Override
	public RoadSegmentBuilder clone() {
		// Copies through a partial build, so the clone and this builder start out sharing lists
		// and each copies on its next change.
		return new RoadSegmentBuilder().mergeRoadSegment(buildPartial());
	}

	private void maybeForceBuilderInitialization() {
		// When the runtime demands field builders, all three are created up front and their plain
		// lists set to null.
		if (RoadSegment.forceFieldBuilders()) {
			getLanesFieldBuilder();
			getSegmentsFieldBuilder();
			getAttributesFieldBuilder();
		}
	}

	@Override
	public RoadSegmentBuilder clear() {
		super.clear();
		// A field builder, if present, is cleared in place rather than replaced, keeping it
		// attached.
		if (lanesBuilder == null) {
			lanes = Collections.emptyList();
			bits &= ~0x00000001;
		} else {
			lanesBuilder.clear();
		}
		category = RoadType.RT_UNKNOWN;
		bits = bits & ~0x00000002;
		roadType = RoadSegmentType.RST_UNKNOWN;
		bits = bits & ~0x00000004;
		name = "";
		bits = bits & ~0x00000008;
		description = "";
		bits = bits & ~0x00000010;
		length = 0L;
		bits = bits & ~0x00000020;
		if (segmentsBuilder == null) {
			segments = Collections.emptyList();
			bits &= ~0x00000040;
		} else {
			segmentsBuilder.clear();
		}
		if (attributesBuilder == null) {
			attributes = Collections.emptyList();
			bits &= ~0x00000080;
		} else {
			attributesBuilder.clear();
		}
		functionalClass = FunctionalClass.FC_1;
		bits = bits & ~0x00000100;
		kind = RoadKind.UNKONWN;
		bits = bits & ~0x00000200;
		return this;
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return RoadSegment.getMessageDescriptor();
	}

	public RoadSegment getDefaultInstanceForType() {
		return RoadSegment.getDefaultInstance();
	}

	public RoadSegment build() {
		// RoadSegment.isInitialized only ever returns true, so this check does not throw here.
		final RoadSegment result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	public RoadSegment buildPartial() {
		final RoadSegment result = new RoadSegment(this);
		// The mask is captured before the list-ownership bits below are cleared; only its value
		// bits are translated.
		int from_bitField0_ = bits;
		if (lanesBuilder == null) {
			// The list is frozen and ownership dropped, so the built message keeps it unchanged
			// and a later add here copies it first.
			if ((bits & 0x00000001) == 0x00000001) {
				lanes = Collections.unmodifiableList(lanes);
				bits = (bits & ~0x00000001);
			}
			result.lanes = lanes;
		} else {
			result.lanes = lanesBuilder.build();
		}

		// Builder bits shift down to the message layout: for example, length (0x20) and
		// functionalClass (0x100) set in the builder become 0x10 and 0x20, giving the message bits
		// 0x30.
		int to_bitField0_ = 0;
		if ((from_bitField0_ & 0x00000002) == 0x00000002) {
			to_bitField0_ |= 0x00000001;
		}
		// Values are copied whether or not their bit is set, so unset fields carry the builder's
		// defaults.
		result.category = category;
		if ((from_bitField0_ & 0x00000004) == 0x00000004) {
			to_bitField0_ |= 0x00000002;
		}
		result.roadType = roadType;
		if ((from_bitField0_ & 0x00000008) == 0x00000008) {
			to_bitField0_ |= 0x00000004;
		}
		result.name = name;
		if ((from_bitField0_ & 0x00000010) == 0x00000010) {
			to_bitField0_ |= 0x00000008;
		}
		result.description = description;
		if ((from_bitField0_ & 0x00000020) == 0x00000020) {
			to_bitField0_ |= 0x00000010;
		}
		result.length = length;
		if (segmentsBuilder == null) {
			if ((bits & 0x00000040) == 0x00000040) {
				segments = Collections.unmodifiableList(segments);
				bits = (bits & ~0x00000040);
			}
			result.segments = segments;
		} else {
			result.segments = segmentsBuilder.build();
		}
		if (attributesBuilder == null) {
			if ((bits & 0x00000080) == 0x00000080) {
				attributes = Collections.unmodifiableList(attributes);
				bits = (bits & ~0x00000080);
			}
			result.attributes = attributes;
		} else {
			result.attributes = attributesBuilder.build();
		}
		if ((from_bitField0_ & 0x00000100) == 0x00000100) {
			to_bitField0_ |= 0x00000020;
		}
		result.functionalClass = functionalClass;
		if ((from_bitField0_ & 0x00000200) == 0x00000200) {
			to_bitField0_ |= 0x00000040;
		}
		result.kind = kind;
		result.bits = to_bitField0_;
		// Tells GeneratedMessage.Builder that a build happened, which it uses for change tracking
		// with a parent.
		onBuilt();
		return result;
	}

	public RoadSegmentBuilder mergeFrom(final Message other) {
		// Other message types are merged field by field through descriptors by the superclass.
		if (other instanceof RoadSegment) {
			return mergeRoadSegment((RoadSegment) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public RoadSegmentBuilder mergeRoadSegment(final RoadSegment other) {
		// The default instance carries nothing, so merging it is skipped.
		if (other == RoadSegment.getDefaultInstance()) {
			return this;
		}
		// Lanes from other are appended: if this builder's list is empty it takes other's list
		// without copying and marks it not owned; otherwise it copies the list if not yet owned
		// and adds to it.
		if (lanesBuilder == null) {
			if (!other.lanes.isEmpty()) {
				if (lanes.isEmpty()) {
					lanes = other.lanes;
					bits = (bits & ~0x00000001);
				} else {
					ensureLanesMutable();
					lanes.addAll(other.lanes);
				}
				onChanged();
			}
		} else {
			if (!other.lanes.isEmpty()) {
				// When lanesBuilder.isEmpty() is true, the field builder is dropped and the other list
				// adopted whole; otherwise its elements are appended.
				if (lanesBuilder.isEmpty()) {
					lanesBuilder.dispose();
					lanesBuilder = null;
					lanes = other.lanes;
					bits = (bits & ~0x00000001);
					// A fresh field builder is created only when the runtime forces field
					// builders; otherwise the adopted list stays plain.
					lanesBuilder =
							RoadSegment.forceFieldBuilders()
									? getLanesFieldBuilder() : null;
				} else {
					lanesBuilder.addAllMessages(other.lanes);
				}
			}
		}
		// Singular fields overwrite this builder's values only where other has its bit set,
		// reading other's message-side bits (0x1 here) and setting builder-side ones (0x2).
		if (((other.bits & 0x00000001) == 0x00000001)) {
			if (other.category == null) {
				throw new NullPointerException();
			}
			bits |= 0x00000002;
			category = other.category;
			onChanged();
		}
		if (((other.bits & 0x00000002) == 0x00000002)) {
			if (other.roadType == null) {
				throw new NullPointerException();
			}
			bits |= 0x00000004;
			roadType = other.roadType;
			onChanged();
		}
		// getName decodes bytes from a parsed message, so the builder stores a String.
		if (other.hasName()) {
			final String otherName = other.getName();
			if (otherName == null) {
				throw new NullPointerException();
			}
			bits |= 0x00000008;
			name = otherName;
			onChanged();
		}
		if (other.hasDescription()) {
			final String otherDescription = other.getDescription();
			if (otherDescription == null) {
				throw new NullPointerException();
			}
			bits |= 0x00000010;
			description = otherDescription;
			onChanged();
		}
		if (((other.bits & 0x00000010) == 0x00000010)) {
			bits |= 0x00000020;
			length = other.length;
			onChanged();
		}
		if (segmentsBuilder == null) {
			if (!other.segments.isEmpty()) {
				if (segments.isEmpty()) {
					segments = other.segments;
					bits = (bits & ~0x00000040);
				} else {
					ensureSegmentsMutable();
					segments.addAll(other.segments);
				}
				onChanged();
			}
		} else {
			if (!other.segments.isEmpty()) {
				if (segmentsBuilder.isEmpty()) {
					segmentsBuilder.dispose();
					segmentsBuilder = null;
					segments = other.segments;
					bits = (bits & ~0x00000040);
					segmentsBuilder =
							RoadSegment.forceFieldBuilders()
									? getSegmentsFieldBuilder() : null;
				} else {
					segmentsBuilder.addAllMessages(other.segments);
				}
			}
		}
		if (attributesBuilder == null) {
			if (!other.attributes.isEmpty()) {
				if (attributes.isEmpty()) {
					attributes = other.attributes;
					bits = (bits & ~0x00000080);
				} else {
					ensureAttributesMutable();
					attributes.addAll(other.attributes);
				}
				onChanged();
			}
		} else {
			if (!other.attributes.isEmpty()) {
				if (attributesBuilder.isEmpty()) {
					attributesBuilder.dispose();
					attributesBuilder = null;
					attributes = other.attributes;
					bits = (bits & ~0x00000080);
					attributesBuilder =
							RoadSegment.forceFieldBuilders()
									? getAttributesFieldBuilder() : null;
				} else {
					attributesBuilder.addAllMessages(other.attributes);
				}
			}
		}
		if (((other.bits & 0x00000020) == 0x00000020)) {
			if (other.functionalClass == null) {
				throw new NullPointerException();
			}
			bits |= 0x00000100;
			functionalClass = other.functionalClass;
			onChanged();
		}
		if (((other.bits & 0x00000040) == 0x00000040)) {
			if (other.kind == null) {
				throw new NullPointerException();
			}
			bits |= 0x00000200;
			kind = other.kind;
			onChanged();
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	/**
	 * No field is required, so a builder is complete in any state.
	 */
	public final boolean isInitialized() {
		return true;
	}

	public RoadSegmentBuilder mergeFrom(final com.google.protobuf.CodedInputStream input,
			final ExtensionRegistryLite extensionRegistry) throws java.io.IOException {

		// Unknown fields start from those already held and are installed only when parsing stops,
		// at end of input or a group end.
		final UnknownFieldSet.Builder unknownFields =
				UnknownFieldSet.newBuilder(this.getUnknownFields());
		while (true) {
			// Tags are (field number << 3) | wire type: 10 is field 1 length-delimited, 16 is
			// field 2 varint, and 120 is field 15 varint (15 << 3 = 120). Tag 0 means end of
			// input.
			final int tag = input.readTag();
			switch (tag) {
			case 0:
				this.setUnknownFields(unknownFields.build());
				onChanged();
				return this;
			default: {
				// Any unrecognised tag is stored as an unknown field; false comes back on an
				// end-group tag, which ends this message.
				if (!parseUnknownField(input, unknownFields, extensionRegistry,
						tag)) {
					this.setUnknownFields(unknownFields.build());
					onChanged();
					return this;
				}
				break;
			}
			case 10: {
				final PointBuilder subBuilder =
						Point.newBuilder();

				// Each element is parsed into its own builder and added via buildPartial, which
				// skips the initialization check, so an incomplete element is still added.
				input.readMessage(subBuilder, extensionRegistry);
				final Point tmpMsg = subBuilder.buildPartial();

				if (lanesBuilder == null) {
					ensureLanesMutable();
					lanes.add(tmpMsg);
					onChanged();
				} else {
					lanesBuilder.addMessage(tmpMsg);
				}

				break;
			}
			case 16: {
				final int rawValue = input.readRawVarint32();
				final RoadType value =
						RoadType.valueOf(rawValue);
				// When RoadType.valueOf returns null, the raw number is kept as an unknown varint
				// on field 2 and written back by writeTo.
				if (value == null) {
					unknownFields.mergeVarintField(2, rawValue);
				} else {
					bits |= 0x00000002;
					category = value;
				}
				break;
			}
			case 24: {
				final int rawValue = input.readRawVarint32();
				final RoadSegmentType value =
						RoadSegmentType.valueOf(rawValue);
				if (value == null) {
					unknownFields.mergeVarintField(3, rawValue);
				} else {
					bits |= 0x00000004;
					roadType = value;
				}
				break;
			}
			case 34: {
				bits |= 0x00000008;
				// The bytes are kept undecoded; getName turns them into a String on first read.
				name = input.readBytes();
				break;
			}
			case 42: {
				bits |= 0x00000010;
				description = input.readBytes();
				break;
			}
			case 50: {
				final SegmentBuilder subBuilder =
						Segment.newBuilder();

				input.readMessage(subBuilder, extensionRegistry);
				final Segment tmpMsg = subBuilder.buildPartial();

				if (segmentsBuilder == null) {
					ensureSegmentsMutable();
					segments.add(tmpMsg);
					onChanged();
				} else {
					segmentsBuilder.addMessage(tmpMsg);
				}

				break;
			}
			case 58: {
				final TextRecordBuilder subBuilder =
						TextRecord.newBuilder();

				input.readMessage(subBuilder, extensionRegistry);
				final TextRecord tmpMsg = subBuilder.buildPartial();

				if (attributesBuilder == null) {
					ensureAttributesMutable();
					attributes.add(tmpMsg);
					onChanged();
				} else {
					attributesBuilder.addMessage(tmpMsg);
				}

				break;
			}
			case 64: {
				final int rawValue = input.readRawVarint32();
				final FunctionalClass value =
						FunctionalClass.valueOf(rawValue);
				// For example, 7 has no FunctionalClass constant, so it goes to the unknown fields
				// under field 8 and functionalClass stays as it was.
				if (value == null) {
					unknownFields.mergeVarintField(8, rawValue);
				} else {
					bits |= 0x00000100;
					functionalClass = value;
				}
				break;
			}
			case 72: {
				final int rawValue = input.readRawVarint32();
				final RoadKind value = RoadKind
						.valueOf(rawValue);
				if (value == null) {
					unknownFields.mergeVarintField(9, rawValue);
				} else {
					bits |= 0x00000200;
					kind = value;
				}
				break;
			}
			case 120: {
				bits |= 0x00000020;
				// readRawVarint64 gives the unsigned 64-bit value as a Java long, so values above
				// Long.MAX_VALUE appear negative.
				length = input.readRawVarint64();
				break;
			}
			}
		}
	}

	/**
	 * Copy-on-write step: a list not owned yet, such as the shared empty list or one adopted from
	 * a message, is copied before mutation and then marked owned.
	 */
	private void ensureLanesMutable() {
		if ((bits & 0x00000001) != 0x00000001) {
			lanes = new ArrayList<Point>(lanes);
			bits |= 0x00000001;
		}
	}

	/**
	 * Hands the list and whether this builder owns it to a RepeatedFieldBuilder, then nulls lanes,
	 * so from here on the field builder is the only store of elements.
	 */
	private RepeatedFieldBuilder<Point, PointBuilder, PointOrBuilder> getLanesFieldBuilder() {
		if (lanesBuilder == null) {
			lanesBuilder = new RepeatedFieldBuilder<Point, PointBuilder, PointOrBuilder>(
					lanes,
					((bits & 0x00000001) == 0x00000001),
					getParentForChildren(),
					isClean());
			lanes = null;
		}
		return lanesBuilder;
	}

	/**
	 * Same copy-on-write scheme as ensureLanesMutable, for segments under bit 0x40.
	 */
	private void ensureSegmentsMutable() {
		if ((bits & 0x00000040) != 0x00000040) {
			segments = new ArrayList<Segment>(segments);
			bits |= 0x00000040;
		}
	}

	/**
	 * Same hand-over as getLanesFieldBuilder, with ownership read from bit 0x40.
	 */
	private RepeatedFieldBuilder<Segment, SegmentBuilder, SegmentOrBuilder> getSegmentsFieldBuilder() {
		if (segmentsBuilder == null) {
			segmentsBuilder = new RepeatedFieldBuilder<Segment, SegmentBuilder, SegmentOrBuilder>(
					segments,
					((bits & 0x00000040) == 0x00000040),
					getParentForChildren(),
					isClean());
			segments = null;
		}
		return segmentsBuilder;
	}

	private void ensureAttributesMutable() {
		if ((bits & 0x00000080) != 0x00000080) {
			attributes = new ArrayList<TextRecord>(attributes);
			bits |= 0x00000080;
		}
	}

	/**
	 * Same hand-over as getLanesFieldBuilder, with ownership read from bit 0x80.
	 */
	private RepeatedFieldBuilder<TextRecord, TextRecordBuilder, TextRecordOrBuilder> getAttributesFieldBuilder() {
		if (attributesBuilder == null) {
			attributesBuilder = new RepeatedFieldBuilder<TextRecord, TextRecordBuilder, TextRecordOrBuilder>(
					attributes,
					((bits & 0x00000080) == 0x00000080),
					getParentForChildren(),
					isClean());
			attributes = null;
		}
		return attributesBuilder;
	}

  /**
   * Without a field builder, callers get a read-only view of the live list rather than a copy.
   */
  public List<Point> getLaneList() {
    if (lanesBuilder == null) {
      return Collections.unmodifiableList(lanes);
    }
    return lanesBuilder.getMessageList();
  }

  public int getLaneCount() {
    return lanesBuilder == null ? lanes.size() : lanesBuilder.getCount();
  }

  public Point getLane(int index) {
    return lanesBuilder == null ? lanes.get(index) : lanesBuilder.getMessage(index);
  }

  /**
   * Rejects null, then either copies the list on first add (same test as ensureLanesMutable) or
   * passes the element to the field builder.
   */
  public RoadSegmentBuilder addLane(Point value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (lanesBuilder == null) {
      if ((bits & 0x00000001) != 0x00000001) {
        lanes = new ArrayList<Point>(lanes);
        bits |= 0x00000001;
      }
      lanes.add(value);
      onChanged();
    } else {
      lanesBuilder.addMessage(value);
    }
    return this;
  }

  public RoadSegmentBuilder addLane(PointBuilder builderForValue) {
    // Adds what builderForValue.build() returns at the time of the call.
    return addLane((Point) builderForValue.build());
  }

  public boolean hasCategory() {
    return (bits & 0x00000002) == 0x00000002;
  }

  public RoadType getCategory() {
    return category;
  }

  /**
   * Sets builder bit 0x2, which buildPartial turns into message bit 0x1.
   */
  public RoadSegmentBuilder setCategory(RoadType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bits |= 0x00000002;
    category = value;
    onChanged();
    return this;
  }

  public boolean hasRoadType() {
    return (bits & 0x00000004) == 0x00000004;
  }

  public RoadSegmentType getRoadType() {
    return roadType;
  }

  /**
   * Decodes bytes from the parser and stores the String unconditionally, unlike
   * RoadSegment.getName, which keeps the bytes when they are not valid UTF-8.
   */
  public String getName() {
    Object ref = name;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name = s;
      return s;
    }
    return (String) ref;
  }

  /**
   * Stores the String as is; it is encoded to UTF-8 only when the built message is sized or
   * written.
   */
  public RoadSegmentBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bits |= 0x00000008;
    name = value;
    onChanged();
    return this;
  }

  public String getDescription() {
    Object ref = description;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      description = s;
      return s;
    }
    return (String) ref;
  }

  public List<Segment> getSegmentList() {
    if (segmentsBuilder == null) {
      return Collections.unmodifiableList(segments);
    }
    return segmentsBuilder.getMessageList();
  }

  public int getSegmentCount() {
    return segmentsBuilder == null ? segments.size() : segmentsBuilder.getCount();
  }

  public Segment getSegment(int index) {
    return segmentsBuilder == null ? segments.get(index) : segmentsBuilder.getMessage(index);
  }

  public List<TextRecord> getAttributeList() {
    if (attributesBuilder == null) {
      return Collections.unmodifiableList(attributes);
    }
    return attributesBuilder.getMessageList();
  }

  public int getAttributeCount() {
    return attributesBuilder == null ? attributes.size() : attributesBuilder.getCount();
  }

  public TextRecord getAttribute(int index) {
    return attributesBuilder == null ? attributes.get(index) : attributesBuilder.getMessage(index);
  }

  public boolean hasFunctionalClass() {
    return (bits & 0x00000100) == 0x00000100;
  }

  public FunctionalClass getFunctionalClass() {
    return functionalClass;
  }

  public boolean hasKind() {
    return (bits & 0x00000200) == 0x00000200;
  }

  public RoadKind getKind() {
    return kind;
  }

  /**
   * Sets bit 0x200, mapped to message bit 0x40 in buildPartial.
   */
  public RoadSegmentBuilder setKind(RoadKind value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bits |= 0x00000200;
    kind = value;
    onChanged();
    return this;
  }

  /**
   * Builder bit 0x20; the message reports the same field with 0x10.
   */
  public boolean hasLength() {
    return (bits & 0x00000020) == 0x00000020;
  }

  public long getLength() {
    return length;
  }

  public boolean hasName() {
    return (bits & 0x00000008) == 0x00000008;
  }

  public boolean hasDescription() {
    return (bits & 0x00000010) == 0x00000010;
  }
}
