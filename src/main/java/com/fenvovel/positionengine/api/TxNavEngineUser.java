/*
 * Bridges native notifications to an IndicatorCallback. The constructor creates and initializes
 * the JNI peer and points its userImpl back here. When the peer's gotNotification runs,
 * GotNotification pulls the indicator JSON and parses it against the route last passed to
 * SetRoutes. It hands the result to onIndicator, then reports either a tile-status change or a
 * navigation update. Tiles and routes go to native code as JSON strings, and native log text
 * arrives through LogPrint.
 */
package com.fenvovel.positionengine.api;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.TileId;
import com.fenvovel.positionengine.data.JsonConverter;
import com.fenvovel.positionengine.jni.TxNavEngineUserJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class TxNavEngineUser {
	static {
		// Runs once when the class initializes, before the constructor makes its first native call
		// to initialize().
		System.loadLibrary("MapMatchingJNI");
	}

	private IndicatorCallback callback;
	private TxNavEngineUserJNI navEngineUser;
	private Route route;

	public TxNavEngineUser(IndicatorCallback callback) {
		this.callback = callback;
		navEngineUser = new TxNavEngineUserJNI();
		navEngineUser.initialize();
		// This back link is what lets the peer's gotNotification and LogPrint reach this object.
		navEngineUser.userImpl = this;
	}

	public void setCallback(IndicatorCallback callback) {
		this.callback = callback;
	}

	public void freeMemory() {
		if (navEngineUser != null) {
			navEngineUser.freeMemory();
		}
	}

	public TxNavEngineUserJNI getNavEngineUser() {
		return navEngineUser;
	}

	public void setPredictTime(double predictTime) {
		if (navEngineUser != null) {
			navEngineUser.setPredictTime(predictTime);
		}
	}

	public NavIndicator getIndicator() {
		NavIndicator indicator = null;
		if (navEngineUser != null) {
			indicator = new NavIndicator(route);
			String jsonString = navEngineUser.getIndicator();
			try {
				JSONObject jsonIndicator = new JSONObject(jsonString);
				// If the string is not valid JSON, a warning is logged and the unparsed indicator
				// is returned with default fields and a null status.
				indicator = indicator.parse(jsonIndicator);
			} catch (JSONException e) {
				log(getClass(), LogPriority.warn, "getIndicator failed.", e);
			}
		}

		return indicator;
	}

	public boolean IsTileExisted(TileId tileid) {
		boolean isTileExisted = false;
		if (navEngineUser != null) {
			// Native code identifies tiles by the key JsonConverter derives from the TileId.
			isTileExisted = navEngineUser.IsTileExisted(JsonConverter.tileIdToKey(tileid));
		}
		return isTileExisted;
	}

	public boolean AddTile(byte[] data, TileId tileid, boolean isneedonTileDataArrived) {
		boolean isTileAdded = false;
		if (navEngineUser != null) {
			JSONObject jsonTile = JsonConverter.tileToJson(data, tileid);
			isTileAdded = navEngineUser.AddTile(jsonTile.toString(), isneedonTileDataArrived);
		}
		return isTileAdded;
	}

	public void SetRoutes(Route route) {
		// The route is kept so that every NavIndicator built later in getIndicator resolves
		// segments against it.
		this.route = route;
		if (navEngineUser != null) {
			JSONObject jsonRoute = JsonConverter.routesToJson(route);
			navEngineUser.SetRoutes(jsonRoute.toString());
		}
	}

	public void ClearRouteData() {
		if (navEngineUser != null) {
			navEngineUser.ClearRouteData();
		}
	}

	public int GotNotification() {
		if (callback != null) {
			NavIndicator indicator = getIndicator();
			callback.onIndicator(indicator);

			NavStatus indicatorStatus = indicator.status;

			// A null status means parsing never ran, so neither tile nor navigation callbacks fire
			// for that indicator.
			if (indicatorStatus != null) {
				// Both tile states lead to the same onTileStatusChanged call; onNavigationUpdated
				// fires only when tileStatus is null.
				if (indicator.tileStatus == TileStatus.NAV_TILE_STATUS_NO_TILE) {
					callback.onTileStatusChanged();
				} else if (indicator.tileStatus == TileStatus.NAV_TILE_STATUS_RE_TILE) {
					callback.onTileStatusChanged();
				} else {
					callback.onNavigationUpdated();
				}
			}
		}

		return 0;
	}

	public void LogPrint(String logStr) {
		log(getClass(), LogPriority.debug, logStr, null);
	}

	public static void log(Class<?> class_, LogPriority priority, String tag, Throwable throwable) {
		LoggerHolder.logger.log(LogDomain.maps, LogType.trace, priority, class_.getName(), tag, throwable);
	}
}
