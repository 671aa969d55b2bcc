/*
 * Mutable builder for Place, using the same presence bits plus bit 64, which marks tags as a
 * private ArrayList it may append to. Values arrive through mergePlace, which copies present
 * fields and appends tags from another Place. They also arrive through mergeFromStream, which
 * reads tagged fields until tag 0 or an unhandled tag. buildPlace copies everything into a new
 * Place. The many build, clear, clone and mergeFrom overrides all forward to a few private
 * methods. After a build the tags list is shared with the result, so the next append copies it
 * first.
 */
package com.fenvovel.map.descriptors;

import com.google.b.df;
import com.google.b.dh;
import com.google.b.dn;
import com.google.b.ee;
import com.google.b.ef;
import com.google.b.eg;
import com.google.b.eh;
import com.google.b.fe;
import com.google.b.ff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceBuilder extends df implements PlaceOrBuilder {
    /**
     * Bits 1 to 32 mirror Place.bitField; bit 64 means this builder owns tags as a mutable list.
     */
    private int bitField;
    private Object name;
    private Object description;
    private int level;
    private int count;
    private int rank;
    private boolean enabled;
    /**
     * Either an unmodifiable or shared list (empty, taken from another Place, or frozen by
     * buildPlace) or, when bit 64 is set, an owned ArrayList.
     */
    private List<Direction> tags;

    PlaceBuilder(dh parent, byte other) {
        this(parent);
    }

    @Override
    public final ee build() {
        return buildChecked();
    }

    /**
     * Like build, this variant runs the isInitialized check in buildChecked.
     */
    @Override
    public final eg build_2() {
        return buildChecked();
    }

    /**
     * Returns without the isInitialized check that build performs.
     */
    @Override
    public final ee buildPartial() {
        return buildPlace();
    }

    @Override
    public final com.google.b.c clear() {
        return resetBuilder();
    }

    @Override
    public final df clear_2() {
        return resetBuilder();
    }

    @Override
    public final ef clear_3() {
        return resetBuilder();
    }

    @Override
    public final eh clear_4() {
        return resetBuilder();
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
        return Place.getDefaultInstance();
    }

    @Override
    public final com.google.b.c mergeFrom_14(ee other) {
        return mergeFromMessage(other);
    }

    @Override
    public final com.google.b.c mergeFrom_15(com.google.b.i stream, com.google.b.cz extensionRegistry) {
        return mergeFromStream(stream, extensionRegistry);
    }

    @Override
    public final com.google.b.e mergeFrom_16(com.google.b.i stream, com.google.b.cz extensionRegistry) {
        return mergeFromStream(stream, extensionRegistry);
    }

    @Override
    public final ef mergeFrom(ee other) {
        return mergeFromMessage(other);
    }

    @Override
    public final ef mergeFrom(com.google.b.i stream, com.google.b.cz extensionRegistry) {
        return mergeFromStream(stream, extensionRegistry);
    }

    @Override
    public final eh mergeFrom_4(com.google.b.i stream, com.google.b.cz extensionRegistry) {
        return mergeFromStream(stream, extensionRegistry);
    }

    @Override
    protected final dn internalGetFieldAccessorTable() {
        return MapProtoDescriptors.messageDescriptor4;
    }

    /**
     * Starts from empty strings and an empty list so a built Place never holds null in these
     * fields.
     */
    PlaceBuilder() {
        this.name = "";
        this.description = "";
        this.tags = Collections.emptyList();
        boolean useFieldBuilders = Place.alwaysUseFieldBuilders;
    }

    private PlaceBuilder(dh parent) {
        super(parent);
        this.name = "";
        this.description = "";
        this.tags = Collections.emptyList();
        boolean useFieldBuilders = Place.alwaysUseFieldBuilders;
    }

    /**
     * Each value returns to its default and its bit is cleared; -2 is ~1, and so on up to -65,
     * which is ~64. Clearing 64 drops ownership of tags, so the next append copies the fresh empty
     * list.
     */
    private PlaceBuilder resetBuilder() {
        super.clear_2();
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
        this.bitField &= -65;
        return this;
    }

    /**
     * Copies by building a Place and merging it into a new builder; as a side effect, buildPlace
     * freezes this builder's tags.
     */
    private PlaceBuilder copyBuilder() {
        return new PlaceBuilder().mergePlace(buildPlace());
    }

    @Override
    public final com.google.b.cf getDescriptorForType() {
        return Place.getDescriptor();
    }

    /**
     * isInitialized on Place always returns true, so the exception branch is not reached with the
     * shown code.
     */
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
        // Values are copied even when their bit is clear, so an unset field carries its default;
        // only the bit decides whether writeTo emits it.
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
        // Freezes the owned list and gives up ownership, so the built Place and this builder share
        // one unmodifiable list; the next addTag copies it through ensureTagsIsMutable.
        if ((this.bitField & 64) == 64) {
            this.tags = Collections.unmodifiableList(this.tags);
            this.bitField &= -65;
        }
        result.tags = this.tags;
        result.bitField = to_bitField;
        onBuilt();
        return result;
    }

    /**
     * Non-Place messages fall back to the superclass merge.
     */
    private PlaceBuilder mergeFromMessage(ee other) {
        if (other instanceof Place) {
            return mergePlace((Place) other);
        }
        super.mergeFrom_14(other);
        return this;
    }

    public final PlaceBuilder mergePlace(Place other) {
        // Identity check only: an equal but distinct empty Place still goes through every branch
        // and merges its unknown fields.
        if (other != Place.getDefaultInstance()) {
            if ((other.bitField & 1) == 1) {
                // getName may convert and cache inside other; a null result is rejected before any
                // state changes for this field.
                String name = other.getName();
                if (name == null) {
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
            // Tags append rather than replace; e.g. [A] merged with [B, C] gives [A, B, C]. When
            // this list is empty it takes other's list without copying and clears bit 64, so the
            // first later append copies it.
            if (!other.tags.isEmpty()) {
                if (this.tags.isEmpty()) {
                    this.tags = other.tags;
                    this.bitField &= -65;
                } else {
                    ensureTagsIsMutable();
                    this.tags.addAll(other.tags);
                }
                onChanged();
            }
            mergeUnknownFields_2(other.getUnknownFields());
        }
        return this;
    }

    /**
     * No required fields exist, so a builder is always complete.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Loops until tag 0 or until parseUnknownField declines a tag. Each tag is field number << 3 |
     * wire type; e.g. 10 = 1 << 3 | 2 for name and 24 = 3 << 3 | 0 for level.
     */
    private PlaceBuilder mergeFromStream(com.google.b.i input, com.google.b.cz extensionRegistry) {
        // Unknown fields collect in a copy that is installed only on the two return paths.
        ff unknownFields = fe.a(getUnknownFields());
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.a());
                    onChanged();
                    return this;
                case 10:
                    this.bitField |= 1;
                    // Stores whatever input.e() returns; getName converts it to a String on
                    // demand.
                    this.name = input.e();
                    break;
                case 18:
                    this.bitField |= 2;
                    this.description = input.e();
                    break;
                case 24:
                    this.bitField |= 4;
                    this.level = input.j();
                    break;
                case 32:
                    this.bitField |= 8;
                    this.count = input.j();
                    break;
                case 40:
                    this.bitField |= 16;
                    this.rank = input.j();
                    break;
                case 64:
                    // Tag 64 is field 8, matching writeTo's output for enabled.
                    this.bitField |= 32;
                    this.enabled = input.d();
                    break;
                case 72:
                    // unrecognised enum numbers are kept as unknown field 9
                    int rawValue = input.j();
                    Direction value = Direction.valueOf(rawValue);
                    if (value == null) {
                        unknownFields.a(9, rawValue);
                        break;
                    } else {
                        addTag(value);
                        break;
                    }
                case 74:
                    // packed form of field 9
                    int length = input.j();
                    // oldLimit from input.c(length) is handed back to input.d after the loop,
                    // which reads elements while input.n() stays positive. Each element follows
                    // the same keep-or-store-unknown rule as tag 72.
                    int oldLimit = input.c(length);
                    while (input.n() > 0) {
                        int rawValue2 = input.j();
                        Direction value2 = Direction.valueOf(rawValue2);
                        if (value2 == null) {
                            unknownFields.a(9, rawValue2);
                        } else {
                            addTag(value2);
                        }
                    }
                    input.d(oldLimit);
                    break;
                default:
                    // A tag that parseUnknownField declines ends parsing as if the stream had
                    // ended.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.a());
                        onChanged();
                        return this;
                    }
            }
        }
    }

    /**
     * Copy-on-write: the first append after sharing or building copies into a new ArrayList and
     * sets bit 64, and later appends reuse that list.
     */
    private void ensureTagsIsMutable() {
        if ((this.bitField & 64) != 64) {
            this.tags = new ArrayList<>(this.tags);
            this.bitField |= 64;
        }
    }

    private PlaceBuilder addTag(Direction value) {
        // Rejects null before taking ownership of the list, so a failed call leaves tags
        // untouched.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        this.tags.add(value);
        onChanged();
        return this;
    }
}
