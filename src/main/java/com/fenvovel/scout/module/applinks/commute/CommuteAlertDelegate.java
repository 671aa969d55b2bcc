/*
 * Supplies the presenter for the commute alert link activity; its request handler does no work and
 * returns null for every request code.
 */
package com.fenvovel.scout.module.applinks.commute;

import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;

/**
 * Presenter of CommuteAlertEventLinkActivity; it handles no requests.
 */
public final class CommuteAlertDelegate extends ModulePresenter {

    public CommuteAlertDelegate(ModuleActivity callerActivity) {
        super(callerActivity);
    }

    @Override
    public final SignInResult handleRequest(String requestCode) {
        return null;
    }
}
