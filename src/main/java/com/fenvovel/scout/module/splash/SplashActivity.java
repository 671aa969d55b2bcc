/*
 * Runs the app's launch and first-run login. It loads a bootstrap config, decides whether
 * first-run setup is needed, collects a phone number, and walks chains of sign-in and sync
 * requests before handing off to an app link, the dashboard or the upsell screen. Requests are
 * posted by name through postRequest, and their outcomes come back to onActionStarted,
 * onActionSucceeded and onActionFailed, where most successes post the next step. Names starting
 * with "sync" are parsed as SyncRequest2 and all others as SplashRequest. Permission and activity
 * results re-enter the flow by request code, while syncProgressPending and the static retry
 * counter carry state between callbacks.
 */
package com.fenvovel.scout.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.app.AppContextHolder;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.SecretSettingsCache;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.log.ActivationSource;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.ClickAction;
import com.fenvovel.scout.log.EntryPoint;
import com.fenvovel.scout.log.LogCategory;
import com.fenvovel.scout.log.PermissionResponse;
import com.fenvovel.scout.log.PermissionType;
import com.fenvovel.scout.log.UiAction;
import com.fenvovel.scout.log.answers.ActionType;
import com.fenvovel.scout.log.answers.ItemAction;
import com.fenvovel.scout.log.answers.PurchaseLogger;
import com.fenvovel.scout.log.answers.SessionEvent;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.applinks.AppLinksDispatcher;
import com.fenvovel.scout.module.applinks.validation.EntityValidateFragment;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.login.phonenumber.PhoneNumberActivity;
import com.fenvovel.scout.module.login.sync.SyncHelper;
import com.fenvovel.scout.module.login.sync.SyncRequest2;
import com.fenvovel.scout.module.secretkeys.SecretKeysActivity;
import com.fenvovel.scout.module.tts.TtsResourceManager;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;
import com.fenvovel.scout.provider.UserProvider;
import com.fenvovel.scout.util.SequenceListener;
import com.fenvovel.scout.util.TouchSequenceListener;
import com.fenvovel.scout.util.TouchZone;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.LoginType;
import com.fenvovel.user.vo.UserCredentials;

import java.util.Vector;

/**
 * The Splash Activity handles the login flow of Scout.
 */
public class SplashActivity extends ModuleActivity implements SequenceListener {
    // true while a started sync still waits for its progress bar to be shown
    private boolean syncProgressPending;
    /**
     * Indeterminate spinner that is tinted and shown while a purchase-status, sign-up or sign-in
     * request runs; resetLoginUi clears the tint and hides it.
     */
    private ProgressBar loginProgress;
    /**
     * Sync progress bar, shown and hidden together with loadingLabel, at most once for each time
     * syncProgressPending is set.
     */
    private ProgressBar syncProgressBar;
    private TextView loadingLabel;
    /**
     * Latest SplashLoadTask; each start or restart of loading builds a fresh instance and does not
     * reuse the previous one.
     */
    private SplashLoadTask bootstrapTask;
    /**
     * Starts the sync chain, either after sign-in succeeds or when a returning user has no cached
     * data.
     */
    private SyncHelper loginPresenter;
    /**
     * Static, so it is shared across instances. It counts sign-in failures that were retried
     * through sign-up, and is reset to zero in onCreate and after a successful sign-in.
     */
    private static int signInRetryCount;

    /**
     * Views are bound only in onCreate, so until then every view field is null, which is why the
     * view helpers check for null.
     */
    public SplashActivity() {
        super();
        this.syncProgressPending = false;
        this.loginProgress = null;
        this.syncProgressBar = null;
        this.loadingLabel = null;
    }

    /**
     * Puts into the fastLaunch extra whether the application already reports itself ready; always
     * returns true.
     */
    public static boolean startSplash(final Activity activity) {
        final Intent intent = createIntent(activity, SplashActivity.class);
        intent.putExtra(SplashExtra.fastLaunch.name(), ScoutApplication.isReady());
        activity.startActivity(intent);
        return true;
    }

