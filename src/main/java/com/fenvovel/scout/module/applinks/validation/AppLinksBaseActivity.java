/*
 * Base for app-link screens that must not start their flow while guidance is running. onCreate
 * asks the user to end the trip first, and startFlow runs only after a yes or, when no trip is
 * active, on first creation. Dialog request "1000" is the end-trip question and "validate_fail"
 * the validation-failure message; cancelling or declining either one closes the screen.
 */
package com.fenvovel.scout.module.applinks.validation;

import android.app.Activity;
import android.os.Bundle;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.nav.movingmap.NavSessionStore;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;

abstract public class AppLinksBaseActivity extends ModuleActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitialize();
        if (isNavigating()) {
            showConfirmDialog("1000", getString(R.string.searchwidget_endtrip), new int[] { R.string.commonYes,
                    R.string.commonNo });
            return;
        }

        // A recreated activity with saved state does not restart the flow.
        if (savedInstanceState == null) {
            startFlow();
        }
    }

    public boolean isNavigating() {
        return NavGuidanceService.getInstance().isNavigating();
    }

    @Override
    protected final void onDialogCanceled(String reqId) {
        super.onDialogCanceled(reqId);
        finish();
    }

    @Override
    public void onDialogButtonClicked(String requestId, int result) {
        super.onDialogButtonClicked(requestId, result);
        if ("1000".equals(requestId)) {
            if (Activity.RESULT_OK == result) {
                NavSessionStore.endSession(AppLinksBaseActivity.this);
                startFlow();
            } else {
                finish();
            }
        } else if ("validate_fail".equals(requestId)) {
            finish();
        }
    }

    public void onInitialize() {

    }

    abstract public void startFlow();
}
