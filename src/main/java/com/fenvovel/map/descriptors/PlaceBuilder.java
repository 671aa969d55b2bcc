package com.fenvovel.map.descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mutable builder for Place. Bits 1 to 32 mirror the message presence bits; bit 64 means the tags
 * list is privately owned and mutable.
 */
public final class PlaceBuilder extends GeneratedMessage.Builder implements PlaceOrBuilder {
    private int bitField;
    private Object name;
    private Object description;
    private int level;
    private int count;
    private int rank;
    private boolean enabled;
    private List<Direction> tags;

    PlaceBuilder(Object parent, byte other) {
        this(parent);
    }

    @Override
    public final Place build() {
        return buildChecked();
    }

    @Override
    public final Place buildPartial() {
        return buildPlace();
    }

    @Override
    public final PlaceBuilder clear() {
        return resetBuilder();
    }

    @Override
    public final PlaceBuilder clone() {
        return copyBuilder();
    }

    @Override
    public final Place getDefaultInstanceForType() {
        return Place.getDefaultInstance();
    }

    @Override
    public final PlaceBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final PlaceBuilder mergeFrom(com.google.protobuf.CodedInputStream stream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return mergeFromStream(stream, extensionRegistry);
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MapProtoDescriptors.messageDescriptor4;
    }

    PlaceBuilder() {
        this.name = "";
        this.description = "";
        this.tags = Collections.emptyList();
        // Place has no message fields, so this flag is read but nothing is built from it.
        boolean useFieldBuilders = Place.forceFieldBuilders();
    }

    private PlaceBuilder(Object parent) {
        super(Place.builderParent(parent));
        this.name = "";
        this.description = "";
        this.tags = Collections.emptyList();
        boolean useFieldBuilders = Place.forceFieldBuilders();
    }

    private PlaceBuilder resetBuilder() {
        super.clear();
        this.name = "";
        this.bitField &= -2;
        this.description = "";
        this.bitField &= -3;
        this.level = 0;
        this.bitField &= -5;
        this.count = 0;
        this.bitField &= -9;
        this.rank = 0;
        this.bitField &= -17;
        this.enabled = false;
        this.bitField &= -33;
        this.tags = Collections.emptyList();
        // The shared empty list must not be changed, so the ownership bit goes with it.
        this.bitField &= -65;
        return this;
    }

    private PlaceBuilder copyBuilder() {
        return new PlaceBuilder().mergePlace(buildPlace());
    }

