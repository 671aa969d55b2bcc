/*
 * Mutable protobuf builder for TextRecord, which has two optional string fields: text1 (field 1)
 * and text2 (field 2). Presence is tracked in bitField bits 0x1 and 0x2. The public Builder
 * overrides delegate to private helpers. buildMessage copies the values and presence bits into a
 * new TextRecord. Merging takes either another message, field by field, or a wire-format stream,
 * which is parsed tag by tag until the input ends.
 */
package com.fenvovel.map.road;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class TextRecordBuilder extends GeneratedMessage.Builder
  implements TextRecordOrBuilder
{
  /**
   * Bit 0x1 marks text1 as set and bit 0x2 marks text2.
   */
  private int bitField;
  /**
   * Holds either a String or the raw ByteString read from the wire; the getters turn it into a
   * String on demand.
   */
  private Object text1 = "";
  private Object text2 = "";

  /**
   * Package-private entry point to the parent-taking constructor; the byte argument is ignored.
   */
  TextRecordBuilder(Object parent, byte unused)
  {
    this(parent);
  }

  static TextRecordBuilder create()
  {
    return new TextRecordBuilder();
  }

  /**
   * build rejects a record that fails isInitialized, while buildPartial returns it unchecked.
   */
  public final Message build()
  {
    return buildChecked();
  }

  public final TextRecord buildPartial()
  {
    return buildMessage();
  }

  public final TextRecordBuilder clear()
  {
    return clearAll();
  }

  public final TextRecordBuilder clone()
  {
    return cloneBuilder();
  }

  public Message getDefaultInstanceForType()
  {
    return TextRecord.getDefaultInstance();
  }

  public final TextRecordBuilder mergeFrom(Message other)
  {
    return mergeFromMessage(other);
  }

  public final TextRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry)
    throws IOException
  {
    return mergeFromStream(input, registry);
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return RoadProto.accessorTable10;
  }

  TextRecordBuilder()
  {
    boolean forceFieldBuilders = TextRecord.forceFieldBuilders();
  }

  private TextRecordBuilder(Object parent)
  {
    // The parent is cast to a BuilderParent through TextRecord, because this top-level class
    // cannot reach that protected type directly.
    super(TextRecord.builderParent(parent));
    boolean forceFieldBuilders = TextRecord.forceFieldBuilders();
  }

  /**
   * Resets both texts to "" and clears bit 0x1 (mask 0xFFFFFFFE) and bit 0x2 (mask 0xFFFFFFFD),
   * leaving any higher bits as they are.
   */
  private TextRecordBuilder clearAll()
  {
    super.clear();
    this.text1 = "";
    this.bitField = (0xFFFFFFFE & this.bitField);
    this.text2 = "";
    this.bitField = (0xFFFFFFFD & this.bitField);
    return this;
  }

  private TextRecordBuilder cloneBuilder()
  {
    // Clones by building a record and merging it into a new builder, so only present fields and
    // unknown fields are carried over.
    return new TextRecordBuilder().mergeFromValue(buildMessage());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return TextRecord.getDescriptor();
  }

  private TextRecord buildChecked()
  {
    TextRecord record = buildMessage();
    if (!record.isInitialized())
      throw newUninitializedMessageException(record);
    return record;
  }

  public TextRecord buildMessage()
  {
    // Maps the builder's presence bits onto the record's. For example, bitField 0b10 clears toBits
    // to 0 and then sets 2, so the record gets bits 2. Both text values are copied whether or not
    // they are present.
    int toBits = 1;
    TextRecord result = new TextRecord(this, (byte) 0);
    int fromBits = this.bitField;
    if ((fromBits & 0x1) != 1)
      toBits = 0;
    result.text1 = this.text1;
    int bits = (fromBits & 0x2) == 2 ? toBits | 2 : toBits;
    result.text2 = this.text2;
    result.bitField = bits;
    // Tells the protobuf base class that a message was built from this builder.
    onBuilt();
    return result;
  }

  private TextRecordBuilder mergeFromMessage(Message other)
  {
    TextRecordBuilder builder = this;
    // A TextRecord is merged field by field, and any other message type goes through the base
    // class's descriptor-driven merge.
    if (other instanceof TextRecord)
      builder = mergeFromValue((TextRecord) other);
    else
      super.mergeFrom(other);
    return builder;
  }

  public TextRecordBuilder mergeFromValue(TextRecord other)
  {
    // The default instance has nothing set, so merging it is skipped.
    if (other != TextRecord.getDefaultInstance())
    {
      if ((0x1 & other.bitField) == 1)
      {
        // If the other record holds raw bytes, they are decoded here, and the String is cached
        // back into that record only when the bytes are valid UTF-8.
        Object ref = other.text1;
        String str1;
        if (ref instanceof String)
        {
          str1 = (String) ref;
        }
        else
        {
          ByteString bytes = (ByteString) ref;
          str1 = bytes.toStringUtf8();
          if (Internal.isValidUtf8(bytes))
            other.text1 = str1;
        }
        // A null value is rejected before any state changes, so a failed merge leaves this field
        // and its bit untouched.
        if (str1 == null)
          throw new NullPointerException();
        this.bitField = (0x1 | this.bitField);
        this.text1 = str1;
        onChanged();
      }
      if ((0x2 & other.bitField) == 2)
      {
        String str2 = other.getText2();
        if (str2 == null)
          throw new NullPointerException();
        this.bitField = (0x2 | this.bitField);
        this.text2 = str2;
        onChanged();
      }
      // Unknown fields from the other record are merged into this builder's set rather than
      // replacing it.
      mergeUnknownFields(other.getUnknownFields());
    }
    return this;
  }

  public boolean isInitialized()
  {
    return true;
  }

  private TextRecordBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry)
    throws IOException
  {
    // Starts from the builder's current unknown fields, so those parsed earlier are kept.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
      // Tag 0 marks the end of input.
      case 0:
        setUnknownFields(unknownFields.build());
        onChanged();
        return this;
      // Tag 10 is field 1 with wire type 2 (1<<3 | 2), a length-delimited string. The bytes are
      // stored raw and decoded only when read.
      case 10:
        this.bitField = (0x1 | this.bitField);
        this.text1 = input.readBytes();
        break;
      // Tag 18 is field 2 with wire type 2 (2<<3 | 2).
      case 18:
        this.bitField = (0x2 | this.bitField);
        this.text2 = input.readBytes();
        break;
      default:
        // parseUnknownField returns false on an end-group tag, which ends this message's parse.
        if (!parseUnknownField(input, unknownFields, registry, tag))
        {
          setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        }
        break;
      }
    }
  }

  public boolean hasText1() {
    return (bitField & 0x00000001) == 0x00000001;
  }

  /**
   * Decodes a ByteString and always caches the resulting String, without checking that the bytes
   * are valid UTF-8.
   */
  public String getText1() {
    Object ref = text1;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      text1 = s;
      return s;
    }
    return (String) ref;
  }

  public boolean hasText2() {
    return (bitField & 0x00000002) == 0x00000002;
  }

  public String getText2() {
    Object ref = text2;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      text2 = s;
      return s;
    }
    return (String) ref;
  }
}
