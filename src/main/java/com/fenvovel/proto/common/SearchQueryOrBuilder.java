/*
 * Read access to a protobuf search query whose repeated domain and category strings are readable
 * as lists, counts or elements.
 */
package com.fenvovel.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Protobuf interface {@code com.fenvovel.proto.common.SearchQuery}
 */
public interface SearchQueryOrBuilder extends MessageOrBuilder {

  List<String> getDomainList();
  int getDomainCount();
  String getDomain(int index);

  List<String> getCategoryList();
  int getCategoryCount();
  String getCategory(int index);
}
