package com.fenvovel.entity.proto;

import static org.junit.Assert.assertEquals;

import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.services.Context;
import com.fenvovel.proto.services.UserContext;

import org.junit.Test;

public class EntitySearchRequestTest {

    @Test
    public void searchRequestWithQueryRoundTrips() throws Exception {
        EntitySearchRequest request = EntitySearchRequest.newBuilder().setQuery("coffee").addCategory("cafe")
                .setContext(Context.newBuilder().setUserContext(UserContext.newBuilder().setUserId("u1")))
                .addRoutePoint(LatLon.newBuilder().setLat(39.5).setLon(-119.8)).setOffset(10).setLimit(20).build();
        EntitySearchRequest parsed = EntitySearchRequest.parseFrom(request.toByteArray());
        assertEquals(request, parsed);
        assertEquals("coffee", parsed.getQuery());
        assertEquals(-119.8, parsed.getRoutePoint(0).getLon(), 0);
    }
}