    @Override
    public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return Place.getDescriptor();
    }

    private Place buildChecked() {
        Place result = buildPlace();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public final Place buildPlace() {
        int from_bitField = this.bitField;
        int to_bitField = 0;
        Place result = new Place(this, (byte) 0);
        if ((from_bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        result.name = this.name;
        if ((from_bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.description = this.description;
        if ((from_bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.level = this.level;
        if ((from_bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.count = this.count;
        if ((from_bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.rank = this.rank;
        if ((from_bitField & 32) == 32) {
            to_bitField |= 32;
        }
        result.enabled = this.enabled;
        // Tags are frozen and shared with the built message; clearing bit 64 forces a copy before
        // the next add.
        if ((this.bitField & 64) == 64) {
            this.tags = Collections.unmodifiableList(this.tags);
            this.bitField &= -65;
        }
        result.tags = this.tags;
        // Bit 64 is never copied into the message since it only tracks list ownership.
        result.bitField = to_bitField;
        onBuilt();
        return result;
    }

    private PlaceBuilder mergeFromMessage(Message other) {
        if (other instanceof Place) {
            return mergePlace((Place) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final PlaceBuilder mergePlace(Place other) {
        if (other != Place.getDefaultInstance()) {
            if ((other.bitField & 1) == 1) {
                String name = other.getName();
                if (name == null) {
                    // getName never returns null for a set field; this guard keeps a null from
                    // ever entering the builder.
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.name = name;
                onChanged();
            }
            if ((other.bitField & 2) == 2) {
                String value = other.getDescription();
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 2;
                this.description = value;
                onChanged();
            }
            if ((other.bitField & 4) == 4) {
                int value2 = other.level;
                this.bitField |= 4;
                this.level = value2;
                onChanged();
            }
            if ((other.bitField & 8) == 8) {
                int value3 = other.count;
                this.bitField |= 8;
                this.count = value3;
                onChanged();
            }
            if ((other.bitField & 16) == 16) {
                int value4 = other.rank;
                this.bitField |= 16;
                this.rank = value4;
                onChanged();
            }
            if ((other.bitField & 32) == 32) {
                boolean value5 = other.enabled;
                this.bitField |= 32;
                this.enabled = value5;
                onChanged();
            }
            if (!other.tags.isEmpty()) {
                // An empty local list adopts the other message's immutable list without copying;
                // appending after that copies first.
                if (this.tags.isEmpty()) {
                    this.tags = other.tags;
                    this.bitField &= -65;
                } else {
                    ensureTagsIsMutable();
                    this.tags.addAll(other.tags);
                }
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    private PlaceBuilder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                case 10:
                    this.bitField |= 1;
                    this.name = input.readBytes();
                    break;
                case 18:
                    this.bitField |= 2;
                    this.description = input.readBytes();
                    break;
                case 24:
                    this.bitField |= 4;
                    this.level = input.readRawVarint32();
                    break;
                case 32:
                    this.bitField |= 8;
                    this.count = input.readRawVarint32();
                    break;
                case 40:
                    this.bitField |= 16;
                    this.rank = input.readRawVarint32();
                    break;
                case 64:
                    this.bitField |= 32;
                    this.enabled = input.readBool();
                    break;
                // Tag 72 is field 9 as a single varint.
                case 72:
                    // unrecognised enum numbers are kept as unknown field 9
                    int rawValue = input.readRawVarint32();
                    Direction value = Direction.valueOf(rawValue);
                    if (value == null) {
                        unknownFields.mergeVarintField(9, rawValue);
                        break;
                    } else {
                        addTag(value);
                        break;
                    }
                // Tag 74 is field 9 packed: a length, then varints read until that limit; the old
                // limit is restored afterwards so later fields parse normally.
                case 74:
                    // packed form of field 9
                    int length = input.readRawVarint32();
                    int oldLimit = input.pushLimit(length);
                    while (input.getBytesUntilLimit() > 0) {
                        int rawValue2 = input.readRawVarint32();
                        Direction value2 = Direction.valueOf(rawValue2);
                        if (value2 == null) {
                            // Unknown numbers inside a packed run are kept as separate unpacked
                            // field 9 entries.
                            unknownFields.mergeVarintField(9, rawValue2);
                        } else {
                            addTag(value2);
                        }
                    }
                    input.popLimit(oldLimit);
                    break;
                default:
                    // A false return means an end-group tag was read, so parsing stops here as if
                    // input ended.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
            }
        }
    }

    private void ensureTagsIsMutable() {
        if ((this.bitField & 64) != 64) {
            this.tags = new ArrayList<>(this.tags);
            this.bitField |= 64;
        }
    }

    public PlaceBuilder addTag(Direction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        this.tags.add(value);
        onChanged();
        return this;
    }

  public boolean hasName() {
    return (bitField & 0x00000001) == 0x00000001;
  }

  public String getName() {
    Object ref = name;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      name = s;
      return s;
    }
    return (String) ref;
  }

  public PlaceBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000001;
    name = value;
    onChanged();
    return this;
  }

  public PlaceBuilder clearName() {
    bitField &= ~0x00000001;
    name = Place.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  public boolean hasDescription() {
    return (bitField & 0x00000002) == 0x00000002;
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

  public PlaceBuilder setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000002;
    description = value;
    onChanged();
    return this;
  }

  public PlaceBuilder clearDescription() {
    bitField &= ~0x00000002;
    description = Place.getDefaultInstance().getDescription();
    onChanged();
    return this;
  }

  public boolean hasLevel() {
    return (bitField & 0x00000004) == 0x00000004;
  }

  public int getLevel() {
    return level;
  }

  public PlaceBuilder setLevel(int value) {
    bitField |= 0x00000004;
    level = value;
    onChanged();
    return this;
  }

  public PlaceBuilder clearLevel() {
    bitField &= ~0x00000004;
    level = 0;
    onChanged();
    return this;
  }

  public boolean hasCount() {
    return (bitField & 0x00000008) == 0x00000008;
  }

  public int getCount() {
    return count;
  }

  public PlaceBuilder setCount(int value) {
    bitField |= 0x00000008;
    count = value;
    onChanged();
    return this;
  }

  public PlaceBuilder clearCount() {
    bitField &= ~0x00000008;
    count = 0;
    onChanged();
    return this;
  }

  public boolean hasRank() {
    return (bitField & 0x00000010) == 0x00000010;
  }

  public int getRank() {
    return rank;
  }

  public PlaceBuilder setRank(int value) {
    bitField |= 0x00000010;
    rank = value;
    onChanged();
    return this;
  }

  public PlaceBuilder clearRank() {
    bitField &= ~0x00000010;
    rank = 0;
    onChanged();
    return this;
  }

  public boolean hasEnabled() {
    return (bitField & 0x00000020) == 0x00000020;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public PlaceBuilder setEnabled(boolean value) {
    bitField |= 0x00000020;
    enabled = value;
    onChanged();
    return this;
  }

  public PlaceBuilder clearEnabled() {
    bitField &= ~0x00000020;
    enabled = false;
    onChanged();
    return this;
  }

  public List<Direction> getTagList() {
    return Collections.unmodifiableList(tags);
  }

  public int getTagCount() {
    return tags.size();
  }

  public Direction getTag(int index) {
    return tags.get(index);
  }

  public PlaceBuilder setTag(int index, Direction value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if ((bitField & 0x00000040) != 0x00000040) {
      tags = new ArrayList<Direction>(tags);
      bitField |= 0x00000040;
    }
    tags.set(index, value);
    onChanged();
    return this;
  }

  public PlaceBuilder clearTag() {
    tags = Collections.emptyList();
    bitField &= ~0x00000040;
    onChanged();
    return this;
  }
}
