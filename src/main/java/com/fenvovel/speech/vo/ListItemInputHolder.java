/*
 * Wraps one mutable ListItemInput field; toString delegates to it and throws NullPointerException
 * while the field is still null.
 */
package com.fenvovel.speech.vo;

import com.fenvovel.speech.proto.ListItemInput;

/**
 * ListItem Input wrapper class
 */
public final class ListItemInputHolder {

    public ListItemInput listItemInput;

    @Override
    public final String toString() {
        return listItemInput.toString();
    }
}
