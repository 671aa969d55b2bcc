package com.fenvovel.map.descriptors;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.fenvovel.proto.common.Country;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message. The bitField bits 1 to 256 record presence of flow, coordinate, sign,
 * speed, bounds, country, text, flag and doubleValue; repeated fields need no bit.
 */
public final class RoadInfo extends GeneratedMessage implements HighlightOrBuilder {
	private static final RoadInfo DEFAULT_INSTANCE = new RoadInfo();
	int bitField;
	public Flow continuation;
	public Coordinate routeName;
	public List<Direction> flags;
	public RoadSign sign;
	public RoadSpeed speed;
	Bounds lane;
	Country country;
	public boolean flag;
	public List<LaneProto> refs;
	public double weight;
	public List<EdgeProto> points;
	Object text;
	List<Label> notes;
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	static {
		// Defaults returned for absent fields: flow CONTINUE, country AD, empty text and lists,
		// zero double.
		DEFAULT_INSTANCE.continuation = Flow.CONTINUE;
		DEFAULT_INSTANCE.routeName = Coordinate.getDefaultInstance();
		DEFAULT_INSTANCE.flags = Collections.emptyList();
		DEFAULT_INSTANCE.sign = RoadSign.getDefaultInstance();
		DEFAULT_INSTANCE.speed = RoadSpeed.getDefaultInstance();
		DEFAULT_INSTANCE.lane = Bounds.getDefaultInstance();
		DEFAULT_INSTANCE.country = Country.AD;
		DEFAULT_INSTANCE.text = "";
		DEFAULT_INSTANCE.flag = false;
		DEFAULT_INSTANCE.refs = Collections.emptyList();
		DEFAULT_INSTANCE.weight = 0.0d;
		DEFAULT_INSTANCE.notes = Collections.emptyList();
		DEFAULT_INSTANCE.points = Collections.emptyList();
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return MapProtoDescriptors.fieldAccessors6;
	}

	RoadInfo(HighlightBuilder highlightBuilder, byte marker) {
		this(highlightBuilder);
	}

	@Override
	public final Message getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Message.Builder newBuilderForType() {
		return new HighlightBuilder();
	}

