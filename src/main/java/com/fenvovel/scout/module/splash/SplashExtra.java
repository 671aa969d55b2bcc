/*
 * Keys for splash intent extras, used as strings through name().
 */
package com.fenvovel.scout.module.splash;

public enum SplashExtra {

	fastLaunch,
	type,
	credentialSecret,
	needSyncResource,
	signupResponseCode,
	tocUrl,
	privacyUrl
}
