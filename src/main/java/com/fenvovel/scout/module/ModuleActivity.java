/*
 * Forms the base of the module screens: onCreate builds a RequestDialogManager and then a
 * presenter through a chain of overridable factory hooks, and the lifecycle calls are passed on to
 * that presenter when it is not null. Named requests come in through postRequest or its aliases,
 * reach startRequest on the UI thread and go to the manager. The manager reports back through the
 * ModuleCallbacks methods, which fan out to rows of overridable hooks. The manager and presenter
 * exist only after onCreate, so requests, dialogs and pending checks must come later.
 */
package com.fenvovel.scout.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.fenvovel.core.lifecycle.BaseAppCompatActivity;
import com.fenvovel.map.engine.DayNightMode;
import com.fenvovel.map.engine.DaylightCalculator;
import com.fenvovel.map.engine.GLMapSurfaceView;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.dsr.DsrActivity;

/**
 * Base of the module screens: builds the screen's presenter, runs its named requests through a
 * {@link RequestDialogManager} and hands the outcome of each request and dialog back to the
 * subclass. It is the {@link ModuleCallbacks} host of the requests and dialogs it starts.
 */
public abstract class ModuleActivity extends BaseAppCompatActivity implements View.OnClickListener, ModuleCallbacks
{
    /**
     * The activity a deep link came from, or null.
     */
    private static Class<?> sourceActivityClass;

    /**
     * Null until onCreate, so every request, dialog and pending check made before then fails on
     * it.
     */
    public RequestDialogManager dialogManager;
    protected ModulePresenter presenter;

    /**
     * Holds the same object as presenter from onCreate on; the shown code never sets it apart from
     * presenter.
     */
    protected ModulePresenter serviceHandler;
    /**
     * Set in onDestroy; dialogs are not shown on a destroyed activity.
     */
    public boolean destroyed;
    /**
     * True between onResume and onPause unless setActive changes it; isActive and canPerformAction
     * read it.
     */
    private boolean active;
    private Class<? extends Activity> nextActivity;
    /**
     * Never reset, so onResumeMap runs on the first onResume only, not after a pause and resume.
     */
    private boolean mapResumed;

    public static Intent createIntent(Context context, Class<?> activityClass)
    {
        return new Intent(context, activityClass);
    }

