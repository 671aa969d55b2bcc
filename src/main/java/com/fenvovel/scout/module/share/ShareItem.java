/*
 * A parcelable row of the share list. The type travels as its name string (null stays null),
 * resolveInfo as a nested parcelable, then subject and text. The Parcel constructor reads them in
 * the same order, so the two must change together.
 */
package com.fenvovel.scout.module.share;

import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the share list: the way of sharing, the app that receives it (when one was found)
 * and the subject and text that are sent.
 */
public class ShareItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ShareItemCreator();

    public ShareType shareType;
    /**
     * Null unless a caller sets it; the main share list fills it for e-mail.
     */
    public ResolveInfo resolveInfo;
    public String subject;
    public String text;

    public ShareItem(ShareType shareType) {
        this.shareType = shareType;
    }

    ShareItem(Parcel in) {
        String type = in.readString();
        // A null name gives a null type; an unknown name makes valueOf throw.
        shareType = type == null ? null : ShareType.valueOf(type);
        // ResolveInfo's own class loader is used to recreate the nested parcelable.
        resolveInfo = in.readParcelable(ResolveInfo.class.getClassLoader());
        subject = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareType == null ? null : shareType.name());
        dest.writeParcelable(resolveInfo, flags);
        dest.writeString(subject);
        dest.writeString(text);
    }
}
