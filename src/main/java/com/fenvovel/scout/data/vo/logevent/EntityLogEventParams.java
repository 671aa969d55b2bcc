package com.fenvovel.scout.data.vo.logevent;

import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.service.module.entity.vo.Entity;

/**
 * This class is the params class for EntityLogEvent objects. 
 * An object is passed to the EntityLogEvent constructor.
 */
public final class EntityLogEventParams {

    /**
     * The entity that this EntityLogEvent will describe. 
     */
    public Entity entity;

    /**
     * The type of event that will occur on the entity.
     */
    public EntityEventType eventType;

    /**
     * The service context logged with the event.
     */
    public ServiceContext serviceContext;

    /**
     * A string describing the event source.
     */
    public String source;

    /**
     * Alias of source; copyAliasesToFields copies it there.
     */
    public String action;

    public final void copyAliasesToFields() {
        this.source = this.action;
    }
}