    public static void setSourceActivityClass(Class<?> activityClass)
    {
        sourceActivityClass = activityClass;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The manager is built before the presenter, so a factory hook that touches dialogManager
        // already finds it.
        this.dialogManager = new RequestDialogManager(this);
        // createPresenter walks createController, createModule, createScreen, createHandler,
        // createDelegate and getToolbarConfig down to getContentHolder, which returns null; a
        // screen overrides one link to supply its presenter.
        this.presenter = createPresenter();
        this.serviceHandler = this.presenter;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        this.active = true;
        if (!this.mapResumed)
        {
            this.mapResumed = true;
            onResumeMap();
        }
        // A screen with no presenter still gets its lifecycle; only the forwarding is skipped.
        if (this.presenter != null)
        {
            this.presenter.onResume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        this.active = false;
        if (this.presenter != null)
        {
            this.presenter.onPause();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // showProgressDialog checks this flag, so a progress dialog asked for after destruction is
        // not shown.
        this.destroyed = true;
        if (this.presenter != null)
        {
            this.presenter.onDestroy();
        }
    }

    /** Builds the presenter that answers this screen's requests. */
    protected ModulePresenter createPresenter()
    {
        return createController();
    }

    /** Handles a click on one of the screen's views. */
    protected abstract void onClickDelegate(View view);

    /**
     * Called before the named request runs; when it returns false the request is not sent to the
     * presenter.
     */
    protected boolean onActionStarted(String requestName)
    {
        // Each hook must return true for the request to go on, and && stops at the first false.
        // For example, when beforeRequest returns false, onSearchQuerySubmit and every hook after
        // it are not called and the result is false.
        return handleEvent(requestName) && onCommand(requestName) && onDialogOpened(requestName)
                && handleAction(requestName) && updateClearButton(requestName) && isBackgroundRequest(requestName)
                && beforeRequest(requestName) && onSearchQuerySubmit(requestName) && allowUrl(requestName)
                && handleCommand(requestName) && isSecretKeyVisible(requestName)
                && canHandle(requestName) && isTagAccepted(requestName);
    }

    /** The named request has finished successfully. */
    protected void onActionSucceeded(String requestName)
    {
        // Every hook is called, in this fixed order; none can stop the ones after it.
        onEventFinished(requestName);
        onCommandComplete(requestName);
        handleResult(requestName);
        onRequestFinished(requestName);
        onRequestSucceeded(requestName);
        onSearchQueryChanged(requestName);
        onSecretKeySelected(requestName);
        onTitleChanged(requestName);
        clearCache(requestName);
        handle(requestName);
        handleTag(requestName);
    }

    /** The named request has failed or was not run. */
    protected void onActionFailed(String requestName)
    {
        // As with success, all five failure hooks run in order whatever each one does.
        onCommandFailed(requestName);
        onActionFinished(requestName);
        onPostRequest(requestName);
        onEventUpdate(requestName);
        onRequestFailed(requestName);
    }

    /** A button or list item of the dialog with the given id was clicked. */
    protected void onDialogResult(String dialogId, int which)
    {
        onDialogClosed(dialogId, which);
        onDialogButtonClick(dialogId, which);
        onMessageClosed(dialogId, which);
        onDialogButtonClicked(dialogId, which);
    }

    /** The dialog with the given id was cancelled; a request of that name is cancelled too. */
    protected void onDialogDismissed(String dialogId)
    {
        // The default onDialogCanceled cancels the request whose name equals the dialog id, so an
        // override that skips super leaves that request running.
        onDialogCanceled(dialogId);
    }

    /** A permission asked for through requestPermission is granted. */
    public void onPermissionGranted(int requestCode)
    {
        onContactPermissionResult(requestCode);
    }

    // Aliases of the hooks above; unless overridden each leaves
    // the outcome to the others.

    protected ModulePresenter createController()
    {
        return createModule();
    }

    protected ModulePresenter createModule() { return createScreen(); }

    protected ModulePresenter createScreen() { return createHandler(); }

    protected ModulePresenter createHandler() { return createDelegate(); }

    protected ModulePresenter createDelegate() { return getToolbarConfig(); }

    protected ModulePresenter getToolbarConfig() { return getContentHolder(); }

    /**
     * End of the factory chain; with no override the screen has a null presenter.
     */
    protected ModulePresenter getContentHolder() { return null; }

    protected boolean isBackgroundRequest(String requestName) { return true; }

    protected boolean beforeRequest(String requestName) { return true; }

    protected boolean onSearchQuerySubmit(String requestName) { return true; }

    protected boolean allowUrl(String requestName) { return true; }

    protected boolean handleCommand(String requestName) { return true; }

    protected boolean isSecretKeyVisible(String requestName) { return true; }

    protected void onRequestFinished(String requestName) { }

    protected void onRequestSucceeded(String requestName) { }

    protected void onSearchQueryChanged(String requestName) { }

    protected void onSecretKeySelected(String requestName) { }

    protected void onTitleChanged(String requestName) { }

    protected void clearCache(String requestName) { }

    protected void onRequestFailed(String requestName) { }

    protected void onDialogButtonClick(String dialogId, int which) { }

    protected void onMessageClosed(String dialogId, int which) { }

    public void onDialogButtonClicked(String dialogId, int which) { }

    protected void onDialogCanceled(String dialogId)
    {
        // The manager ignores names it does not know, so cancelling a dialog with no matching
        // request does nothing more.
        this.dialogManager.cancelRequest(dialogId);
    }

    protected boolean updateClearButton(String requestName) { return true; }

    protected void handleResult(String requestName) { }

    protected boolean canHandle(String requestName) { return true; }

    protected boolean isTagAccepted(String requestName) { return true; }

    protected void handle(String requestName) { }

    protected void handleTag(String requestName) { }

    protected void onPostRequest(String requestName) { }

    protected boolean handleEvent(String requestName)
    {
        return true;
    }

    protected boolean onCommand(String requestName)
    {
        return true;
    }

    public boolean onDialogOpened(String requestName)
    {
        return true;
    }

    protected void onEventFinished(String requestName)
    {
    }

    protected void onCommandComplete(String requestName)
    {
    }

    protected void onCommandFailed(String requestName)
    {
    }

    protected boolean handleAction(String requestName)
    {
        return true;
    }

    protected void onActionFinished(String requestName)
    {
    }

    protected void onEventUpdate(String requestName)
    {
    }

    protected void onDialogClosed(String dialogId, int which)
    {
    }

    protected void applyMapColor(GLMapSurfaceView source, DayNightMode mode)
    {
        // The default colour change; onMapColorChanged comes here unless a screen overrides it.
        source.setMapColor(mode);
    }

    /** Screens with panels over the map close them here. */
    public void hideOverlayViews()
    {
    }

    /** Screens opened from a typed list log the click here. */
    protected void logTypeClick()
    {
    }

    public void onContactPermissionResult(int requestCode)
    {
    }

    public boolean isCommandSupported(String requestName)
    {
        return true;
    }

    @Override
    public final void onClick(View v)
    {
        // A screen can consume a click in handleViewClick by returning true; only unconsumed
        // clicks reach onClickDelegate.
        if (!handleViewClick(v))
        {
            onClickDelegate(v);
        }
    }

    public final FragmentManager getHostFragmentManager()
    {
        return getSupportFragmentManager();
    }

    public final ModulePresenter getPresenter()
    {
        return this.presenter;
    }

    /**
     * Runs the named request of this screen's presenter, on the UI thread.
     */
    public final void postRequest(String requestName)
    {
        // On the UI thread the request starts before this call returns. From any other thread a
        // runnable is queued, and it carries the presenter as it is at the moment of posting.
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            startRequest(requestName);
        }
        else
        {
            runOnUiThread(new PresenterRequestRunnable(this, this.presenter, requestName));
        }
    }

    // Aliases of postRequest.

    public final void sendRequest(String requestName)
    {
        postRequest(requestName);
    }

    public final void requestData(String requestName)
    {
        postRequest(requestName);
    }

    public final void runAction(String requestName)
    {
        postRequest(requestName);
    }

    public final void dispatchRequest(String requestName)
    {
        postRequest(requestName);
    }

    public final void sendEvent(String requestName)
    {
        postRequest(requestName);
    }

    /** Posts the named request to the UI thread: it starts once the caller's work there is done (runEvent runs at once). */
    public final void postEvent(String requestName)
    {
        // Always queued, even when called on the UI thread, so the request starts only after the
        // current message has finished, unlike postRequest.
        new Handler(Looper.getMainLooper()).post(new PresenterRequestRunnable(this, this.presenter, requestName));
    }

    public final void executeCommand(String requestName)
    {
        postRequest(requestName);
    }

    public final void startAction(String requestName)
    {
        postRequest(requestName);
    }

    public final void executeAction(String requestName)
    {
        postRequest(requestName);
    }

    public final void performAction(String requestName)
    {
        postRequest(requestName);
    }

    public final void executeRequest(String requestName)
    {
        postRequest(requestName);
    }

    public final void submitRequest(String requestName)
    {
        postRequest(requestName);
    }

    public final void sendCommand(String requestName)
    {
        postRequest(requestName);
    }

    public final void requestAction(String requestName)
    {
        postRequest(requestName);
    }

    public final void dispatchEvent(String requestName)
    {
        postRequest(requestName);
    }

    /**
     * Asks for a runtime permission; when it is already granted, onPermissionGranted is called at
     * once. The answer otherwise comes to onRequestPermissionsResult with the same request code.
     */
    public final void requestPermission(String permission, int requestCode)
    {
        // Below API 23 permissions are granted at install, so the grant is reported at once. The
        // short-circuit also keeps checkSelfPermission, an API 23 method, from being called on
        // older systems.
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
        {
            onPermissionGranted(requestCode);
        }
        else
        {
            // The system answers asynchronously; nothing here calls onPermissionGranted on that
            // path.
            requestPermissions(new String[] {permission}, requestCode);
        }
    }

    public final void setNextActivity(Class<? extends Activity> nextActivity)
    {
        this.nextActivity = nextActivity;
    }

    public final void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * Closes this screen; with exitProcess the whole task is closed.
     */
    public final void finishApp(boolean exitProcess)
    {
        if (exitProcess)
        {
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity.
            finishAffinity();
        }
        else
        {
            finish();
        }
    }

    /**
     * Returns the fragment with the given tag when it takes module callbacks, else null.
     */
    public final ModuleCallbacks getCallback(String tag)
    {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // instanceof is false for null, so a missing tag and a fragment without module callbacks
        // both give null.
        return fragment instanceof ModuleCallbacks ? (ModuleCallbacks) fragment : null;
    }

    // ---------------------------------------------------------------------------------------------
    // ModuleCallbacks: the host side of the requests and dialogs this screen starts

    @Override
    public final FragmentType getController()
    {
        // Null when the intent has no such extra; a Serializable of another type would throw
        // ClassCastException here.
        return (FragmentType) getIntent().getSerializableExtra(IntentExtraKey.tag.name());
    }

    @Override
    public final Bundle getBundle()
    {
        return getIntent().getExtras();
    }

    @Override
    public final FragmentActivity getActivity()
    {
        return this;
    }

    @Override
    public final void removeKey(String requestName)
    {
        // Posts the named request, the same as postRequest.
        postRequest(requestName);
    }

    /**
     * Whether the error message of a failed request is shown to the user.
     */
    @Override
    public boolean hasKey(String requestName)
    {
        // Defaults to true through isCommandSupported, so failure messages are shown unless a
        // screen overrides one of the two.
        return isCommandSupported(requestName);
    }

    @Override
    public final void putInt(String dialogId, int which)
    {
        onDialogResult(dialogId, which);
    }

    @Override
    public final void setTitle(String requestName)
    {
        onActionSucceeded(requestName);
    }

    @Override
    public final void showMessage(String requestName)
    {
        onActionFailed(requestName);
    }

    @Override
    public final boolean matches(String requestName, String tag)
    {
        // The tag is not used; only the request name goes through the onActionStarted chain.
        return onActionStarted(requestName);
    }

    @Override
    public final void openScreen(String dialogId)
    {
        onDialogDismissed(dialogId);
    }

    @Override
    public final boolean isActive()
    {
        return this.active;
    }

    // ---------------------------------------------------------------------------------------------
    // Requests, dialogs and map hooks shared by the screens

    /** Starts the named request of the presenter now; postRequest comes here on the UI thread. */
    public void startRequest(String requestName)
    {
        onEventStarted(requestName);
    }

    /** Does startRequest's work; a screen may override it. */
    protected void onEventStarted(String requestName)
    {
        // The request goes to the presenter held now; a presenter is needed, since the factory
        // chain can leave it null.
        this.dialogManager.startRequest(this.presenter, requestName);
    }

    /** Runs the named request at once, its result delivered before the caller goes on. */
    public final void runEvent(String requestName)
    {
        // Goes straight to the manager with no thread check, so the caller must already be on the
        // thread the manager expects.
        this.dialogManager.runRequest(this.presenter, requestName);
    }

    /** Whether a request of the given name is still running. */
    public final boolean isRequestPending(String requestName)
    {
        // Pending means the name is still a key in the manager's loaders; isRequestCancelled is
        // just its negation, so a name never started also counts as cancelled.
        return this.dialogManager.loaders.containsKey(requestName);
    }

    public final boolean isRequestCancelled(String requestName) { return !isRequestPending(requestName); }

    /** Cancels the running request of the given name; unknown names are ignored. */
    public final void cancelRequest(String requestName)
    {
        this.dialogManager.cancelRequest(requestName);
    }

    public final void cancelCommand(String requestName)
    {
        cancelRequest(requestName);
    }

    /** Called once, when the screen is first resumed: map screens start their map work here. */
    protected void onResumeMap()
    {
    }

    /** The map switches between day and night colours. */
    protected void onMapColorChanged(GLMapSurfaceView source, DayNightMode mode)
    {
        applyMapColor(source, mode);
    }

    /**
     * A new vehicle fix on a map screen: the map colour follows the user's setting, where
     * automatic is day between sunrise and sunset at the fix (DaylightCalculator).
     */
    public final void updateVehicleLocation(GLMapSurfaceView source, android.location.Location location)
    {
        // Without a map or a fix the colour is left as it is.
        if (source == null || location == null)
        {
            return;
        }
        DayNightMode mode;
        // The fixed settings win; any other value, such as automatic, leaves the choice to
        // DaylightCalculator at the fix's position.
        switch (UserSettings.getInstance().getMapColor())
        {
            case daytime:
                mode = DayNightMode.day;
                break;
            case nighttime:
                mode = DayNightMode.night;
                break;
            default:
                mode = DaylightCalculator.isDaytime(location) ? DayNightMode.day : DayNightMode.night;
                break;
        }
        onMapColorChanged(source, mode);
    }

    /** Opens voice search; screens with their own voice context override it. */
    protected void onVoiceRequest()
    {
        DsrActivity.launch(this);
    }

    public final void launchDsr()
    {
        onVoiceRequest();
    }

    /** Runs before onClickDelegate; true when the click is consumed. */
    public boolean handleViewClick(View view)
    {
        return false;
    }

    /** The screen this one was opened from by a deep link, or null. */
    public final Class<?> getParentActivity()
    {
        return sourceActivityClass;
    }

    public final Class<?> getReturnState()
    {
        return getParentActivity();
    }

    public final Class<?> getParentModule()
    {
        return getParentActivity();
    }

    public final Class<?> getPreviousActivity()
    {
        return getParentActivity();
    }

    /** 1 when this screen was started for a result, else 0. */
    public final int getBackStackDepth()
    {
        // getCallingActivity is non-null only when the screen was started with
        // startActivityForResult.
        return getCallingActivity() != null ? 1 : 0;
    }

    public final ActionBar initTitleBar(String title)
    {
        ActionBar bar = getSupportActionBar();
        // A null title keeps the current one, but the bar is still returned; it is null when the
        // screen has no support action bar.
        if (bar != null && title != null)
        {
            bar.setTitle(title);
        }
        return bar;
    }

    public final void showDialog(String dialogId, Bitmap icon, String titleText, int titleRes, String messageText, int messageRes, int[] buttons, boolean cancelable)
    {
        this.dialogManager.showDialog(null, dialogId, icon, titleText, titleRes, messageText, messageRes, buttons, cancelable);
    }

    public final void showDialog(String dialogId, String titleText, int titleRes, String messageText, int messageRes, int[] buttons, boolean cancelable)
    {
        showDialog(dialogId, null, titleText, titleRes, messageText, messageRes, buttons, cancelable);
    }

    public final void showDialog(String dialogId, String messageText, int[] buttons)
    {
        // A text-only dialog gets no icon and no title, and it can be cancelled.
        showDialog(dialogId, null, null, 0, messageText, 0, buttons, true);
    }

    public final void showDialog(String dialogId, int messageRes, int[] buttons, boolean cancelable)
    {
        // Same defaults as the text form, but the message comes from a resource and cancelable is
        // the caller's choice.
        showDialog(dialogId, null, null, 0, null, messageRes, buttons, cancelable);
    }

    public final void showDialog(String dialogId, int messageRes, int button)
    {
        // A single button is wrapped in a one-element array, and the dialog can be cancelled.
        showDialog(dialogId, messageRes, new int[] {button}, true);
    }

    public final void showMessageDialog(String dialogId, int messageRes, int[] buttons, boolean cancelable)
    {
        showDialog(dialogId, messageRes, buttons, cancelable);
    }

    public final void showTextDialog(String dialogId, String messageText, int[] buttons)
    {
        showDialog(dialogId, messageText, buttons);
    }

    public final void showMessageDialog(String dialogId, int messageRes, int button)
    {
        showDialog(dialogId, messageRes, button);
    }

    public final void showMessage(String dialogId, int messageRes, int button)
    {
        showDialog(dialogId, messageRes, button);
    }

    public final void showConfirmDialog(String dialogId, String messageText, int[] buttons)
    {
        showDialog(dialogId, messageText, buttons);
    }

    public final void setActivityTitle(String title) { initTitleBar(title); }

    public final void setTitleText(String title) { initTitleBar(title); }

    public final boolean canPerformAction() { return isActive(); }

    public final Class<?> getReturnTarget() { return getParentActivity(); }

    public final void handlePreferenceUpdate(boolean exitProcess) { finishApp(exitProcess); }

    public final void showAlertDialog(String dialogId, int messageRes, int button)
    {
        showDialog(dialogId, messageRes, button);
    }

    /** Shows a progress dialog under the given id; hideProgressDialog with that id closes it. */
    public final void showProgress(String dialogId, String message, boolean cancelable)
    {
        showProgressDialog(dialogId, message, cancelable);
    }

    public final void hideProgress(String dialogId)
    {
        hideProgressDialog(dialogId);
    }

    public final void showConfirmDialog(String dialogId, int messageRes, int[] buttons, boolean cancelable)
    {
        showDialog(dialogId, messageRes, buttons, cancelable);
    }

    public final void showProgressDialog(String dialogId, String message, boolean cancelable)
    {
        // Whatever dialog the manager tracks is dismissed first, even when the new one is then not
        // shown.
        this.dialogManager.dismissCurrentDialog();
        // No fragment is shown on a finishing or destroyed screen; the tracked tag is then left as
        // it was.
        if (!isFinishing() && !this.destroyed)
        {
            AlertDialogFragment.newMessageDialog(dialogId, message, cancelable).show(getSupportFragmentManager(), dialogId);
            // Recording the id makes this the manager's current dialog, so the next
            // showProgressDialog dismisses it first.
            this.dialogManager.dialogTag = dialogId;
        }
    }

    public final void hideProgressDialog(String dialogId)
    {
        // Dismissal goes by the id given, the same id used when the dialog was shown.
        this.dialogManager.dismissDialog(dialogId);
    }
}
