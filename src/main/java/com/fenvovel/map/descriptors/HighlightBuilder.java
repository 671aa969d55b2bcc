/*
 * Collects the fields of a RoadInfo message and turns them into an immutable RoadInfo: a turn
 * type, four nested messages, a country, a text, a flag, a weight and four repeated lists. Values
 * come in through mergeFromHighlight, which copies from another RoadInfo, or through
 * mergeFromStream, which reads tagged wire data. buildPartialHighlight then copies every field
 * into a new RoadInfo and translates the presence bits. Each nested message and each of the
 * markers, labels and extras lists is held either as a plain field or inside a nested builder
 * object, and every method checks which one is live. Lists are shared with built messages and
 * copied before their next change, which bitField tracks.
 */
package com.fenvovel.map.descriptors;

import com.google.b.df;
import com.google.b.dh;
import com.google.b.dn;
import com.google.b.ee;
import com.google.b.el;
import com.google.b.ep;
import com.google.b.fe;
import com.google.b.ff;
import com.fenvovel.proto.common.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HighlightBuilder extends df implements HighlightOrBuilder
{
    // One bit per field that is set or whose list is privately owned and mutable
    private int bitField;
    private ExternalTurnType flow;
    /**
     * coordinate and coordinateBuilder hold the same field in two ways; once the builder exists
     * coordinate is null and reads go through the builder. shape, segment and bounds pair with
     * their builders the same way.
     */
    private Coordinate coordinate;
    private ep<Coordinate, CoordinateBuilder, CoordinateOrBuilder> coordinateBuilder;
    /**
     * Starts as a shared empty list; bit 0x4 records whether this builder owns a mutable copy, and
     * ensureDirectionsMutable makes one before any add.
     */
    private List<Direction> directions;
    private RoadSign shape;
    private ep<RoadSign, ShapeBuilder, RoadSignOrBuilder> shapeBuilder;
    private RoadSpeed segment;
    private ep<RoadSpeed, SegmentBuilder, RoadSpeedOrBuilder> segmentBuilder;
    private Bounds bounds;
    private ep<Bounds, BoundsBuilder, BoundsOrBuilder> boundsBuilder;
    private Country country;
    private Object name;
    private boolean hasFlag;
    /**
     * Like the nested messages, markers is nulled once markerBuilder exists; labels and extras
     * follow the same rule with their own builders.
     */
    private List<LaneProto> markers;
    private el<LaneProto, MarkerBuilder, MarkerOrBuilder> markerBuilder;
    private double scale;
    private List<Label> labels;
    private el<Label, LabelBuilder, LayoutController> labelBuilder;
    private List<GuidanceSegmentCreator> extras;
    private el<GuidanceSegmentCreator, ExtraBuilder, EdgeRoadName> extraBuilder;

    /**
     * The byte parameter only picks this overload; everything is done by the private constructor.
     */
    HighlightBuilder
    (final dh parent, final byte unused)
    {
        this(parent);
    }

    HighlightBuilder
    ()
    {
        this.flow = ExternalTurnType.CONTINUE;
        this.coordinate = Coordinate.getDefaultInstance();
        this.directions = Collections.emptyList();
        this.shape = RoadSign.getDefaultInstance();
        this.segment = RoadSpeed.getDefaultInstance();
        this.bounds = Bounds.getDefaultInstance();
        this.country = Country.AD;
        this.name = "";
        this.markers = Collections.emptyList();
        this.labels = Collections.emptyList();
        this.extras = Collections.emptyList();
        // Must run after the defaults above: it moves those values into nested builders when
        // RoadInfo.alwaysUseFieldBuilders is set, and before the assignments it would hand them
        // null fields.
        initFieldBuilders();
    }

    private HighlightBuilder
    (final dh parent)
    {
        super(parent);
        this.flow = ExternalTurnType.CONTINUE;
        this.coordinate = Coordinate.getDefaultInstance();
        this.directions = Collections.emptyList();
        this.shape = RoadSign.getDefaultInstance();
        this.segment = RoadSpeed.getDefaultInstance();
        this.bounds = Bounds.getDefaultInstance();
        this.country = Country.AD;
        this.name = "";
        this.markers = Collections.emptyList();
        this.labels = Collections.emptyList();
        this.extras = Collections.emptyList();
        this.initFieldBuilders();
    }

    @Override
    protected final dn
    internalGetFieldAccessorTable()
    {
        return MapProtoDescriptors.roadInfoFieldAccessorTable;
    }

    // Switches every message field to its nested field builder when RoadInfo asks for it
    private void
    initFieldBuilders()
    {
        if (RoadInfo.alwaysUseFieldBuilders)
        {
            if (this.coordinateBuilder == null)
            {
                // The current value is handed to the new builder and the plain field nulled, so
                // from here on every read and write of coordinate must take the builder branch.
                this.coordinateBuilder = new ep<Coordinate, CoordinateBuilder, CoordinateOrBuilder>(this.coordinate, this.getParentForChildren(), this.isClean());
                this.coordinate = null;
            }

            if (this.shapeBuilder == null)
            {
                this.shapeBuilder = new ep<RoadSign, ShapeBuilder, RoadSignOrBuilder>(this.shape, this.getParentForChildren(), this.isClean());
                this.shape = null;
            }

            if (this.segmentBuilder == null)
            {
                this.segmentBuilder = new ep<RoadSpeed, SegmentBuilder, RoadSpeedOrBuilder>(this.segment, this.getParentForChildren(), this.isClean());
                this.segment = null;
            }

            if (this.boundsBuilder == null)
            {
                this.boundsBuilder = new ep<Bounds, BoundsBuilder, BoundsOrBuilder>(this.bounds, this.getParentForChildren(), this.isClean());
                this.bounds = null;
            }

            // The list builders are made through the same lazy getters used elsewhere, which also
            // null their plain lists.
            this.getMarkersBuilder();
            this.getLabelsBuilder();
            this.getExtrasBuilder();
        }
    }

    /**
     * Restores every field to its constructor default and clears each presence and ownership bit.
     * Where a nested builder exists, it is reset through the builder instead of being replaced, so
     * the builder object stays attached.
     */
    private HighlightBuilder resetFields()
    {
        super.clear();
        this.flow = ExternalTurnType.CONTINUE;
        // 0xFFFFFFFE is every bit but 0x1, so only the flow bit is cleared; each later mask clears
        // one bit the same way, e.g. 0xFFFFFFFB clears 0x4 so the new empty directions list counts
        // as shared.
        this.bitField &= 0xFFFFFFFE;
        if (this.coordinateBuilder == null)
        {
            this.coordinate = Coordinate.getDefaultInstance();
        }
        else
        {
            this.coordinateBuilder.f();
        }

        this.bitField &= 0xFFFFFFFD;
        this.directions = Collections.emptyList();
        this.bitField &= 0xFFFFFFFB;
        if (this.shapeBuilder == null)
        {
            this.shape = RoadSign.getDefaultInstance();
        }
        else
        {
            this.shapeBuilder.f();
        }

        this.bitField &= 0xFFFFFFF7;
        if (this.segmentBuilder == null)
        {
            this.segment = RoadSpeed.getDefaultInstance();
        }
        else
        {
            this.segmentBuilder.f();
        }

        this.bitField &= 0xFFFFFFEF;
        if (this.boundsBuilder == null)
        {
            this.bounds = Bounds.getDefaultInstance();
        }
        else
        {
            this.boundsBuilder.f();
        }

        this.bitField &= 0xFFFFFFDF;
        this.country = Country.AD;
        this.bitField &= 0xFFFFFFBF;
        this.name = "";
        this.bitField &= 0xFFFFFF7F;
        this.hasFlag = false;
        this.bitField &= 0xFFFFFEFF;
        if (this.markerBuilder == null)
        {
            this.markers = Collections.emptyList();
            // The ownership bit is cleared only without a builder, because with one the plain list
            // is null.
            this.bitField &= 0xFFFFFDFF;
        }
        else
        {
            this.markerBuilder.d();
        }

        this.scale = 0.0;
        this.bitField &= 0xFFFFFBFF;
        if (this.labelBuilder == null)
        {
            this.labels = Collections.emptyList();
            this.bitField &= 0xFFFFF7FF;
        }
        else
        {
            this.labelBuilder.d();
        }

        if (this.extraBuilder == null)
        {
            this.extras = Collections.emptyList();
            this.bitField &= 0xFFFFEFFF;
        }
        else
        {
            this.extraBuilder.d();
        }

        return this;
    }

    @Override
    public final com.google.b.cf getDescriptorForType()
    {
        return RoadInfo.getDescriptor();
    }

    @Override
    public final RoadInfo getDefaultInstanceForType()
    {
        return RoadInfo.getDefaultInstance();
    }

    @Override
    public final RoadInfo build()
    {
        return this.buildHighlight();
    }

    @Override
    public final RoadInfo buildPartial()
    {
        return this.buildPartialHighlight();
    }

    /**
     * Used by build(); identical to buildPartialHighlight except that the finished result must
     * report itself initialized or an exception is thrown.
     */
    private RoadInfo buildHighlight()
    {
        final RoadInfo result = this.buildPartialHighlight();
        if (!result.isInitialized())
        {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies every field into a new RoadInfo and collects its presence bits in n. The builder's
     * ownership-only bits (0x4, 0x200, 0x800, 0x1000) are not carried, so later bits shift down:
     * shape is 0x8 here but 0x4 in the message, and scale is 0x400 here but 0x100 there.
     */
    public final RoadInfo buildPartialHighlight()
    {
        final RoadInfo roadInfo = new RoadInfo(this, (byte)0);
        final int bitField = this.bitField;
        int n = 0;
        if ((bitField & 0x1) == 0x1)
        {
            n = 1;
        }
        // Values are copied whether or not their bit is set; unset ones still hold the defaults
        // from the constructor or resetFields.
        roadInfo.continuation = this.flow;
        if ((this.bitField & 0x2) == 0x2)
        {
            n |= 0x2;
        }
        // Whichever of coordinate or coordinateBuilder is live supplies the value; the same choice
        // is made for sign, speed and lane.
        if (this.coordinateBuilder == null)
        {
            roadInfo.routeName = this.coordinate;
        }
        else
        {
            roadInfo.routeName = this.coordinateBuilder.c();
        }
        if ((this.bitField & 0x4) == 0x4)
        {
            // The list is frozen and its ownership bit cleared so message and builder can share
            // it. The next addDirection then sees 0x4 unset and copies into a new ArrayList,
            // instead of calling add on the unmodifiable wrapper, which would throw.
            this.directions = Collections.unmodifiableList(this.directions);
            this.bitField &= 0xFFFFFFFB;
        }
        roadInfo.flags = this.directions;
        if ((this.bitField & 0x8) == 0x8)
        {
            n |= 0x4;
        }
        if (this.shapeBuilder == null)
        {
            roadInfo.sign = this.shape;
        }
        else
        {
            roadInfo.sign = this.shapeBuilder.c();
        }
        if ((this.bitField & 0x10) == 0x10)
        {
            n |= 0x8;
        }
        if (this.segmentBuilder == null)
        {
            roadInfo.speed = this.segment;
        }
        else
        {
            roadInfo.speed = this.segmentBuilder.c();
        }
        if ((this.bitField & 0x20) == 0x20)
        {
            n |= 0x10;
        }
        if (this.boundsBuilder == null)
        {
            roadInfo.lane = this.bounds;
        }
        else
        {
            roadInfo.lane = this.boundsBuilder.c();
        }
        if ((this.bitField & 0x40) == 0x40)
        {
            n |= 0x20;
        }
        roadInfo.country = this.country;
        if ((this.bitField & 0x80) == 0x80)
        {
            n |= 0x40;
        }
        roadInfo.text = this.name;
        if ((this.bitField & 0x100) == 0x100)
        {
            n |= 0x80;
        }
        roadInfo.flag = this.hasFlag;
        if (this.markerBuilder == null)
        {
            // Same freeze-and-share step as for directions, using bit 0x200; labels and extras
            // below use 0x800 and 0x1000.
            if ((this.bitField & 0x200) == 0x200)
            {
                this.markers = Collections.unmodifiableList(this.markers);
                this.bitField &= 0xFFFFFDFF;
            }
            roadInfo.refs = this.markers;
        }
        else
        {
            roadInfo.refs = this.markerBuilder.e();
        }
        if ((this.bitField & 0x400) == 0x400)
        {
            n |= 0x100;
        }
        roadInfo.weight = this.scale;
        if (this.labelBuilder == null)
        {
            if ((this.bitField & 0x800) == 0x800)
            {
                this.labels = Collections.unmodifiableList(this.labels);
                this.bitField &= 0xFFFFF7FF;
            }
            roadInfo.notes = this.labels;
        }
        else
        {
            roadInfo.notes = this.labelBuilder.e();
        }
        if (this.extraBuilder == null)
        {
            if ((this.bitField & 0x1000) == 0x1000)
            {
                this.extras = Collections.unmodifiableList(this.extras);
                this.bitField &= 0xFFFFEFFF;
            }
            roadInfo.points = this.extras;
        }
        else
        {
            roadInfo.points = this.extraBuilder.e();
        }
        roadInfo.bitField = n;
        this.onBuilt();
        return roadInfo;
    }

    @Override
    public final HighlightBuilder clear()
    {
        return this.resetFields();
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder. As a side effect,
     * that build freezes this builder's owned lists and clears their ownership bits, so this
     * builder copies each list again on its next write.
     */
    @Override
    public final HighlightBuilder clone()
    {
        return new HighlightBuilder().mergeFromHighlight(this.buildPartialHighlight());
    }

    @Override
    public final HighlightBuilder mergeFrom(final ee other)
    {
        // Only a RoadInfo gets the field-by-field merge; any other message type is handled by the
        // superclass.
        if (other instanceof RoadInfo)
        {
            return this.mergeFromHighlight((RoadInfo)other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    public final HighlightBuilder mergeFrom(final com.google.b.i input, final com.google.b.cz extensionRegistry)
    {
        return this.mergeFromStream(input, extensionRegistry);
    }
    
    /**
     * Set scalar fields in roadInfo overwrite this builder's, set nested messages merge into
     * existing ones, and non-empty lists are appended. Fields whose bit is clear in roadInfo leave
     * this builder unchanged.
     */
    public final HighlightBuilder mergeFromHighlight(final RoadInfo roadInfo)
    {
        // The shared default instance is recognised by identity and merged as a no-op.
        if (roadInfo == RoadInfo.getDefaultInstance())
        {
            return this;
        }
        // Bits are read in the message's numbering and set in the builder's; e.g. roadInfo's 0x4
        // (sign) below sets this builder's 0x8 (shape).
        if ((roadInfo.bitField & 0x1) == 0x1)
        {
            final ExternalTurnType continuation = roadInfo.continuation;
            if (continuation == null)
            {
                throw new NullPointerException();
            }
            this.bitField |= 0x1;
            this.flow = continuation;
            this.onChanged();
        }
        if ((roadInfo.bitField & 0x2) == 0x2)
        {
            final Coordinate routeName = roadInfo.routeName;
            if (this.coordinateBuilder == null)
            {
                // Replaces when coordinate is unset or still the default instance. For example,
                // with bit 0x2 clear, routeName is taken as is; with a non-default value already
                // set, the two are merged through Coordinate.toBuilder.
                if ((this.bitField & 0x2) != 0x2 || this.coordinate == Coordinate.getDefaultInstance())
                {
                    this.coordinate = routeName;
                }
                else
                {
                    this.coordinate = Coordinate.toBuilder(this.coordinate).mergeFromCoordinate(routeName).buildPartialCoordinate();
                }
                this.onChanged();
            }
            else
            {
                this.coordinateBuilder.b(routeName);
            }
            this.bitField |= 0x2;
        }
        // Lists carry no presence bit; an empty incoming list means nothing to merge.
        if (!roadInfo.flags.isEmpty())
        {
            // An empty local list is replaced by roadInfo's own list, shared and not owned (0x4
            // cleared), so a later add copies it first; a non-empty one is made owned and
            // extended.
            if (this.directions.isEmpty())
            {
                this.directions = roadInfo.flags;
                this.bitField &= 0xFFFFFFFB;
            }
            else
            {
                this.ensureDirectionsMutable();
                this.directions.addAll(roadInfo.flags);
            }
            this.onChanged();
        }
        if ((roadInfo.bitField & 0x4) == 0x4)
        {
            final RoadSign sign = roadInfo.sign;
            if (this.shapeBuilder == null)
            {
                if ((this.bitField & 0x8) != 0x8 || this.shape == RoadSign.getDefaultInstance())
                {
                    this.shape = sign;
                }
                else
                {
                    this.shape = RoadSign.toBuilder(this.shape).mergeFromRoadSign(sign).buildPartialRoadSign();
                }
                this.onChanged();
            }
            else
            {
                this.shapeBuilder.b(sign);
            }
            this.bitField |= 0x8;
        }
        if ((roadInfo.bitField & 0x8) == 0x8)
        {
            final RoadSpeed speed = roadInfo.speed;
            if (this.segmentBuilder == null)
            {
                if ((this.bitField & 0x10) != 0x10 || this.segment == RoadSpeed.getDefaultInstance())
                {
                    this.segment = speed;
                }
                else
                {
                    this.segment = RoadSpeed.toBuilder(this.segment).mergeFromRoadSpeed(speed).buildPartialRoadSpeed();
                }
                this.onChanged();
            }
            else
            {
                this.segmentBuilder.b(speed);
            }
            this.bitField |= 0x10;
        }
        if ((roadInfo.bitField & 0x10) == 0x10)
        {
            final Bounds lane = roadInfo.lane;
            if (this.boundsBuilder == null)
            {
                if ((this.bitField & 0x20) != 0x20 || this.bounds == Bounds.getDefaultInstance())
                {
                    this.bounds = lane;
                }
                else
                {
                    this.bounds = Bounds.toBuilder(this.bounds).mergeFromBounds(lane).buildPartialBounds();
                }
                this.onChanged();
            }
            else
            {
                this.boundsBuilder.b(lane);
            }
            this.bitField |= 0x20;
        }
        if ((roadInfo.bitField & 0x20) == 0x20)
        {
            final Country country = roadInfo.country;
            if (country == null)
            {
                throw new NullPointerException();
            }
            this.bitField |= 0x40;
            this.country = country;
            this.onChanged();
        }
        if ((roadInfo.bitField & 0x40) == 0x40)
        {
            final String text = roadInfo.getText();
            if (text == null)
            {
                throw new NullPointerException();
            }
            this.bitField |= 0x80;
            this.name = text;
            this.onChanged();
        }
        if ((roadInfo.bitField & 0x80) == 0x80)
        {
            final boolean flag = roadInfo.flag;
            this.bitField |= 0x100;
            this.hasFlag = flag;
            this.onChanged();
        }
        // Without a marker builder, the same adopt-or-append rule as for directions applies, using
        // bit 0x200.
        if (this.markerBuilder == null)
        {
            if (!roadInfo.refs.isEmpty())
            {
                if (this.markers.isEmpty())
                {
                    this.markers = roadInfo.refs;
                    this.bitField &= 0xFFFFFDFF;
                }
                else
                {
                    this.ensureMarkersMutable();
                    this.markers.addAll(roadInfo.refs);
                }
                this.onChanged();
            }
        }
        else if (!roadInfo.refs.isEmpty())
        {
            // When markerBuilder.c() is true, the builder is dropped and roadInfo.refs adopted as
            // a shared list, as in the plain case. If RoadInfo.alwaysUseFieldBuilders is set, a
            // new builder wraps that list with ownership false, since 0x200 was just cleared.
            // Otherwise the refs are passed to markerBuilder.a.
            if (this.markerBuilder.c())
            {
                this.markerBuilder.a = null;
                this.markerBuilder = null;
                this.markers = roadInfo.refs;
                this.bitField &= 0xFFFFFDFF;
                el<LaneProto, MarkerBuilder, MarkerOrBuilder> markerBuilder;
                if (RoadInfo.alwaysUseFieldBuilders)
                {
                    markerBuilder = this.getMarkersBuilder();
                }
                else
                {
                    markerBuilder = null;
                }
                this.markerBuilder = markerBuilder;
            }
            else
            {
                this.markerBuilder.a(roadInfo.refs);
            }
        }
        if ((roadInfo.bitField & 0x100) == 0x100)
        {
            final double weight = roadInfo.weight;
            this.bitField |= 0x400;
            this.scale = weight;
            this.onChanged();
        }
        // Labels and extras repeat the marker steps with bits 0x800 and 0x1000.
        if (this.labelBuilder == null)
        {
            if (!roadInfo.notes.isEmpty())
            {
                if (this.labels.isEmpty())
                {
                    this.labels = roadInfo.notes;
                    this.bitField &= 0xFFFFF7FF;
                }
                else
                {
                    this.ensureLabelsMutable();
                    this.labels.addAll(roadInfo.notes);
                }
                this.onChanged();
            }
        }
        else if (!roadInfo.notes.isEmpty())
        {
            if (this.labelBuilder.c())
            {
                this.labelBuilder.a = null;
                this.labelBuilder = null;
                this.labels = roadInfo.notes;
                this.bitField &= 0xFFFFF7FF;
                el<Label, LabelBuilder, LayoutController> labelBuilder;
                if (RoadInfo.alwaysUseFieldBuilders)
                {
                    labelBuilder = this.getLabelsBuilder();
                }
                else
                {
                    labelBuilder = null;
                }
                this.labelBuilder = labelBuilder;
            }
            else
            {
                this.labelBuilder.a(roadInfo.notes);
            }
        }
        if (this.extraBuilder == null)
        {
            if (!roadInfo.points.isEmpty())
            {
                if (this.extras.isEmpty())
                {
                    this.extras = roadInfo.points;
                    this.bitField &= 0xFFFFEFFF;
                }
                else
                {
                    this.ensureExtrasMutable();
                    this.extras.addAll(roadInfo.points);
                }
                this.onChanged();
            }
        }
        else if (!roadInfo.points.isEmpty())
        {
            if (this.extraBuilder.c())
            {
                this.extraBuilder.a = null;
                this.extraBuilder = null;
                this.extras = roadInfo.points;
                this.bitField &= 0xFFFFEFFF;
                el<GuidanceSegmentCreator, ExtraBuilder, EdgeRoadName> extraBuilder;
                if (RoadInfo.alwaysUseFieldBuilders)
                {
                    extraBuilder = this.getExtrasBuilder();
                }
                else
                {
                    extraBuilder = null;
                }
                this.extraBuilder = extraBuilder;
            }
            else
            {
                this.extraBuilder.a(roadInfo.points);
            }
        }
        // Unknown fields of roadInfo are merged after all known fields.
        this.mergeUnknownFields(roadInfo.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized()
    {
        // No field is checked as required, so this builder always reports itself initialized.
        return true;
    }
    
    // Reads tagged fields until the end of input (tag 0) or an unparseable unknown field
    private HighlightBuilder mergeFromStream(final com.google.b.i input, final com.google.b.cz extensionRegistry)
    {
        // Starts from the unknown fields this builder already has. Enum numbers that are not
        // recognised and fields that are not parsed are added to it, and it is written back by
        // setUnknownFields on either exit.
        final ff unknownFields = fe.a(this.getUnknownFields());
        while (true)
        {
            // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a varint,
            // 18 is field 2 length-delimited, and 113 is field 14 as a fixed 64-bit value.
            final int tag = input.a();
            switch (tag)
            {
                case 0: {
                    // onChanged is called once here, which also covers the scalar fields set in
                    // the loop without their own call.
                    this.setUnknownFields(unknownFields.a());
                    this.onChanged();
                    return this;
                }
                case 8: {
                    // An enum number that valueOf does not know is kept as an unknown varint under
                    // field 1, matching tag 8 = 1 × 8, and flow is left unchanged.
                    final int rawValue = input.j();
                    final ExternalTurnType value = ExternalTurnType.valueOf(rawValue);
                    if (value != null) {
                        this.bitField |= 0x1;
                        this.flow = value;
                        continue;
                    }
                    unknownFields.a(1, rawValue);
                    continue;
                }
                case 18: {
                    final CoordinateBuilder subBuilder = Coordinate.newBuilder();
                    // If coordinate is already set, the new bytes are merged over the current
                    // value, so a field that appears twice is combined, not replaced; the other
                    // nested messages do the same.
                    if ((this.bitField & 0x2) == 0x2) {
                        Coordinate current;
                        if (this.coordinateBuilder == null) {
                            current = this.coordinate;
                        }
                        else {
                            current = this.coordinateBuilder.b();
                        }
                        subBuilder.mergeFromCoordinate(current);
                    }
                    input.a(subBuilder, extensionRegistry);
                    final Coordinate parsed = subBuilder.buildPartialCoordinate();
                    if (this.coordinateBuilder == null) {
                        this.coordinate = parsed;
                        this.onChanged();
                    }
                    else {
                        this.coordinateBuilder.a(parsed);
                    }
                    this.bitField |= 0x2;
                    continue;
                }
                // Field 3 comes either one value per tag (24 = 3 × 8 + 0) or as a run inside one
                // length-delimited record (26 = 3 × 8 + 2). Both forms go through addDirection,
                // and unknown numbers are kept under field 3.
                case 24: {
                    final int rawValue = input.j();
                    final Direction value = Direction.valueOf(rawValue);
                    if (value != null) {
                        this.addDirection(value);
                        continue;
                    }
                    unknownFields.a(3, rawValue);
                    continue;
                }
                case 26: {
                    final int oldLimit = input.c(input.j());
                    while (input.n() > 0) {
                        final int rawValue = input.j();
                        final Direction value = Direction.valueOf(rawValue);
                        if (value != null) {
                            this.addDirection(value);
                        }
                        else {
                            unknownFields.a(3, rawValue);
                        }
                    }
                    input.d(oldLimit);
                    continue;
                }
                case 34: {
                    final ShapeBuilder subBuilder = RoadSign.newBuilder();
                    if ((this.bitField & 0x8) == 0x8) {
                        RoadSign current;
                        if (this.shapeBuilder == null) {
                            current = this.shape;
                        }
                        else {
                            current = this.shapeBuilder.b();
                        }
                        subBuilder.mergeFromRoadSign(current);
                    }
                    input.a(subBuilder, extensionRegistry);
                    final RoadSign parsed = subBuilder.buildPartialRoadSign();
                    if (this.shapeBuilder == null) {
                        this.shape = parsed;
                        this.onChanged();
                    }
                    else {
                        this.shapeBuilder.a(parsed);
                    }
                    this.bitField |= 0x8;
                    continue;
                }
                case 42: {
                    final SegmentBuilder subBuilder = RoadSpeed.newBuilder();
                    if ((this.bitField & 0x10) == 0x10) {
                        RoadSpeed current;
                        if (this.segmentBuilder == null) {
                            current = this.segment;
                        }
                        else {
                            current = this.segmentBuilder.b();
                        }
                        subBuilder.mergeFromRoadSpeed(current);
                    }
                    input.a(subBuilder, extensionRegistry);
                    final RoadSpeed parsed = subBuilder.buildPartialRoadSpeed();
                    if (this.segmentBuilder == null) {
                        this.segment = parsed;
                        this.onChanged();
                    }
                    else {
                        this.segmentBuilder.a(parsed);
                    }
                    this.bitField |= 0x10;
                    continue;
                }
                case 50: {
                    final BoundsBuilder subBuilder = Bounds.newBuilder();
                    if ((this.bitField & 0x20) == 0x20) {
                        Bounds current;
                        if (this.boundsBuilder == null) {
                            current = this.bounds;
                        }
                        else {
                            current = this.boundsBuilder.b();
                        }
                        subBuilder.mergeFromBounds(current);
                    }
                    input.a(subBuilder, extensionRegistry);
                    final Bounds parsed = subBuilder.buildPartialBounds();
                    if (this.boundsBuilder == null) {
                        this.bounds = parsed;
                        this.onChanged();
                    }
                    else {
                        this.boundsBuilder.a(parsed);
                    }
                    this.bitField |= 0x20;
                    continue;
                }
                case 80: {
                    final int rawValue = input.j();
                    final Country value = Country.valueOf(rawValue);
                    if (value != null) {
                        this.bitField |= 0x40;
                        this.country = value;
                        continue;
                    }
                    unknownFields.a(10, rawValue);
                    continue;
                }
                case 90: {
                    this.bitField |= 0x80;
                    this.name = input.e();
                    continue;
                }
                case 96: {
                    this.bitField |= 0x100;
                    this.hasFlag = input.d();
                    continue;
                }
                // Each tag 106 record becomes one new LaneProto appended to the list; unlike
                // single nested messages, entries are never merged with earlier ones.
                case 106: {
                    final MarkerBuilder subBuilder = LaneProto.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    final LaneProto parsed = subBuilder.buildPartialLaneProto();
                    if (this.markerBuilder == null) {
                        this.ensureMarkersMutable();
                        this.markers.add(parsed);
                        this.onChanged();
                        continue;
                    }
                    this.markerBuilder.a(parsed);
                    continue;
                }
                case 113: {
                    // The long read here holds the raw bits of the double, e.g. bits
                    // 0x3FF0000000000000 give 1.0.
                    this.bitField |= 0x400;
                    this.scale = Double.longBitsToDouble(input.m());
                    continue;
                }
                case 122: {
                    final LabelBuilder subBuilder = Label.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    final Label parsed = subBuilder.buildPartialLabel();
                    if (this.labelBuilder == null) {
                        this.ensureLabelsMutable();
                        this.labels.add(parsed);
                        this.onChanged();
                        continue;
                    }
                    this.labelBuilder.a(parsed);
                    continue;
                }
                case 130: {
                    final ExtraBuilder subBuilder = GuidanceSegmentCreator.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    final GuidanceSegmentCreator parsed = subBuilder.buildPartialGuidanceSegmentCreator();
                    if (this.extraBuilder == null) {
                        this.ensureExtrasMutable();
                        this.extras.add(parsed);
                        this.onChanged();
                        continue;
                    }
                    this.extraBuilder.a(parsed);
                    continue;
                }
                // Any other tag goes to parseUnknownField; a false result ends parsing as tag 0
                // does, keeping what has been read so far.
                default: {
                    if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        this.setUnknownFields(unknownFields.a());
                        this.onChanged();
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    /**
     * Copy-on-write. While 0x4 is unset, the list may be the shared empty list, a list frozen by a
     * build, or another message's list, so it is copied into a new ArrayList and marked owned
     * before any change.
     */
    private void ensureDirectionsMutable()
    {
        if ((this.bitField & 0x4) != 0x4)
        {
            this.directions = new ArrayList<Direction>(this.directions);
            this.bitField |= 0x4;
        }
    }

    /**
     * Null is rejected before the list is copied, so a failed call leaves directions as it was.
     */
    private HighlightBuilder addDirection(final Direction direction)
    {
        if (direction == null)
        {
            throw new NullPointerException();
        }
        this.ensureDirectionsMutable();
        this.directions.add(direction);
        this.onChanged();
        return this;
    }

    /**
     * Same copy-on-write as ensureDirectionsMutable, keyed on bit 0x200.
     */
    private void ensureMarkersMutable()
    {
        if ((this.bitField & 0x200) != 0x200)
        {
            this.markers = new ArrayList<LaneProto>(this.markers);
            this.bitField |= 0x200;
        }
    }

    /**
     * Creates the list builder lazily from markers and the 0x200 ownership bit, then nulls
     * markers, so every later markers access in this class takes the markerBuilder branch.
     */
    private el<LaneProto, MarkerBuilder, MarkerOrBuilder> getMarkersBuilder()
    {
        if (this.markerBuilder == null)
        {
            this.markerBuilder = new el<LaneProto, MarkerBuilder, MarkerOrBuilder>(this.markers, (this.bitField & 0x200) == 0x200, this.getParentForChildren(), this.isClean());
            this.markers = null;
        }
        return this.markerBuilder;
    }

    /**
     * Labels counterpart of ensureMarkersMutable, keyed on bit 0x800.
     */
    private void ensureLabelsMutable()
    {
        if ((this.bitField & 0x800) != 0x800)
        {
            this.labels = new ArrayList<Label>(this.labels);
            this.bitField |= 0x800;
        }
    }

    /**
     * Labels counterpart of getMarkersBuilder; labels is nulled once the builder exists.
     */
    private el<Label, LabelBuilder, LayoutController> getLabelsBuilder()
    {
        if (this.labelBuilder == null)
        {
            this.labelBuilder = new el<Label, LabelBuilder, LayoutController>(this.labels, (this.bitField & 0x800) == 0x800, this.getParentForChildren(), this.isClean());
            this.labels = null;
        }
        return this.labelBuilder;
    }

    /**
     * Extras counterpart of ensureMarkersMutable, keyed on bit 0x1000.
     */
    private void ensureExtrasMutable()
    {
        if ((this.bitField & 0x1000) != 0x1000)
        {
            this.extras = new ArrayList<GuidanceSegmentCreator>(this.extras);
            this.bitField |= 0x1000;
        }
    }

    /**
     * Extras counterpart of getMarkersBuilder; extras is nulled once the builder exists.
     */
    private el<GuidanceSegmentCreator, ExtraBuilder, EdgeRoadName> getExtrasBuilder()
    {
        if (this.extraBuilder == null)
        {
            this.extraBuilder = new el<GuidanceSegmentCreator, ExtraBuilder, EdgeRoadName>(this.extras, (this.bitField & 0x1000) == 0x1000, this.getParentForChildren(), this.isClean());
            this.extras = null;
        }
        return this.extraBuilder;
    }
}
