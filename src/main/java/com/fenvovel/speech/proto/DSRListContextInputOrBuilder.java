/*
 * Read access to a repeated list of ListItemInput entries through list, indexed, count and
 * OrBuilder accessors.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DSRListContextInputOrBuilder extends
        MessageOrBuilder {

    List<ListItemInput>
    getListList();

    /**
     * Valid indexes run from zero to getListCount() minus one.
     */
    ListItemInput getList(int index);

    int getListCount();

    List<? extends ListItemInputOrBuilder>
    getListOrBuilderList();

    ListItemInputOrBuilder getListOrBuilder(
            int index);
}
