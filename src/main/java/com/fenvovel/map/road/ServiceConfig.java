/*
 * Immutable message holding a repeated list of LevelConfig entries under field 1. Instances come
 * from ServiceConfigBuilder, which hands over its list on build, or from the parseFrom overloads,
 * which fill a fresh builder from bytes or a stream and finish with buildParsed. writeTo emits
 * each entry as a length-delimited field 1 and then any unknown fields. getSerializedSize memoizes
 * the byte count, so the list must not change after its first call. A shared default instance with
 * an empty list stands for the empty message.
 */
package com.fenvovel.map.road;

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


public final class ServiceConfig extends GeneratedMessage implements ServiceConfigOrBuilder {
  // Use ServiceConfig.newBuilder() to construct.
  ServiceConfig(ServiceConfigBuilder builder) {
    super(builder);
  }
  /**
   * Called only from the static block for the default instance; it bypasses the builder, so
   * initFields must run before the instance is used.
   */
  private ServiceConfig(boolean noInit) {}

  private static final ServiceConfig defaultInstance;
  public static ServiceConfig getDefaultInstance() {
    return defaultInstance;
  }

  public ServiceConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RoadProto.descriptor4;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RoadProto.accessorTable4;
  }

  public static final int LEVEL_CONFIG_FIELD_NUMBER = 1;
  /**
   * Assigned by ServiceConfigBuilder.buildPartial; the getters below return this list itself, not
   * a copy.
   */
  public List<LevelConfig> levelConfigs;
  public List<LevelConfig> getLevelConfigList() {
    return levelConfigs;
  }
  public List<? extends LevelConfigOrBuilder> getLevelConfigOrBuilderList() {
    return levelConfigs;
  }
  public int getLevelConfigCount() {
    return levelConfigs.size();
  }
  public LevelConfig getLevelConfig(int index) {
    return levelConfigs.get(index);
  }
  public LevelConfigOrBuilder getLevelConfigOrBuilder(int index) {
    return levelConfigs.get(index);
  }

  /**
   * Gives the default instance an empty list, so its getters and count return empty results rather
   * than failing on null.
   */
  private void initFields() {
    levelConfigs = Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true. With no required fields
   * checked, the first call always stores 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * getSerializedSize runs first so each entry's size is cached before writeMessage needs it for
   * the length prefix.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    for (int i = 0; i < levelConfigs.size(); i++) {
      output.writeMessage(1, levelConfigs.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Byte count cached after the first call; -1 means not yet computed. Each entry costs a one-byte
   * tag, a varint length and its body. Example: an entry of 3 bytes adds 1 + 1 + 3 = 5.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < levelConfigs.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, levelConfigs.get(i));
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

  /**
   * Every parse overload fills a new builder and finishes with buildParsed, so a message that
   * fails isInitialized surfaces as InvalidProtocolBufferException.
   */
  public static ServiceConfig parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ServiceConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static ServiceConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  /** Same as parseFrom(byte[]). */
  public static ServiceConfig parse(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(data);
  }
  public static ServiceConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static ServiceConfig parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ServiceConfig parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static ServiceConfigBuilder newBuilder() { return ServiceConfigBuilder.create(); }
  public ServiceConfigBuilder newBuilderForType() { return newBuilder(); }
  /**
   * The new builder shares the prototype's list until it first modifies it, and then it copies the
   * list.
   */
  public static ServiceConfigBuilder newBuilder(ServiceConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public ServiceConfigBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected ServiceConfigBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    ServiceConfigBuilder builder = new ServiceConfigBuilder(parent);
    return builder;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }
  /**
   * Exposes the superclass flag alwaysUseFieldBuilders to builder code outside this class.
   */
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    // Built once at class load and returned by every getDefaultInstance call.
    defaultInstance = new ServiceConfig(true);
    defaultInstance.initFields();
  }
}
