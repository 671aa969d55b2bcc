/*
 * Tile-data states with integer codes; NavIndicator picks one from its status bits.
 */
package com.fenvovel.positionengine.api;

public enum TileStatus {
	 NAV_TILE_STATUS_NO_TILE(1),
	  
	 NAV_TILE_STATUS_RE_TILE(2);

		private int code;

		private TileStatus(int code) {
			this.code = code;
		}

		public final int value() {
			return this.code;
		}
}
