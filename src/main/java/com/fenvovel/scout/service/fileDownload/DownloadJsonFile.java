/*
 * One entry of the downloaded resource list, holding a file's md5, name and byte size, and able to
 * turn them back into a JSON object.
 */
package com.fenvovel.scout.service.fileDownload;

import android.os.Parcel;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resource list file item.
 *
 */
public class DownloadJsonFile implements JsonPacket {
    /**
     * md5
     */
    String md5;

    /**
     * file name.
     */
    public String name;

    /**
     * file size.
     */
    int size;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // A null md5 or name leaves its key out, since put with a null value removes the mapping,
        // while size is always written, 0 when unset.
        jsonObject.put("md5", md5);
        jsonObject.put("name", name);
        jsonObject.put("size", size);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
