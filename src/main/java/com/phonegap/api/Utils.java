/*
 * Holds a context and a web view and offers helpers around them: reading asset text into a String,
 * finishing the hosting activity, reading the screen orientation, and get/set pairs for two menu
 * info strings and an integer. readAssetsFile opens the asset and hands the stream to
 * readTextFile, which drains it in 1 KB chunks. finish and getCurrentScreenOrientation cast
 * mAppView.getContext() to Activity, so that context must be one.
 */
package com.phonegap.api;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Global service class
 * 
 */
public class Utils {
	private Context mCtx;

	private WebView mAppView;

	private String mOptionsMenuInfo;
	
	private String mContextMenuInfo;

	private String mServerURL;
	
	private int mValue = 11;
	

	public Utils(Context mCtx, WebView mAppView) {
		this.mCtx = mCtx;
		this.mAppView = mAppView;
	}
	

	public void finish() {
		((Activity) mAppView.getContext()).finish();
	}


	public String getContextMenuInfo() {
		return mContextMenuInfo;
	}

	/**
	 * Get Current Screen orientation
	 * 
	 * @return int : Current Screen orientation
	 */
	public int getCurrentScreenOrientation() {
		Activity activity = (Activity) mAppView.getContext();
		// Returns a Configuration orientation constant such as ORIENTATION_PORTRAIT or
		// ORIENTATION_LANDSCAPE.
		return activity.getResources().getConfiguration().orientation;
	}

	public WebView getCurrentWebView() {
		return mAppView;
	}

	public String getOptionsMenuInfo() {
		return mOptionsMenuInfo;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Read local assets files' contents
	 * 
	 * @param localFileName
	 *            local file name
	 * @return String : file's contents
	 */
	public String readAssetsFile(String localFileName) {
		String fileContent = null;

		try {
			InputStream inputStream = mCtx.getAssets().open(localFileName);

			fileContent = this.readTextFile(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Null when the asset cannot be opened; the IOException is only printed.
		return fileContent;
	}


	/**
	 * Read contents from input stream
	 * 
	 * @param inputStream
	 *            inputStream
	 * @return String : String
	 */
	public String readTextFile(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;

		try {
			// read returns -1 at end of stream, and each pass writes only the len bytes actually
			// read, so a 2500-byte stream writes 1024, then 1024, then 452.
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {
			
		}

		// Decodes the bytes with the platform default charset; if reading fails partway, the bytes
		// buffered so far are returned.
		return outputStream.toString();
	}

	public void setContextMenuInfo(String contextMenuInfo) {
		this.mContextMenuInfo = contextMenuInfo;
	}

	public void setOptionsMenuInfo(String optionsMenuInfo) {
		this.mOptionsMenuInfo = optionsMenuInfo;
	}

	public void setValue(int mValue) {
		this.mValue = mValue;
	}

}
