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


public final class DirectionsResponseProtoBuilder extends
    GeneratedMessage.Builder<DirectionsResponseProtoBuilder>
   implements DirectionsResponseProtoOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return DirectionsResponseProto.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor1;
  }

  // Construct using DirectionsResponseProto.newBuilder()
  DirectionsResponseProtoBuilder() {
  }

  DirectionsResponseProtoBuilder(Object parent) {
    super(DirectionsResponseProto.builderParent(parent));
  }
  static DirectionsResponseProtoBuilder create() {
    return new DirectionsResponseProtoBuilder();
  }

  public DirectionsResponseProtoBuilder clear() {
    super.clear();
    routes = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public DirectionsResponseProtoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return DirectionsResponseProto.getDescriptor();
  }

  public DirectionsResponseProto getDefaultInstanceForType() {
    return DirectionsResponseProto.getDefaultInstance();
  }

  public DirectionsResponseProto build() {
    DirectionsResponseProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  DirectionsResponseProto buildParsed()
      throws InvalidProtocolBufferException {
    DirectionsResponseProto result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public DirectionsResponseProto buildPartial() {
    DirectionsResponseProto result = new DirectionsResponseProto(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      routes = Collections.unmodifiableList(routes);
      bitField0_ = (bitField0_ & ~0x00000001);
    }
    result.routes = routes;
    onBuilt();
    return result;
  }

  public DirectionsResponseProtoBuilder mergeFrom(Message other) {
    if (other instanceof DirectionsResponseProto) {
      return mergeFrom((DirectionsResponseProto)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public DirectionsResponseProtoBuilder mergeFrom(DirectionsResponseProto other) {
    if (other == DirectionsResponseProto.getDefaultInstance()) return this;
    if (!other.routes.isEmpty()) {
      if (routes.isEmpty()) {
        routes = other.routes;
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        ensureRouteIsMutable();
        routes.addAll(other.routes);
      }
      onChanged();
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public DirectionsResponseProtoBuilder mergeFrom(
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
          SectionBuilder subBuilder = RouteProto.newBuilder();
          input.readMessage(subBuilder, extensionRegistry);
          addRoute((RouteProto) subBuilder.buildPartial());
          break;
        }
      }
    }
  }

  private int bitField0_;

  private List<RouteProto> routes =
    Collections.emptyList();
  private void ensureRouteIsMutable() {
    if (!((bitField0_ & 0x00000001) == 0x00000001)) {
      routes = new ArrayList<RouteProto>(routes);
      bitField0_ |= 0x00000001;
     }
  }
  public List<RouteProto>
      getRouteList() {
    return Collections.unmodifiableList(routes);
  }
  public List<? extends SectionOrBuilder>
      getRouteOrBuilderList() {
    return Collections.unmodifiableList(routes);
  }
  public SectionOrBuilder getRouteOrBuilder(
      int index) {
    return routes.get(index);
  }
  public int getRouteCount() {
    return routes.size();
  }
  public RouteProto getRoute(int index) {
    return routes.get(index);
  }
  public DirectionsResponseProtoBuilder setRoute(
      int index, RouteProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteIsMutable();
    routes.set(index, value);
    onChanged();
    return this;
  }
  public DirectionsResponseProtoBuilder addRoute(RouteProto value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRouteIsMutable();
    routes.add(value);
    onChanged();
    return this;
  }
  public DirectionsResponseProtoBuilder addRoute(
      SectionBuilder builderForValue) {
    ensureRouteIsMutable();
    routes.add((RouteProto) builderForValue.build());
    onChanged();
    return this;
  }
  public DirectionsResponseProtoBuilder addAllRoute(
      java.lang.Iterable<? extends RouteProto> values) {
    ensureRouteIsMutable();
    super.addAll(values, this.routes);
    onChanged();
    return this;
  }
  public DirectionsResponseProtoBuilder clearRoute() {
    routes = Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000001);
    onChanged();
    return this;
  }

}
