/*
 * Request for a device's active receipts. It adds the device info as a nested device_info object
 * in JSON, and as a parcelable after the base fields in a Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActiveReceiptsRequest extends BaseUserRequest {
    private DeviceInfo deviceInfo;

    public static final Parcelable.Creator<GetActiveReceiptsRequest> CREATOR= new GetActiveReceiptsRequestCreator();

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject jObj = super.toJsonPacket();
            // deviceInfo must be non-null here, because its toJsonPacket is called directly.
            jObj.put("device_info", deviceInfo.toJsonPacket());
            return jObj;
        } catch (JSONException e) {
            // Rethrows the JSONException unchanged through the undeclared path.
            throw GetActiveReceiptsRequest.<RuntimeException>sneakyThrow(e);
        }
    }

    public GetActiveReceiptsRequest() {
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
        dest.writeParcelable(deviceInfo, flags);
	}
	
	protected GetActiveReceiptsRequest(Parcel in) {
		super(in);
        // Read after the base fields with DeviceInfo's class loader, mirroring writeToParcel.
        deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
	}

    // Rethrows the checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
