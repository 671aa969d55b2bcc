/*
 * Response that carries a vector tile as raw bytes plus a tile name; getVectorMapTile decodes the
 * bytes into a VectorMapTile on first use and caches it.
 */
package com.fenvovel.map.vo;

import com.google.protobuf.InvalidProtocolBufferException;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.map.road.VectorMapTile;

public class VectorTileResponseInPB extends BaseServiceResponse {
    public byte[] tileBytes;
    public String tileName;
    private VectorMapTile vectorMapTile;

    public VectorTileResponseInPB() {
    }

    // Parses the tile lazily from the raw bytes and caches the result
    public final VectorMapTile getVectorMapTile() {
        // Decodes only once, and later calls return the cache, so changing tileBytes after a
        // successful parse has no effect. With null bytes, or after a failed parse that was
        // logged, the method returns null and a later call tries again.
        if (this.vectorMapTile == null && this.tileBytes != null) {
            try {
                this.vectorMapTile = VectorMapTile.parseFrom(this.tileBytes);
            } catch (InvalidProtocolBufferException exception) {
                LoggerHolder.logger.log(LogDomain.maps, LogType.trace, LogPriority.warn, this.getClass().getName(), "getVectorMapTile", exception);
            }
        }

        return this.vectorMapTile;
    }
}
