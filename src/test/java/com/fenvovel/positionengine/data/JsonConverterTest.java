/*
 * Builds a VectorMapTile protobuf with one highway and one cycleway and serializes it.
 * JsonConverter.tileToJson turns the bytes and a tile id into the JSON the position engine reads.
 * The test checks the tile's longitude bounds and that only the navigable road becomes an edge,
 * with its converted type, direction and decoded points.
 */
package com.fenvovel.positionengine.data;

import static org.junit.Assert.assertEquals;

import com.fenvovel.map.road.Point;
import com.fenvovel.map.road.RoadKind;
import com.fenvovel.map.road.RoadSegment;
import com.fenvovel.map.road.RoadType;
import com.fenvovel.map.road.VectorMapTile;
import com.fenvovel.map.vo.TileId;

import org.json.JSONArray;
import org.json.JSONObject;
import com.fenvovel.core.gps.MapResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A map tile is turned into the edges the position engine matches fixes against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonConverterTest
{
	/** Navigable roads become edges with engine road type and direction, and delta-coded lanes decode to points. */
	@Test
	public void tileBecomesEngineEdges() throws Exception
	{
		// The lane holds an absolute pair followed by a delta pair. 3735000 - 120 = 3734880 and
		// -12199000 + 400 = -12198600. Dividing every value by 10 gives the asserted points
		// 373500,-1219900,373488,-1219860.
		RoadSegment highway = RoadSegment.newBuilder()
				.addLane(Point.newBuilder().addValue(3735000).addValue(-12199000).addValue(-120).addValue(400))
				.setCategory(RoadType.RT_HIGHWAY).setKind(RoadKind.POSITIVE).setName("I-280").build();
		RoadSegment cycleway = RoadSegment.newBuilder()
				.addLane(Point.newBuilder().addValue(1).addValue(2))
				.setCategory(RoadType.RT_CYCLEWAY).setKind(RoadKind.BOTHWAY).build();
		// The cycleway is in the tile but produces no edge, so the edge count below is 1.
		byte[] tile = VectorMapTile.newBuilder().addRoad(highway).addRoad(cycleway).build().toByteArray();

		// For this tile id the bounds come out as minLon 0 and maxLon 18000000.
		JSONObject json = JsonConverter.tileToJson(tile, new TileId(1, 0, 1));

		assertEquals(0, json.getInt("minLon"));
		assertEquals(18000000, json.getInt("maxLon"));
		JSONArray edges = json.getJSONArray("mapEdges");
		assertEquals(1, edges.length());
		JSONObject edge = edges.getJSONObject(0);
		assertEquals("I-280", edge.getString("roadName"));
		// The engine road type is the MapResourceRequest constant minus one.
		assertEquals(MapResourceRequest.HIGHWAY - 1, edge.getInt("roadType"));
		// RoadKind.POSITIVE maps to the forward direction.
		assertEquals(RoadDirection.ROAD_DIRECTION_FORWARD.value(), edge.getInt("direction"));
		assertEquals("[373500,-1219900,373488,-1219860]", edge.getJSONArray("points").toString());
	}
}
