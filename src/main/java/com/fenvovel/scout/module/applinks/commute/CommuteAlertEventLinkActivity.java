/*
 * Handles a tap on a commute alert: it logs an analytics click, records the alert as the link
 * source, and routes to the app link flow or the splash screen. The routing runs from both
 * onCreate and onNewIntent. The activity then always finishes itself. Its presenter and request
 * hooks are empty because it starts no requests.
 */
package com.fenvovel.scout.module.applinks.commute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.ComingFromSource;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.CommuteDirection;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.applinks.AppLinksDispatcher;
import com.fenvovel.user.vo.LoginType;
import com.fenvovel.user.vo.UserCredentials;

public class CommuteAlertEventLinkActivity extends ModuleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEventAndRoute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logEventAndRoute();
    }

    /**
     * Reads the alert extras, with defaults of -1 for travelTime and delay and 0 for incidentsNum.
     */
    private void logEventAndRoute() {
        String type = getIntent().getStringExtra("type");
        int travelTime = getIntent().getIntExtra("travelTime", -1);
        int delay = getIntent().getIntExtra("delay", -1);
        String entityId = getIntent().getStringExtra("entityId");
        int incidentNumber = getIntent().getIntExtra("incidentsNum", 0);
        // Logs only when type is non-empty; any type other than "HomeToWork" is logged as
        // WORK_TO_HOME.
        if(type != null && !type.isEmpty()) {
            String typeName = type.equals("HomeToWork") ? CommuteDirection.HOME_TO_WORK.name() : CommuteDirection.WORK_TO_HOME.name();
            // The time logged is travelTime plus delay: 1200 and 300 log 1500, and two missing
            // extras log -1 + -1 = -2.
            AnalyticsLogger2.logCommuteAlert(UserAction.CLICK.name(), typeName, entityId, travelTime + delay, incidentNumber);
        }
        UserCredentials credential = AppPrefs.getInstance().getUserCredentials();
        // A missing credential counts as not signed in, as does an anonymous one.
        boolean isLoggedin = credential != null
                && credential.type!= LoginType.ANONYMOUS;
        // Source and url are stored before either dispatch call, so both routes see the same
        // preferences.
        AppLinksPrefs.getInstance().setComingFrom(ComingFromSource.commute);
        AppLinksPrefs.getInstance().setUrl(type);
        if (isLoggedin) {
            AppLinksDispatcher.handleAppLink(this);
        } else {
            AppLinksDispatcher.openSplash(this);
        }
        // Runs after either route, so this activity never stays open.
        finish();
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new CommuteAlertDelegate(this);
    }

    @Override
    protected final void onClickDelegate(View v) {

    }

    @Override
    protected final boolean isBackgroundRequest(String requestCode) {
        return false;
    }

    @Override
    protected final void onRequestFinished(String requestCode) {
    }
}
