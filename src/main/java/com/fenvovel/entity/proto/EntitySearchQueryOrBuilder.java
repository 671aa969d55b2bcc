package com.fenvovel.entity.proto;

import com.google.protobuf.MessageOrBuilder;

public interface EntitySearchQueryOrBuilder extends MessageOrBuilder {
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
