/*
 * Collects the two integer fields of a RoadInfo message, width and lanes, plus a bit mask
 * recording which of them were explicitly set. Values arrive by merging: from another RoadInfo,
 * from any other Message through the superclass's reflective merge, or by reading varint fields
 * from a CodedInputStream, where unrecognised tags are kept as unknown fields. buildPartialInfo
 * copies the values and presence bits into a new RoadInfo, and build adds an initialization check
 * on top.
 */
package com.fenvovel.map.road;

import com.google.protobuf.ByteString;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

public final class RoadInfoBuilder extends GeneratedMessage.Builder implements RoadInfoOrBuilder {
	/**
	 * The builder has nothing to check, so it always reports itself initialized.
	 */
	public final boolean isInitialized() {
		return true;
	}

	public final Message getDefaultInstanceForType() {
		return RoadInfo.getDefaultInstance();
	}

	public final Descriptors.Descriptor getDescriptorForType() {
		return RoadInfo.getDescriptor();
	}

	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return RoadProto.roadInfoAccessorTable;
	}

	@Override
	public final Message build() {
		return buildChecked();
	}

	@Override
	public final Message buildPartial() {
		return buildPartialInfo();
	}

	@Override
	public final RoadInfoBuilder clear() {
		return clearFields();
	}

	@Override
	public final RoadInfoBuilder clone() {
		return copyBuilder();
	}

	@Override
	public final RoadInfoBuilder mergeFrom(Message other) {
		return mergeFromMessage(other);
	}

	@Override
	public final RoadInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
		return mergeFromStream(input, registry);
	}

	/**
	 * Presence mask: bit 0x1 marks width as set and bit 0x2 marks lanes; no other bits are read.
	 */
	private int bitField;
	private int width;
	private int lanes;

	RoadInfoBuilder() {
		boolean bl = RoadInfo.forceFieldBuilders();
	}

	private RoadInfoBuilder(Object parent) {
		super(RoadInfo.builderParent(parent));
		boolean bl = RoadInfo.forceFieldBuilders();
	}

	/**
	 * Clears each field and its presence bit: -2 is all ones except bit 0 and -3 all ones except
	 * bit 1, so a mask of 0x3 becomes 0x2 and then 0x0.
	 */
	private RoadInfoBuilder clearFields() {
		super.clear();
		width = 0;
		bitField = (bitField & -2);
		lanes = 0;
		bitField = (bitField & -3);
		return this;
	}

	/**
	 * The copy takes over only fields whose presence bit is set, because mergeRoadInfo checks the
	 * bits, and the new builder has no parent.
	 */
	private RoadInfoBuilder copyBuilder() {
		return new RoadInfoBuilder().mergeRoadInfo(buildPartialInfo());
	}

	/**
	 * Throws the superclass's uninitialized-message exception when the built message reports
	 * itself not initialized.
	 */
	private RoadInfo buildChecked() {
		RoadInfo info = buildPartialInfo();
		if (!info.isInitialized()) {
			throw newUninitializedMessageException(info);
		}
		return info;
	}

	/**
	 * Values are copied unconditionally, but only set fields get their presence bit. With bitField
	 * 0x2 the message gets bitField 0x2, and width is copied as its current value yet reads as
	 * absent. Each call returns a new RoadInfo.
	 */
	public final RoadInfo buildPartialInfo() {
		RoadInfo info = new RoadInfo(this, (byte) 0);
		int parentBitFiled = 0x0;
		int childBitFiled = bitField;
		if ((childBitFiled & 0x1) == 1)
			parentBitFiled |= 0x1;
		info.width = width;
		if ((childBitFiled & 0x2) == 2)
			parentBitFiled |= 0x2;
		info.lanes = lanes;
		info.bitField = parentBitFiled;
		onBuilt();
		return info;
	}

	/**
	 * Messages of other types go through the superclass's descriptor-based merge.
	 */
	private RoadInfoBuilder mergeFromMessage(Message other) {
		if (other instanceof RoadInfo) {
			return mergeRoadInfo(((RoadInfo) other));
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	/**
	 * The default instance is skipped by identity. Set fields in other overwrite ours and turn on
	 * our bit, unset fields leave ours alone, and its unknown fields are merged in.
	 */
	public final RoadInfoBuilder mergeRoadInfo(RoadInfo other) {
		if (other == RoadInfo.getDefaultInstance())
			return this;
		if ((other.bitField & 0x1) == 1) {
			bitField |= 0x1;
			width = other.width;
			onChanged();
		}
		if ((other.bitField & 0x2) == 2) {
			bitField |= 0x2;
			lanes = other.lanes;
			onChanged();
		}
		this.mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	private RoadInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
		// Starts from the current unknown fields so earlier ones are kept, and stores them back
		// only on a normal return; if reading throws, width or lanes already read stay set.
		UnknownFieldSet.Builder unknownFiledsBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			// Tag 0 means end of input.
			case 0:
				this.setUnknownFields(unknownFiledsBuilder.build());
				onChanged();
				return this;
			default: {
				// parseUnknownField returns false at an end-group tag, which ends this message.
				if (!parseUnknownField(input, unknownFiledsBuilder, registry,
						tag)) {
					this.setUnknownFields(unknownFiledsBuilder.build());
					onChanged();
					return this;
				}
				break;
			}
			// Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 16 is field 2 (2 << 3 | 0).
			case 8: {
				bitField |= 0x1;
				width = input.readRawVarint32();
				break;
			}
			case 16: {
				bitField |= 0x2;
				lanes = input.readRawVarint32();
				break;
			}
			}
		}
	}

	/**
	 * Delegates to the private constructor and ignores b.
	 */
	RoadInfoBuilder(Object p, byte b) {
		this(p);
	}

  /**
   * The getters return the stored value even when its bit is clear, 0 after construction or clear.
   */
  public boolean hasWidth() {
    return (bitField & 0x00000001) == 0x00000001;
  }

  public int getWidth() {
    return width;
  }

  public boolean hasLanes() {
    return (bitField & 0x00000002) == 0x00000002;
  }

  public int getLanes() {
    return lanes;
  }
}
