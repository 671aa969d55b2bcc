/*
 * A screen for setting up the commute alerts: home to work and work to home. Each alert has its
 * own switch and delivery time. On create, it restores the switches from AlertPrefs and the times
 * from the saved alert_settings. Each toggle is written to the commute alert store right away.
 * Save writes both alerts back to alert_settings, has CommuteAlertHelper build requests from them
 * and posts the saveAlert action. On success, the screen shows a toast and finishes with
 * RESULT_OK.
 */
package com.fenvovel.scout.module.commute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.storage.PreferenceStore;
import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.data.store.AlertKey;
import com.fenvovel.scout.data.store.AlertPrefs;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.SettingKey2;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Commute alert setup: the home-to-work and work-to-home reports, each switched on or off with
 * the time it is delivered. Save sends the alerts to the alert server.
 */
public class CommuteReportsActivity extends ModuleActivity {
    /**
     * The default times are 8:00 for home to work and 17:00 for work to home; they stay in use
     * when nothing readable is saved.
     */
    int h2wHour = 8;
    int h2wMinute = 0;
    int w2hHour = 17;
    int w2hMinute = 0;
    /**
     * Index 0 is home to work and index 1 is work to home, set by onAlertToggled and read when
     * saving.
     */
    private final boolean[] enabled = new boolean[2];

    public static boolean launch(Activity activity) {
        activity.startActivity(createIntent(activity, CommuteReportsActivity.class));
        // Always returns true; start only delegates here.
        return true;
    }

    public static boolean start(Activity activity) {
        return launch(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commute_reports);
        ((CompoundButton) findViewById(R.id.h2wSwitch)).setOnCheckedChangeListener(new HomeToWorkCheckListener(this));
        ((CompoundButton) findViewById(R.id.w2hSwitch)).setOnCheckedChangeListener(new WorkToHomeCheckListener(this));
        findViewById(R.id.h2wDeliveryTime).setOnClickListener(this);
        findViewById(R.id.w2hDeliveryTime).setOnClickListener(this);
        findViewById(R.id.commuteSaveButton).setOnClickListener(this);
        ((CompoundButton) findViewById(R.id.h2wSwitch)).setChecked(AlertPrefs.isH2wEnable());
        ((CompoundButton) findViewById(R.id.w2hSwitch)).setChecked(AlertPrefs.isW2hEnable());
        // Must run before the two labels below, so they show the saved times instead of the
        // defaults.
        readSavedTimes();
        updateDeliveryTime(R.id.h2wDeliveryTime, timeOf(h2wHour, h2wMinute));
        updateDeliveryTime(R.id.w2hDeliveryTime, timeOf(w2hHour, w2hMinute));
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new CommuteActionHandler(this);
    }

    @Override
    protected final void onClickDelegate(View view) {
        switch (view.getId()) {
            case R.id.h2wDeliveryTime: {
                CommuteTimePickerDialog dialog = new CommuteTimePickerDialog(this, this, new HomeToWorkTimeSetListener(this), h2wHour, h2wMinute);
                dialog.setOnKeyListener(new HomeToWorkKeyListener(this));
                dialog.show();
                break;
            }
            case R.id.w2hDeliveryTime: {
                CommuteTimePickerDialog dialog = new CommuteTimePickerDialog(this, this, new WorkToHomeTimeSetListener(this), w2hHour, w2hMinute);
                dialog.setOnKeyListener(new WorkToHomeKeyListener(this));
                dialog.show();
                break;
            }
            case R.id.commuteSaveButton: {
                // The new settings are saved first, because the helper builds its requests from
                // the stored alert_settings.
                saveAlertSettings();
                ArrayList<BaseServiceRequest> requests = new CommuteAlertHelper(this).buildAlertRequests();
                // The requests go to the presenter through the intent extra, under the saveAlert
                // key.
                getIntent().putParcelableArrayListExtra(CommuteExtraKey.saveAlertRequest.name(), requests);
                postRequest(CommuteAction.saveAlert.name());
                break;
            }
        }
    }

    /** Direction 0 is home to work, 1 work to home. */
    final void onAlertToggled(int direction, boolean isChecked) {
        // The choice is stored and committed at once, separately from Save. The delivery time view
        // is enabled only while its alert is on.
        enabled[direction] = isChecked;
        PreferenceStore store = DataStoreRegistry.getInstance().getCommuteAlertStore();
        store.writeBoolean((direction == 0 ? AlertKey.isH2wEnable : AlertKey.isW2hEnable).name(), isChecked);
        store.commit();
        findViewById(direction == 0 ? R.id.h2wDeliveryTime : R.id.w2hDeliveryTime).setEnabled(isChecked);
    }

