/*
 * Adds no fields of its own to the base service response; its Parcel constructor reads only the
 * base fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

public class SetMyContactResponse extends BaseServiceResponse{

    public static final Parcelable.Creator<SetMyContactResponse> CREATOR = new SetMyContactResponseCreator();

    public SetMyContactResponse(){}

    protected SetMyContactResponse(Parcel in){
        super(in);
    }

}
