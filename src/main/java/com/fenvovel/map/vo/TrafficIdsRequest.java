/*
 * Sends a list of traffic ids between processes. The base request fields go first through super,
 * then the id list, and the Parcel constructor reads them back in the same order.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.ArrayList;

/**
 * Request for the traffic flows and incidents of the given traffic ids.
 */
public class TrafficIdsRequest extends BaseServiceRequest {
    /**
     * Starts empty so that readStringList in the Parcel constructor has a list to fill.
     */
    public ArrayList<String> trafficIds = new ArrayList<String>();

    public TrafficIdsRequest() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.trafficIds);
    }

    protected TrafficIdsRequest(Parcel in) {
        super(in);
        in.readStringList(this.trafficIds);
    }

    public static final Parcelable.Creator<TrafficIdsRequest> CREATOR = new TrafficIdsRequestCreator();
}
