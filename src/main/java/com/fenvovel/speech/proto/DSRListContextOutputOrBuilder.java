/*
 * Read access to an optional message string plus a repeated list of ListItemOutput entries, read
 * whole, by index or by count.
 */
package com.fenvovel.speech.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DSRListContextOutputOrBuilder extends
        MessageOrBuilder
{

    boolean hasMessage();

    String getMessage();

    List<ListItemOutput>
    getListList();

    ListItemOutput getList(int index);

    int getListCount();

    List<? extends ListItemOutputOrBuilder>
    getListOrBuilderList();

    ListItemOutputOrBuilder getListOrBuilder(
            int index);
}
