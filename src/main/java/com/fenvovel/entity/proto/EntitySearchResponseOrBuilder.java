package com.fenvovel.entity.proto;

import com.google.b.ej;
import com.fenvovel.proto.services.ServiceStatus;
import com.fenvovel.proto.services.ServiceStatusOrBuilder;

import java.util.List;

/**
 * Read-only view of an entity search response. It holds a service status, an optional
 * EntitySearchSubStatus, a total count and a query resolution. It also carries repeated results
 * and suggestions, each readable by index, count, list or OrBuilder view.
 */
public interface EntitySearchResponseOrBuilder extends ej {
    QueryResolution getQueryResolution();

    QueryResolutionOrBuilder getQueryResolutionOrBuilder();

    SearchResult getResult(int i);

    int getResultCount();

    List<SearchResult> getResultList();

    SearchResultOrBuilder getResultOrBuilder(int i);

    List<? extends SearchResultOrBuilder> getResultOrBuilderList();

    ServiceStatus getStatus();

    ServiceStatusOrBuilder getStatusOrBuilder();

    /**
     * Returns the EntitySearchSubStatus enum, whose wire numbers run from 12220 to 12240.
     */
    EntitySearchSubStatus getSubStatus();

    QuerySuggestion getSuggestion(int i);

    int getSuggestionCount();

    List<QuerySuggestion> getSuggestionList();

    QuerySuggestionOrBuilder getSuggestionOrBuilder(int i);

    List<? extends QuerySuggestionOrBuilder> getSuggestionOrBuilderList();

    /**
     * Has its own presence check, hasTotalResults, separate from getResultCount, which counts only
     * the entries in this response.
     */
    int getTotalResults();

    boolean hasQueryResolution();

    boolean hasStatus();

    boolean hasSubStatus();

    boolean hasTotalResults();
}
