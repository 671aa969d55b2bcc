/*
 * Parcelable name/value pair copied from the service model's NameValue. Review items and facet
 * extra attributes reuse it.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.NameValue;

public class NameValueLocal implements Parcelable {
    private String name;
    private String value;

    /**
     * A null source leaves both fields null.
     */
    public NameValueLocal(NameValue from) {
        if (from != null) {
            this.name = from.getName();
            this.value = from.getValue();
        }
    }

    public static final Creator<NameValueLocal> CREATOR = new NameValueLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls are written as "", so a pair that was null comes back from a Parcel as two empty
        // strings.
        dest.writeString((null == name) ? "" : name);
        dest.writeString((null == value) ? "" : value);
    }

    //region construct from Parcel
    protected NameValueLocal(Parcel in) {
        name = in.readString();
        value = in.readString();
    }
    //endregion
}
