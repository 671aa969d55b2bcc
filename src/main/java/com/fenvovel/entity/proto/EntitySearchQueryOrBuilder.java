/*
 * Read-only view of an entity search query with three optional parts: a POI search, an address
 * search and an RGC search. Each part has a has method plus accessors that return either the built
 * message or its OrBuilder view.
 */
package com.fenvovel.entity.proto;

import com.google.b.ej;

public interface EntitySearchQueryOrBuilder extends ej {
    AddressSearchQuery getAddressSearchQuery();

    AddressSearchQueryOrBuilder getAddressSearchQueryOrBuilder();

    PoiSearchQuery getPoiSearchQuery();

    PoiSearchQueryOrBuilder getPoiSearchQueryOrBuilder();

    RGCSearchQuery getRgcSearchQuery();

    RGCSearchQueryOrBuilder getRgcSearchQueryOrBuilder();

    boolean hasAddressSearchQuery();

    boolean hasPoiSearchQuery();

    boolean hasRgcSearchQuery();
}
