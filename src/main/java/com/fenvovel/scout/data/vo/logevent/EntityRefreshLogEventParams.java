package com.fenvovel.scout.data.vo.logevent;

import com.fenvovel.foundation.vo.ServiceContext;

/**
 * This class is the params class for EntityRefreshLogEvent objects.
 * An object is passed to the EntityRefreshLogEvent constructor.
 */
public final class EntityRefreshLogEventParams {

    /**
     * The service context logged with the event.
     */
    public ServiceContext serviceContext;
}
