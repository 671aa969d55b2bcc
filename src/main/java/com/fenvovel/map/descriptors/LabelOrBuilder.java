package com.fenvovel.map.descriptors;

import java.util.List;


public interface LabelOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  boolean hasText();
  String getText();

}
