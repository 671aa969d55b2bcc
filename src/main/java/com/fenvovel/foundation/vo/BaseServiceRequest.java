package com.fenvovel.foundation.vo;

import android.os.Parcel;

import org.json.JSONObject;

/**
 * Base for service requests; subclasses extend the JSON packet and the Parcel after the shared
 * context.
 */
public abstract class BaseServiceRequest implements JsonPacket {

    //region Fields

    public ServiceContext context;

    /**
     * Alias of context; the packet and the parcel carry it as context.
     */
    public ServiceContext serviceContext;

    //endregion

    //region Constructors

    public BaseServiceRequest() {

        // Leave empty
    }

    //endregion

    //region JsonPacket Implementation

    @Override
    public JSONObject toJsonPacket() {
        // toJsonPacket declares no checked exception, so any JSONException is rethrown unchecked
        // rather than wrapped.
        try {

            copyAliasesToFields();
            JSONObject packet = new JSONObject();

            // A null context leaves the packet empty rather than failing.
            if (this.context != null) {

                packet.put("context", this.context.toJsonPacket());
            }

            return packet;
        }
        catch (Throwable error) {

            throw BaseServiceRequest.sneakyThrow(error);
        }
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses must call this first so their fields follow context in the Parcel.
        copyAliasesToFields();
        dest.writeParcelable(this.context, flags);
    }

    protected BaseServiceRequest(Parcel in) {
        this.context = (ServiceContext) in.readParcelable(ServiceContext.class.getClassLoader());
    }

    //endregion

    //region Helper Methods

    /**
     * Copies alias fields into the fields the packet is written from.
     */
    public void copyAliasesToFields() {
        if (this.context == null) {
            this.context = this.serviceContext;
        }
    }

    // Rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //endregion
}
