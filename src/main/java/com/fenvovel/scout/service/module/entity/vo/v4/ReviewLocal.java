/*
 * Parcelable copy of a Review: a provider name plus its items as NameValueLocal pairs. Both
 * constructors start with an empty item list, so items is never null.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.NameValue;
import com.fenvovel.entity.service.model.v4.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewLocal implements Parcelable {
    private String provider;
    private List<NameValueLocal> items;

    /**
     * readTypedList fills an existing list, so items is created before the reads.
     */
    protected ReviewLocal(Parcel in) {
        items = new ArrayList<>();
        provider = in.readString();
        in.readTypedList(items, NameValueLocal.CREATOR);
    }

    /**
     * A null Review leaves provider null and items empty.
     */
    public ReviewLocal(Review from) {
        items = new ArrayList<>();
        applyReview(from);
    }

    public static final Creator<ReviewLocal> CREATOR = new ReviewLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString((null == provider) ? "" : provider);
        // Written after the provider, matching the Parcel constructor's read order.
        dest.writeTypedList(items);
    }

    /**
     * A non-empty source list replaces items with a same-sized list. For example, 4 name/value
     * pairs become 4 NameValueLocal entries in order.
     */
    private void applyReview(Review from) {
        if (from != null) {
            this.provider = from.getProvider();
            if (from.getItems() != null && !from.getItems().isEmpty()) {
                items = new ArrayList<>(from.getItems().size());
                for (NameValue item : from.getItems()) {
                    items.add(new NameValueLocal(item));
                }
            }
        }
    }
}
