package com.fenvovel.scout.util;

import android.app.Application;

import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;

/**
 * Utility for picking up the locale from application context.
 *
 */
public final class LocaleSetter {
	private static Application app;
	private static String DEFAULT_LANGUAGE = "en";
	private static String SPANISH_LANGUAGE = "es";
	
	static {
		// Resolved once at class load, so ContextManager must hold the application before this
		// class is first used.
		ContextManager contextManager = ContextManager.getInstance();
		app = contextManager.getAppInfo().application;
	}
	
    /** This method would apply the locale from application. */
	public static void applyLocale() {
		String language = app.getResources().getConfiguration().locale.getLanguage();
		
		// Any language other than Spanish falls back to en_US.
		if(language.equalsIgnoreCase(SPANISH_LANGUAGE)) {
			AppPrefs.getInstance().setCurrentLocale("es_MX");
		} else {
			AppPrefs.getInstance().setCurrentLocale("en_US");
		}
	}
}
