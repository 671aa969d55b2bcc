/*
 * Pairs an Entity with its int rank so search results can pass through a Parcel. writeToParcel
 * writes the Entity first, as a nested Parcelable, then the rank, and the Parcel constructor reads
 * them in that same order.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represent one search result in inMemory
 *
 */
public class SearchResult implements JsonPacket {

    public static final Parcelable.Creator<SearchResult> CREATOR = new SearchResultCreator();

    public static void reset() {
    }

    public static void fromJson() { reset(); }

    /**
     * rank for this result.
     */
    public int rank;

    /**
     * entity vo for this result
     */
    public Entity entity;

    public SearchResult() {
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public String toString() {
        try {
            // toJsonPacket() declares no JSONException; this keeps the catch legal
            if (false) {
                throw (JSONException) null;
            }
            return toJsonPacket().toString();
        }
        catch (JSONException e) {
            return super.toString();
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null entity is written as a null marker and read back as null by readParcelable.
        dest.writeParcelable(entity, flags);
        dest.writeInt(rank);
    }

    protected SearchResult(Parcel in) {
        // Entity's class loader resolves the class name that writeParcelable stored ahead of the
        // entity's data.
        entity = in.readParcelable(Entity.class.getClassLoader());
        rank = in.readInt();
    }
}
