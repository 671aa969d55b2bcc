/*
 * Starts the application and turns the request that launched it into app-link preferences. start
 * marks the manager as started and then, on the UI thread, runs the preload feature and handOn.
 * handOn checks the MaiTai session first and then the plugin session, writes a URL or addresses,
 * the action type and the source into AppLinksPrefs, and always opens the splash screen that reads
 * them.
 */
package com.fenvovel.app.android;

import android.app.Activity;
import android.content.Intent;

import com.fenvovel.app.App;
import com.fenvovel.app.AppManager;
import com.fenvovel.data.datatypes.address.Address;
import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.data.store.ComingFromSource;
import com.fenvovel.scout.module.applinks.AppLinksDispatcher;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;
import com.fenvovel.scout.module.applinks.vo.AppLinksAddress;
import com.fenvovel.sdk.maitai.impl.MaiTaiSession;
import com.fenvovel.sdk.plugin.PluginSession;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The application started from the older entry activity. Starting it hands the request that
 * launched the activity (MaiTai or plugin session) to the current application's app links and
 * opens the current application through its splash screen, which routes the link.
 */
public final class AndroidAppImpl implements App {

	@Override
	public final void start() {
		AppManager.get().start();
		final Activity activity = AndroidAppLifecycle.getInstance().getActivity();
		// With no registered activity nothing is posted, though the manager already counts as
		// started.
		if (activity == null) {
			return;
		}
		// Posted so that it runs after the activity finished starting and registered its command
		// handler.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppManager.get().launchFeature("C2DM_FEATURE_APP_PRELOAD", null);
				handOn(activity);
			}
		});
	}

	public static void handOn(Activity activity) {
		AppLinksPrefs prefs = AppLinksPrefs.getInstance();
		if (MaiTaiSession.getInstance().isActive()) {
			// The request URI is preferred; the MaiTai data is used only when the request URI is
			// null.
			String uri = MaiTaiSession.getRequestUri() != null ? MaiTaiSession.getRequestUri() : MaiTaiSession.getData();
			prefs.setUrl(uri);
			prefs.setComingFrom(ComingFromSource.maitai);
		} else if (PluginSession.getInstance().isActive() || PluginSession.getInstance().getData() != null) {
			PluginSession plugin = PluginSession.getInstance();
			ArrayList<AppLinksAddress> addresses = new ArrayList<AppLinksAddress>();
			AppLinksAction type = AppLinksAction.map;
			Hashtable<Object, Object> selection = plugin.getSelection();
			// An active session's selection comes before pushed data; the pushed-data branch runs
			// only when there is no active session with a selection.
			if (plugin.isActive() && selection != null) {
				Object selected = selection.get("selected_address");
				if (selected instanceof Address) {
					Address address = (Address) selected;
					// Coordinates are divided by 100000 into decimal text; for example, latitude
					// 3774900 and longitude -12241940 give "37.749,-122.4194".
					addresses.add(new AppLinksAddress(address.getName(),
							address.getLatitude() / 100000.0 + "," + address.getLongitude() / 100000.0));
				}
				Object oneBox = selection.get("one_box_address");
				// Every String in the one-box list becomes an address; entries of other types are
				// skipped.
				if (oneBox instanceof List<?>) {
					for (Object entry : (List<?>) oneBox) {
						if (entry instanceof String) {
							addresses.add(new AppLinksAddress((String) entry));
						}
					}
				}
				Object searchItem = selection.get("search_item");
				// The search item is used only when the selection gave no address, and it switches
				// the action to search.
				if (addresses.isEmpty() && searchItem instanceof String) {
					prefs.setSearchCat((String) searchItem);
					type = AppLinksAction.search;
				}
			} else if (plugin.getData() != null) {
				// Pushed data takes its action from the intent that started the activity.
				type = typeOf(activity.getIntent());
				for (Object value : plugin.getData().values()) {
					if (value instanceof String) {
						AppLinksAddress address = new AppLinksAddress((String) value);
						// Entries whose hasContent is false are left out.
						if (address.hasContent()) {
							addresses.add(address);
						}
					}
				}
				// Cleared so that the same pushed data is not handed on again at a later start.
				plugin.setData(null);
			}
			// Written even when the list is empty.
			prefs.setAddresses(addresses);
			prefs.setSelectType(type);
			prefs.setComingFrom(ComingFromSource.plugin);
		}
		// Reached in every case, including when neither session applies and no preference was
		// written.
		AppLinksDispatcher.openSplash(activity);
	}

	/** The app-links action for a pushed plugin action. */
	static AppLinksAction typeOf(Intent intent) {
		String action = intent == null ? null : intent.getAction();
		// Compared ignoring case; a null intent or action falls through to map.
		if ("com.fenvovel.intent.action.DRIVE_TO".equalsIgnoreCase(action)) {
			return AppLinksAction.drive;
		} else if ("com.fenvovel.intent.action.SHARE_ADDRESS".equalsIgnoreCase(action)) {
			return AppLinksAction.share;
		}
		return AppLinksAction.map;
	}
}
