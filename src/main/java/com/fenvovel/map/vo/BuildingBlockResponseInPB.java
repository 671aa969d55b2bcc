/*
 * Plain holder for a fetched tile that adds no behaviour to BaseServiceResponse; callers set both
 * fields directly.
 */
package com.fenvovel.map.vo;

import com.fenvovel.foundation.vo.BaseServiceResponse;

/**
 * Response that carries the raw bytes of a building block tile and the URL it came from.
 */
public class BuildingBlockResponseInPB extends BaseServiceResponse {
    public byte[] tileBytes;
    public String tileName;

    public BuildingBlockResponseInPB() {
    }
}
