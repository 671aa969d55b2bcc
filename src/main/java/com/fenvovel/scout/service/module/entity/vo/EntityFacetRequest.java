/*
 * Adds no fields to BaseServiceRequest, so everything parceled is written and read by the base
 * class.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

/**
 * Request to perform an entity facet API; it carries only the service context.
 */
public class EntityFacetRequest extends BaseServiceRequest {

    public EntityFacetRequest() {

    }

    /**
     * Nothing further is read after the base state.
     */
    protected EntityFacetRequest(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EntityFacetRequest> CREATOR = new EntityFacetRequestCreator();
}
