/*
 * Parses an incident-report reply by filling only the status code and message, without calling the
 * base parser.
 */
package com.fenvovel.map.vo;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportIncidentResponse extends BaseServiceResponse {

    @Override
    public final void fromJsonPacket(final JSONObject object) throws JSONException {
        // Both keys are required; getInt and getString throw JSONException when either is missing.
        this.status.status = object.getInt("status");
        this.status.message = object.getString("message");
    }

}
