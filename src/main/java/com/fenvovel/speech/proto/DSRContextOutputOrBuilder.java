package com.fenvovel.speech.proto;

import com.google.b.ej;

/**
 * Read-only view wrapping one optional list context output.
 */
public interface DSRContextOutputOrBuilder extends
        ej {

    boolean hasDsrListContextOutput();

    DSRListContextOutput getDsrListContextOutput();

    DSRListContextOutputOrBuilder getDsrListContextOutputOrBuilder();
}
