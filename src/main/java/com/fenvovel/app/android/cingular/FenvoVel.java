/*
 * Main Android activity that boots the application's process-wide singletons, turns incoming
 * intents into MaiTai or plugin session state, and maps activity lifecycle and screen events onto
 * AppManager activate, deactivate, pause and resume calls. The static appStarted flag separates
 * the first launch from a re-created activity. On first launch, onCreate registers the screen
 * receiver, parses the launch intent and sets up graphics and the nav service; onStart then starts
 * the app, wires logging, notifier and database, and registers the nav-service callback. A later
 * onCreate instead releases the lifecycle and reloads on a worker thread. Overridden callbacks
 * handle exit, keyboard, GPS injection and string commands from the app core.
 */
package com.fenvovel.app.android.cingular;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.fenvovel.app.AppContext;
import com.fenvovel.app.AppListener;
import com.fenvovel.app.AppManager;
import com.fenvovel.app.Notifier;
import com.fenvovel.app.NavServiceHolder;
import com.fenvovel.app.android.AndroidAppImpl;
import com.fenvovel.app.android.AndroidAppLifecycle;
import com.fenvovel.app.android.AndroidLogSink;
import com.fenvovel.app.AppHolder;
import com.fenvovel.comm.ServerAddress;
import com.fenvovel.data.dao.misc.MiscDao;
import com.fenvovel.data.dao.serverproxy.ServerProxy;
import com.fenvovel.data.dao.serverproxy.ServerSettings;
import com.fenvovel.data.database.DatabaseHolder;
import com.fenvovel.data.database.android.AndroidDatabase;
import com.fenvovel.data.datatypes.address.Address;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.logger.Logger;
import com.fenvovel.log.LogWriter;
import com.fenvovel.module.ModuleConfig;
import com.fenvovel.mvc.CommandHandler;
import com.fenvovel.mvc.MvcRegistry;
import com.fenvovel.nav.NavState;
import com.fenvovel.navservice.NavRequest;
import com.fenvovel.navservice.android.AndroidNavServiceApi;
import com.fenvovel.navservice.android.NavServiceAN;
import com.fenvovel.sdk.maitai.impl.MaiTaiSession;
import com.fenvovel.sdk.plugin.PluginSession;
import com.fenvovel.tnui.core.ActionDispatcher;
import com.fenvovel.tnui.core.ActionInfo;
import com.fenvovel.tnui.core.CoreMessage;
import com.fenvovel.tnui.core.Widget;
import com.fenvovel.tnui.core.android.BaseActivity;
import com.fenvovel.tnui.core.android.GraphicsInitializer;
import com.fenvovel.tnui.core.android.KeyHandler;
import com.fenvovel.tnui.graphics.GraphicsHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class FenvoVel extends BaseActivity implements AppListener, CommandHandler {
	
	private BroadcastReceiver screenReceiver;
	/**
	 * Static, so it outlives a destroyed activity within the same process; it is set only in
	 * onStart and never cleared here, so every later onCreate takes the reload path.
	 */
	private static boolean appStarted = false;
	private boolean actionBarAdjusted = false;
	/**
	 * True from onStop until onRestart; while set, onActivate and onDeactivate skip their
	 * AppManager activate and deactivate calls, so screen events cannot undo the stop state.
	 */
	private boolean inBackground;
	private static String TAG = FenvoVel.class.getName().toString();
	
	private BroadcastReceiver navServiceReceiver;
	/**
	 * Action names are the fully qualified class name plus a suffix, for example TAG + ".MAITAI";
	 * handleLaunchIntent compares them ignoring case.
	 */
	protected static final String maitaiAction = TAG + ".MAITAI";
	protected static final String responseAction = TAG + ".RESPONSE";
	protected static final String pluginAction = TAG + ".PLUGIN_ACTION";
	
	/**
	 * Fields whose source is missing are left unset: no server URL without a registered host, no
	 * phone URI without settings or a non-blank number, and no location id unless navigating with
	 * a route.
	 */
	static NavRequest buildNavRequest() {
		NavRequest request = new NavRequest();
		
		request.setPid(android.os.Process.myPid());
		ServerAddress sa = AppContext.get().getServices().getRegistry().lookup("SyncServiceLocator");
		if(sa != null && sa.host!=null) {
			request.setServerUrl("http://" + sa.host + ":" + sa.port + "/resource-cserver/fenvovel-server-pb");
		}
		
 		ServerSettings attrs = MiscDao.getInstance().getServerSettings();
		if(attrs != null) {
			String phoneNumber = attrs.info.account.number;
			// Numbers that are blank or whitespace-only are skipped, so no bare "tel:" URI is
			// sent.
			if(phoneNumber != null && phoneNumber.trim().length() > 0) {
				request.setPhoneUri("tel:"+phoneNumber);
			}
		}
		request.setClientId(ModuleConfig.APP_ID);
		if(NavState.getInstance().isNavigating() && NavState.getInstance().getRoute() != null) {
			request.setLocationId(""+NavState.getInstance().getRoute().getRouteId());
		}
		
		request.setClientVersion(ModuleConfig.APP_VERSION);
		
		return request;
	}
    
	/**
	 * Answers at most one session, with MaiTai checked first. The active flag is cleared before
	 * broadcasting, so a second call does nothing. A plugin session is only deactivated and gets
	 * no broadcast.
	 */
	private void sendMaiTaiResponse(Object response)
	{
		if(MaiTaiSession.getInstance().isActive())
		{
			MaiTaiSession.getInstance().setActive(false);
			
			Intent intent = new Intent();
			intent.setAction(responseAction);
			intent.addCategory("com.fenvovel.intent.category.MaiTai");
			
			// Responses that are not a Hashtable, including null, are dropped, and the broadcast
			// goes out without the extra.
			if(response != null && response instanceof Hashtable<?,?>)
			{
				intent.putExtra("com.fenvovel.maitai.response", (Hashtable<?,?>)response);
			}
			
			sendBroadcast(intent);
		}
		else if(PluginSession.getInstance().isActive())
		{
			PluginSession.getInstance().setActive(false);
		}
	}
	
	private void handleLaunchIntent()
	{
		Intent intent = getIntent();
		if(intent != null)
		{
			MaiTaiSession maiTai = MaiTaiSession.getInstance();
			maiTai.setActive(false);
			
			PluginSession plugin = PluginSession.getInstance();
			plugin.setActive(false);
			
			if(maitaiAction.equalsIgnoreCase(intent.getAction()))
			{
				maiTai.setActive(true);
				
				if(intent != null)
				{		
					if(intent.getData() != null)
						MaiTaiSession.setData(intent.getData().toString());
					if(intent.getExtras() != null)
						MaiTaiSession.setRequestUri(intent.getExtras().getString("REQUEST_URI"));
					
					try {
						NotificationManager mNotificationManager = 
    						(NotificationManager) getSystemService(
    							Context.NOTIFICATION_SERVICE);			
						// Clears every notification this app has posted; a failure is only logged
						// and does not stop intent handling.
						mNotificationManager.cancelAll();
					} catch(Exception ex) {
						Logger.log(this.getClass().getName(), ex);
					}
				}
			}
			else if(pluginAction.equalsIgnoreCase(intent.getAction()))
			{
				plugin.setActive(true);
				Bundle extras = intent.getExtras();
				
				// A plugin action sent without extras carries no data.
				Object data = extras == null ? null : extras.get("com.fenvovel.plugin.data");
				// instanceof is false for null, so a missing or non-map payload leaves the plugin
				// active with no selection set.
				if(data instanceof HashMap<?,?>)
				{
					HashMap<?,?> interviewResponse = (HashMap<?,?>)data;
					
					Hashtable<Object, Object> pluginData = new Hashtable<Object, Object>();
					Object selectedMenuItem = interviewResponse.get("selected_menu_item");
					pluginData.put("selected_menu_item", selectedMenuItem);
					
					Object oneBoxAddresses = interviewResponse.get("one_box_address");
					if(oneBoxAddresses instanceof ArrayList<?>)
					{
						ArrayList<?> addresses = (ArrayList<?>)oneBoxAddresses;
						Vector<Object> vAddresses = new Vector<Object>();
						
						int nAddressCount = addresses.size();
						
						for(int nIndex = 0; nIndex < nAddressCount; nIndex++)
						{
							String addressString = (String)addresses.get(nIndex);
							
							// Entries shaped "name@lat,lon" are parsed for coordinates; any other
							// entry is passed through unchanged into one_box_address.
							if(addressString != null && addressString.indexOf("@") != -1)
							{
								// The -1 limit keeps trailing empty parts, so any string
								// containing "@" splits into at least two elements, and
								// addressParams[1] exists.
								String[] addressParams = addressString.split("@", -1);	
								
								String[] coordinatesStr = addressParams[1].split(",");
								try
								{
									int latitude = 0, longitude = 0;
									
									if(coordinatesStr[0] != null)
									{
										if(coordinatesStr[0].indexOf(".") >= 0)
										{
											// A value with a dot is taken as degrees, scaled by
											// 100000 and truncated: "37.12345" becomes 3712345. A
											// value without a dot is parsed as already scaled.
											latitude = (int) (Double.parseDouble(coordinatesStr[0]) * 100000);
										}
										else
										{
											latitude = Integer.parseInt(coordinatesStr[0]);
										}
									}
									
									if(coordinatesStr[1] != null)
									{
										if(coordinatesStr[1].indexOf(".") >= 0)
										{
											longitude = (int) (Double.parseDouble(coordinatesStr[1]) * 100000);
										}
										else
										{
											longitude = Integer.parseInt(coordinatesStr[1]);
										}
									}
									
									// A zero for either coordinate counts as unresolved, and the
									// raw string is kept. Each resolved entry overwrites
									// "selected_address", so only the last one survives.
									if(latitude != 0 && longitude != 0)
									{
										Address address = new Address();
										address.setName(addressParams[0]);
										address.setLatitude(latitude);
										address.setLongitude(longitude);
										
										pluginData.put("selected_address", address);
									}
									else
									{
										vAddresses.addElement(addressString);
									}
								}
								catch(Exception e)
								{
									// Catches a bad number and a missing comma, since "a@5" has no
									// coordinatesStr[1]; the raw string is kept so the entry is
									// not lost.
									Logger.log(getClass().getName(), e);
									vAddresses.addElement(addressString);
								}
							}
							else
							{
								vAddresses.addElement(addressString);
							}
						}
						
						pluginData.put("one_box_address", vAddresses);
					}
					
					Object searchItem = interviewResponse.get("search_item");
					if(searchItem instanceof String)
					{
						pluginData.put("search_item", searchItem);
					}
					
					plugin.setSelection(pluginData);
				}
			}
			else if("com.fenvovel.intent.action.DRIVE_TO".equalsIgnoreCase(intent.getAction())
					|| "com.fenvovel.intent.action.VIEW_MAP".equalsIgnoreCase(intent.getAction())
					|| "com.fenvovel.intent.action.BIZ_FIND".equalsIgnoreCase(intent.getAction())
					|| "com.fenvovel.intent.action.SHARE_ADDRESS".equalsIgnoreCase(intent.getAction()))
			{
				// The four push actions only copy the map payload into a Hashtable for the plugin;
				// both sessions stay inactive from the reset above.
				Object data = intent.getExtras() == null ? null : intent.getExtras().get("com.fenvovel.plugin.data");
				if(data instanceof HashMap<?,?>)
				{
					HashMap<?,?> pluginData = (HashMap<?,?>)data;
					
					Hashtable<Object, Object> pushData = new Hashtable<Object, Object>();
					pushData.putAll(pluginData);
					
					plugin.setData(pushData);
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The process is already booted, so one-time setup is skipped: the lifecycle is released
		// and rebuilt on a worker thread. No content view or screen receiver is set on this path.
		if(appStarted)
		{
			try {
		   		AndroidAppLifecycle.getInstance().release();
			} catch (Throwable t) {
				Logger.log(this.getClass().getName(), t);
			}
			
			startLoading();
		} else {
			// listen for screen on/off and shutdown
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SHUTDOWN);
            screenReceiver = new ScreenReceiver(this);
            registerReceiver(screenReceiver, filter);
	    	
	    	handleLaunchIntent();
	    	
	        // Graphics and the nav service live in static holders shared across activity
	        // instances, so each is created only when absent.
	        if(GraphicsHolder.instance == null) {
	        	GraphicsHolder.instance = new GraphicsInitializer();
	        	GraphicsHolder.instance.initialize(this);
	        }
	        
	        if(ModuleConfig.isTablet())
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        
	        if(NavServiceHolder.get() == null)
	        	NavServiceHolder.set(new AndroidNavServiceApi(this, NavServiceAN.class));
	        
	        // Makes the hardware volume keys adjust the music stream.
	        setVolumeControlStream(AudioManager.STREAM_MUSIC);
	        
	        // A plain white full-screen layout is set as the content view.
	        LinearLayout currentView = new LinearLayout(this);
	        currentView.setBackgroundColor(0xFFFFFFFF);
	        setContentView(currentView, 
	        	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		
		if(!appStarted)
		{
			// The flag is set before any setup, so a failure later in this block is not retried by
			// a later onStart.
			appStarted = true;
			AndroidAppLifecycle.getInstance().register(this);
			if (AppHolder.get() == null) {
				AppHolder.set(new AndroidAppImpl());
			}
			// An existing app instance is reused, and start() is called on it on each first start
			// in this process.
			AppHolder.get().start();
			
			ModuleConfig.init();
			if(AndroidAppLifecycle.getInstance().getSession() == null) {
				AndroidAppLifecycle.getInstance().createSession();
			}
			
			MvcRegistry.get().register(this);
			Logger.setSinks(new AndroidLogSink(), new LogWriter());
			
			if (Notifier.instance == null) {
				Notifier.setInstance(new AndroidNotificationManager(this));
			}
			
			if (DatabaseHolder.instance == null) {
				DatabaseHolder.instance = new AndroidDatabase(this);
			}

			AppManager.get().addListener(this);
			// The nav callback is registered only when the server proxy config is enabled and a
			// nav service exists; any failure is logged so startup still completes.
			try {
				if (ServerProxy.getInstance().getConfig().isEnabled() && NavServiceHolder.get() != null)
					registerNavCallback();
			} catch(Throwable t) {
				Logger.log(this.getClass().getName(), t);
			}
		}
	}
	
    @Override
    public void onStop() {
        super.onStop();
        // Set before deactivating, so screen events that arrive while stopped do not call
        // activate.
        this.inBackground = true;
        AppManager.get().deactivate("DEACTIVIATE_TYPE_STOP");
        if (ServerProxy.getInstance().getConfig().isEnabled() && NavServiceHolder.get() != null)
        	 NavServiceHolder.get().setActive(false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        
		this.inBackground = false;

		// While AppManager is restoring, the activity reloads like a re-created one instead of
		// simply activating.
		if(AppManager.get().isRestoring()) {
			startLoading();
		} else {
			AppManager.get().activate("ACTIVIATE_TYPE_RESTART");
			try {
				if (ServerProxy.getInstance().getConfig().isEnabled() && NavServiceHolder.get() != null)
					NavServiceHolder.get().setActive(true);
			} catch(Throwable t) {
				Logger.log(this.getClass().getName(), t);
			}
		}
    }
	
	final boolean isInBackground() {
		return inBackground;
	}

	protected final void onActivate() {
		if (!this.inBackground) {
			AppManager.get().activate("ACTIVIATE_TYPE_BACKLIGHT_ON");
			if (ServerProxy.getInstance().getConfig().isEnabled() && NavServiceHolder.get() != null)
				 NavServiceHolder.get().setActive(true);
		}
		// resume runs even in the background; only activate is tied to the foreground state.
		AppManager.get().resume();
	}
	
	protected final void onDeactivate()
	{
		if (!this.inBackground) {
			AppManager.get().deactivate("DEACTIVIATE_TYPE_BACKLIGHT_OFF");
			if (ServerProxy.getInstance().getConfig().isEnabled() && NavServiceHolder.get() != null)
				 NavServiceHolder.get().setActive(false);
		}
		
		AppManager.get().pause();
	}

	/**
	 * The dialog is created on the calling thread and shown through a UI runnable, while the
	 * loading work runs on a separate thread given the same dialog.
	 */
	private void startLoading() {
		ProgressDialog progressDlg = new ProgressDialog(this);
		runOnUiThread(new ShowLoadingRunnable(this, progressDlg));
		new Thread(new LoadingWorker(this, progressDlg)).start();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		try {
	   		AndroidAppLifecycle.getInstance().release();
	   		
	   		// Nulled after unregistering, so a repeated release does not unregister it twice;
	   		// appStarted is left unchanged.
	   		if(this.screenReceiver !=null) {
	   			unregisterReceiver(this.screenReceiver);
	   			this.screenReceiver = null;
	   		}
		} catch (Throwable t) {
			Logger.log(this.getClass().getName(), t);
		}
	}
	
	private void registerNavCallback() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.fenvovel.navservice.NAVSERVICECALLBACK");

		// The receiver is created once and reused if this method runs again.
		if(navServiceReceiver == null) {
			navServiceReceiver = new NavCallbackReceiver(this);
		}
		
		try {
			this.registerReceiver(navServiceReceiver, filter);
			
			NavRequest request = buildNavRequest();
			// The request from buildNavRequest is marked enabled before it starts the nav service.
			request.setEnabled(true);
			NavServiceHolder.get().startRequest(request);

		} catch (Throwable e) {
			Logger.log(this.getClass().getName(), e);
		}
	}
	
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// A restart-flagged intent is forwarded as-is to RestartService and is not handled as a
		// launch intent.
		if(intent.getBooleanExtra("com.fenvovel.intent.flag.restartapp", false)) {
			intent.setClassName(this, RestartService.class.getName());
			startService(intent);
		} else {
			// setIntent must come first, because handleLaunchIntent reads getIntent().
			setIntent(intent);
			handleLaunchIntent();
			AndroidAppImpl.handOn(this);
		}
	}

	
	@Override
	public final Object onCommand(String command) {
		// Every command returns null, and unrecognised commands are ignored.
		if("C2DM_FEATURE_APP_PRELOAD".equals(command)) {
			((ActionDispatcher)GraphicsHolder.instance).post(new AppPreloadTask(this));
		} else if("LAUNCH_LOCATION_SETTING".equals(command)) {
			Intent intent = new Intent();
			intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch(ActivityNotFoundException ex) {
				Logger.log(this.getClass().getName(), ex);
				// fall back to the general settings screen
				intent.setAction("android.settings.SETTINGS");
				try {
					startActivity(intent);
				} catch(Exception e) {
					Logger.log(this.getClass().getName(), e);
				}
			}
		} else if("REFRESH_WIDGET".equals(command)) {
			Intent intent = new Intent();
			intent.setAction("com.fenvovel.searchwidget.action.refreshwidget");
			sendBroadcast(intent);
		}
		return null;
	}
	
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Before any screen exists, a blank item is added and false is returned so no menu
    	// appears.
    	if(screen == null) {
    		menu.add("");
    		return false;
    	} else {
    		super.onPrepareOptionsMenu(menu);
    		
    		// On API 11 and up, a blank item is added whenever the menu would otherwise be empty.
    		if(ModuleConfig.sdkVersion >= 11) {
    			if(menu.size() == 0)
    				menu.add("");
    		}
    		return true;
    	}
    }
    
    @Override
    protected final boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
    	// The current screen's view tree gets the key first; the base class sees it only if that
    	// tree does not consume it.
    	if(screen != null && screen.getRootView() != null)
    		ret = KeyHandler.dispatch(screen.getRootView(), keyCode, event);

    	if(!ret)
    		ret = super.handleKeyDown(keyCode, event);
    	
    	// Back presses are always reported as consumed, whatever the handlers returned.
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    		ret = true;
		return ret;
    }

	// back and search key releases are always consumed
    @Override
    protected final boolean handleKeyUp(int keyCode, KeyEvent event)
    {
    	boolean ret = super.handleKeyUp(keyCode, event);
    	
    	if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH)
    		ret = true;
    	
    	return ret;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	boolean bHandled = false;
    	
    	if(item.getItemId() == android.R.id.home)
    	{
    		// With feature 1035 disabled, the home item gets default handling; otherwise an
    		// ActionInfo message goes to the current screen's controller.
    		if(!MiscDao.getInstance().getFeatureConfig().isFeatureEnabled(1035))
    		{
    			bHandled = super.onOptionsItemSelected(item);
    		}
    		else
    		{
    			ActionInfo action = new ActionInfo(1001005);
    			CoreMessage message = new CoreMessage(1, 
    				screen.getController());
    			message.action = action;
    			bHandled = screen.getController().dispatch(message);
    		}   		
    	}
    	else
    	{
	    	bHandled = super.onOptionsItemSelected(item);
    	}
    	
		return bHandled;
    }
    
	@Override
	protected final void adjustForActionBar(View root, View header, View footer)
	{
		super.adjustForActionBar(root, header, footer);
		
		try
		{
			// The offset is added once per activity instance. If the API is below 11 or there is
			// no action bar, the flag stays false and the adjustment is tried again on the next
			// call.
			if(actionBarAdjusted == false)
			{
				if(ModuleConfig.sdkVersion >= 11 && getActionBar() != null)
				{
					ModuleConfig.actionBarHeight = getActionBar().getHeight();
					
					// Need to adjust height the first time
		    		viewOffsets[1] = viewOffsets[1] + ModuleConfig.actionBarHeight;
					
					actionBarAdjusted = true;
				}
			}
		}
		catch(Throwable e) 
		{
			Logger.log(this.getClass().getName(), e);
		}
	}
	
	@Override
	public final void forceGpsInjection() {
		LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		// Both commands go to the GPS provider, and their boolean results are only logged under
		// the LocationService class name.
		boolean isForce_xtra_injection = lm.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", null);
		boolean isForce_time_injection = lm.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", null);

		final String TAG = LocationService.class.getName();
		Logger.log(0, TAG, "isForce_xtra_injection : " + isForce_xtra_injection);
		Logger.log(0, TAG, "isForce_time_injection : " + isForce_time_injection);
	}

	@Override
	public final void hideKeyboard(Widget field) {
		// A null widget or a widget without a view is ignored.
		if(field != null && field.getView() != null) {
			InputMethodManager imm;
			imm = (InputMethodManager)getSystemService(
					Context.INPUT_METHOD_SERVICE);
			View view = (View)field.getView();
			try {
				// Hide current keyboard
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			} catch (Throwable e) {
				Logger.log(this.getClass().getName(), e);
			}
		}
	}

	@Override
	public final void exitApp(Object data) {
		// Nav shutdown errors are logged and do not stop the exit sequence.
		try {
			if(NavServiceHolder.get() != null) {
				NavServiceHolder.get().stop();
			}
			if(navServiceReceiver!=null)
				unregisterReceiver(navServiceReceiver);
		} catch (Throwable ex) {
			Logger.log(this.getClass().getName(), ex);
		}

		try {
			sendMaiTaiResponse(data);
		} catch (Throwable ex) {
			Logger.log(this.getClass().getName(), ex);
		} finally {
			// The finally block makes the lifecycle release, finish and process kill run even if
			// sending the response throws.
			try {
		   		AndroidAppLifecycle.getInstance().release();
			} catch (Throwable t) {
				Logger.log(this.getClass().getName(), t);
			}
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public final void exitToBackground(Object data) {
		// Unlike exitApp, this leaves the process and activity alive and only moves the task
		// behind other apps after answering the session.
		sendMaiTaiResponse(data);
		moveTaskToBack(true);
	}

	@Override
	public final void runOnUi(Runnable r) {
		// Lets the app core post work to the Android UI thread.
		runOnUiThread(r);
	}
}
