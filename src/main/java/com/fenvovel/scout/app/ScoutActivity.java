/*
 * Entry activity with no module behaviour of its own: it has no presenter and accepts then ignores
 * every string. It shows an exit-only error dialog when the engine library failed to load;
 * otherwise it starts the splash screen, marks the application ready and closes.
 */
package com.fenvovel.scout.app;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.splash.SplashActivity;

public class ScoutActivity extends ModuleActivity {
    @Override
    protected final void onClickDelegate(View view) {
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return null;
    }

    @Override
    protected final boolean canHandle(String str) {
        return true;
    }

    @Override
    protected final void handle(String str) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch carrying this intent flag bit after an earlier launch set ready closes at once,
        // skipping the layout, the dialog and crash handler setup.
        if ((getIntent().getFlags() & 4194304) != 0 && ScoutApplication.isReady()) {
            finish();
            return;
        }
        setContentView(R.layout.scout);

        if (!com.fenvovel.scout.app.ScoutApplication.isLibraryLoaded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.commonTitleLoadLibraryError));
            builder.setMessage(getString(R.string.commonErrorMessageLoadLibrary));
            builder.setPositiveButton(getString(R.string.commonRecordOK), new ExitOnClickListener(this));
            builder.create().show();
        } else {
            SplashActivity.startSplash(this);
            ScoutApplication.setReady();
            finish();
        }
        // Installed on both branches; CrashHandler keeps the default handler present when its
        // singleton is created and forwards to it.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        if (ScoutApplication.isLibraryLoaded()) {
            finish();
        }
    }
}
