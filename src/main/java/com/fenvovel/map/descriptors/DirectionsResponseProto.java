package com.fenvovel.map.descriptors;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;


public final class DirectionsResponseProto extends GeneratedMessage implements DirectionsResponseProtoOrBuilder {
  // Use DirectionsResponseProto.newBuilder() to construct.
  DirectionsResponseProto(DirectionsResponseProtoBuilder builder) {
    super(builder);
  }
  private DirectionsResponseProto(boolean noInit) {}

  private static final DirectionsResponseProto defaultInstance;
  public static DirectionsResponseProto getDefaultInstance() {
    return defaultInstance;
  }

  public DirectionsResponseProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors1;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor1;
  }

  public static final int ROUTE_FIELD_NUMBER = 1;
  public List<RouteProto> routes;
  public List<RouteProto> getRouteList() {
    return routes;
  }
  public List<? extends SectionOrBuilder> getRouteOrBuilderList() {
    return routes;
  }
  public int getRouteCount() {
    return routes.size();
  }
  public RouteProto getRoute(int index) {
    return routes.get(index);
  }
  public SectionOrBuilder getRouteOrBuilder(int index) {
    return routes.get(index);
  }

  private void initFields() {
    routes = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    for (int i = 0; i < routes.size(); i++) {
      output.writeMessage(1, routes.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < routes.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, routes.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static DirectionsResponseProto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static DirectionsResponseProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static DirectionsResponseProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static DirectionsResponseProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static DirectionsResponseProto parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static DirectionsResponseProto parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static DirectionsResponseProtoBuilder newBuilder() { return DirectionsResponseProtoBuilder.create(); }
  public DirectionsResponseProtoBuilder newBuilderForType() { return newBuilder(); }
  public static DirectionsResponseProtoBuilder newBuilder(DirectionsResponseProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public DirectionsResponseProtoBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected DirectionsResponseProtoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    DirectionsResponseProtoBuilder builder = new DirectionsResponseProtoBuilder(parent);
    return builder;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    defaultInstance = new DirectionsResponseProto(true);
    defaultInstance.initFields();
  }
}
