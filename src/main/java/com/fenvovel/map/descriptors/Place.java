/*
 * Holds one place record: six optional scalar fields, each marked present by its own bit in
 * bitField, plus a repeated list of Direction values. Instances come from PlaceBuilder.buildPlace,
 * which copies the builder's values and presence bits in. writeTo and getSerializedSize walk the
 * same bits in the same field order. getSerializedSize caches its total, so changing fields after
 * the first size call leaves a stale size. name and description hold either a String or a
 * com.google.b.g; the getters swap in whichever form they last returned.
 */
package com.fenvovel.map.descriptors;

import com.google.b.dh;
import com.google.b.dn;
import com.google.b.dy;
import com.google.b.ee;
import com.google.b.ef;
import com.google.b.eh;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Place extends com.google.b.dd implements PlaceOrBuilder {
    public int level;
    /**
     * Presence bits: 1 name, 2 description, 4 level, 8 count, 16 rank, 32 enabled. Only buildPlace
     * sets them, and a field whose bit is clear is skipped by writeTo even if its value is
     * nonzero.
     */
    int bitField;
    boolean enabled;
    /**
     * Either a String or a com.google.b.g; getNameBytes always stores the form it returns, while
     * getName stores the String only when dy.a accepts the value.
     */
    Object name;
    Object description;
    /**
     * Repeated field 9 with no presence bit; never null, because both the default instance and the
     * builder start from an empty list.
     */
    List<Direction> tags;
    public int count;
    public int rank;
    /**
     * -1 until isInitialized first runs; nothing here ever sets it to 0.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize stores a total; it is never reset afterwards.
     */
    private int memoizedSerializedSize;
    /**
     * Shared empty instance whose values come from the static block below; mergePlace recognises
     * it by identity and skips it.
     */
    private static final Place DEFAULT_INSTANCE = new Place();

    @Override
    public final ee getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ef newBuilderForType() {
        return new PlaceBuilder();
    }

    @Override
    protected final ef newBuilderForType(dh parent) {
        return new PlaceBuilder(parent, (byte) 0);
    }

    @Override
    public final eh toBuilder() {
        return new PlaceBuilder().mergePlace(this);
    }

    /**
     * Entry point for PlaceBuilder.buildPlace; the byte only selects this overload and is ignored.
     */
    Place(PlaceBuilder builder, byte other) {
        this(builder);
    }

    private Place(PlaceBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for DEFAULT_INSTANCE, whose fields stay at Java defaults until the static block
     * assigns them.
     */
    private Place() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static Place getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final com.google.b.cf getDescriptor() {
        return MapProtoDescriptors.fieldAccessors4;
    }

    @Override
    protected final dn internalGetFieldAccessorTable() {
        return MapProtoDescriptors.messageDescriptor4;
    }

    /**
     * Fast path returns a cached String; otherwise it converts with a() on every call, caching the
     * String back into name only when dy.a(bytes) is true.
     */
    public final String getName() {
        Object o = this.name;
        if (o instanceof String) {
            return (String) o;
        }
        com.google.b.g bytes = (com.google.b.g) o;
        String value = bytes.a();
        if (dy.a(bytes)) {
            this.name = value;
            return value;
        }
        return value;
    }

    /**
     * Reverse of getName: a String is converted once and the result replaces it, so repeated
     * writeTo and getSerializedSize calls reuse the same object.
     */
    private com.google.b.g getNameBytes() {
        Object o = this.name;
        if (o instanceof String) {
            com.google.b.g bytes = com.google.b.g.a((String) o);
            this.name = bytes;
            return bytes;
        }
        return (com.google.b.g) o;
    }

    /**
     * Same lazy conversion and conditional caching as getName, applied to description.
     */
    public final String getDescription() {
        Object o = this.description;
        if (o instanceof String) {
            return (String) o;
        }
        com.google.b.g bytes = (com.google.b.g) o;
        String value = bytes.a();
        if (dy.a(bytes)) {
            this.description = value;
            return value;
        }
        return value;
    }

    /**
     * Mirrors getNameBytes for description, replacing the String with the converted value.
     */
    private com.google.b.g getDescriptionBytes() {
        Object o = this.description;
        if (o instanceof String) {
            com.google.b.g bytes = com.google.b.g.a((String) o);
            this.description = bytes;
            return bytes;
        }
        return (com.google.b.g) o;
    }

    /**
     * No field is required, so the first call records 1 and returns true, and later calls also
     * return true.
     */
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
    public final void writeTo(com.google.b.j output) throws IOException {
        // Called only for its side effect of filling memoizedSerializedSize before writing; the
        // returned size is discarded.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.a(1, getNameBytes());
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, getDescriptionBytes());
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.level);
        }
        if ((this.bitField & 8) == 8) {
            output.a(4, this.count);
        }
        if ((this.bitField & 16) == 16) {
            output.a(5, this.rank);
        }
        if ((this.bitField & 32) == 32) {
            // The field number jumps from 5 to 8 here; the parser's case 64 (8 << 3 | 0) must
            // match it.
            output.a(8, this.enabled);
        }
        // Each element is written with its own field-9 header, unpacked, although the parser also
        // accepts the packed tag 74.
        for (int i = 0; i < this.tags.size(); i++) {
            output.c(9, this.tags.get(i).getNumber());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int fieldsSize = 0;
        if ((this.bitField & 1) == 1) {
            fieldsSize = 0 + com.google.b.j.b(1, getNameBytes());
        }
        if ((this.bitField & 2) == 2) {
            fieldsSize += com.google.b.j.b(2, getDescriptionBytes());
        }
        if ((this.bitField & 4) == 4) {
            fieldsSize += com.google.b.j.d(3, this.level);
        }
        if ((this.bitField & 8) == 8) {
            fieldsSize += com.google.b.j.d(4, this.count);
        }
        if ((this.bitField & 16) == 16) {
            fieldsSize += com.google.b.j.d(5, this.rank);
        }
        if ((this.bitField & 32) == 32) {
            // The trailing + 1 counts the single byte a boolean value occupies after its field
            // header.
            fieldsSize += com.google.b.j.e(8) + 1;
        }
        int tagsSize = 0;
        for (int index = 0; index < this.tags.size(); index++) {
            tagsSize += com.google.b.j.d(this.tags.get(index).getNumber());
        }
        // Every tag element also carries a one-byte header for field 9 (tag 72 fits in one byte),
        // hence tags.size() * 1; e.g. three tags add 3 header bytes on top of what tagsSize
        // summed.
        int total = fieldsSize + tagsSize + (this.tags.size() * 1) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }

    public static PlaceBuilder newBuilder() {
        return new PlaceBuilder();
    }

    public static PlaceBuilder newBuilderFrom(Place prototype) {
        // Starts a builder holding every present field and all tags of prototype.
        return new PlaceBuilder().mergePlace(prototype);
    }

    static {
        // Gives the default instance empty strings and an empty list so getters never see null;
        // bitField stays 0, so nothing is written for it.
        DEFAULT_INSTANCE.name = "";
        DEFAULT_INSTANCE.description = "";
        DEFAULT_INSTANCE.level = 0;
        DEFAULT_INSTANCE.count = 0;
        DEFAULT_INSTANCE.rank = 0;
        DEFAULT_INSTANCE.enabled = false;
        DEFAULT_INSTANCE.tags = Collections.emptyList();
    }
}
