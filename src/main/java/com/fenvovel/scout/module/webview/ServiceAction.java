/*
 * Service names the page may request; handleRequest matches them with valueOf, so each constant's
 * exact, case-sensitive spelling is the name the page must send.
 */
package com.fenvovel.scout.module.webview;

public enum ServiceAction {
	getEntityInfo,
	isFavorite,
	saveToFav,
	removeFromFav,
	shareAddress,
	getPoiDataForFeedback,
	IsFavoriteAddress,
	getMapProvider,
	getContext,
	callTo,
	exitBrowser,
	logEvent,
	navTo,
	getPreference,
	getCurrentLocation,
	notifyClient,
	refreshSecureToken,
	reportAnIssue,
	purchase_free,
	getPurchaseOptions,
	onPurchase,
	onNoThanks,
	exitApp
}
