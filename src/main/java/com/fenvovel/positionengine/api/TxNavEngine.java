/*
 * Wraps the native engine handle. The constructor serializes EngineConfig to JSON and initializes
 * the native side, and each other method forwards its arguments to the matching native call,
 * turning object arguments into JSON strings. Every wrapper checks the handle for null first, so
 * calls do nothing and getneMode returns 0 while it is null.
 */
package com.fenvovel.positionengine.api;

import android.location.Location;

import com.fenvovel.positionengine.data.EngineConfig;
import com.fenvovel.positionengine.data.FeatureIdHolder;
import com.fenvovel.positionengine.data.JsonConverter;
import com.fenvovel.positionengine.jni.TxNavEngineJNI;

import org.json.JSONObject;

public class TxNavEngine {
	private TxNavEngineJNI navEngine = null;

	public TxNavEngine(EngineConfig config) {
		navEngine = new TxNavEngineJNI();
		JSONObject jsonConfig = JsonConverter.configToJson(config);
		navEngine.Initialize(jsonConfig.toString());
	}

	public void FreeMemory() {
		if (navEngine != null) {
			navEngine.FreeMemory();
		}
	}

	public void Start(boolean isedgeCEPStart, int estimateMode) {
		if (navEngine != null) {
			navEngine.Start(isedgeCEPStart, estimateMode);
		}
	}

	public void Stop() {
		if (navEngine != null) {
			navEngine.Stop();
		}
	}

	public void setInitFeatureID(FeatureIdHolder featureIdHolder) {
		if (navEngine != null) {
			JSONObject jsonFeatureId = featureIdHolder.featureId.toJson();
			navEngine.setInitFeatureID(jsonFeatureId.toString());
		}
	}

	public void setUser(TxNavEngineUser user, int mode) {
		if (navEngine != null) {
			// The native engine receives the user's JNI peer, not the wrapper, so notifications
			// reach TxNavEngineUser through that peer's userImpl link.
			navEngine.setUser(user.getNavEngineUser(), mode);
		}
	}

	public void setFix(Location fix, boolean estimate) {
		if (navEngine != null) {
			JSONObject jsonLocation = JsonConverter.locationToJson(fix);
			navEngine.setFix(jsonLocation.toString(), estimate);
		}
	}
	public int getneMode()
	{
		if(navEngine != null)
		{
			return navEngine.getneMode();
		}
		return 0;
	}

}
