/*
 * Builds the request for a brand-filtered search along a route. toJsonPacket writes a fixed filter
 * of "brand", then the route when it is non-null, the paging offset and limit, and two source
 * names. The source names come from the shared EntityConfigHolder properties, and each defaults to
 * an empty string. The Parcel form carries only route, offset and limit, so the source names are
 * looked up again each time JSON is built.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.scout.service.module.entity.EntityConfigHolder;

import org.json.JSONObject;

public class BrandSearchRequest extends BaseServiceRequest {
    private int offset;
    private int limit;
    private SearchRoute route = new SearchRoute();

    public BrandSearchRequest() {

    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("filter", "brand");
            if (route != null) {
                obj.put("route", route.toJsonPacket());
            }
            obj.put("offset", offset);
            obj.put("limit", limit);
            obj.put("entity_source", EntityConfigHolder.getInstance().properties.getProperty(
                    "service.entity.entity.source",""));
            obj.put("geo_source", EntityConfigHolder.getInstance().properties.getProperty(
                    "service.entity.geo.source",""));
            return obj;
        } catch (Throwable t) {
            // Any failure, including a checked JSONException, leaves as an unchecked throw; the
            // throw keyword only satisfies the compiler, since rethrow never returns.
            throw rethrow(t);
        }
    }

    public static final Parcelable.Creator<BrandSearchRequest> CREATOR = new BrandSearchRequestCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor: route, then offset, then limit.
        dest.writeParcelable(route, flags);
        dest.writeInt(offset);
        dest.writeInt(limit);
    }

    protected BrandSearchRequest(Parcel in) {
        route = in.readParcelable(BrandSearchRequest.class.getClassLoader());
        offset = in.readInt();
        limit = in.readInt();
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
