package com.fenvovel.speech.proto;

import com.google.b.ej;

/**
 * Read-only view holding two optional strings describing the recognition service.
 */
public interface DSRServiceInfoOrBuilder extends
        ej {

    String getServiceVendor();

    boolean hasServiceVendor();

    String getServiceVersion();

    boolean hasServiceVersion();
}