	@Override
	protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		return new HighlightBuilder(parent, (byte) 0);
	}

	@Override
	public final HighlightBuilder toBuilder() {
		return new HighlightBuilder().mergeFromHighlight(this);
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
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
	 * text holds either a String or raw bytes; the decoded String is cached only when Internal.a
	 * accepts the bytes, so other bytes are decoded again on every call.
	 */
	public final String getText() {
		Object obj = this.text;
		if (obj instanceof String) {
			return (String) obj;
		}
		ByteString bytes = (ByteString) obj;
		String s = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes)) {
			this.text = s;
		}
		return s;
	}

	/**
	 * Caches the encoded bytes back into text so size computation and writing encode the string
	 * only once.
	 */
	private ByteString getTextBytes() {
		Object obj = this.text;
		if (obj instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) obj);
			this.text = bytes;
			return bytes;
		}
		return (ByteString) obj;
	}

	/**
	 * No field here can be uninitialized, so the result is always true and memoized as 1.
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
	public final void writeTo(CodedOutputStream output) throws IOException {
		int i = 0;
		// Computes and memoizes the sizes before writing, which nested messages rely on when
		// writing their length prefixes.
		getSerializedSize();
		if ((this.bitField & 1) == 1) {
			output.writeEnum(1, this.continuation.getNumber());
		}
		if ((this.bitField & 2) == 2) {
			output.writeMessage(2, this.routeName);
		}
		for (int i2 = 0; i2 < this.flags.size(); i2++) {
			output.writeEnum(3, this.flags.get(i2).getNumber());
		}
		if ((this.bitField & 4) == 4) {
			output.writeMessage(4, this.sign);
		}
		if ((this.bitField & 8) == 8) {
			output.writeMessage(5, this.speed);
		}
		if ((this.bitField & 16) == 16) {
			output.writeMessage(6, this.lane);
		}
		if ((this.bitField & 32) == 32) {
			output.writeEnum(10, this.country.getNumber());
		}
		if ((this.bitField & 64) == 64) {
			output.writeBytes(11, getTextBytes());
		}
		if ((this.bitField & 128) == 128) {
			output.writeBool(12, this.flag);
		}
		for (int i3 = 0; i3 < this.refs.size(); i3++) {
			output.writeMessage(13, this.refs.get(i3));
		}
		if ((this.bitField & 256) == 256) {
			output.writeDouble(14, this.weight);
		}
		for (int i4 = 0; i4 < this.notes.size(); i4++) {
			output.writeMessage(15, this.notes.get(i4));
		}
		while (i < this.points.size()) {
			output.writeMessage(16, this.points.get(i));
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
		if ((this.bitField & 1) == 1) {
			size = 0 + CodedOutputStream.computeEnumSize(1, this.continuation.getNumber());
		}
		if ((this.bitField & 2) == 2) {
			size += CodedOutputStream.computeMessageSize(2, this.routeName);
		}
		int dataSize = 0;
		for (int i4 = 0; i4 < this.flags.size(); i4++) {
			dataSize += CodedOutputStream.computeInt32SizeNoTag(this.flags.get(i4).getNumber());
		}
		// Each direction costs its varint payload plus one tag byte; field 3 fits in a single byte
		// tag.
		size = (size + dataSize) + (this.flags.size() * 1);
		if ((this.bitField & 4) == 4) {
			size += CodedOutputStream.computeMessageSize(4, this.sign);
		}
		if ((this.bitField & 8) == 8) {
			size += CodedOutputStream.computeMessageSize(5, this.speed);
		}
		if ((this.bitField & 16) == 16) {
			size += CodedOutputStream.computeMessageSize(6, this.lane);
		}
		if ((this.bitField & 32) == 32) {
			size += CodedOutputStream.computeEnumSize(10, this.country.getNumber());
		}
		if ((this.bitField & 64) == 64) {
			size += CodedOutputStream.computeBytesSize(11, getTextBytes());
		}
		if ((this.bitField & 128) == 128) {
			// A bool is its tag plus one byte; the double on field 14 is its tag plus eight bytes.
			size += CodedOutputStream.computeTagSize(12) + 1;
		}
		for (int i3 = 0; i3 < this.refs.size(); i3++) {
			size += CodedOutputStream.computeMessageSize(13, this.refs.get(i3));
		}
		if ((this.bitField & 256) == 256) {
			size += CodedOutputStream.computeTagSize(14) + 8;
		}
		for (int i3 = 0; i3 < this.notes.size(); i3++) {
			size += CodedOutputStream.computeMessageSize(15, this.notes.get(i3));
		}
		while (i < this.points.size()) {
			size += CodedOutputStream.computeMessageSize(16, this.points.get(i));
			i++;
		}
		size += getUnknownFields().getSerializedSize();
		// Memoized on first call; valid only because the message is never modified after it is
		// built.
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static HighlightBuilder newBuilder() {
		return new HighlightBuilder();
	}

  public boolean hasContinuation() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  public Flow getContinuation() {
    return continuation;
  }

  public boolean hasRouteName() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  public Coordinate getRouteName() {
    return routeName;
  }

  public CoordinateOrBuilder getRouteNameOrBuilder() {
    return routeName;
  }

  public List<Direction> getFlagList() {
    return flags;
  }

  public int getFlagCount() {
    return flags.size();
  }

  public Direction getFlag(int index) {
    return flags.get(index);
  }

  public boolean hasSign() {
    return ((bitField & 0x00000004) == 0x00000004);
  }

  public RoadSign getSign() {
    return sign;
  }

  public RoadSignOrBuilder getSignOrBuilder() {
    return sign;
  }

  public boolean hasSpeed() {
    return ((bitField & 0x00000008) == 0x00000008);
  }

  public RoadSpeed getSpeed() {
    return speed;
  }

  public RoadSpeedOrBuilder getSpeedOrBuilder() {
    return speed;
  }

  public boolean hasLane() {
    return ((bitField & 0x00000010) == 0x00000010);
  }

  public Bounds getLane() {
    return lane;
  }

  public BoundsOrBuilder getLaneOrBuilder() {
    return lane;
  }

  public boolean hasCountry() {
    return ((bitField & 0x00000020) == 0x00000020);
  }

  public Country getCountry() {
    return country;
  }

  public boolean hasText() {
    return ((bitField & 0x00000040) == 0x00000040);
  }

  public boolean hasLeftSideDrive() {
    return ((bitField & 0x00000080) == 0x00000080);
  }

  public boolean getLeftSideDrive() {
    return flag;
  }

  public List<LaneProto> getRefList() {
    return refs;
  }

  public int getRefCount() {
    return refs.size();
  }

  public LaneProto getRef(int index) {
    return refs.get(index);
  }

  public List<? extends LaneProtoOrBuilder> getRefOrBuilderList() {
    return refs;
  }

  public LaneProtoOrBuilder getRefOrBuilder(int index) {
    return refs.get(index);
  }

  public boolean hasWeight() {
    return ((bitField & 0x00000100) == 0x00000100);
  }

  public double getWeight() {
    return weight;
  }

  public List<Label> getNoteList() {
    return notes;
  }

  public int getNoteCount() {
    return notes.size();
  }

  public Label getNote(int index) {
    return notes.get(index);
  }

  public List<? extends LabelOrBuilder> getNoteOrBuilderList() {
    return notes;
  }

  public LabelOrBuilder getNoteOrBuilder(int index) {
    return notes.get(index);
  }

  public List<EdgeProto> getPointList() {
    return points;
  }

  public int getPointCount() {
    return points.size();
  }

  public EdgeProto getPoint(int index) {
    return points.get(index);
  }

  public List<? extends EdgeProtoOrBuilder> getPointOrBuilderList() {
    return points;
  }

  public EdgeProtoOrBuilder getPointOrBuilder(int index) {
    return points.get(index);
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
