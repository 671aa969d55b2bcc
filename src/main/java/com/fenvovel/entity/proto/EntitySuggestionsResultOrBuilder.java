package com.fenvovel.entity.proto;

import com.google.protobuf.MessageOrBuilder;
import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.LatLonOrBuilder;

public interface EntitySuggestionsResultOrBuilder extends MessageOrBuilder {
    double getScore();

    QuerySuggestion getSuggestion();

    LatLon getSuggestionLocation();

    LatLonOrBuilder getSuggestionLocationOrBuilder();

    QuerySuggestionOrBuilder getSuggestionOrBuilder();

    boolean hasScore();

    boolean hasSuggestion();

    boolean hasSuggestionLocation();
}
