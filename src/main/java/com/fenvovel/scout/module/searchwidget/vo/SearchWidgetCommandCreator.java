package com.fenvovel.scout.module.searchwidget.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SearchWidgetCommand from a Parcel for Android's parcel framework;
 * SearchWidgetCommand.CREATOR exposes it.
 */
final class SearchWidgetCommandCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new SearchWidgetCommand(in);
    }

    public final Object[] newArray(int size) {
        return new SearchWidgetCommand[size];
    }
}
