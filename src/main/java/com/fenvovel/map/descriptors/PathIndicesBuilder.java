package com.fenvovel.map.descriptors;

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


public final class PathIndicesBuilder extends
    GeneratedMessage.Builder<PathIndicesBuilder>
   implements PathIndicesOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PathIndicesProto.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor2;
  }

  // Construct using PathIndicesProto.newBuilder()
  PathIndicesBuilder() {
  }

  PathIndicesBuilder(Object parent) {
    super(PathIndicesProto.builderParent(parent));
  }
  static PathIndicesBuilder create() {
    return new PathIndicesBuilder();
  }

  public PathIndicesBuilder clear() {
    super.clear();
    indices = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public PathIndicesBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return PathIndicesProto.getDescriptor();
  }

  public PathIndicesProto getDefaultInstanceForType() {
    return PathIndicesProto.getDefaultInstance();
  }

  public PathIndicesProto build() {
    PathIndicesProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  PathIndicesProto buildParsed()
      throws InvalidProtocolBufferException {
    PathIndicesProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public PathIndicesProto buildPartial() {
    PathIndicesProto result = new PathIndicesProto(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      indices = Collections.unmodifiableList(indices);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.indices = indices;
    onBuilt();
    return result;
  }

  public PathIndicesBuilder mergeFrom(Message other) {
    if (other instanceof PathIndicesProto) {
      return mergeFrom((PathIndicesProto)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public PathIndicesBuilder mergeFrom(PathIndicesProto other) {
    if (other == PathIndicesProto.getDefaultInstance()) return this;
    if (!other.indices.isEmpty()) {
      if (indices.isEmpty()) {
        indices = other.indices;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureIndexIsMutable();
        indices.addAll(other.indices);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public PathIndicesBuilder mergeFrom(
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
        case 8: {
          ensureIndexIsMutable();
          indices.add(input.readInt32());
          break;
        }
        case 10: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          while (input.getBytesUntilLimit() > 0) {
            addIndex(input.readInt32());
          }
          input.popLimit(limit);
          break;
        }
      }
    }
  }

  private int bitField0_;

  private List<Integer> indices =
    Collections.emptyList();
  private void ensureIndexIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      indices = new ArrayList<Integer>(indices);
      bitField0_ |= 0x00000001;
     }
  }
  public List<Integer>
      getIndexList() {
    return Collections.unmodifiableList(indices);
  }
  public int getIndexCount() {
    return indices.size();
  }
  public int getIndex(int index) {
    return indices.get(index);
  }
  public PathIndicesBuilder setIndex(
      int index, int value) {
    ensureIndexIsMutable();
    indices.set(index, value);
    onChanged();
    return this;
  }
  public PathIndicesBuilder addIndex(int value) {
    ensureIndexIsMutable();
    indices.add(value);
    onChanged();
    return this;
  }
  public PathIndicesBuilder addAllIndex(
      java.lang.Iterable<? extends Integer> values) {
    ensureIndexIsMutable();
    super.addAll(values, this.indices);
    onChanged();
    return this;
  }
  public PathIndicesBuilder clearIndex() {
    indices = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

}
