/*
 * Parcelable copy of a facet's opening hours: display text, a 24-hour flag, and a list of daily
 * periods built from the regular open hours. The source model is flattened through applyOpenHours,
 * and each period becomes a PeriodLocal.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.Period;
import com.fenvovel.entity.service.model.v4.FacetOpenHours;

import java.util.ArrayList;
import java.util.List;

public class OpenHoursLocal implements Parcelable {
    private String displayText;
    /**
     * Stays false when the source is null or its flag is null.
     */
    private boolean open24Hours;
    public List<PeriodLocal> periods;

    /**
     * The periods list is created before conversion, so a null or hour-less source still yields an
     * empty list.
     */
    public OpenHoursLocal(FacetOpenHours from) {
        periods = new ArrayList<>();
        applyOpenHours(from);
    }

    public static final Creator<OpenHoursLocal> CREATOR = new OpenHoursLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString((null == displayText) ? "" : displayText);
        // A boolean has no direct Parcel write here, so it is stored as a byte, 1 or 0.
        dest.writeByte((byte) (open24Hours ? 1 : 0));
        dest.writeTypedList(periods);
    }

    //region construct from Parcel
    public OpenHoursLocal(Parcel in) {
        periods = new ArrayList<>();

        displayText = in.readString();
        // Any non-zero byte reads back as true.
        open24Hours = in.readByte() != 0;
        in.readTypedList(periods, PeriodLocal.CREATOR);
    }
    //endregion

    private void applyOpenHours(FacetOpenHours from) {
        if (from != null) {
            this.displayText = from.getDisplayText();
            if (from.getRegularOpenHours() != null && !from.getRegularOpenHours().isEmpty()) {
                periods = new ArrayList<>(from.getRegularOpenHours().size());
                for (Period period : from.getRegularOpenHours()) {
                    periods.add(new PeriodLocal(period));
                }
            }
            // This unboxes the flag only after a null check, so a null Open24hours becomes false.
            this.open24Hours = (null == from.getOpen24hours()) ? false : from.getOpen24hours();
        }
    }
}
