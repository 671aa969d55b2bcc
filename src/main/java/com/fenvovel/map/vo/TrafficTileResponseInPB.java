/*
 * Service response that keeps its tile content as raw, unparsed bytes.
 */
package com.fenvovel.map.vo;

import com.fenvovel.foundation.vo.BaseServiceResponse;

public class TrafficTileResponseInPB extends BaseServiceResponse {
    public byte[] tileBytes;

    public TrafficTileResponseInPB() {
    }
}
