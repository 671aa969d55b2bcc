/*
 * Immutable message with two optional string fields, text1 and text2, whose presence is tracked in
 * bitField (0x1 and 0x2). Each field holds either a String or a UTF-8 ByteString and is converted
 * lazily to the form asked for, then cached. The public getters decode for readers, and the
 * private byte getters encode for writeTo and getSerializedSize. Instances come from
 * TextRecordBuilder or the parseFrom overloads, and a shared default instance has both fields
 * empty and absent.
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


public final class TextRecord extends GeneratedMessage implements TextRecordOrBuilder {
  // Use TextRecord.newBuilder() to construct.
  TextRecord(TextRecordBuilder builder, byte unused) {
    super(builder);
  }
  private TextRecord(boolean noInit) {}

  private static final TextRecord defaultInstance;
  public static TextRecord getDefaultInstance() {
    return defaultInstance;
  }

  public TextRecord getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RoadProto.descriptor10;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RoadProto.accessorTable10;
  }

  /**
   * Presence mask: 0x1 for text1, 0x2 for text2.
   */
  int bitField;
  public static final int TEXT1_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString; each getter replaces it with the form it last produced.
   */
  Object text1;
  public boolean hasText1() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes as UTF-8 and caches the String only when the bytes are valid UTF-8. Invalid input
   * therefore keeps its original bytes for re-serialization, and each call returns a freshly
   * decoded copy with replacement characters.
   */
  public String getText1() {
    Object ref = text1;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        text1 = s;
      }
      return s;
    }
  }
  /**
   * Encodes a String to UTF-8 once and stores the bytes in its place, so sizing and writing reuse
   * them.
   */
  private ByteString getText1Bytes() {
    Object ref = text1;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      text1 = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TEXT2_FIELD_NUMBER = 2;
  /**
   * Same storage and conversion rules as text1.
   */
  Object text2;
  public boolean hasText2() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  public String getText2() {
    Object ref = text2;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        text2 = s;
      }
      return s;
    }
  }
  private ByteString getText2Bytes() {
    Object ref = text2;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      text2 = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Defaults for the default instance: empty text with no presence bits set.
   */
  private void initFields() {
    text1 = "";
    text2 = "";
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, and the first call stores 1 because no
   * required fields are checked.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Only present fields are written, each as length-delimited bytes; a present field with empty
   * text is still written because the bit decides.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getText1Bytes());
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getText2Bytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * Example: text1 present as "abc" and text2 absent gives 1 tag byte + 1 length byte + 3 bytes =
   * 5, plus the unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getText1Bytes());
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getText2Bytes());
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
   * Each overload parses into a fresh builder and returns its build() result cast to TextRecord.
   */
  public static TextRecord parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return (TextRecord) newBuilder().mergeFrom(data).build();
  }
  public static TextRecord parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (TextRecord) newBuilder().mergeFrom(data, extensionRegistry).build();
  }
  public static TextRecord parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (TextRecord) newBuilder().mergeFrom(data).build();
  }
  public static TextRecord parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (TextRecord) newBuilder().mergeFrom(data, extensionRegistry).build();
  }
  public static TextRecord parseFrom(java.io.InputStream input)
      throws IOException {
    return (TextRecord) newBuilder().mergeFrom(input).build();
  }
  public static TextRecord parseFrom(CodedInputStream input)
      throws IOException {
    return (TextRecord) newBuilder().mergeFrom(input).build();
  }

  public static TextRecordBuilder newBuilder() { return new TextRecordBuilder(); }
  public TextRecordBuilder newBuilderForType() { return newBuilder(); }
  public static TextRecordBuilder newBuilder(TextRecord prototype) {
    return newBuilder().mergeFromValue(prototype);
  }
  public TextRecordBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected TextRecordBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Nested builders are tied to the parent through the two-argument constructor.
    TextRecordBuilder builder = new TextRecordBuilder(parent, (byte) 0);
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
    // Built once at class load through the no-init constructor and shared by every
    // getDefaultInstance call.
    defaultInstance = new TextRecord(true);
    defaultInstance.initFields();
  }
}
