/*
 * Mutable builder for ServiceConfig's repeated LevelConfig list. The list starts as the shared
 * immutable empty list and is copied into a private ArrayList only on the first change; bit 0x1 of
 * bitField0_ records that levelConfigs is that private copy. buildPartial wraps the list
 * read-only, clears the bit and hands the list to the message. The next change therefore makes a
 * fresh copy, and a built message never sees later edits. Entries arrive through the add and set
 * methods, the typed or reflective merges, or the wire parser.
 */
package com.fenvovel.map.road;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;


public final class ServiceConfigBuilder extends
    GeneratedMessage.Builder<ServiceConfigBuilder>
   implements ServiceConfigOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ServiceConfig.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RoadProto.accessorTable4;
  }

  // Construct using ServiceConfig.newBuilder()
  ServiceConfigBuilder() {
  }

  ServiceConfigBuilder(Object parent) {
    super(ServiceConfig.builderParent(parent));
  }
  static ServiceConfigBuilder create() {
    return new ServiceConfigBuilder();
  }

  /**
   * Returns to the shared empty list and clears the ownership bit, so the next add copies again;
   * super.clear() resets the unknown fields.
   */
  public ServiceConfigBuilder clear() {
    super.clear();
    levelConfigs = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * Snapshots through buildPartial and merges the snapshot into a new builder; both then share the
   * read-only list until either side modifies it.
   */
  public ServiceConfigBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return ServiceConfig.getDescriptor();
  }

  public ServiceConfig getDefaultInstanceForType() {
    return ServiceConfig.getDefaultInstance();
  }

  public ServiceConfig build() {
    ServiceConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Parsing variant of build that reports a failed isInitialized check as
   * InvalidProtocolBufferException.
   */
  ServiceConfig buildParsed()
      throws InvalidProtocolBufferException {
    ServiceConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  /**
   * Ownership handoff: an owned mutable list is wrapped read-only and its bit cleared before the
   * message takes it, so later builder edits go to a new copy. Example: two adds and then
   * buildPartial leave the builder and the message holding the same two-element read-only view; a
   * third add copies it into a new ArrayList of three.
   */
  public ServiceConfig buildPartial() {
    ServiceConfig result = new ServiceConfig(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      levelConfigs = Collections.unmodifiableList(levelConfigs);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.levelConfigs = levelConfigs;
    onBuilt();
    return result;
  }

  public ServiceConfigBuilder mergeFrom(Message other) {
    if (other instanceof ServiceConfig) {
      return mergeFrom((ServiceConfig)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Appends other's entries after the current ones. If this list is empty, it adopts other's list
   * and clears the bit, because that list belongs to the other message and must be copied before
   * any edit.
   */
  public ServiceConfigBuilder mergeFrom(ServiceConfig other) {
    if (other == ServiceConfig.getDefaultInstance()) return this;
    if (!other.levelConfigs.isEmpty()) {
      if (levelConfigs.isEmpty()) {
        levelConfigs = other.levelConfigs;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureLevelConfigIsMutable();
        levelConfigs.addAll(other.levelConfigs);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Tag 10 is field 1 with the length-delimited wire type (1<<3|2). Each occurrence is parsed into
   * its own LevelConfig through buildPartial and appended, so repeated entries accumulate in
   * arrival order. Other tags go to unknownFields, and reading stops at tag 0 or when
   * parseUnknownField returns false.
   */
  public ServiceConfigBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSet.Builder unknownFields =
      UnknownFieldSet.newBuilder(
        this.getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        default: {
          if (!parseUnknownField(input, unknownFields,
                                 extensionRegistry, tag)) {
            this.setUnknownFields(unknownFields.build());
            onChanged();
            return this;
          }
          break;
        }
        case 10: {
          LevelConfigBuilder subBuilder = LevelConfig.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addLevelConfig((LevelConfig) subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  /**
   * Bit 0x1 set means levelConfigs is a private ArrayList that this builder may change in place.
   */
  private int bitField0_;

  private List<LevelConfig> levelConfigs =
    Collections.emptyList();
  /**
   * Copy-on-write step that every mutator calls first; it copies at most once until buildPartial,
   * clearLevelConfig or an adopting merge clears the bit.
   */
  private void ensureLevelConfigIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      levelConfigs = new ArrayList<LevelConfig>(levelConfigs);
      bitField0_ |= 0x00000001;
     }
  }
  /**
   * Read-only wrappers, so callers cannot edit the list behind the ownership bit.
   */
  public List<LevelConfig>
      getLevelConfigList() {
    return Collections.unmodifiableList(levelConfigs);
  }
  public List<? extends LevelConfigOrBuilder>
      getLevelConfigOrBuilderList() {
    return Collections.unmodifiableList(levelConfigs);
  }
  public LevelConfigOrBuilder getLevelConfigOrBuilder(
      int index) {
    return levelConfigs.get(index);
  }
  public int getLevelConfigCount() {
    return levelConfigs.size();
  }
  public LevelConfig getLevelConfig(int index) {
    return levelConfigs.get(index);
  }
  /**
   * Null is rejected before any copy; an index outside 0 to count-1 throws
   * IndexOutOfBoundsException from List.set.
   */
  public ServiceConfigBuilder setLevelConfig(
      int index, LevelConfig value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLevelConfigIsMutable();
    levelConfigs.set(index, value);
    onChanged();
    return this;
  }
  public ServiceConfigBuilder addLevelConfig(LevelConfig value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureLevelConfigIsMutable();
    levelConfigs.add(value);
    onChanged();
    return this;
  }
  /**
   * Calls build() on the element builder, while the parser uses buildPartial.
   */
  public ServiceConfigBuilder addLevelConfig(
      LevelConfigBuilder builderForValue) {
    ensureLevelConfigIsMutable();
    levelConfigs.add((LevelConfig) builderForValue.build());
    onChanged();
    return this;
  }
  /**
   * Appends every value through the superclass helper after securing a private copy.
   */
  public ServiceConfigBuilder addAllLevelConfig(
      java.lang.Iterable<? extends LevelConfig> values) {
    ensureLevelConfigIsMutable();
    super.addAll(values, this.levelConfigs);
    onChanged();
    return this;
  }
  /**
   * Swaps in the shared empty list instead of clearing in place, since the current list may be
   * shared with a built message.
   */
  public ServiceConfigBuilder clearLevelConfig() {
    levelConfigs = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

}
