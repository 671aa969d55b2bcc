/*
 * Downloads a license certificate for a CD key, stores it as verification.txt under a database
 * directory, and reads that file back. startCertificationCheck loads the saved state from
 * VTLicenseConfig and starts a background thread only when no license is recorded; that thread
 * calls registerDevice and then saveCertificate. The two share the static wifiMacAddress, so
 * saveCertificate depends on registerDevice having run first in the same process. On success the
 * MAC, the license path and the licensed flag are saved through VTLicenseConfig, so later checks
 * skip the download. Failures are raised as VwCertificateException with a negative code.
 */
package kr.co.evvitia.license;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.evvitia.cert.VwCertificate;
import kr.co.evvitia.common.IVTUtilDefine;
import kr.co.evvitia.common.VTUtilLogger;
import kr.co.evvitia.common.VwCertificateException;

public class CheckLicenseCertification implements IVTUtilDefine {
	private static final String TAG = "CVoiceText";
	private static VTUtilLogger Logger = new VTUtilLogger();
	/**
	 * Set by registerDevice and read by saveCertificate; it stays empty until registration
	 * succeeds in this process.
	 */
	private static String wifiMacAddress = "";
	
	/**
	 * Returns as soon as the thread starts, so the "complete" log below runs before the download
	 * finishes; results come only through the handler messages.
	 */
	public static void startCertificationCheck(Handler hander, Context context, String cdkey, String db_path) throws VwCertificateException {
		VTLicenseConfig.loadVwConfig(context);
		if(!VTLicenseConfig.getLicensed()) {
			setLog(0,TAG,"startCertificationCheck() : License Downloading....");
			new CheckLicenseCertification$CertTherad(hander, context, cdkey, db_path).start();
	    } 
		else {
			setLog(0,TAG,"startCertificationCheck() : License already.");
		}
		setLog(0,TAG,"startCertificationCheck() : License Check complete.");
	}
	
	public static byte[] getCertLicense(String fpath) throws VwCertificateException {
		return getCertificate(fpath);
	}
	
	static void registerDevice(Context context) throws VwCertificateException {
		if(context == null) 
			throw new VwCertificateException(-156, "Parameter is NULL.");

		// Device registration using WifiManager
		String macAddress;
		try {
			WifiManager wifiMan = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			
			boolean enabled = wifiMan.isWifiEnabled();
			setLog(0,TAG,"registerDevice() : WifiManager.isWifiEnabled : ", enabled);
			 
			// When Wi-Fi is off, it is switched on just long enough to read the MAC from the
			// connection info and then switched off again, leaving it as it was found.
			if(!enabled) {
				wifiMan.setWifiEnabled(true);
				macAddress = wifiMan.getConnectionInfo().getMacAddress();
				wifiMan.setWifiEnabled(false);
			}
			else 
				macAddress = wifiMan.getConnectionInfo().getMacAddress();
		} catch (SecurityException e) {
			e.printStackTrace();
			// A SecurityException from the Wi-Fi service is reported as -105, with both Wi-Fi
			// permission names in the message.
			throw new VwCertificateException(-105, "WifiService: Current process has "+android.Manifest.permission.ACCESS_WIFI_STATE+". , "+android.Manifest.permission.CHANGE_WIFI_STATE+"("+e.getMessage()+")");
		}

		// Kept in memory for saveCertificate and also persisted through VTLicenseConfig.
		wifiMacAddress = macAddress;
		VTLicenseConfig.setDeviceInfo(context, wifiMacAddress);
	}
	
	static void saveCertificate(Context context, String cd_key, String db_path) throws VwCertificateException {
		if(context == null || cd_key == null || db_path == null || db_path.length() == 0) 
			throw new VwCertificateException(-156, "Parameter is NULL.");

		String verification = null;
		try {
			// Fetch the license for the CD key and the device's MAC address.
			verification = VwCertificate.getLicense(cd_key, wifiMacAddress);

			setLog(0,TAG,"saveCertificate() : Evvitia License Download : ", ((verification != null) ? verification.getBytes().length:0));
			
			// A null or empty response fails here before anything is written, so the licensed flag
			// stays false.
			if(verification == null || verification.length() == 0) 
				throw new VwCertificateException(-104, "It has no Certificate's contents.");
			
			// Make the License path and name.
			if(!db_path.endsWith(File.separator))
				db_path += File.separator;
			// A separator is added only when missing: "/data/db" and "/data/db/" both give
			// "/data/db/verification.txt".
			String lpath = db_path + "verification.txt";
			
			setLog(0,TAG,"saveCertificate() : License Path : ", lpath);
			// The path is saved before the file is written, so it stays stored even if the write
			// below fails; only the licensed flag depends on the write.
			VTLicenseConfig.setLicensePath(context, lpath);
			
			File file = new File(lpath);
			FileOutputStream fos = new FileOutputStream(file);

			// Save to verification file.
			fos.write(verification.getBytes());
			fos.close();
			
			setLog(0,TAG,"saveCertificate() : License Download Success!!");

			// Set last, so the flag becomes true only after the file has been written and closed.
			VTLicenseConfig.setLicensed(context, true);
			
		}  catch (IOException e) {
			// Also catches FileNotFoundException, raised when the target directory is missing or
			// cannot be written, and reports it as -108.
			throw new VwCertificateException(-108, "File: Current process has "+android.Manifest.permission.WRITE_EXTERNAL_STORAGE+".("+e.getMessage()+")");
		} catch (VwCertificateException e) {
			// This catch comes before the generic Exception handler, so the codes thrown inside
			// the try keep their own code and are not turned into -155.
			throw new VwCertificateException(e.errorCode, e.errorMessage);
		} catch (Exception e) {
			e.printStackTrace();
			throw new VwCertificateException(-155, "It occurres UNKNOWN EXCEPTION.("+e.getMessage()+")");
		}
	}
	
	/**
	 * Builds the same verification.txt path as saveCertificate and reads it into an array sized by
	 * available(); a missing file is reported as -103.
	 */
	private static byte[] getCertificate(String fpath) throws VwCertificateException {
		if(fpath == null || fpath.length() == 0) 
			throw new VwCertificateException(-156, "Parameter is NULL.");

		byte[] data = null;
		try {
			// Make the License path and name.
			if(!fpath.endsWith(File.separator))
				fpath += File.separator;
			String lpath = fpath + "verification.txt";
			
			setLog(0,TAG,"getCertificate() : License Path : ", lpath);
			
			File file = new File(lpath);
			FileInputStream fis = new FileInputStream(file);
			
			data = new byte[fis.available()];
			if(data.length == 0) 
				throw new VwCertificateException(-104,"It has no Certificate's contents.");
			fis.read(data);
			
			fis.close();
			return data;
		}catch (FileNotFoundException e) {
			throw new VwCertificateException(-103,"It has no Certificate's file("+e.getMessage()+")");
		}catch (Exception e) {
			e.printStackTrace();
			throw new VwCertificateException(-155, "It occurres UNKNOWN EXCEPTION.("+e.getMessage()+")");
		} 
	}
	
	public static void setLog(int DEBUG_LEVEL,String application,Object... arrayObject) {
		Logger.setLog(DEBUG_LEVEL, application, arrayObject);
	}
	
	/**
	 * A call with a single String message resolves to this overload; calls that add a value such
	 * as a count or a path use the varargs form.
	 */
	public static void setLog(int DEBUG_LEVEL,String application,String message) {
		Logger.setLog(DEBUG_LEVEL, application, message);
	}
}
