/*
 * Native entry points of the positioning engine; TxNavEngine passes configuration, fixes and
 * feature IDs to them as JSON strings.
 */
package com.fenvovel.positionengine.jni;

public class TxNavEngineJNI {
	public native void Initialize(String configParams);

	public native void FreeMemory();

	public native void Start(boolean edgeCEPStart, int estimateMode);

	public native void Stop();

	public native void setUser(TxNavEngineUserJNI navUser, int specFlags);
	
	public native void setInitFeatureID(String featureID);
	
	public native void setFix(String location, boolean estimate);
	
	public native int getneMode();
}
