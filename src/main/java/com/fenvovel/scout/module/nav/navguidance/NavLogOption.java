package com.fenvovel.scout.module.nav.navguidance;

/**
 * Single option enum; its name can serve as a key.
 */
public enum NavLogOption {
	
	/**
	 * indicate if enable navigation log.
	 */
	enableNavLog;
}
