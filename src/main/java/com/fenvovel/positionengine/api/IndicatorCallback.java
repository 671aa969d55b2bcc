/*
 * Listener that TxNavEngineUser notifies with each parsed indicator and with tile or navigation
 * changes.
 */
package com.fenvovel.positionengine.api;

public interface IndicatorCallback {
	void  onTileStatusChanged();
	
	void  onIndicator(NavIndicator indicator);
	
	void  onNavigationUpdated();

	void  onIndicatorUpdated(NavIndicator indicator);

	void  requestTiles();

	void  resetTileRequests();
}