    /**
     * Same launch, but the fastLaunch extra comes from the caller instead of the application
     * state, and extra intent flags are added; always returns true.
     */
    public static boolean startSplashWithFastLaunch(final Activity activity, final boolean b) {
        final Intent intent = createIntent(activity, SplashActivity.class);
        intent.addFlags(268468224);
        intent.putExtra(SplashExtra.fastLaunch.name(), b);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.splash);
        this.loginProgress = (ProgressBar) this.findViewById(R.id.loginCircle);
        this.syncProgressBar = (ProgressBar) this.findViewById(R.id.loadingProgressBar);
        this.loadingLabel = (TextView) this.findViewById(R.id.loadingText);
        // Secret touch pattern on the splash image: two touches in the middle-top zone followed by
        // two in the right-top zone, in that order, fire onSequenceMatched. The repeated entries
        // are part of the pattern.
        final Vector<TouchZone> v = new Vector<TouchZone>(4);
        v.add(TouchZone.MIDDLE_TOP);
        v.add(TouchZone.MIDDLE_TOP);
        v.add(TouchZone.RIGHT_TOP);
        v.add(TouchZone.RIGHT_TOP);
        ((ImageView) this.findViewById(R.id.splashScreen)).setOnTouchListener(new TouchSequenceListener(v, this));
        this.loginPresenter = new SyncHelper(this);
        // Resets the shared counter so a fresh launch again gets one anonymous sign-up retry after
        // a failed sign-in.
        SplashActivity.signInRetryCount = 0;
        // Starts the flow. Its success decides between loading at once for first run and asking
        // for phone-state permission first.
        this.postRequest(SplashRequest.requestBootstrapConfig.name());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Undoes what onActionStarted does for login requests. It removes the spinner tint and hides
     * the spinner, re-enables the continue button and the terms text, and, when isAttCarrier is
     * true, shows the close link again with a paint flag set.
     */
    private void resetLoginUi() {
        if (this.loginProgress != null) {
            this.loginProgress.getIndeterminateDrawable().setColorFilter((ColorFilter) null);
            this.loginProgress.setVisibility(View.GONE);
        }
        ((Button) this.findViewById(R.id.continueBtn)).setEnabled(true);
        ((TextView) this.findViewById(R.id.tocAndPrivacy)).setEnabled(true);
        if (AppPrefs.getInstance().isAttCarrier()) {
            final TextView textView = (TextView) this.findViewById(R.id.close);
            textView.getPaint().setFlags(8);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the sync bar exists and is VISIBLE; GONE and INVISIBLE both count as hidden.
     */
    private boolean isSyncProgressVisible() {
        return this.syncProgressBar != null && this.syncProgressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Compares the device's current phone number with the SIM number saved earlier. While the
     * airplane mode setting is on, the check is skipped and true is returned. On the first check
     * the saved value is empty, so the current number is stored and true is returned. Later, a
     * different number, or a null current number, gives false, and the caller then wipes the data
     * stores.
     */
    private static boolean checkStoredPhoneNumber() {
        boolean matches = true;
        if (Settings.System.getInt(AppContextHolder.getInstance().context.getContentResolver(), "airplane_mode_on", 0) == 0) {
            final String currentNumber = AppContextHolder.getInstance().getPhoneNumber();
            final String simNumber = AppPrefs.getInstance().getSimNumber();
            if (simNumber != null && simNumber.length() != 0) {
                matches = simNumber.equalsIgnoreCase(currentNumber);
            } else {
                AppPrefs.getInstance().setSimNumber(currentNumber);
            }
        }
        return matches;
    }

    /**
     * Reached through the touch pattern set up in onCreate; it opens the secret keys screen.
     */
    @Override
    public final void onSequenceMatched() {
        SecretKeysActivity.start(this);
    }

    /**
     * Setup is needed when no credentials are stored. It is also needed when the stored login is
     * anonymous, the applicationId secret is blank, and the context's app id differs, ignoring
     * case, from the id saved in prefs. A non-anonymous login, or an anonymous one with a
     * non-blank secret, never needs setup.
     */
    public static boolean isFtueRequired() {
        final UserCredentials userCredentials = AppPrefs.getInstance().getUserCredentials();
        if (userCredentials == null) {
            return true;
        }
        if (userCredentials.type == LoginType.ANONYMOUS) {
            final String secret = SecretSettingsCache.getInstance().getSecret("applicationId");
            final String bundleApplicationId = AppPrefs.getInstance().getApplicationId();
            if (secret == null || secret.trim().length() == 0) {
                if (!ContextManager.getInstance().getAppId().equalsIgnoreCase(bundleApplicationId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected final void onClickDelegate(final View view) {
        switch (view.getId()) {
            default: {
                return;
            }
            // Continue picks the phone number in this order: the mockPtn secret, then the number
            // saved in prefs, then the device number after asking for phone-state permission.
            case R.id.continueBtn: {
                AnalyticsLogger2.logFtueSplashScreen(ClickAction.SUBMIT.name());
                Answers.getInstance().logCustom(new CustomEvent(SessionEvent.FTUE.name()).putCustomAttribute(ActionType.ACTION.name(), ItemAction.SUBMIT.name()));
                final String phoneNumber = AppPrefs.getInstance().getPhoneNumber();
                final String secret = SecretSettingsCache.getInstance().getSecret("mockPtn");
                if (!TextUtils.isEmpty(secret)) {
                    String phoneNumber2 = secret;
                    // Keeps only the last ten characters; for example, the 12-character secret
                    // 123456789012 becomes 3456789012.
                    if (secret.length() > 10) {
                        phoneNumber2 = secret.substring(secret.length() - 10);
                    }
                    AppPrefs.getInstance().setPhoneNumber(phoneNumber2);
                    this.handlePhoneNumber(phoneNumber2);
                    return;
                }
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    AppPrefs.getInstance().setPhoneNumber(phoneNumber);
                    this.handlePhoneNumber(phoneNumber);
                    return;
                }
                if (TextUtils.isEmpty((CharSequence) "")) {
                    // Request code 9003 comes back to onPermissionGranted or
                    // onRequestPermissionsResult, and both then read the device number.
                    this.requestPermission("android.permission.READ_PHONE_STATE", 9003);
                }
                return;
            }
            // Close turns off verification-code sending, logs the action and ends the activity.
            case R.id.close: {
                AppPrefs.getInstance().setSendingVerificationCode(false);
                AnalyticsLogger2.logFtueSplashScreen(ClickAction.CLOSE.name());
                Answers.getInstance().logCustom(new CustomEvent(SessionEvent.FTUE.name()).putCustomAttribute(ActionType.ACTION.name(), ItemAction.CLOSE.name()));
                this.finish();
            }
        }
    }

    /**
     * Handles a permission that is already granted. Code 9003 reads the device number for the
     * continue flow. Code 9004 starts the load task, first clearing every data store if the SIM
     * number check fails.
     */
    @Override
    public final void onPermissionGranted(final int requestCode) {
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 9003: {
                this.handlePhoneNumber(AppContextHolder.getInstance().getPhoneNumber());
                break;
            }
            case 9004: {
                this.bootstrapTask = new SplashLoadTask(this);
                if (!checkStoredPhoneNumber()) {
                    DataStoreRegistry.getInstance().clearAll();
                }
                this.bootstrapTask.execute(new Void[0]);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Result of the permission dialog. For 9003, a grant (first result zero) reads the device
     * number, and anything else falls back to manual entry in PhoneNumberActivity. For 9004, the
     * load task runs either way, but only a grant also runs the SIM check that may clear stored
     * data.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9003) {
            AnalyticsLogger2.logAppPermissions(PermissionResponse.POPUP, PermissionType.PHONE_CALLS, ActivationSource.FTUE, EntryPoint.FTUE);
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                this.handlePhoneNumber(AppContextHolder.getInstance().getPhoneNumber());
                AnalyticsLogger2.logAppPermissions(PermissionResponse.ALLOW, PermissionType.PHONE_CALLS, ActivationSource.FTUE, EntryPoint.FTUE);
            } else {
                PhoneNumberActivity.launchForResult(this);
                AnalyticsLogger2.logAppPermissions(PermissionResponse.DENY, PermissionType.PHONE_CALLS, ActivationSource.FTUE, EntryPoint.FTUE);
            }
        } else if (requestCode == 9004) {
            AnalyticsLogger2.logAppPermissions(PermissionResponse.POPUP, PermissionType.PHONE_CALLS, ActivationSource.SPLASH, EntryPoint.SPLASH);
            this.bootstrapTask = new SplashLoadTask(this);
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                if (!checkStoredPhoneNumber()) {
                    DataStoreRegistry.getInstance().clearAll();
                }
                AnalyticsLogger2.logAppPermissions(PermissionResponse.ALLOW, PermissionType.PHONE_CALLS, ActivationSource.SPLASH, EntryPoint.SPLASH);
            } else {
                AnalyticsLogger2.logAppPermissions(PermissionResponse.DENY, PermissionType.PHONE_CALLS, ActivationSource.SPLASH, EntryPoint.SPLASH);
            }
            this.bootstrapTask.execute(new Void[0]);
        }
    }

    /**
     * Validates and stores a phone number, then starts the login chain; empty or invalid input
     * sends the user to PhoneNumberActivity instead. A valid value is digits only, optionally led
     * by one '+', and at least ten characters long, and only its last ten characters are kept. For
     * example, +12345678901 passes and is saved as 2345678901, while 12-345-6789 fails at the
     * first dash.
     */
    private void handlePhoneNumber(final String str) {
        boolean isValid = false;
        if (TextUtils.isEmpty((CharSequence) str)) {
            PhoneNumberActivity.launchForResult(this);
        } else {
            // digits only, with an optional leading '+'
            boolean digitsOnly = true;
            if (str == null || str.trim().length() == 0) {
                digitsOnly = false;
            } else {
                for (int i = 0; i < str.length(); ++i) {
                    final char ch = str.charAt(i);
                    // A '+' is accepted only at index 0; any other non-digit ends the scan.
                    if ((i != 0 || ch != '+') && (ch < '0' || ch > '9')) {
                        digitsOnly = false;
                        break;
                    }
                }
            }
            // The length includes a leading '+', so +123456789 passes and is stored unchanged as
            // its own last ten characters.
            if (digitsOnly && str.length() >= 10) {
                isValid = true;
            }
            if (isValid) {
                final String lastTenDigits = str.substring(str.length() - 10);
                AppPrefs.getInstance().setPhoneNumber(lastTenDigits);
                // The chain runs purchase status, then sign-up, then sign-in, each one posted from
                // onActionSucceeded.
                this.postRequest(SplashRequest.requestSyncPurchaseStatus.name());
                // Shortcuts are installed only when isAttCarrier is false.
                if (!AppPrefs.getInstance().isAttCarrier()) {
                    this.postRequest(SplashRequest.installShortcuts.name());
                }
            } else {
                PhoneNumberActivity.launchForResult(this);
            }
        }
    }

    /**
     * The GPS prompt's result opens the system location settings with request code 1. Any other
     * dialog tag is forwarded to the entity validation fragment, if one is attached.
     */
    @Override
    protected final void onDialogResult(final String s, final int which) {
        if (GpsPromptState.gpsLocationSetting.name().equals(s)) {
            this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1);
        } else {
            final EntityValidateFragment entityValidateFragment = (EntityValidateFragment) this.getSupportFragmentManager().findFragmentByTag("EntityValidateFragment");
            if (entityValidateFragment != null) {
                entityValidateFragment.onTagChanged(s);
            }
        }
    }

    @Override
    protected final void onDialogDismissed(final String s) {
        super.onDialogDismissed(s);
        // Dismissing the GPS prompt resumes loading without visiting settings, with the new task's
        // finished flag set.
        if (s.equals(GpsPromptState.gpsLocationSetting.name())) {
            (this.bootstrapTask = new SplashLoadTask(this)).finished = true;
            this.bootstrapTask.execute(new Void[0]);
        }
    }

    /**
     * Code 1 returns from location settings and restarts loading the same way a dismissal does.
     * Codes 2 and 4 act only on a result code of -1 and read a phone number extra. Code 2 stores
     * it and posts autoLogin, whose success runs proceedToNextScreen. Code 4 stores it and starts
     * the purchase-status chain like a valid handlePhoneNumber, but does not check the number
     * again.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            (this.bootstrapTask = new SplashLoadTask(this)).finished = true;
            this.bootstrapTask.execute(new Void[0]);
        } else if (requestCode == 2) {
            if (resultCode == -1) {
                final String stringExtra = intent.getStringExtra(IntentExtraKey.phoneNumber.name());
                AppPrefs.getInstance().setPhoneNumber(stringExtra);
                this.postRequest(SplashRequest.autoLogin.name());
            }
        } else if (requestCode == 4 && resultCode == -1) {
            final String stringExtra2 = intent.getStringExtra(IntentExtraKey.phoneNumber.name());
            AppPrefs.getInstance().setPhoneNumber(stringExtra2);
            this.postRequest(SplashRequest.requestSyncPurchaseStatus.name());
            if (!AppPrefs.getInstance().isAttCarrier()) {
                this.postRequest(SplashRequest.installShortcuts.name());
            }
        }
    }

    /**
     * Chooses the next step after loading. Returning users with cached data (last update time
     * above zero) go to an app link or the dashboard, and those without it start a sync with the
     * progress bar pending. First-run users see the terms and privacy text and the continue button
     * instead. Analytics record the launch as SUBSEQUENT or FTUE, setting the activation trigger
     * to the app icon when none is set.
     */
    final void proceedToNextScreen() {
        if (UserProvider.getInstance().getUser() == null) {
            // The user service is set up only when no user is present; a RuntimeException is
            // logged as a warning and the flow continues.
            try {
                ServiceHolder.getInstance().init(this.getApplication(), UserProvider.getInstance().getUser());
            } catch (RuntimeException ex) {
                Logger.log(LogPriority.warn, this.getClass(), "init user service failed.");
            }
        }
        AppPrefs.getInstance().setFtueInDisplay();
        // If the first-run screen was shown before, the user session and the cached update time
        // are cleared before the route is chosen.
        if (AppPrefs.getInstance().isFtueShown()) {
            AppPrefs.getInstance().clearUserSession();
            UserItemCache.getInstance().clearLastUpdateTime();
        }
        // b marks the first-run path.
        boolean b = false;
        if (!isFtueRequired()) {
            if (AppPrefs.getInstance().getAppActivatedTrigger().isEmpty()) {
                AppPrefs.getInstance().setAppActivatedTrigger(Analytics.AppEntrySource.APP_ICON.name());
            }
            AppPrefs.getInstance().setAppActivatedDisplayScreen(Analytics.ScreenName.DASHBOARD.name());
            AnalyticsLogger2.logAppSettings();
            AnalyticsLogger2.logAppActivated(Analytics.LaunchType.SUBSEQUENT);
        } else {
            b = true;
            if (AppPrefs.getInstance().getAppActivatedTrigger().isEmpty()) {
                AppPrefs.getInstance().setAppActivatedTrigger(Analytics.AppEntrySource.APP_ICON.name());
            }
            AnalyticsLogger2.logAppSettings();
            AnalyticsLogger2.logAppActivated(Analytics.LaunchType.FTUE);
        }
        if (!b) {
            if (UserItemCache.getInstance().getLastUpdateTime() > 0L) {
                // When openSplash returns false, the dashboard opens and this activity finishes
                // with no next activity set; the TTS download starts in both cases.
                if (!AppLinksDispatcher.openSplash(this)) {
                    DashboardFragmentActivity.launchFrom(this);
                    this.setNextActivity((Class<? extends Activity>) null);
                    this.finish();
                }
                TtsResourceManager.getInstance().startDownload();
            } else {
                // The flag lets the first sync step show the progress bar in onActionStarted.
                this.syncProgressPending = true;
                this.loginPresenter.startSync();
            }
        } else {
            final TextView textView = (TextView) this.findViewById(R.id.tocAndPrivacy);
            textView.setText(this.getResources().getString(R.string.tocDescription));
            textView.setGravity(17);
            ((Button) this.findViewById(R.id.continueBtn)).setEnabled(true);
            // The terms label and the privacy label each get a clickable span over their full
            // text, joined by the and-string and ending in a period. LinkMovementMethod is what
            // makes the spans respond to taps.
            final SpannableString text = new SpannableString(this.getResources().getString(R.string.profileTocLabel));
            text.setSpan((Object) new TocClickableSpan(this), 0, this.getResources().getString(R.string.profileTocLabel).length(), 33);
            final SpannableString text2 = new SpannableString(this.getResources().getString(R.string.profilePrivacyLabel));
            text2.setSpan((Object) new PrivacyLinkSpan(this), 0, this.getResources().getString(R.string.profilePrivacyLabel).length(), 33);
            textView.setHighlightColor(0);
            textView.append((CharSequence) text);
            textView.append(this.getResources().getString(R.string.andStr));
            textView.append((CharSequence) text2);
            textView.append(".");
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            AppPrefs.getInstance().setSendingVerificationCode(false);
            this.findViewById(R.id.tocContainer).setVisibility(View.VISIBLE);
            AnalyticsLogger2.logFtueSplashScreen(ClickAction.CLICK.name());
            Answers.getInstance().logCustom(new CustomEvent(SessionEvent.FTUE.name()).putCustomAttribute(ActionType.ACTION.name(), ItemAction.CLICK.name()));
            ((Button) this.findViewById(R.id.continueBtn)).setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isAttCarrier()) {
                final TextView textView2 = (TextView) this.findViewById(R.id.close);
                textView2.getPaint().setFlags(8);
                textView2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {
        // Requests posted by name are run by a SplashRequestTask bound to this activity.
        return (ModulePresenter) new SplashRequestTask(this);
    }

    @Override
    protected final boolean onActionStarted(final String s) {
        // Always returns true. valueOf throws on an unknown name, and nothing here catches it. The
        // sync bar appears only once per pending flag: the first of the four sync steps shows it
        // and clears the flag, so later steps leave it alone.
        final boolean startsWith = s.startsWith("sync");
        if (startsWith) {
            switch (SyncRequest2.valueOf(s)) {
                case syncRequestReceipt:
                case syncRequestSyncProfile:
                case syncRequestSyncRes:
                case syncUpgradeData: {
                    if (this.syncProgressPending && !this.isSyncProgressVisible() && this.syncProgressBar != null && this.loadingLabel != null) {
                        this.syncProgressBar.setVisibility(View.VISIBLE);
                        this.loadingLabel.setVisibility(View.VISIBLE);
                        this.syncProgressPending = false;
                        break;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            switch (SplashRequest.valueOf(s)) {
                case requestSyncPurchaseStatus:
                case requestSignUp:
                case requestSignIn: {
                    // If the spinner is already visible, a login step is already in progress, so
                    // the UI changes are skipped to make them only once per chain.
                    final boolean visible = this.loginProgress != null && this.loginProgress.getVisibility() == View.VISIBLE;
                    if (visible) {
                        break;
                    }
                    if (this.loginProgress != null) {
                        this.loginProgress.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.splashLoginCircle), PorterDuff.Mode.MULTIPLY);
                        this.loginProgress.setVisibility(View.VISIBLE);
                    }
                    ((Button) this.findViewById(R.id.continueBtn)).setEnabled(false);
                    ((TextView) this.findViewById(R.id.tocAndPrivacy)).setEnabled(false);
                    // Close is made INVISIBLE rather than GONE, so it keeps its space while login
                    // runs.
                    if (AppPrefs.getInstance().isAttCarrier()) {
                        ((TextView) this.findViewById(R.id.close)).setVisibility(View.INVISIBLE);
                        break;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected final void onActionSucceeded(final String s) {
        // Advances both chains. Sync runs upgrade data, receipt, sync res, then sync profile, and
        // each step saves the next action name in prefs before posting it. Login runs purchase
        // status, sign-up, then sign-in, and then starts the sync. Any exception in the body is
        // swallowed.
        try {
            final boolean startsWith = s.startsWith("sync");
            if (startsWith) {
                switch (SyncRequest2.valueOf(s)) {
                    case syncRequestSyncProfile: {
                        Logger.log(LogPriority.debug, this.getClass(), "SyncRes : requestSyncProfile finished");
                        // An empty current action marks the sync chain as finished.
                        AppPrefs.getInstance().setSyncResCurrentAction("");
                        // The last sync step opens the upsell screen when isPaidOffer is false;
                        // otherwise it goes to an app link or the dashboard.
                        if (!UpSellManager.getInstance().isPaidOffer()) {
                            this.getIntent().putExtra(IntentExtraKey.openUpgradeTrigger.name(), LogCategory.FTUE.name());
                            AnalyticsLogger2.logOpenUpgrade(LogCategory.FTUE.name(), UiAction.POPUP.name());
                            PurchaseLogger.logAddToCart2(LogCategory.FTUE.name(), UiAction.POPUP.name());
                            UpSellOptionsActivity.startUpsell(this);
                            this.finish();
                            break;
                        } else {
                            if (!AppLinksDispatcher.openSplash(this)) {
                                DashboardFragmentActivity.launchFrom(this);
                                this.finish();
                            }
                            TtsResourceManager.getInstance().startDownload();
                            this.finish();
                            this.setNextActivity((Class<? extends Activity>) null);
                            Logger.log(LogPriority.debug, this.getClass(), "SyncRes : requestSyncProfile  finished and go to dashboard");
                            break;
                        }
                    }
                    case syncRequestSyncRes: {
                        // With this timestamp above zero, proceedToNextScreen can send the user
                        // straight on instead of starting a sync.
                        UserItemCache.getInstance().setLastUpdateTime(System.currentTimeMillis());
                        AppPrefs.getInstance().setSyncResCurrentAction(SyncRequest2.syncRequestSyncProfile.name());
                        this.postRequest(SyncRequest2.syncRequestSyncProfile.name());
                        Logger.log(LogPriority.debug, this.getClass(), "SyncRes : requestSyncRes finished");
                        break;
                    }
                    case syncRequestReceipt: {
                        AppPrefs.getInstance().setSyncResCurrentAction(SyncRequest2.syncRequestSyncRes.name());
                        this.postRequest(SyncRequest2.syncRequestSyncRes.name());
                        Logger.log(LogPriority.debug, this.getClass(), "SyncRes : requestReceipt finished");
                        break;
                    }
                    case syncUpgradeData: {
                        AppPrefs.getInstance().setSyncResCurrentAction(SyncRequest2.syncRequestReceipt.name());
                        this.postRequest(SyncRequest2.syncRequestReceipt.name());
                        Logger.log(LogPriority.debug, this.getClass(), "SyncRes : upgradeData finished");
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } else {
                switch (SplashRequest.valueOf(s)) {
                    case requestSignIn: {
                        // A successful sign-in restores the single retry and clears the failure
                        // flag.
                        SplashActivity.signInRetryCount = 0;
                        AppPrefs.getInstance().setLoginFail(false);
                        final View currentFocus = this.getCurrentFocus();
                        // Hides the soft keyboard before syncing, if any view has focus.
                        if (currentFocus != null) {
                            ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                        Logger.log(LogPriority.debug, this.getClass(), "Login : requestSignIn finished");
                        this.loginPresenter.startSync();
                        break;
                    }
                    case requestSignUp: {
                        this.postRequest(SplashRequest.requestSignIn.name());
                        Logger.log(LogPriority.debug, this.getClass(), "Login : requestSignUp finished");
                        break;
                    }
                    case requestSyncPurchaseStatus: {
                        this.postRequest(SplashRequest.requestSignUp.name());
                        break;
                    }
                    case autoLogin: {
                        this.proceedToNextScreen();
                        break;
                    }
                    case requestBootstrapConfig: {
                        Logger.log(LogPriority.debug, this.getClass(), "Login :requestBootstrapConfig success");
                        // First run loads at once; returning users first go through phone-state
                        // permission code 9004 so the SIM check can run.
                        if (isFtueRequired()) {
                            (this.bootstrapTask = new SplashLoadTask(this)).execute(new Void[0]);
                            break;
                        }
                        this.requestPermission("android.permission.READ_PHONE_STATE", 9004);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected final void onActionFailed(final String s) {
        // Handles failed requests and then passes the name to the superclass handler, except on
        // the two paths that return early: the sign-in retry and the upsell launch.
        try {
            final boolean startsWith = s.startsWith("sync");
            if (!startsWith) {
                switch (SplashRequest.valueOf(s)) {
                    case requestSyncPurchaseStatus: {
                        this.resetLoginUi();
                        break;
                    }
                    case requestSignUp: {
                        this.setResult(0);
                        this.resetLoginUi();
                        break;
                    }
                    case requestSignIn: {
                        AppPrefs.getInstance().setLoginFail(true);
                        // Only the first sign-in failure is retried: the count goes from zero to
                        // one and sign-up is posted, which posts sign-in again on success. A
                        // second failure before any reset restores the login UI.
                        if (signInRetryCount <= 0) {
                            ++signInRetryCount;
                            final UserCredentials userCredentials = AppPrefs.getInstance().getUserCredentials();
                            final UserCredentials instance = (userCredentials == null) ? new UserCredentials() : userCredentials;
                            instance.type = LoginType.ANONYMOUS;
                            this.postRequest(SplashRequest.requestSignUp.name());
                            return;
                        }
                        this.resetLoginUi();
                        break;
                    }
                    case autoLogin: {
                        this.resetLoginUi();
                        break;
                    }
                    case validateAddress: {
                        // A failed address validation is passed to the fragment's onLoaded.
                        final EntityValidateFragment entityValidateFragment = (EntityValidateFragment) this.getSupportFragmentManager().findFragmentByTag("EntityValidateFragment");
                        if (entityValidateFragment != null) {
                            entityValidateFragment.onLoaded(s);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } else {
                switch (SyncRequest2.valueOf(s)) {
                    case syncRequestReceipt: {
                        // A failed receipt step is treated as a success, so the chain moves on to
                        // sync res.
                        this.onActionSucceeded(s);
                        break;
                    }
                    case syncRequestSyncProfile:
                    case syncRequestSyncRes:
                    case syncUpgradeData: {
                        // If the bar never appeared, the login UI is restored. If it is showing,
                        // it is hidden and the flag is set again, so a later sync step can show
                        // it.
                        if (this.syncProgressPending || !this.isSyncProgressVisible()) {
                            this.resetLoginUi();
                        } else if (this.syncProgressBar != null && this.loadingLabel != null) {
                            this.syncProgressBar.setVisibility(View.GONE);
                            this.loadingLabel.setVisibility(View.GONE);
                            this.syncProgressPending = true;
                        }
                        // A failed sync step still leaves the splash: to the upsell screen when
                        // isPaidOffer is false, otherwise to an app link or the dashboard.
                        if (!UpSellManager.getInstance().isPaidOffer()) {
                            this.getIntent().putExtra(IntentExtraKey.openUpgradeTrigger.name(), LogCategory.FTUE.name());
                            AnalyticsLogger2.logOpenUpgrade(LogCategory.FTUE.name(), UiAction.POPUP.name());
                            PurchaseLogger.logAddToCart2(LogCategory.FTUE.name(), UiAction.POPUP.name());
                            UpSellOptionsActivity.startUpsell(this);
                            this.finish();
                            return;
                        }
                        if (!AppLinksDispatcher.openSplash(this)) {
                            DashboardFragmentActivity.launchFrom(this);
                            this.finish();
                            this.setNextActivity((Class<? extends Activity>) null);
                        }
                        TtsResourceManager.getInstance().startDownload();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }
        super.onActionFailed(s);
    }

    @Override
    public final boolean hasKey(final String s) {
        // Only the three login request names are recognised, and only when the superclass also has
        // them; any other name, sync names included, gives false.
        return (SplashRequest.requestSignUp.name().equals(s) || SplashRequest.requestSignIn.name().equals(s) || SplashRequest.requestSyncPurchaseStatus.name().equals(s)) && super.hasKey(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the splash drawable's callback and clears its image and background, so the
        // drawable holds no callback into this view after destroy.
        final ImageView imageView = (ImageView) this.findViewById(R.id.splashScreen);
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback((Drawable.Callback) null);
            }
            imageView.setImageDrawable((Drawable) null);
            imageView.setBackgroundDrawable((Drawable) null);
        }
        if (this.loginProgress != null) {
            this.loginProgress.getIndeterminateDrawable().setColorFilter((ColorFilter) null);
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the flag stops a sync step that starts afterwards from showing the progress
        // bar.
        this.syncProgressPending = false;
        AnalyticsLogger2.logFtueSplashScreen(ClickAction.BACK.name());
        Answers.getInstance().logCustom(new CustomEvent(SessionEvent.FTUE.name()).putCustomAttribute(ActionType.ACTION.name(), ItemAction.BACK.name()));
        super.onBackPressed();
    }
}
