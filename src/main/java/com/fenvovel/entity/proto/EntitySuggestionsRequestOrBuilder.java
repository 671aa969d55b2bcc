/*
 * Read-only view of an entity suggestions request. It carries a keyword, a SuggestionsType, a
 * limit, location and source strings, a request id and a service Context. Every field pairs its
 * getter with a has method.
 */
package com.fenvovel.entity.proto;

import com.google.b.ej;
import com.fenvovel.proto.services.Context;
import com.fenvovel.proto.services.ContextOrBuilder;

public interface EntitySuggestionsRequestOrBuilder extends ej {
    Context getContext();

    ContextOrBuilder getContextOrBuilder();

    String getCurrentLocation();

    String getEntitySource();

    String getGeoSource();

    String getKeyword();

    int getLimit();

    String getRequestId();

    SuggestionsType getType();

    boolean hasContext();

    boolean hasCurrentLocation();

    boolean hasEntitySource();

    boolean hasGeoSource();

    boolean hasKeyword();

    boolean hasLimit();

    boolean hasRequestId();

    boolean hasType();
}
