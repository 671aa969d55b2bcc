/*
 * Request names resolved by SplashRequestTask.handleRequest through valueOf.
 */
package com.fenvovel.scout.module.splash;

public enum SplashRequest {

  autoLogin,
  validateAddress,
  requestSignUp,
  requestSignIn,
  requestGoogleToken,
  requestSyncPurchaseStatus,
  requestBootstrapConfig,
  installShortcuts
}
