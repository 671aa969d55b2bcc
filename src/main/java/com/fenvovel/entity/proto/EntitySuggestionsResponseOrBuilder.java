/*
 * Read-only view of an entity suggestions response: a service status with a presence check, plus a
 * repeated list of results. The results are readable by index, count, list or OrBuilder view.
 */
package com.fenvovel.entity.proto;

import com.google.b.ej;
import com.fenvovel.proto.services.ServiceStatus;
import com.fenvovel.proto.services.ServiceStatusOrBuilder;

import java.util.List;

public interface EntitySuggestionsResponseOrBuilder extends ej {
    /**
     * Index must fall within 0 to getResultCount() minus one.
     */
    EntitySuggestionsResult getResult(int i);

    int getResultCount();

    List<EntitySuggestionsResult> getResultList();

    EntitySuggestionsResultOrBuilder getResultOrBuilder(int i);

    List<? extends EntitySuggestionsResultOrBuilder> getResultOrBuilderList();

    ServiceStatus getStatus();

    ServiceStatusOrBuilder getStatusOrBuilder();

    boolean hasStatus();
}
