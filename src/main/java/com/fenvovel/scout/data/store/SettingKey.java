package com.fenvovel.scout.data.store;

/**
 * this class is about user settings keys
 *
 */
public enum SettingKey {

	/**
	 * Names are used as stored preference keys.
	 */
	logCatEnabled,

	loginFileEnabled,
	
	followModeZoomLevel,
	
	followModeAngle;
}
