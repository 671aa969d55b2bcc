/*
 * Takes links from other apps and stores what they ask for in AppLinksPrefs, the shared state,
 * then dispatches them. startFlow checks three sources in a fixed order: a launcher shortcut
 * extra, then a search widget command extra, then the intent's URI. Shortcut and widget links are
 * routed at once. A URI starts the background parse request, which PluginParseDelegate handles.
 * onRequestFinished then checks the parsed addresses and either dispatches or shows an error
 * dialog whose button closes the activity. Each dispatch goes through AppLinksDispatcher, which is
 * sent to the splash screen while ScoutApplication is not ready.
 */
package com.fenvovel.scout.module.applinks.plugin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app.ScoutApplication;
import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.data.store.ComingFromSource;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.applinks.AppLinksDispatcher;
import com.fenvovel.scout.module.applinks.shortcut.ShortcutTypes;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;
import com.fenvovel.scout.module.applinks.validation.AppLinksBaseActivity;
import com.fenvovel.scout.module.applinks.vo.AppLinksAddress;
import com.fenvovel.scout.module.searchwidget.vo.WidgetAction;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Handles map and navigation links opened from other apps. */
public class PluginActivity extends AppLinksBaseActivity {

    @Override
    public final void startFlow() {
        // A launcher shortcut names its action; it is routed like the other app links.
        String shortcutType = getIntent().getStringExtra(ShortcutTypes.EXTRA_SHORTCUT_TYPE);
        if (shortcutType != null) {
            AppLinksPrefs.getInstance().setComingFrom(ComingFromSource.shortcut);
            // The extra must exactly match an AppLinksAction constant name, because valueOf throws
            // for any other string.
            AppLinksPrefs.getInstance().setSelectType(AppLinksAction.valueOf(shortcutType));
            // Replaces any addresses stored earlier with an empty list, since a shortcut carries
            // no address.
            AppLinksPrefs.getInstance().setAddresses(new ArrayList<AppLinksAddress>());
            if (ScoutApplication.isReady()) {
                AppLinksDispatcher.handleAppLink(this);
            } else {
                AppLinksDispatcher.openSplash(this);
            }
            return;
        }
        // A search widget button names its command (MaitaiLauncher); it is routed like the other
        // app links, a category button with its category.
        String widgetCommand = getIntent().getStringExtra("searchwidget_command");
        if (widgetCommand != null) {
            AppLinksPrefs.getInstance().setComingFrom(ComingFromSource.searchwidget);
            // The command must exactly match a WidgetAction constant name; toAppLinksAction then
            // maps it to the action stored here.
            AppLinksPrefs.getInstance().setSelectType(toAppLinksAction(WidgetAction.valueOf(widgetCommand)));
            // With no "cat" extra, the stored search category is left unchanged.
            if (getIntent().hasExtra("cat")) {
                AppLinksPrefs.getInstance().setSearchCat(getIntent().getStringExtra("cat"));
            }
            AppLinksPrefs.getInstance().setAddresses(new ArrayList<AppLinksAddress>());
            if (ScoutApplication.isReady()) {
                AppLinksDispatcher.handleAppLink(this);
            } else {
                AppLinksDispatcher.openSplash(this);
            }
            return;
        }
        // Only the URI branch gets here; the shortcut and widget branches return before it.
        String action = getIntent().getAction();
        Uri data = getIntent().getData();
        JSONObject json = new JSONObject();
        try {
            json.put("Action", action);
            // A launch intent without data leaves the Url out. The JSON is built but
            // never used.
            json.put("Url", data != null ? data.toString() : null);
        } catch (JSONException e) {
            Logger.log(LogPriority.debug, getClass(), "Error logging Plugin URL");
        }
        // Starts the parse request; PluginParseDelegate.handleRequest and onRequestFinished below
        // both switch on this code.
        startRequest(PluginAction.parse.name());
    }

    @Override
    protected final boolean isBackgroundRequest(String requestCode) {
        // Every request this activity starts is reported as a background request.
        return true;
    }

    @Override
    protected final void onRequestFinished(String requestCode) {
        // Any exception thrown in this block, including one from valueOf on an unknown code, is
        // caught below; the method then ends with no dialog and no dispatch.
        try {
            PluginAction action = PluginAction.valueOf(requestCode);
            switch (action) {
                case parse:
                    ArrayList<AppLinksAddress> addresses = AppLinksPrefs.getInstance().getAddresses();
                    boolean allComplete = false; // Indicates if all the address entries have sufficient data to be displayed.
                    // Check to see if all the address entries have sufficient data to be displayed.
                    if (addresses.size() != 0) {
                        allComplete = true;
                        // The loop stops at the first address without content: for the list [full,
                        // empty, full] it ends after the second entry with false.
                        for (Iterator<AppLinksAddress> itr = addresses.iterator(); itr.hasNext() && allComplete;) {
                            allComplete = itr.next().hasContent(); 
                        }
                    }
                    
                    if (!allComplete) {
                        // The "ERROR" request code ties this dialog to onDialogButtonClick, which
                        // finishes the activity.
                        showMessageDialog("ERROR", R.string.addressParseError, R.string.commonOk);
                    } else {
                        AppLinksPrefs.getInstance().setComingFrom(ComingFromSource.plugin);
                        String identificationId = null;
                        Intent intent = getIntent();
                        if (intent.getExtras() != null) {
                            // The browser's application id extra is used first, when the intent
                            // has extras.
                            identificationId = intent.getExtras().getString("com.android.browser.application_id");
                        }
                        // If identification id is empty, read it from the url
                        if (identificationId == null || identificationId.trim().length() == 0) {
                            // If that id is missing or blank, the full URI string is used instead;
                            // it stays null when the intent also has no data.
                            if (intent.getData() != null) {
                                identificationId = intent.getData().toString();
                            }
                        }
                        AppLinksPrefs.getInstance().setIdentificationId(identificationId);
                        if (ScoutApplication.isReady()) {
                            AppLinksDispatcher.handleAppLink(this);
                        } else {
                            AppLinksDispatcher.openSplash(this);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /** The app link action of a search widget command. */
    static AppLinksAction toAppLinksAction(WidgetAction command) {
        // Maps each widget command to an app link action: oneBoxSearch becomes goToOneBox,
        // catSearch becomes search, and any command not listed becomes dashboard.
        switch (command) {
            case setupHome:
                return AppLinksAction.setupHome;
            case setupWork:
                return AppLinksAction.setupWork;
            case driveHome:
                return AppLinksAction.driveHome;
            case driveWork:
                return AppLinksAction.driveWork;
            case oneBoxSearch:
                return AppLinksAction.goToOneBox;
            case catSearch:
                return AppLinksAction.search;
            case map:
                return AppLinksAction.map;
            default:
                return AppLinksAction.dashboard;
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new PluginParseDelegate(this);
    }

    @Override
    protected final void onClickDelegate(View v) {
    }

    @Override
    protected final void onDialogButtonClick(String requestCode, int resultCode) {
        // Any button on the parse error dialog closes the activity; other dialogs fall through to
        // the base handling.
        if ("ERROR".equals(requestCode)) {
            finish();
        } else {
            super.onDialogButtonClick(requestCode, resultCode);
        }
    }
}
