/*
 * Pairs a tile id with its raw bytes and the job that fetched them.
 */
package com.fenvovel.scout.module.nav.navguidance.traffic;

import com.fenvovel.map.vo.TileId;

public final class TileData {

	public byte[] data;

	public TileId tileId;

	final TileRequestJob job;

	public TileData(TileRequestJob job) {
		this.job = job;
	}
}
