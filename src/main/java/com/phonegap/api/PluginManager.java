/*
 * Connects JavaScript in a web view to a fixed list of Java plug-in classes. exec maps a service
 * name to a cached plug-in, parses the arguments and either runs the action inline, returning
 * JSON, or on a new thread, reporting through the plug-in's callbacks. The cache changes only
 * under getPlugin's lock.
 */
package com.phonegap.api;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenvovel.PluginWebView;
import com.fenvovel.htmlsdk.api.HtmlServiceHandler;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;

/**
 * Runs the page's plug-in calls. The page calls PluginManager.exec(service, action, callbackId,
 * args, async) with the service named by its plug-in class's simple name; each plug-in is made on
 * its first call and gets the context, the web view and, when it asks for one, the service handler.
 */
public final class PluginManager {

	/** The plug-ins a page may call. */
	private static final String[] PLUGINS = {
		"com.fenvovel.sdk.browser.service.AddressService",
		"com.fenvovel.sdk.browser.service.LogEventService",
		"com.fenvovel.sdk.browser.service.MapService",
		"com.fenvovel.sdk.browser.service.NavService",
		"com.fenvovel.sdk.browser.service.PersistentDataService",
		"com.fenvovel.sdk.browser.service.PreferenceService",
		"com.fenvovel.sdk.browser.service.TNInfoService",
		"com.fenvovel.sdk.browser.service.TNPrivateService",
		"com.fenvovel.sdk.browser.service.TNServiceUtil",
		"com.fenvovel.sdk.browser.service.TNTokenService",
		"com.fenvovel.sdk.browser.service.TNWindowModeService",
		"com.phonegap.TNWebViewUtil"
	};

	private final HashMap<String, String> services = new HashMap<String, String>();
	private final HashMap<String, IPlugin> plugins = new HashMap<String, IPlugin>();
	private final PluginWebView webView;
	private final Context ctx;
	private final HtmlServiceHandler handler;

	/** Registers the plug-ins and makes this manager reachable from the page as "PluginManager". */
	public PluginManager(PluginWebView webView, Context ctx, HtmlServiceHandler handler) {
		this.webView = webView;
		this.ctx = ctx;
		this.handler = handler;
		for (String className : PLUGINS) {
			// The key is the text after the last dot, so "com.phonegap.TNWebViewUtil" is reached
			// as "TNWebViewUtil"; a repeated simple name keeps the later class.
			services.put(className.substring(className.lastIndexOf('.') + 1), className);
		}
		webView.addJavascriptInterface(this, "PluginManager");
	}

	/**
	 * Runs the action. A synchronous action (or a call that is not async) answers with the result's
	 * JSON; otherwise the action runs on its own thread, "" is returned at once and the result is
	 * sent to the page's success or error callback.
	 */
	@JavascriptInterface
	public String exec(String service, final String action, final String callbackId, String jsonArgs, boolean async) {
		final IPlugin plugin = getPlugin(service);
		if (plugin == null) {
			return new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION).getJSONString();
		}
		final JSONArray args;
		try {
			// Null arguments count as an empty array; text that is not a JSON array returns a
			// JSON_EXCEPTION result before any plug-in code runs.
			args = new JSONArray(jsonArgs == null ? "[]" : jsonArgs);
		} catch (JSONException e) {
			return new PluginResult(PluginResult.Status.JSON_EXCEPTION).getJSONString();
		}
		// An action the plug-in marks synchronous runs inline even when the page asked for async.
		if (async && !plugin.isSynch(action)) {
			new Thread(new Runnable() {
				public void run() {
					// Async actions need a plug-in that extends Plugin, since send takes a Plugin.
					send((Plugin) plugin, plugin.execute(action, args, callbackId), callbackId);
				}
			}).start();
			return "";
		}
		PluginResult result = plugin.execute(action, args, callbackId);
		// Statuses are compared by ordinal; NO_RESULT gives the page "" instead of JSON.
		return result.getStatus() == PluginResult.Status.NO_RESULT.ordinal() ? "" : result.getJSONString();
	}

	private void send(Plugin plugin, PluginResult result, String callbackId) {
		// OK goes to success, NO_RESULT to neither, any other status to error.
		if (result.getStatus() == PluginResult.Status.OK.ordinal()) {
			plugin.success(result, callbackId);
		} else if (result.getStatus() != PluginResult.Status.NO_RESULT.ordinal()) {
			plugin.error(result, callbackId);
		}
	}

	/**
	 * Synchronized so two first calls for one service cannot build two instances.
	 */
	private synchronized IPlugin getPlugin(String service) {
		IPlugin plugin = plugins.get(service);
		String className = services.get(service);
		if (plugin == null && className != null) {
			try {
				// Needs a public no-argument constructor; any failure, including a class that is
				// not an IPlugin, returns null and caches nothing.
				plugin = (IPlugin) Class.forName(className).newInstance();
			} catch (Exception e) {
				return null;
			}
			// Set up before the instance is cached, so its first execute already has context and
			// view.
			plugin.setContext(ctx);
			plugin.setView(webView);
			if (plugin instanceof ITnServicePlugin) {
				((ITnServicePlugin) plugin).setHtmlServiceHandler(handler);
			}
			plugins.put(service, plugin);
		}
		return plugin;
	}
}
