/*
 * JNI peer of TxNavEngineUser. Its native methods carry tiles, routes and indicators as JSON
 * strings, while gotNotification and LogPrint forward to the Java user in userImpl and do nothing
 * while it is null.
 */
package com.fenvovel.positionengine.jni;

import com.fenvovel.positionengine.api.TxNavEngineUser;

public class TxNavEngineUserJNI {
	public TxNavEngineUser userImpl;
	public native boolean  AddTile(String tile, boolean needAMessage);
	
	public native void SetRoutes(String routebundle);
	
	public native String getIndicator();
	
	public void gotNotification()
	{
		if(userImpl != null)
		{
			 userImpl.GotNotification();
		}
	}
	
	public native void initialize();
	
	public native void freeMemory();
	
	public native void ClearRouteData();
	
	public native boolean IsTileExisted(long tileID);
	
	public native void setPredictTime(double time);
	
	public void LogPrint(String info)
	{
		if(userImpl != null)
		{
			userImpl.LogPrint(info);
		}
	}

}
