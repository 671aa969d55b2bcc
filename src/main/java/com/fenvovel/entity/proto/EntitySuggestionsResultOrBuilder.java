/*
 * Read-only view of one suggestion result: a double score, the suggested QuerySuggestion and its
 * LatLon location. Each field has its own has method.
 */
package com.fenvovel.entity.proto;

import com.google.b.ej;
import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.LatLonOrBuilder;

public interface EntitySuggestionsResultOrBuilder extends ej {
    double getScore();

    QuerySuggestion getSuggestion();

    LatLon getSuggestionLocation();

    LatLonOrBuilder getSuggestionLocationOrBuilder();

    QuerySuggestionOrBuilder getSuggestionOrBuilder();

    boolean hasScore();

    boolean hasSuggestion();

    boolean hasSuggestionLocation();
}
