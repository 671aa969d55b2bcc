package com.fenvovel.entity.proto;

import com.google.protobuf.MessageOrBuilder;
import com.fenvovel.proto.services.ServiceStatus;
import com.fenvovel.proto.services.ServiceStatusOrBuilder;

import java.util.List;

public interface EntitySuggestionsResponseOrBuilder extends MessageOrBuilder {
    EntitySuggestionsResult getResult(int i);

    int getResultCount();

    List<EntitySuggestionsResult> getResultList();

    EntitySuggestionsResultOrBuilder getResultOrBuilder(int i);

    List<? extends EntitySuggestionsResultOrBuilder> getResultOrBuilderList();

    ServiceStatus getStatus();

    ServiceStatusOrBuilder getStatusOrBuilder();

    boolean hasStatus();
}
