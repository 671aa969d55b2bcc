package com.fenvovel.speech.proto;

import com.google.b.ej;

/**
 * Read-only view of one attribute and value string pair.
 */
public interface AttributeValuePairOrBuilder extends
        ej {

    String getAttribute();

    boolean hasAttribute();

    String getValue();

    boolean hasValue();
}
