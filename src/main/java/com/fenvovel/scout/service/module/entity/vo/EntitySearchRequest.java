/*
 * Describes an item search: a free-text query, a location or route points, categories, paging and
 * ranking options, and a search intent. Callers may set either currentLocation or its alias
 * latLon, and copyAliasesToFields merges the alias in. Parcelling writes every field except latLon
 * in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;

/**
 * This request is used for searching items.
 */
public class EntitySearchRequest extends BaseServiceRequest {
    public String query;

    public LatLon currentLocation;
    /**
     * Alias of currentLocation; copyAliasesToFields copies it there.
     */
    public LatLon latLon;

    public ArrayList<LatLon> routePoints = new ArrayList<LatLon>();
    public ArrayList<String> categories = new ArrayList<String>();

    public int offset;
    public int limit;
    public String rankBy;
    public int radius = 0;
    public SearchIntent searchIntent = SearchIntent.SearchIntent_Around;
    public String paginationContext;

    public EntitySearchRequest() {

    }

    @Override
    public void copyAliasesToFields() {
        super.copyAliasesToFields();
        // An explicitly set currentLocation wins, and latLon only fills the gap, so calling this
        // twice changes nothing more. Because latLon is not parcelled, this must run before
        // writeToParcel for an alias-only location to survive.
        if (currentLocation == null) {
            currentLocation = latLon;
        }
    }

    protected EntitySearchRequest(Parcel in) {
        super(in);
        query = in.readString();

        currentLocation = in.readParcelable(LatLon.class.getClassLoader());
        in.readTypedList(routePoints, LatLon.CREATOR);

        in.readStringList(categories);

        offset = in.readInt();
        limit = in.readInt();
        rankBy = in.readString();
        radius = in.readInt();

        // The intent travels as its toString form, so SearchIntent.fromString must accept exactly
        // what toString produces. The field must be non-null when writing.
        searchIntent = SearchIntent.fromString(in.readString());

        // Read last because it is written last. It is not included in toString.
        paginationContext = in.readString();
    }

    @Override
    public String toString() {
        return "EntitySearchRequest{"
                + "query='" + query + '\''
                + ", currentLocation=" + currentLocation
                + ", routePoints=" + routePoints
                + ", categories=" + categories
                + ", offset=" + offset
                + ", limit=" + limit
                + ", rankBy='" + rankBy + '\''
                + ", radius=" + radius
                + ", searchIntent='" + searchIntent + '\''
                + '}';
    }

    public static final Parcelable.Creator<EntitySearchRequest> CREATOR = new EntitySearchRequestCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(query);

        dest.writeParcelable(currentLocation, flags);

        dest.writeTypedList(routePoints);

        dest.writeStringList(categories);

        dest.writeInt(offset);
        dest.writeInt(limit);
        dest.writeString(rankBy);
        dest.writeInt(radius);

        dest.writeString(searchIntent.toString());

        dest.writeString(paginationContext);
    }
}
