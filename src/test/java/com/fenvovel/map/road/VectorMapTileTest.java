package com.fenvovel.map.road;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VectorMapTileTest {

    /** A tile with a road, a point feature and a line is written and read back equal. */
    @Test
    public void tileRoundTrip() throws Exception {
        RoadSegment road = RoadSegment.newBuilder()
                .addLane(Point.newBuilder().addValue(3735000).addValue(-12199000).addValue(-12).addValue(40))
                .setCategory(RoadType.RT_HIGHWAY).setKind(RoadKind.POSITIVE).setName("I-280")
                .addAttribute(TextRecord.newBuilder().setText1("speed").setText2("65"))
                .setLength(1200L).build();
        Feature poi = Feature.newBuilder().addPointIndex(-5).addPointIndex(7).setName("Cafe")
                .addCodes(3).addValue(1L << 40).build();
        LineRecord line = LineRecord.newBuilder().setName("Creek").setLineId(9L).build();
        VectorMapTile tile = VectorMapTile.newBuilder().addRoad(road).addPoint(poi).addPolygon(line).build();

        VectorMapTile parsed = VectorMapTile.parseFrom(tile.toByteArray());
        assertEquals(tile, parsed);
        RoadSegment r = parsed.roads.get(0);
        assertEquals(RoadType.RT_HIGHWAY, r.category);
        assertEquals(RoadKind.POSITIVE, r.kind);
        assertEquals(-12, r.lanes.get(0).getValue(2));
        assertEquals("65", r.getAttribute(0).getText2());
        assertEquals(-5, parsed.getPoint(0).getPointIndex(0));
        assertEquals(1L << 40, parsed.getPoint(0).getValue(0));
        assertEquals(9L, parsed.getPolygon(0).getLineId());
    }
}
