package com.fenvovel.map.descriptors;

import java.util.List;


public interface PathIndicesOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  List<Integer> getIndexList();
  int getIndex(int index);
  int getIndexCount();

}
