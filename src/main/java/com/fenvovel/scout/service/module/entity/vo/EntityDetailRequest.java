/*
 * Holds the entity ids to fetch details for, plus a request date, and carries them across Android
 * parcels after the base request's own fields. The Parcel constructor and writeToParcel must
 * handle fields in the same order: base fields first, then the id list, then the date.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.ArrayList;
import java.util.Date;

/**
 * Request to perform a entity detail API
 */
public class EntityDetailRequest extends BaseServiceRequest {
    /**
     * Starts as an empty list rather than null, because readStringList fills an existing list and
     * addEntityId appends to it.
     */
    public ArrayList<String> entityIds = new ArrayList<String>();

    public Date requestDate;

    public EntityDetailRequest() {

    }

    protected EntityDetailRequest(Parcel in) {
        super(in);
        in.readStringList(entityIds);
        requestDate = (Date) in.readSerializable();
    }

    public final void addEntityId(final String entityId) {
        entityIds.add(entityId);
    }

    @Override
    public String toString() {
        return "EntityDetailRequest{"
                + "entityIds=" + entityIds
                + '}';
    }


    public static final Parcelable.Creator<EntityDetailRequest> CREATOR = new EntityDetailRequestCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(entityIds);
        dest.writeSerializable(requestDate);
    }
}
