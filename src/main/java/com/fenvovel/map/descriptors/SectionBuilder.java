package com.fenvovel.map.descriptors;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for RouteProto with an optional place, two repeated message lists and one boolean.
 * Builder bits: 1 place, 2 steps list is privately owned and mutable, 4 links list is privately
 * owned and mutable, 8 enabled.
 */
public final class SectionBuilder extends GeneratedMessage.Builder implements SectionOrBuilder {
    private int bitField;
    private Place place;
    private SingleFieldBuilder<Place, PlaceBuilder, PlaceOrBuilder> placeBuilder;
    private List<PathIndicesProto> steps;
    private RepeatedFieldBuilder<PathIndicesProto, PathIndicesBuilder, PathIndicesOrBuilder> stepsBuilder;
    private List<RoadInfo> links;
    private RepeatedFieldBuilder<RoadInfo, HighlightBuilder, HighlightOrBuilder> linksBuilder;
    private boolean enabled;

    SectionBuilder(Object parent, byte other) {
        this(parent);
    }

    @Override
    public final RouteProto build() {
        return buildChecked();
    }

    @Override
    public final RouteProto buildPartial() {
        return buildSection();
    }

    @Override
    public final SectionBuilder clear() {
        return resetBuilder();
    }

    @Override
    public final SectionBuilder clone() {
        return copyBuilder();
    }

    @Override
    public final RouteProto getDefaultInstanceForType() {
        return RouteProto.getDefaultInstance();
    }

    @Override
    public final SectionBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final SectionBuilder mergeFrom(com.google.protobuf.CodedInputStream stream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return mergeFromStream(stream, extensionRegistry);
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MapProtoDescriptors.messageDescriptor3;
    }

    SectionBuilder() {
        this.place = Place.getDefaultInstance();
        this.steps = Collections.emptyList();
        this.links = Collections.emptyList();
        // Only when field builders are forced are the nested builders created up front; otherwise
        // place, steps and links stay as plain values until needed.
        maybeForceBuilderInitialization();
    }

    private SectionBuilder(Object parent) {
        super(RouteProto.builderParent(parent));
        this.place = Place.getDefaultInstance();
        this.steps = Collections.emptyList();
        this.links = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (RouteProto.forceFieldBuilders()) {
            if (this.placeBuilder == null) {
                // Once the nested builder exists it owns the value, so the plain field is nulled
                // and every later read must go through placeBuilder.
                this.placeBuilder = new SingleFieldBuilder<>(this.place, getParentForChildren(), isClean());
                this.place = null;
            }
            getStepsFieldBuilder();
            getLinksFieldBuilder();
        }
    }

    private SectionBuilder resetBuilder() {
        super.clear();
        if (this.placeBuilder == null) {
            this.place = Place.getDefaultInstance();
        } else {
            this.placeBuilder.clear();
        }
        // Clearing bit 1 marks place unset even when a nested builder is kept, so buildSection
        // drops the has-place bit.
        this.bitField &= -2;
        if (this.stepsBuilder == null) {
            this.steps = Collections.emptyList();
            // The shared empty list is not ours to change, so the mutable-ownership bit must be
            // dropped with it.
            this.bitField &= -3;
        } else {
            this.stepsBuilder.clear();
        }
        if (this.linksBuilder == null) {
            this.links = Collections.emptyList();
            this.bitField &= -5;
        } else {
            this.linksBuilder.clear();
        }
        this.enabled = false;
        this.bitField &= -9;
        return this;
    }

    private SectionBuilder copyBuilder() {
        // A copy is a fresh builder merged from a built snapshot; the built lists are frozen, so
        // the copy makes its own list before appending.
        return new SectionBuilder().mergeSection(buildSection());
    }

