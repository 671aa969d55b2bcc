/*
 * Builds RouteProto messages with one optional Place, two repeated message lists (steps and links)
 * and an optional enabled flag. Each of the three message fields is held either as a plain value
 * or list here or, once placeBuilder, stepsBuilder or linksBuilder exists, inside that object,
 * with the plain field set to null. maybeForceBuilderInitialization switches all three over when
 * RouteProto.alwaysUseFieldBuilders is set. buildSection assembles a RouteProto from whichever
 * form is active. Bit numbering differs from RouteProto's: enabled is bit 8 here but bit 2 there.
 */
package com.fenvovel.map.descriptors;

import com.google.b.df;
import com.google.b.dh;
import com.google.b.dn;
import com.google.b.ee;
import com.google.b.ef;
import com.google.b.eg;
import com.google.b.eh;
import com.google.b.el;
import com.google.b.ep;
import com.google.b.fe;
import com.google.b.ff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SectionBuilder extends df implements SectionOrBuilder {
    /**
     * Bit 1 place present, bit 2 steps is an owned ArrayList, bit 4 links is an owned ArrayList,
     * bit 8 enabled present; only bits 1 and 8 reach RouteProto.
     */
    private int bitField;
    private Place place;
    /**
     * When non-null, place is null and every place read or write must go through this object.
     */
    private ep<Place, PlaceBuilder, PlaceOrBuilder> placeBuilder;
    private List<PathIndicesProto> steps;
    /**
     * When non-null, steps is null; the ownership bit 2 was passed to it when it was created.
     */
    private el<PathIndicesProto, PathIndicesBuilder, PathIndicesOrBuilder> stepsBuilder;
    private List<RoadInfo> links;
    /**
     * When non-null, links is null, with ownership bit 4 passed in the same way as for steps.
     */
    private el<RoadInfo, HighlightBuilder, HighlightOrBuilder> linksBuilder;
    private boolean enabled;

    SectionBuilder(dh parent, byte other) {
        this(parent);
    }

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
        return buildSection();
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

    /**
     * This builder produces RouteProto, so its default instance is RouteProto's rather than a
     * section type.
     */
    @Override
    public final ee getDefaultInstanceForType() {
        return RouteProto.getDefaultInstance();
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
        return MapProtoDescriptors.messageDescriptor3;
    }

    SectionBuilder() {
        this.place = Place.getDefaultInstance();
        this.steps = Collections.emptyList();
        this.links = Collections.emptyList();
        // Must run after the plain fields are set, because it moves those values into the holder
        // objects.
        maybeForceBuilderInitialization();
    }

    private SectionBuilder(dh parent) {
        super(parent);
        this.place = Place.getDefaultInstance();
        this.steps = Collections.emptyList();
        this.links = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    /**
     * Moves place into a new placeBuilder and nulls place, then converts both lists through their
     * getters so nothing is created twice.
     */
    private void maybeForceBuilderInitialization() {
        if (RouteProto.alwaysUseFieldBuilders) {
            if (this.placeBuilder == null) {
                this.placeBuilder = new ep<>(this.place, getParentForChildren(), isClean());
                this.place = null;
            }
            getStepsFieldBuilder();
            getLinksFieldBuilder();
        }
    }

    /**
     * When a holder object exists it is kept and f() or d() is called on it instead of replacing
     * the field; the list ownership bits are cleared only in the plain-list branches.
     */
    private SectionBuilder resetBuilder() {
        super.clear_2();
        if (this.placeBuilder == null) {
            this.place = Place.getDefaultInstance();
        } else {
            this.placeBuilder.f();
        }
        this.bitField &= -2;
        if (this.stepsBuilder == null) {
            this.steps = Collections.emptyList();
            this.bitField &= -3;
        } else {
            this.stepsBuilder.d();
        }
        if (this.linksBuilder == null) {
            this.links = Collections.emptyList();
            this.bitField &= -5;
        } else {
            this.linksBuilder.d();
        }
        this.enabled = false;
        this.bitField &= -9;
        return this;
    }

    /**
     * Builds and re-merges, so this builder's plain lists are frozen and lose ownership as a side
     * effect.
     */
    private SectionBuilder copyBuilder() {
        return new SectionBuilder().mergeSection(buildSection());
    }

    @Override
    public final com.google.b.cf getDescriptorForType() {
        return RouteProto.getDescriptor();
    }

    private RouteProto buildChecked() {
        RouteProto result = buildSection();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Lists are frozen the same way as PlaceBuilder's tags: after wrapping, bits 2 and 4 are
     * cleared so the next append copies before writing.
     */
    public final RouteProto buildSection() {
        int from_bitField = this.bitField;
        int to_bitField = 0;
        RouteProto result = new RouteProto(this, (byte) 0);
        if ((from_bitField & 1) == 1) {
            to_bitField = 1;
        }
        // Copies place even when bit 1 is clear; only the copied bit decides whether RouteProto
        // treats it as present.
        if (this.placeBuilder == null) {
            result.place = this.place;
        } else {
            result.place = this.placeBuilder.c();
        }
        if (this.stepsBuilder == null) {
            if ((this.bitField & 2) == 2) {
                this.steps = Collections.unmodifiableList(this.steps);
                this.bitField &= -3;
            }
            result.pathIndices = this.steps;
        } else {
            result.pathIndices = this.stepsBuilder.e();
        }
        if (this.linksBuilder == null) {
            if ((this.bitField & 4) == 4) {
                this.links = Collections.unmodifiableList(this.links);
                this.bitField &= -5;
            }
            result.roads = this.links;
        } else {
            result.roads = this.linksBuilder.e();
        }
        // Maps builder bit 8 to RouteProto bit 2; e.g. bitField 9 (place and enabled) yields
        // result.bitField 3.
        if ((from_bitField & 8) == 8) {
            to_bitField |= 2;
        }
        result.enabled = this.enabled;
        result.bitField = to_bitField;
        onBuilt();
        return result;
    }

    private SectionBuilder mergeFromMessage(ee other) {
        if (other instanceof RouteProto) {
            return mergeSection((RouteProto) other);
        }
        // Non-RouteProto messages fall back to the superclass merge.
        super.mergeFrom_14(other);
        return this;
    }

    public final SectionBuilder mergeSection(RouteProto other) {
        // Skips only the shared default instance, compared by identity.
        if (other != RouteProto.getDefaultInstance()) {
            if ((other.bitField & 1) == 1) {
                Place value = other.place;
                if (this.placeBuilder == null) {
                    // With no place present yet, or only the shared default, the incoming place is
                    // taken as is. Otherwise the two are merged through a Place builder, so
                    // value's present fields override and its tags append.
                    if ((this.bitField & 1) != 1 || this.place == Place.getDefaultInstance()) {
                        this.place = value;
                    } else {
                        this.place = Place.newBuilderFrom(this.place).mergePlace(value).buildPlace();
                    }
                    onChanged();
                } else {
                    // The holder object performs the merge itself through b(value).
                    this.placeBuilder.b(value);
                }
                this.bitField |= 1;
            }
            if (this.stepsBuilder == null) {
                // Appends other's steps; an empty local list simply takes other's list and clears
                // ownership bit 2, so a later append copies it.
                if (!other.pathIndices.isEmpty()) {
                    if (this.steps.isEmpty()) {
                        this.steps = other.pathIndices;
                        this.bitField &= -3;
                    } else {
                        ensureStepsIsMutable();
                        this.steps.addAll(other.pathIndices);
                    }
                    onChanged();
                }
            } else if (!other.pathIndices.isEmpty()) {
                // When stepsBuilder.c() is true, the holder is dropped and other's list taken over
                // directly, then recreated only under alwaysUseFieldBuilders. Otherwise the
                // elements go to stepsBuilder.a.
                if (this.stepsBuilder.c()) {
                    this.stepsBuilder.a = null;
                    this.stepsBuilder = null;
                    this.steps = other.pathIndices;
                    this.bitField &= -3;
                    this.stepsBuilder = RouteProto.alwaysUseFieldBuilders ? getStepsFieldBuilder() : null;
                } else {
                    this.stepsBuilder.a(other.pathIndices);
                }
            }
            if (this.linksBuilder == null) {
                if (!other.roads.isEmpty()) {
                    if (this.links.isEmpty()) {
                        this.links = other.roads;
                        this.bitField &= -5;
                    } else {
                        ensureLinksIsMutable();
                        this.links.addAll(other.roads);
                    }
                    onChanged();
                }
            } else if (!other.roads.isEmpty()) {
                // Same take-over-or-append rule as for steps, using bit 4 and linksBuilder.
                if (this.linksBuilder.c()) {
                    this.linksBuilder.a = null;
                    this.linksBuilder = null;
                    this.links = other.roads;
                    this.bitField &= -5;
                    this.linksBuilder = RouteProto.alwaysUseFieldBuilders ? getLinksFieldBuilder() : null;
                } else {
                    this.linksBuilder.a(other.roads);
                }
            }
            // RouteProto bit 2 marks enabled, which this builder stores as bit 8.
            if ((other.bitField & 2) == 2) {
                boolean value2 = other.enabled;
                this.bitField |= 8;
                this.enabled = value2;
                onChanged();
            }
            mergeUnknownFields_2(other.getUnknownFields());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Tags handled: 18 is field 2 (place), 26 field 3 (steps), 34 field 4 (links), 40 field 5
     * (enabled). Tag 0, or a tag parseUnknownField declines, ends parsing.
     */
    private SectionBuilder mergeFromStream(com.google.b.i input, com.google.b.cz extensionRegistry) {
        ff unknownFields = fe.a(getUnknownFields());
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    setUnknownFields(unknownFields.a());
                    onChanged();
                    return this;
                case 18:
                    // A repeated place in the stream merges into the place already held rather
                    // than replacing it, because the existing value seeds the sub-builder before
                    // input.a reads into it.
                    PlaceBuilder subBuilder = Place.newBuilder();
                    if ((this.bitField & 1) == 1) {
                        subBuilder.mergePlace(this.placeBuilder == null ? this.place : this.placeBuilder.b());
                    }
                    input.a(subBuilder, extensionRegistry);
                    Place place = subBuilder.buildPlace();
                    if (this.placeBuilder == null) {
                        this.place = place;
                        onChanged();
                    } else {
                        this.placeBuilder.a(place);
                    }
                    this.bitField |= 1;
                    break;
                case 26:
                    // Each occurrence appends one new element; occurrences are not merged with one
                    // another.
                    PathIndicesBuilder subBuilder2 = PathIndicesProto.newBuilder();
                    input.a(subBuilder2, extensionRegistry);
                    PathIndicesProto value = subBuilder2.buildPathIndices();
                    if (this.stepsBuilder == null) {
                        ensureStepsIsMutable();
                        this.steps.add(value);
                        onChanged();
                        break;
                    } else {
                        this.stepsBuilder.a(value);
                        break;
                    }
                case 34:
                    HighlightBuilder subBuilder3 = RoadInfo.newBuilder();
                    input.a(subBuilder3, extensionRegistry);
                    // Link elements are taken from buildPartialHighlight, not from a checked
                    // build.
                    RoadInfo value2 = subBuilder3.buildPartialHighlight();
                    if (this.linksBuilder == null) {
                        ensureLinksIsMutable();
                        this.links.add(value2);
                        onChanged();
                        break;
                    } else {
                        this.linksBuilder.a(value2);
                        break;
                    }
                case 40:
                    this.bitField |= 8;
                    this.enabled = input.d();
                    break;
                default:
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.a());
                        onChanged();
                        return this;
                    }
            }
        }
    }

    /**
     * Copy-on-write for steps: copies into an owned ArrayList once and sets bit 2, matching
     * PlaceBuilder.ensureTagsIsMutable.
     */
    private void ensureStepsIsMutable() {
        if ((this.bitField & 2) != 2) {
            this.steps = new ArrayList<>(this.steps);
            this.bitField |= 2;
        }
    }

    /**
     * Hands the current list and its ownership bit to a new holder and nulls steps. After that,
     * the plain-list branches in buildSection, mergeSection and mergeFromStream are no longer
     * taken.
     */
    private el<PathIndicesProto, PathIndicesBuilder, PathIndicesOrBuilder> getStepsFieldBuilder() {
        if (this.stepsBuilder == null) {
            this.stepsBuilder = new el<>(this.steps, (this.bitField & 2) == 2, getParentForChildren(), isClean());
            this.steps = null;
        }
        return this.stepsBuilder;
    }

    /**
     * Same copy-on-write as ensureStepsIsMutable, applied to links with bit 4.
     */
    private void ensureLinksIsMutable() {
        if ((this.bitField & 4) != 4) {
            this.links = new ArrayList<>(this.links);
            this.bitField |= 4;
        }
    }

    /**
     * Same hand-over as getStepsFieldBuilder, for links and ownership bit 4.
     */
    private el<RoadInfo, HighlightBuilder, HighlightOrBuilder> getLinksFieldBuilder() {
        if (this.linksBuilder == null) {
            this.linksBuilder = new el<>(this.links, (this.bitField & 4) == 4, getParentForChildren(), isClean());
            this.links = null;
        }
        return this.linksBuilder;
    }
}
