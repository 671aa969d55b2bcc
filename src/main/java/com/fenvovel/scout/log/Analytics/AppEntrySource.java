package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the source channel that enabled user to enter
 * the app.
 * 
 *
 */
public enum AppEntrySource {

	/** Launch the app from shortcut */
	SHORTCUT,

	/** Launch the app from Facebook */
	FACEBOOK,

	/** Launch the app from G+ */
	GPLUS,

	/** Launch the app from widget */
	WIDGET,

	/** Launch the app from SMS */
	SMS,

	/** Launch the app from email */
	EMAIL,

	/** Launch the app from push notification */
	PUSH_NOTIFICATION,

	/** Launch the app from WhatsApp */
	WHATS_APP,

	/** Launch the app from app icon */
	APP_ICON,

	/** Launch the app from background */
	BACKGROUND;

}