    @Override
    public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
        return RouteProto.getDescriptor();
    }

    /**
     * isInitialized is always true here, so the exception branch never fires for this message.
     */
    private RouteProto buildChecked() {
        RouteProto result = buildSection();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Builder bits are remapped into message bits: place 1 to 1, enabled 8 to 2. Steps and links
     * carry no presence bit, so a builder with bitField 9 yields a message with bitField 3.
     */
    public final RouteProto buildSection() {
        int from_bitField = this.bitField;
        int to_bitField = 0;
        RouteProto result = new RouteProto(this, (byte) 0);
        if ((from_bitField & 1) == 1) {
            to_bitField = 1;
        }
        if (this.placeBuilder == null) {
            result.info = this.place;
        } else {
            result.info = this.placeBuilder.build();
        }
        if (this.stepsBuilder == null) {
            if ((this.bitField & 2) == 2) {
                // The list is frozen and handed to the message, and bit 2 is cleared so a later
                // add copies it first instead of changing the built message.
                this.steps = Collections.unmodifiableList(this.steps);
                this.bitField &= -3;
            }
            result.paths = this.steps;
        } else {
            result.paths = this.stepsBuilder.build();
        }
        if (this.linksBuilder == null) {
            if ((this.bitField & 4) == 4) {
                this.links = Collections.unmodifiableList(this.links);
                this.bitField &= -5;
            }
            result.segments = this.links;
        } else {
            result.segments = this.linksBuilder.build();
        }
        if ((from_bitField & 8) == 8) {
            to_bitField |= 2;
        }
        result.enabled = this.enabled;
        result.bitField = to_bitField;
        onBuilt();
        return result;
    }

    private SectionBuilder mergeFromMessage(Message other) {
        if (other instanceof RouteProto) {
            return mergeSection((RouteProto) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final SectionBuilder mergeSection(RouteProto other) {
        // Merging the shared default instance is a no-op; comparison is by identity, not content.
        if (other != RouteProto.getDefaultInstance()) {
            if ((other.bitField & 1) == 1) {
                Place value = other.info;
                if (this.placeBuilder == null) {
                    // An unset or default place is replaced outright; only a real existing place
                    // is merged field by field.
                    if ((this.bitField & 1) != 1 || this.place == Place.getDefaultInstance()) {
                        this.place = value;
                    } else {
                        this.place = Place.newBuilderFrom(this.place).mergePlace(value).buildPlace();
                    }
                    onChanged();
                } else {
                    this.placeBuilder.mergeFrom(value);
                }
                this.bitField |= 1;
            }
            if (this.stepsBuilder == null) {
                if (!other.paths.isEmpty()) {
                    // An empty local list just adopts the incoming immutable list without copying;
                    // bit 2 stays clear so the next add copies it.
                    if (this.steps.isEmpty()) {
                        this.steps = other.paths;
                        this.bitField &= -3;
                    } else {
                        ensureStepsIsMutable();
                        this.steps.addAll(other.paths);
                    }
                    onChanged();
                }
            } else if (!other.paths.isEmpty()) {
                // When the nested list builder is still empty it is dropped and the incoming list
                // adopted, avoiding wrapping each element; it is rebuilt only if field builders
                // are forced.
                if (this.stepsBuilder.isEmpty()) {
                    this.stepsBuilder.dispose();
                    this.stepsBuilder = null;
                    this.steps = other.paths;
                    this.bitField &= -3;
                    this.stepsBuilder = RouteProto.forceFieldBuilders() ? getStepsFieldBuilder() : null;
                } else {
                    // Otherwise the incoming elements are appended after the existing ones,
                    // keeping order.
                    this.stepsBuilder.addAllMessages(other.paths);
                }
            }
            if (this.linksBuilder == null) {
                if (!other.segments.isEmpty()) {
                    if (this.links.isEmpty()) {
                        this.links = other.segments;
                        this.bitField &= -5;
                    } else {
                        ensureLinksIsMutable();
                        this.links.addAll(other.segments);
                    }
                    onChanged();
                }
            } else if (!other.segments.isEmpty()) {
                if (this.linksBuilder.isEmpty()) {
                    this.linksBuilder.dispose();
                    this.linksBuilder = null;
                    this.links = other.segments;
                    this.bitField &= -5;
                    this.linksBuilder = RouteProto.forceFieldBuilders() ? getLinksFieldBuilder() : null;
                } else {
                    this.linksBuilder.addAllMessages(other.segments);
                }
            }
            if ((other.bitField & 2) == 2) {
                boolean value2 = other.enabled;
                this.bitField |= 8;
                this.enabled = value2;
                onChanged();
            }
            // Unknown fields from the other message are merged too, so they survive a copy.
            mergeUnknownFields(other.getUnknownFields());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    private SectionBuilder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        // Unknown fields already held are the starting point, so parsing adds to them rather than
        // replacing them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks end of input; unknown fields are stored only when parsing stops.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                // Tag 18 is field 2, length-delimited: a place. A repeated place merges into the
                // one already held, matching the merge rules for embedded messages.
                case 18:
                    PlaceBuilder subBuilder = Place.newBuilder();
                    if ((this.bitField & 1) == 1) {
                        subBuilder.mergePlace(this.placeBuilder == null ? this.place : this.placeBuilder.getMessage());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    Place place = subBuilder.buildPlace();
                    if (this.placeBuilder == null) {
                        this.place = place;
                        onChanged();
                    } else {
                        this.placeBuilder.setMessage(place);
                    }
                    this.bitField |= 1;
                    break;
                // Tag 26 is field 3, length-delimited: each occurrence appends one step.
                case 26:
                    PathIndicesBuilder subBuilder2 = PathIndicesProto.newBuilder();
                    input.readMessage(subBuilder2, extensionRegistry);
                    PathIndicesProto value = subBuilder2.buildPartial();
                    if (this.stepsBuilder == null) {
                        ensureStepsIsMutable();
                        this.steps.add(value);
                        onChanged();
                        break;
                    } else {
                        this.stepsBuilder.addMessage(value);
                        break;
                    }
                // Tag 34 is field 4: each occurrence appends one link, built without the
                // initialization check.
                case 34:
                    HighlightBuilder subBuilder3 = RoadInfo.newBuilder();
                    input.readMessage(subBuilder3, extensionRegistry);
                    RoadInfo value2 = subBuilder3.buildPartialHighlight();
                    if (this.linksBuilder == null) {
                        ensureLinksIsMutable();
                        this.links.add(value2);
                        onChanged();
                        break;
                    } else {
                        this.linksBuilder.addMessage(value2);
                        break;
                    }
                // Tag 40 is field 5 as a varint: enabled, last value wins.
                case 40:
                    this.bitField |= 8;
                    this.enabled = input.readBool();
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

    /**
     * Copies into a private ArrayList only when not already owned, so a shared or frozen list is
     * never changed.
     */
    private void ensureStepsIsMutable() {
        if ((this.bitField & 2) != 2) {
            this.steps = new ArrayList<>(this.steps);
            this.bitField |= 2;
        }
    }

    private RepeatedFieldBuilder<PathIndicesProto, PathIndicesBuilder, PathIndicesOrBuilder> getStepsFieldBuilder() {
        if (this.stepsBuilder == null) {
            // The nested builder is told whether it owns the list; steps is nulled because from
            // then on the builder holds the elements.
            this.stepsBuilder = new RepeatedFieldBuilder<>(this.steps, (this.bitField & 2) == 2, getParentForChildren(), isClean());
            this.steps = null;
        }
        return this.stepsBuilder;
    }

    private void ensureLinksIsMutable() {
        if ((this.bitField & 4) != 4) {
            this.links = new ArrayList<>(this.links);
            this.bitField |= 4;
        }
    }

    private RepeatedFieldBuilder<RoadInfo, HighlightBuilder, HighlightOrBuilder> getLinksFieldBuilder() {
        if (this.linksBuilder == null) {
            this.linksBuilder = new RepeatedFieldBuilder<>(this.links, (this.bitField & 4) == 4, getParentForChildren(), isClean());
            this.links = null;
        }
        return this.linksBuilder;
    }

  public boolean hasInfo() {
    return (bitField & 0x00000001) == 0x00000001;
  }

  public Place getInfo() {
    return placeBuilder == null ? place : placeBuilder.getMessage();
  }

  public SectionBuilder setInfo(Place value) {
    if (placeBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      place = value;
      onChanged();
    } else {
      placeBuilder.setMessage(value);
    }
    bitField |= 0x00000001;
    return this;
  }

  public SectionBuilder setInfo(PlaceBuilder builderForValue) {
    return setInfo((Place) builderForValue.build());
  }

  public SectionBuilder clearInfo() {
    if (placeBuilder == null) {
      place = Place.getDefaultInstance();
      onChanged();
    } else {
      placeBuilder.clear();
    }
    bitField &= ~0x00000001;
    return this;
  }

  public List<PathIndicesProto> getPathList() {
    if (stepsBuilder == null) {
      return Collections.unmodifiableList(steps);
    }
    return stepsBuilder.getMessageList();
  }

  public int getPathCount() {
    return stepsBuilder == null ? steps.size() : stepsBuilder.getCount();
  }

  public PathIndicesProto getPath(int index) {
    return stepsBuilder == null ? steps.get(index) : stepsBuilder.getMessage(index);
  }

  public SectionBuilder setPath(int index, PathIndicesProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (stepsBuilder == null) {
      if ((bitField & 0x00000002) != 0x00000002) {
        steps = new ArrayList<PathIndicesProto>(steps);
        bitField |= 0x00000002;
      }
      steps.set(index, value);
      onChanged();
    } else {
      stepsBuilder.setMessage(index, value);
    }
    return this;
  }

  public SectionBuilder addPath(PathIndicesProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (stepsBuilder == null) {
      if ((bitField & 0x00000002) != 0x00000002) {
        steps = new ArrayList<PathIndicesProto>(steps);
        bitField |= 0x00000002;
      }
      steps.add(value);
      onChanged();
    } else {
      stepsBuilder.addMessage(value);
    }
    return this;
  }

  public SectionBuilder addPath(PathIndicesBuilder builderForValue) {
    return addPath((PathIndicesProto) builderForValue.build());
  }

  public SectionBuilder clearPath() {
    if (stepsBuilder == null) {
      steps = Collections.emptyList();
      bitField &= ~0x00000002;
      onChanged();
    } else {
      stepsBuilder.clear();
    }
    return this;
  }

  public List<RoadInfo> getSegmentList() {
    if (linksBuilder == null) {
      return Collections.unmodifiableList(links);
    }
    return linksBuilder.getMessageList();
  }

  public int getSegmentCount() {
    return linksBuilder == null ? links.size() : linksBuilder.getCount();
  }

  public RoadInfo getSegment(int index) {
    return linksBuilder == null ? links.get(index) : linksBuilder.getMessage(index);
  }

  public SectionBuilder setSegment(int index, RoadInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (linksBuilder == null) {
      if ((bitField & 0x00000004) != 0x00000004) {
        links = new ArrayList<RoadInfo>(links);
        bitField |= 0x00000004;
      }
      links.set(index, value);
      onChanged();
    } else {
      linksBuilder.setMessage(index, value);
    }
    return this;
  }

  public SectionBuilder addSegment(RoadInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    if (linksBuilder == null) {
      if ((bitField & 0x00000004) != 0x00000004) {
        links = new ArrayList<RoadInfo>(links);
        bitField |= 0x00000004;
      }
      links.add(value);
      onChanged();
    } else {
      linksBuilder.addMessage(value);
    }
    return this;
  }

  public SectionBuilder addSegment(HighlightBuilder builderForValue) {
    return addSegment((RoadInfo) builderForValue.build());
  }

  public SectionBuilder clearSegment() {
    if (linksBuilder == null) {
      links = Collections.emptyList();
      bitField &= ~0x00000004;
      onChanged();
    } else {
      linksBuilder.clear();
    }
    return this;
  }

  public boolean hasEnabled() {
    return (bitField & 0x00000008) == 0x00000008;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public SectionBuilder setEnabled(boolean value) {
    bitField |= 0x00000008;
    enabled = value;
    onChanged();
    return this;
  }

  public SectionBuilder clearEnabled() {
    bitField &= ~0x00000008;
    enabled = false;
    onChanged();
    return this;
  }
}
