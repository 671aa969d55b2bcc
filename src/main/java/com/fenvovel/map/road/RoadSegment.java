/*
 * Protobuf message for a road segment: repeated lanes, segments and attributes, four enums, a
 * name, a description and an unsigned 64-bit field 15. Instances are filled in by
 * RoadSegmentBuilder.buildPartial, which copies its values and a translated presence mask into
 * bits. getSerializedSize computes and caches the encoded size, and writeTo emits the set fields
 * in field-number order followed by unknown fields. The descriptor and accessor table come from
 * RoadProto.
 */
package com.fenvovel.map.road;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RoadSegment extends GeneratedMessage implements
		RoadSegmentOrBuilder {
	// Use RoadSegment.newBuilder() to construct.
	RoadSegment(final RoadSegmentBuilder builder) {
		// The superclass takes the builder's unknown fields; buildPartial copies the remaining
		// state into the fields after this call.
		super(builder);
	}

	private RoadSegment() {
	}

	/**
	 * Shared empty message: bits stays 0 so no has-method reports true, and getters return the
	 * listed defaults, such as FC_1 because FunctionalClass has no 0.
	 */
	private static final RoadSegment defaultInstance;
	static {
		defaultInstance = new RoadSegment();
		defaultInstance.lanes = Collections.emptyList();
		defaultInstance.category = RoadType.RT_UNKNOWN;
		defaultInstance.roadType = RoadSegmentType.RST_UNKNOWN;
		defaultInstance.name = "";
		defaultInstance.description = "";
		defaultInstance.length = 0L;
		defaultInstance.segments = Collections.emptyList();
		defaultInstance.attributes = Collections.emptyList();
		defaultInstance.functionalClass = FunctionalClass.FC_1;
		defaultInstance.kind = RoadKind.UNKONWN;
	}

	public static RoadSegment getDefaultInstance() {
		return defaultInstance;
	}

	public Message getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getMessageDescriptor() {
		return RoadProto.descriptor11;
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return RoadProto.accessorTable11;
	}

	/**
	 * Presence mask for the singular fields: 0x1 category, 0x2 roadType, 0x4 name, 0x8
	 * description, 0x10 length, 0x20 functionalClass, 0x40 kind. Repeated fields have no bit; an
	 * empty list means absent. name and description hold either a String or a ByteString. The
	 * layout differs from RoadSegmentBuilder's, and buildPartial maps between them.
	 */
	int bits;
	// field 1
	public List<Point> lanes;

	// field 2
	public RoadType category;

	// field 3
	RoadSegmentType roadType;

	// field 4
	Object name;
	// field 5
	Object description;

	// field 15
	long length;

	// field 6
	List<Segment> segments;

	// field 7
	List<TextRecord> attributes;

	// field 8
	FunctionalClass functionalClass;

	// field 9
	public RoadKind kind;

	public final boolean hasName() {
		return (bits & 0x00000004) == 0x00000004;
	}

	/**
	 * The stored value is either a String or a byte form. A decoded String replaces the bytes only
	 * when Internal.isValidUtf8(bs) returns true; otherwise every call decodes again.
	 */
	public final String getName() {
		final Object ref = name;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			final String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				name = s;
			}
			return s;
		}
	}

	/**
	 * Encodes a String name to UTF-8 once and stores the ByteString back in name, so size and
	 * write passes reuse the bytes; getName will then decode again.
	 */
	private com.google.protobuf.ByteString getNameBytes() {
		final Object ref = name;
		if (ref instanceof String) {
			final com.google.protobuf.ByteString b = com.google.protobuf.ByteString
					.copyFromUtf8((String) ref);
			name = b;
			return b;
		} else {
			return (com.google.protobuf.ByteString) ref;
		}
	}

	public final boolean hasDescription() {
		return (bits & 0x00000008) == 0x00000008;
	}

	public final String getDescription() {
		final Object ref = description;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			final com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
			final String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				description = s;
			}
			return s;
		}
	}

	private com.google.protobuf.ByteString getDescriptionBytes() {
		final Object ref = description;
		if (ref instanceof String) {
			final com.google.protobuf.ByteString b = com.google.protobuf.ByteString
					.copyFromUtf8((String) ref);
			description = b;
			return b;
		} else {
			return (com.google.protobuf.ByteString) ref;
		}
	}

	/**
	 * -1 means not yet computed; with no required fields the check only ever yields true.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		final byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		memoizedIsInitialized = 1;
		return true;
	}

	public final void writeTo(final com.google.protobuf.CodedOutputStream output) throws IOException {
		// Fills memoizedSize before writing; getNameBytes and getDescriptionBytes inside it also
		// turn the String fields into bytes that the writes below reuse.
		getSerializedSize();
		for (int i = 0; i < lanes.size(); i++) {
			output.writeMessage(1, lanes.get(i));
		}
		if ((bits & 0x00000001) == 0x00000001) {
			output.writeEnum(2, category.getNumber());
		}
		if ((bits & 0x00000002) == 0x00000002) {
			output.writeEnum(3, roadType.getNumber());
		}
		if ((bits & 0x00000004) == 0x00000004) {
			output.writeBytes(4, getNameBytes());
		}
		if ((bits & 0x00000008) == 0x00000008) {
			output.writeBytes(5, getDescriptionBytes());
		}
		for (int i = 0; i < segments.size(); i++) {
			output.writeMessage(6, segments.get(i));
		}
		for (int i = 0; i < attributes.size(); i++) {
			output.writeMessage(7, attributes.get(i));
		}
		if ((bits & 0x00000020) == 0x00000020) {
			output.writeEnum(8, functionalClass.getNumber());
		}
		if ((bits & 0x00000040) == 0x00000040) {
			output.writeEnum(9, kind.getNumber());
		}
		if ((bits & 0x00000010) == 0x00000010) {
			output.writeUInt64(15, length);
		}
		// Unknown fields kept by the parser, such as unrecognised enum numbers, are written back
		// after the known ones.
		getUnknownFields().writeTo(output);
	}

	/**
	 * Cached result of getSerializedSize; -1 means not computed. It is never reset, so fields must
	 * not change after the first size or write call.
	 */
	private int memoizedSize = -1;

	public final int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}

		// For a message with only length = 300 set: the tag for field 15 takes 1 byte and 300 as a
		// varint takes 2, so the size is 3 plus any unknown fields.
		size = 0;
		for (int i = 0; i < lanes.size(); i++) {
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, lanes.get(i));
		}
		if ((bits & 0x00000001) == 0x00000001) {
			size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, category.getNumber());
		}
		if ((bits & 0x00000002) == 0x00000002) {
			size += com.google.protobuf.CodedOutputStream.computeEnumSize(3, roadType.getNumber());
		}
		if ((bits & 0x00000004) == 0x00000004) {
			size += com.google.protobuf.CodedOutputStream.computeBytesSize(4, getNameBytes());
		}
		if ((bits & 0x00000008) == 0x00000008) {
			size += com.google.protobuf.CodedOutputStream.computeBytesSize(5, getDescriptionBytes());
		}
		for (int i = 0; i < segments.size(); i++) {
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, segments.get(i));
		}
		for (int i = 0; i < attributes.size(); i++) {
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, attributes.get(i));
		}
		if ((bits & 0x00000020) == 0x00000020) {
			size += com.google.protobuf.CodedOutputStream.computeEnumSize(8, functionalClass.getNumber());
		}
		if ((bits & 0x00000040) == 0x00000040) {
			size += com.google.protobuf.CodedOutputStream.computeEnumSize(9, kind.getNumber());
		}
		if ((bits & 0x00000010) == 0x00000010) {
			size += com.google.protobuf.CodedOutputStream.computeUInt64Size(15, length);
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSize = size;
		return size;
	}

	/**
	 * Creates a builder tied to parent, used by the protobuf runtime for nested builders.
	 */
	protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
		final RoadSegmentBuilder builder = new RoadSegmentBuilder(parent);
		return builder;
	}

	/**
	 * Delegates Java serialization's replacement object to GeneratedMessage.
	 */
	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public Message.Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Because the fresh builder's lists are empty, mergeRoadSegment adopts this message's lists
	 * without copying; the builder copies only when it first changes one.
	 */
	public RoadSegmentBuilder toBuilder() {
		return newBuilder().mergeRoadSegment(this);
	}

	public static RoadSegmentBuilder newBuilder() {
		return new RoadSegmentBuilder();
	}

  /**
   * Returns the stored list, not a copy.
   */
  public List<Point> getLaneList() {
    return lanes;
  }

  public int getLaneCount() {
    return lanes.size();
  }

  public Point getLane(int index) {
    return lanes.get(index);
  }

  public PointOrBuilder getLaneOrBuilder(int index) {
    return lanes.get(index);
  }

  /**
   * Reads the message-side bit 0x1; the builder uses 0x2 for the same field.
   */
  public boolean hasCategory() {
    return ((bits & 0x00000001) == 0x00000001);
  }

  public RoadType getCategory() {
    return category;
  }

  public boolean hasRoadType() {
    return ((bits & 0x00000002) == 0x00000002);
  }

  public RoadSegmentType getRoadType() {
    return roadType;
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

  public List<TextRecord> getAttributeList() {
    return attributes;
  }

  public int getAttributeCount() {
    return attributes.size();
  }

  public TextRecord getAttribute(int index) {
    return attributes.get(index);
  }

  public List<? extends TextRecordOrBuilder> getAttributeOrBuilderList() {
    return attributes;
  }

  public TextRecordOrBuilder getAttributeOrBuilder(int index) {
    return attributes.get(index);
  }

  public boolean hasFunctionalClass() {
    return ((bits & 0x00000020) == 0x00000020);
  }

  public FunctionalClass getFunctionalClass() {
    return functionalClass;
  }

  public boolean hasKind() {
    return ((bits & 0x00000040) == 0x00000040);
  }

  public RoadKind getKind() {
    return kind;
  }

  /**
   * Bit 0x10 here corresponds to 0x20 in the builder.
   */
  public boolean hasLength() {
    return ((bits & 0x00000010) == 0x00000010);
  }

  public long getLength() {
    return length;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }

  /**
   * Exposes GeneratedMessage's protected alwaysUseFieldBuilders flag to RoadSegmentBuilder, which
   * then creates field builders eagerly.
   */
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }
}
