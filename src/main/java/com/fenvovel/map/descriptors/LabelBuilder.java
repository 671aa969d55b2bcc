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


public final class LabelBuilder extends
    GeneratedMessage.Builder<LabelBuilder>
   implements LabelOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Label.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor13;
  }

  // Construct using Label.newBuilder()
  LabelBuilder() {
  }

  LabelBuilder(Object parent) {
    super(Label.builderParent(parent));
  }
  static LabelBuilder create() {
    return new LabelBuilder();
  }

  public LabelBuilder clear() {
    super.clear();
    text = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public LabelBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return Label.getDescriptor();
  }

  public Label getDefaultInstanceForType() {
    return Label.getDefaultInstance();
  }

  public Label build() {
    Label result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  Label buildParsed()
      throws InvalidProtocolBufferException {
    Label result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Label buildPartial() {
    Label result = new Label(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.text = text;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }

  public LabelBuilder mergeFrom(Message other) {
    if (other instanceof Label) {
      return mergeFrom((Label)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public LabelBuilder mergeFrom(Label other) {
    if (other == Label.getDefaultInstance()) return this;
    if (other.hasText()) {
      setText(other.getText());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public LabelBuilder mergeFrom(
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
          bitField0_ |= 0x00000001;
          text = input.readBytes();
          break;
        }
      }
    }
  }

  private int bitField0_;

  private Object text = "";
  public boolean hasText() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getText() {
    Object ref = text;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      text = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public LabelBuilder setText(String value) {
    if (value == null) {
    throw new NullPointerException();
  }
    bitField0_ |= 0x00000001;
    text = value;
    onChanged();
    return this;
  }
  public LabelBuilder clearText() {
    bitField0_ = (bitField0_ & ~0x00000001);
    text = Label.getDefaultInstance().getText();
    onChanged();
    return this;
  }

}
