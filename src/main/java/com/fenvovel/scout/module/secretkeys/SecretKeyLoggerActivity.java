/*
 * Shows two logging switches and saves them when the user leaves. The checkboxes start from
 * FollowModeSettingsHolder. On back, each state is written to the settings store under its
 * SettingKey name before the activity closes.
 */
package com.fenvovel.scout.module.secretkeys;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.FollowModeSettingsHolder;
import com.fenvovel.scout.data.store.SettingKey;

public class SecretKeyLoggerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.secretkeys_logger);
        
        CheckBox logCat = (CheckBox) findViewById(R.id.enableLogger);
        CheckBox logFile = (CheckBox) findViewById(R.id.enableLoggerFile);
        
        logCat.setChecked(FollowModeSettingsHolder.INSTANCE.isLogCatEnabled());
        logFile.setChecked(FollowModeSettingsHolder.INSTANCE.isLoginFileEnabled());
    }

    @Override
    public void onBackPressed() {
        final CheckBox logCatEnabled = (CheckBox) findViewById(R.id.enableLogger);
        final CheckBox loginFileEnabled = (CheckBox) findViewById(R.id.enableLoggerFile);

        // Each flag gets its own put and commit, with the file flag written before the logcat
        // flag.
        boolean fileChecked = loginFileEnabled.isChecked();
        DataStoreRegistry.getInstance().getSettingsStore().putBoolean(SettingKey.loginFileEnabled.name(), fileChecked);
        DataStoreRegistry.getInstance().getSettingsStore().commit();

        boolean logCatChecked = logCatEnabled.isChecked();
        DataStoreRegistry.getInstance().getSettingsStore().putBoolean(SettingKey.logCatEnabled.name(), logCatChecked);
        DataStoreRegistry.getInstance().getSettingsStore().commit();
        
    	super.onBackPressed();
    }
}
