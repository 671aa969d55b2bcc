package com.fenvovel.speech.proto;

import com.google.b.ej;

/**
 * Read-only view of one output item; its index is held as a string, not a number.
 */
public interface ListItemOutputOrBuilder extends
        ej {

    boolean hasIndex();

    String getIndex();
}