    final void updateDeliveryTime(int viewId, long timeMillis) {
        ((TextView) findViewById(viewId)).setText(DateFormat.getTimeFormat(this).format(timeMillis));
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        // Only a successful save closes the screen; other actions that succeed are ignored here.
        if (CommuteAction.saveAlert.name().equals(requestName)) {
            Toast.makeText(this, R.string.commuteSaved, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Writes the screen's two alerts (weekdays, at the chosen times) into the alert_settings that
     * CommuteAlertHelper builds its requests from, keeping the stored alert ids.
     */
    private void saveAlertSettings() {
        // Builds a new array of exactly two alerts, replacing any earlier setting in full.
        JSONArray settings = new JSONArray();
        try {
            settings.put(alertSetting("Home", "Work", AlertPrefs.getH2wAlertId(), enabled[0], h2wHour, h2wMinute).toJsonPacket());
            settings.put(alertSetting("Work", "Home", AlertPrefs.getW2hAlertId(), enabled[1], w2hHour, w2hMinute).toJsonPacket());
        } catch (JSONException e) {
            // If either alert fails to serialize, nothing is written, and the stored settings stay
            // as they were.
            return;
        }
        UserSettings.getInstance().setSetting(SettingKey2.alert_settings, settings.toString());
    }

    /** Takes the delivery times saved in alert_settings, read by source as CommuteAlertHelper does. */
    private void readSavedTimes() {
        String saved = UserSettings.getInstance().getSetting(SettingKey2.alert_settings);
        // A setting that is empty keeps the default times.
        if (saved.length() == 0) {
            return;
        }
        try {
            JSONArray settings = new JSONArray(saved);
            for (int i = 0; i < settings.length(); i++) {
                JSONObject alert = settings.getJSONObject(i);
                String source = alert.getJSONObject("alert_data").getString("source");
                // An alert is matched by its source: Home fills the home-to-work time and Work the
                // other. Alerts from any other source are skipped.
                if ("Home".equals(source)) {
                    h2wHour = alert.getInt("hours");
                    h2wMinute = alert.getInt("minutes");
                } else if ("Work".equals(source)) {
                    w2hHour = alert.getInt("hours");
                    w2hMinute = alert.getInt("minutes");
                }
            }
        } catch (JSONException e) {
            // Unreadable settings leave the default times.
        }
    }

    private CommuteAlertJson alertSetting(String source, String destination, String alertId, boolean on, int hour, int minute) {
        CommuteAlertJson json = new CommuteAlertJson();
        json.alertId = alertId;
        json.alertType = "COMMUTE_ALERT";
        json.alertData = new CommuteAlertData();
        json.alertData.source = source;
        json.alertData.destination = destination;
        // From Home, the route runs home to work; from any other source, it runs work to home. A
        // missing address leaves its id null, which toJsonPacket then leaves out.
        Entity from = "Home".equals(source) ? HomeWorkAddresses.getInstance().loadHome() : HomeWorkAddresses.getInstance().loadWork();
        Entity to = "Home".equals(source) ? HomeWorkAddresses.getInstance().loadWork() : HomeWorkAddresses.getInstance().loadHome();
        json.alertData.sourceId = from == null ? null : from.entityId;
        json.alertData.destinationId = to == null ? null : to.entityId;
        json.enabled = String.valueOf(on);
        json.hours = String.valueOf(hour);
        json.minutes = String.valueOf(minute);
        json.seconds = "0";
        json.localTimezone = TimeZone.getDefault().getID();
        StringBuilder days = new StringBuilder();
        // Joins the names at indices 1 to 5, Monday to Friday, with commas and no leading comma.
        // The names are localized resource strings.
        for (int i = 1; i <= 5; i++) {
            days.append(days.length() == 0 ? "" : ",").append(getString(CommuteDays.dayResIds[i]));
        }
        json.daysOfWeek = days.toString();
        return json;
    }

    private static long timeOf(int hour, int minute) {
        // Keeps today's date and current seconds, and sets only the hour and minute, which are the
        // only parts the time format shows. For example, 17 and 0 give today at 17:00.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return cal.getTimeInMillis();
    }
}
