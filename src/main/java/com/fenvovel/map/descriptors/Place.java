package com.fenvovel.map.descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Immutable place message. Bits: 1 name, 2 description, 4 level, 8 count, 16 rank, 32 enabled;
 * tags has no presence bit and is written whenever not empty.
 */
public final class Place extends com.google.protobuf.GeneratedMessage implements PlaceOrBuilder {
    public int level;
    int bitField;
    boolean enabled;
    /**
     * Holds either a String or its byte form; the getters convert and cache between the two.
     */
    Object name;
    Object description;
    List<Direction> tags;
    public int count;
    public int rank;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final Place DEFAULT_INSTANCE = new Place();

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return new PlaceBuilder();
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new PlaceBuilder(parent, (byte) 0);
    }

    @Override
    public final PlaceBuilder toBuilder() {
        return new PlaceBuilder().mergePlace(this);
    }

    Place(PlaceBuilder builder, byte other) {
        this(builder);
    }

    private Place(PlaceBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private Place() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static Place getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return MapProtoDescriptors.fieldAccessors4;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MapProtoDescriptors.messageDescriptor4;
    }

    public final String getName() {
        Object o = this.name;
        if (o instanceof String) {
            return (String) o;
        }
        com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) o;
        String value = bytes.toStringUtf8();
        // The decoded String is cached only when the bytes are valid UTF-8; otherwise each call
        // decodes again and the bytes are kept.
        if (Internal.isValidUtf8(bytes)) {
            this.name = value;
            return value;
        }
        return value;
    }

    private com.google.protobuf.ByteString getNameBytes() {
        Object o = this.name;
        if (o instanceof String) {
            com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) o);
            // The byte form replaces the String so writeTo and getSerializedSize encode it once.
            this.name = bytes;
            return bytes;
        }
        return (com.google.protobuf.ByteString) o;
    }

    public final String getDescription() {
        Object o = this.description;
        if (o instanceof String) {
            return (String) o;
        }
        com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString) o;
        String value = bytes.toStringUtf8();
        if (Internal.isValidUtf8(bytes)) {
            this.description = value;
            return value;
        }
        return value;
    }

    private com.google.protobuf.ByteString getDescriptionBytes() {
        Object o = this.description;
        if (o instanceof String) {
            com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) o);
            this.description = bytes;
            return bytes;
        }
        return (com.google.protobuf.ByteString) o;
    }

    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state == -1) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        return state == 1;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // The size is computed first so the cached byte forms and memoized size are ready before
        // writing.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeBytes(1, getNameBytes());
        }
        if ((this.bitField & 2) == 2) {
            output.writeBytes(2, getDescriptionBytes());
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt32(3, this.level);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt32(4, this.count);
        }
        if ((this.bitField & 16) == 16) {
            output.writeInt32(5, this.rank);
        }
        if ((this.bitField & 32) == 32) {
            // enabled is field 8 while its bit is 32, so bit position and field number differ from
            // field 4 on.
            output.writeBool(8, this.enabled);
        }
        for (int i = 0; i < this.tags.size(); i++) {
            // Tags are written one per entry as field 9, not packed.
            output.writeEnum(9, this.tags.get(i).getNumber());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the message is immutable so the size is cached once.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int fieldsSize = 0;
        if ((this.bitField & 1) == 1) {
            fieldsSize = 0 + com.google.protobuf.CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if ((this.bitField & 2) == 2) {
            fieldsSize += com.google.protobuf.CodedOutputStream.computeBytesSize(2, getDescriptionBytes());
        }
        if ((this.bitField & 4) == 4) {
            fieldsSize += com.google.protobuf.CodedOutputStream.computeInt32Size(3, this.level);
        }
        if ((this.bitField & 8) == 8) {
            fieldsSize += com.google.protobuf.CodedOutputStream.computeInt32Size(4, this.count);
        }
        if ((this.bitField & 16) == 16) {
            fieldsSize += com.google.protobuf.CodedOutputStream.computeInt32Size(5, this.rank);
        }
        if ((this.bitField & 32) == 32) {
            // A bool costs the tag size plus one byte.
            fieldsSize += com.google.protobuf.CodedOutputStream.computeTagSize(8) + 1;
        }
        int tagsSize = 0;
        for (int index = 0; index < this.tags.size(); index++) {
            tagsSize += com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(this.tags.get(index).getNumber());
        }
        // Each tag adds one byte for its field 9 key; for example two tags with small numbers give
        // 2 + 2 = 4 bytes.
        int total = fieldsSize + tagsSize + (this.tags.size() * 1) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    protected final Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static PlaceBuilder newBuilder() {
        return new PlaceBuilder();
    }

    public static PlaceBuilder newBuilderFrom(Place prototype) {
        return new PlaceBuilder().mergePlace(prototype);
    }

    static {
        DEFAULT_INSTANCE.name = "";
        DEFAULT_INSTANCE.description = "";
        DEFAULT_INSTANCE.level = 0;
        DEFAULT_INSTANCE.count = 0;
        DEFAULT_INSTANCE.rank = 0;
        DEFAULT_INSTANCE.enabled = false;
        DEFAULT_INSTANCE.tags = Collections.emptyList();
    }

  public boolean hasName() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  public boolean hasDescription() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  public boolean hasLevel() {
    return ((bitField & 0x00000004) == 0x00000004);
  }

  public int getLevel() {
    return level;
  }

  public boolean hasCount() {
    return ((bitField & 0x00000008) == 0x00000008);
  }

  public int getCount() {
    return count;
  }

  public boolean hasRank() {
    return ((bitField & 0x00000010) == 0x00000010);
  }

  public int getRank() {
    return rank;
  }

  public boolean hasEnabled() {
    return ((bitField & 0x00000020) == 0x00000020);
  }

  public boolean getEnabled() {
    return enabled;
  }

  public List<Direction> getTagList() {
    return tags;
  }

  public int getTagCount() {
    return tags.size();
  }

  public Direction getTag(int index) {
    return tags.get(index);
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
