/*
 * Runs the share-ETA commands for the activity, exchanging data through extras on the activity's
 * intent. requestTinyUrl builds a short-url request from the destination, app info and stored user
 * details, calls the ScoutMe service and stores the returned url. preSendSMS passes the sendSMS
 * key to showMessage. sendSMS opens the system share chooser with the stored message as plain
 * text.
 */
package com.fenvovel.scout.module.nav.shareeta;

import android.content.Intent;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.app.AppContextHolder;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.scoutme.ScoutMeException;
import com.fenvovel.scout.service.scoutme.vo.ScoutMeTinyUrlRequest;
import com.fenvovel.scout.config.asset.ScoutMeConfig;
import com.fenvovel.scout.util.AddressFormatter;

public class ShareEtaDelegate extends ModulePresenter {

    public ShareEtaDelegate(ModuleActivity activity) {
        super(activity);
    }

    @Override
    public final SignInResult handleRequest(String commandKey) {
        // result.message is set only when the tiny-url request throws ScoutMeException.
        SignInResult result = new SignInResult();

        // Throws IllegalArgumentException for a key that is not a ShareEtaAction name.
        ShareEtaAction shareEtaAction = ShareEtaAction.valueOf(commandKey);
        switch (shareEtaAction) {
            case requestTinyUrl:
                Entity destination = this.activity.getIntent().getParcelableExtra(ShareEtaExtra.destination.name());
                assert (destination != null);
                String dataToken = AddressFormatter.getEntityStreet(destination.displayAddress)
                        + "@" + destination.location.lat + "," + destination.location.lon;
                ScoutMeTinyUrlRequest request = new ScoutMeTinyUrlRequest();
                request.dataToken = dataToken;
                request.name = destination.name;
                request.clientVer = ContextManager.getInstance().getAppInfo().versionName;
                request.ptn = AppPrefs.getInstance().getPhoneNumber();
                request.uid = AppPrefs.getInstance().getUserId();
                request.productToken = ScoutMeConfig.getInstance().getConfig().getProperty("scoutMe.token");
                request.context2 = "shareETA";

                try {
                    String tinyUrl = ServiceLocator.getInstance().getScoutMeService().requestTinyUrl(request).tinyUrl;
                    // Stored on the activity's intent, where the activity reads it in its success
                    // callback and when building the message.
                    this.activity.getIntent().putExtra(IntentExtraKey.tinyUrl.name(), tinyUrl);
                } catch (ScoutMeException e) {

                    // On failure the tiny url extra is left as it was, and the error text is
                    // returned to the caller.
                    result.message = activity.getString(R.string.commonNetworkException);
                    break;
                }
                break;
            case preSendSMS:
                // No message is sent here; the sendSMS key is handed to showMessage instead.
                showMessage(ShareEtaAction.sendSMS.name());
                break;
            case sendSMS:
                // This is the text that appendTinyUrl stored just before issuing preSendSMS.
                String sendMessage = this.activity.getIntent().getStringExtra(ShareEtaExtra.sendMessage.name());
                AppContextHolder ach = AppContextHolder.getInstance();
                Intent intent = new Intent();
                // The chooser is started through the context held by AppContextHolder rather than
                // the activity. Android requires FLAG_ACTIVITY_NEW_TASK when the starting context
                // is not an activity, so both the inner intent and the chooser set it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, sendMessage);
                intent.setType("text/plain");
                // A null title lets the system use its default chooser title.
                final Intent chooser = Intent.createChooser(intent, null);
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ach.context.startActivity(chooser);
                break;
            default:
                break;
        }

        return result;
    }

}
