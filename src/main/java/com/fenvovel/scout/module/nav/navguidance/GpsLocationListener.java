/*
 * Feeds location fixes and provider status into the shared NavGuidanceManager. Fixes reach its nav
 * engine only while guidance is active, and the status callbacks keep the manager's gpsLevel in
 * step with the Android LocationProvider constants. Every callback ignores the network provider,
 * so only other sources can change gpsLevel.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

final class GpsLocationListener implements LocationListener {
	final NavGuidanceManager manager;
	
	GpsLocationListener(final NavGuidanceManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onLocationChanged(Location location) {
		// A fix is dropped while guidance is inactive or before the engine exists, and any fix
		// that is delivered also marks GPS as available.
		if(manager.active && manager.navEngine != null && !LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) { // 过滤非GPS位置更新
			manager.navEngine.setFix(location, true);
			manager.gpsLevel = LocationProvider.AVAILABLE; // GPS可用
		}
	}

	@Override
	public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
		// 过滤非GPS位置更新,过滤瞬时状态
		if(!LocationManager.NETWORK_PROVIDER.equals(provider) && status != LocationProvider.TEMPORARILY_UNAVAILABLE) {
			if(status != manager.gpsLevel) {
				manager.gpsLevel = status;
			}
		}
	}

	@Override
	public final void onProviderEnabled(final String provider) {
		// 过滤非GPS位置更新
		if(!LocationManager.NETWORK_PROVIDER.equals(provider) && manager.gpsLevel != LocationProvider.AVAILABLE) {
			manager.gpsLevel = LocationProvider.AVAILABLE;
		}
	}

	@Override
	public final void onProviderDisabled(final String provider) {
		// 过滤非GPS位置更新
		if(!LocationManager.NETWORK_PROVIDER.equals(provider) && manager.gpsLevel != LocationProvider.OUT_OF_SERVICE) {
			manager.gpsLevel = LocationProvider.OUT_OF_SERVICE;
		}
	}
}
