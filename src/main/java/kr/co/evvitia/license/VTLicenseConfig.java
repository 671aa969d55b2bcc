/*
 * Holds the license state in static fields mirrored to the private SharedPreferences file
 * vt_license_ini: the licensed flag, the device MAC and the license file path. Each setter updates
 * its field and commits the value at once. loadVwConfig refreshes all three fields from storage,
 * with false and empty strings as defaults, and must run before getLicensed can reflect an earlier
 * session.
 */
package kr.co.evvitia.license;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class VTLicenseConfig {
	private static final String VT_PREFERENCE = "vt_license_ini";
	private static final String VT_SPREF_DINFO = "macaddress";
	private static final String VT_SPREF_LPATH = "license_path";
	/**
	 * Changing any of these key strings means values stored under the old key are no longer found.
	 */
	private static final String VT_SPREF_LICE = "varification";

	private static boolean islicense = false;

	private static String deviceinfo = "";
	private static String sf_lpath = "";

	public static boolean getLicensed() {
		return islicense;
	}

	/**
	 * Removes the colons from the stored MAC, so "aa:bb:cc" becomes "aabbcc".
	 */
	public String getDeviceInfo() {
		String[] temp = deviceinfo.split(":");
		String devinfo = "";
		for (int i = 0; i < temp.length; i++)
			devinfo += temp[i];
		return devinfo;
	}

	public static void setLicensed(Context context, boolean islicence) {
		VTLicenseConfig.islicense = islicence;
		SharedPreferences sf_ivona = context.getSharedPreferences(
				VT_PREFERENCE, Activity.MODE_PRIVATE);
		SharedPreferences.Editor saved_data = sf_ivona.edit();
		saved_data.putBoolean(VT_SPREF_LICE, islicense);
		// commit writes synchronously, so the flag is stored before the method returns.
		saved_data.commit();
	}

	static void setDeviceInfo(Context context, String devinfo) {
		VTLicenseConfig.deviceinfo = devinfo;
		SharedPreferences sf_ivona = context.getSharedPreferences(
				VT_PREFERENCE, Activity.MODE_PRIVATE);
		SharedPreferences.Editor saved_data = sf_ivona.edit();
		saved_data.putString(VT_SPREF_DINFO, deviceinfo);
		saved_data.commit();

	}

	static void setLicensePath(Context context, String path) {
		VTLicenseConfig.sf_lpath = path;
		SharedPreferences sf_ivona = context.getSharedPreferences(
				VT_PREFERENCE, Activity.MODE_PRIVATE);
		SharedPreferences.Editor saved_data = sf_ivona.edit();
		saved_data.putString(VT_SPREF_LPATH, sf_lpath);
		saved_data.commit();
	}

	public static void loadVwConfig(Context context) {
		SharedPreferences sf_ivona = context.getSharedPreferences(
				VT_PREFERENCE, Activity.MODE_PRIVATE);
		islicense = sf_ivona.getBoolean(VT_SPREF_LICE, false);
		deviceinfo = sf_ivona.getString(VT_SPREF_DINFO, "");
		sf_lpath = sf_ivona.getString(VT_SPREF_LPATH, "");
	}

}
