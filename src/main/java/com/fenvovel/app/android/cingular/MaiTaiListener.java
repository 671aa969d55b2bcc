/*
 * Turns a maitai request or a browsable link into a maitai intent for FenvoVel, then waits. When
 * it comes back to the foreground, it returns a result and ends the process.
 */
package com.fenvovel.app.android.cingular;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import java.util.HashMap;
import java.util.Hashtable;

public class MaiTaiListener extends Activity
{
	/**
	 * Registered in onCreate and unregistered in onDestroy, for the response action with the
	 * MaiTai category.
	 */
	private BroadcastReceiver exitReceiver = new MaiTaiReceiver(this);
	
	
	/**
	 * A null result becomes a Hashtable with status "2000"; a HashMap is passed as is; any other
	 * type adds no response extra. The activity then finishes and the process ends.
	 */
	final void sendResult(Object obj)
	{
		Intent intent = new Intent();
		intent.setAction("com.fenvovel.intent.action.maitai.adapter");
		intent.addCategory("android.intent.category.DEFAULT");
		if(obj == null)
		{
			Hashtable table = new Hashtable();
			table.put("status", "2000");
			intent.putExtra("com.fenvovel.maitai.response", table);
		}
		else if(obj instanceof HashMap)
		{
			intent.putExtra("com.fenvovel.maitai.response", (HashMap)obj);
		}			
		setResult(RESULT_CANCELED, intent);
		
		finish();
		
		System.exit(0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			
		IntentFilter filter;
		
		filter = new IntentFilter(FenvoVel.responseAction);
		filter.addCategory("com.fenvovel.intent.category.MaiTai");
		registerReceiver(exitReceiver, filter);

		Intent intent = getIntent();
		// A maitai action forwards its REQUEST_URI extra; otherwise a browsable intent forwards
		// its data URI, and any other intent forwards nothing.
		if (intent.getAction().equalsIgnoreCase("com.fenvovel.intent.action.maitai"))
		{
			String url = intent.getExtras().getString("REQUEST_URI"); 
			
	    	Intent wakenFenvoVelIntent = new Intent();
	    	wakenFenvoVelIntent.setAction(FenvoVel.maitaiAction);
	    	wakenFenvoVelIntent.addCategory("com.fenvovel.intent.category.FENVOVEL");
	    	wakenFenvoVelIntent.putExtra("REQUEST_URI", url);
	    	
	    	startActivity(wakenFenvoVelIntent);
		}		
		else if (intent.hasCategory(Intent.CATEGORY_BROWSABLE)) {
			Uri uri = intent.getData();
			Intent wakenFenvoVelIntent = new Intent();
	    	wakenFenvoVelIntent.setAction(FenvoVel.maitaiAction);
	    	wakenFenvoVelIntent.addCategory("com.fenvovel.intent.category.FENVOVEL");	    	
	    	wakenFenvoVelIntent.setData(uri);
	    	
	    	startActivity(wakenFenvoVelIntent);
		}
	}

	@Override
	public void onDestroy()
	{
		unregisterReceiver(exitReceiver);

		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
		// Coming back to this activity, for example when FenvoVel is left, reports the default
		// status at once and ends the process.
		sendResult(null);
	}
}
