/*
 * Screen that builds an arrival-time text message for a destination and hands it off for sharing,
 * with the activity's own Intent holding the state it shares with ShareEtaDelegate. startShareEta
 * puts the entities and travel time into extras. onCreate shows the destination street and issues
 * requestTinyUrl, which the delegate answers by storing a tiny url extra. When that request
 * succeeds or fails, the progress view is hidden, the message text is filled in and the send
 * button is enabled. A send press rewrites the link in the text, stores the result as the
 * sendMessage extra and issues preSendSMS, and success of that command returns the tiny url as
 * RESULT_OK and finishes.
 */
package com.fenvovel.scout.module.nav.shareeta;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.log.AnalyticsLogger2;
import com.fenvovel.scout.log.UserAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.ScoutUtils;
import com.fenvovel.scout.widget.ObservableScrollView;
import com.fenvovel.scout.widget.shareeta.EtaReceiverGridContainer;
import com.fenvovel.scout.widget.shareeta.ShareEtaReceiverView;

public class ShareEtaActivity extends ModuleActivity {

    /**
     * Packs the entities and travel time under ShareEtaExtra names and always returns true. Travel
     * time is an int of milliseconds, so it tops out at 2,147,483,647 ms, about 24.8 days.
     */
    public static boolean startShareEta(Activity hostActivity, Entity original, Entity destination, int travelTimeInMillis) {
        Intent intent = createIntent(hostActivity, ShareEtaActivity.class);

        intent.putExtra(ShareEtaExtra.original.name(), original);
        intent.putExtra(ShareEtaExtra.destination.name(), destination);
        intent.putExtra(ShareEtaExtra.travelTimeInMillisecond.name(), travelTimeInMillis);

        // The caller gets this screen's result in its onActivityResult under request code 10.
        hostActivity.startActivityForResult(intent, 10);
        return true;
    }

    @Override
    protected final ModulePresenter createPresenter() {
        // The delegate handles the ShareEtaAction command keys and reads and writes extras on this
        // activity's intent.
        return new ShareEtaDelegate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_eta);
        initTitleBar(null);

        final TextView destLocation = (TextView) findViewById(R.id.destLocation);
        // A destination is a precondition: the assert is checked only when assertions are enabled,
        // and displayAddress is read right after it.
        Entity destination = getIntent().getParcelableExtra(ShareEtaExtra.destination.name());
        assert (destination != null);
        destLocation.setText(AddressFormatter.getStreetPart(destination.displayAddress));

        final ObservableScrollView shareEtaScrollview = (ObservableScrollView) findViewById(R.id.shareEtaScrollview);
        shareEtaScrollview.setScrollViewListener(new EtaScrollListener(this));

        findViewById(R.id.shareEtaContact).setVisibility(View.GONE);

        View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Records whether the content view is more than 100 pixels shorter than the root view,
        // which it treats as the soft keyboard being shown.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this, activityRootView));

        // Disable send button
        findViewById(R.id.shareEtaSendButton).setEnabled(false);

        // onActionStarted shows the progress view for this request, and the success or failure
        // callback hides it, fills in the message and enables the send button.
        executeCommand(ShareEtaAction.requestTinyUrl.name());
    }

    @Override
    protected final void onClickDelegate(android.view.View v) {
        int id = v.getId();
        switch (id) {
            case R.id.shareEtaSendButton:
                EditText shareEtaSms = (EditText) findViewById(R.id.shareEtaSms);
                // Nothing is sent or logged unless the message field exists. A missing tiny url is
                // passed on as an empty string.
                if (shareEtaSms != null && shareEtaSms.getText() != null) {
                    String tinyUrl = getIntent().getStringExtra(IntentExtraKey.tinyUrl.name());
                    if (tinyUrl == null) {
                        tinyUrl = "";
                    }

                    appendTinyUrl(tinyUrl);

                    // Logs the share button click
                    Entity destination = getIntent().getParcelableExtra(ShareEtaExtra.destination.name());
                    int travelTimeInMillis = getIntent().getIntExtra(ShareEtaExtra.travelTimeInMillisecond.name(), 0);
                    // Travel time is logged in whole seconds, truncated by integer division:
                    // 90,500 ms is logged as 90.
                    AnalyticsLogger2.logShareEta(UserAction.SELECT, destination.entityId, travelTimeInMillis / 1000);
                }
                break;
        }
    }

    // Replaces the last link in the message with the tiny url, or appends the tiny url if there is no link.
    private void appendTinyUrl(final String tinyUrl) {
        EditText shareEtaSms = (EditText) findViewById(R.id.shareEtaSms);
        String smsContent = shareEtaSms.getText().toString();

        boolean bContainsUrl = smsContent.lastIndexOf("http://") != -1;
        String sendMessage = smsContent;
        if (bContainsUrl) {
            String oldUrl = sendMessage.substring(smsContent.lastIndexOf("http://"), sendMessage.length());
            // pos is used only when a space follows the link start, so -1 is never passed to
            // substring.
            int pos = oldUrl.indexOf(" ");
            if (oldUrl.contains(" ")) {
                oldUrl = oldUrl.substring(0, pos);
            }
            sendMessage = smsContent.replace(oldUrl, tinyUrl);
        } else {
            // With no link, a space and the url are appended, so an empty tiny url leaves only a
            // trailing space.
            sendMessage += " " + tinyUrl;
        }
        // The delegate's sendSMS handling reads the message from this extra, so it is stored
        // before preSendSMS is issued.
        getIntent().putExtra(ShareEtaExtra.sendMessage.name(), sendMessage);
        executeCommand(ShareEtaAction.preSendSMS.name());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is handled here; everything is deferred to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        EtaReceiverGridContainer receiversGridContainer = (EtaReceiverGridContainer) findViewById(R.id.shareEtaReceiverGridContainer);
        // Only the first receiver with an open popup is handled: its popup is hidden, a click on
        // that view is replayed, and the loop stops.
        for (int i = 0; i < receiversGridContainer.getChildCount(); i++) {
            View view = receiversGridContainer.getChildAt(i);
            if (view instanceof ShareEtaReceiverView) {
                ShareEtaReceiverView receiverView = (ShareEtaReceiverView) view;
                if (receiverView.isPopupShowing()) {
                    receiverView.hidePopup();
                    receiverView.onClick(receiverView);
                    break;
                }
            }
        }
    }

    @Override
    protected final boolean onActionStarted(String action) {
        // valueOf throws IllegalArgumentException for any key that is not a ShareEtaAction name,
        // so only this enum's names may be issued.
        ShareEtaAction shareEtaAction = ShareEtaAction.valueOf(action);
        switch (shareEtaAction) {
            case requestTinyUrl:
                // The flag stays true until the success or failure callback clears it.
                getIntent().putExtra(ShareEtaExtra.isRequestingTinyURL.name(), true);
                final View progressView = findViewById(R.id.gettingSMSProgressView);
                if (progressView.getVisibility() == View.GONE) {
                    progressView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // Returns true for every action, not just requestTinyUrl.
        return true;
    }

    @Override
    protected final void onActionFailed(String commandKey) {
        ShareEtaAction shareEtaAction = ShareEtaAction.valueOf(commandKey);
        switch (shareEtaAction) {
            case requestTinyUrl:
                getIntent().putExtra(ShareEtaExtra.isRequestingTinyURL.name(), false);
                hideProgress();
                // No tiny url is stored when the request throws, so updateSmsContent normally
                // falls back to the template without a short url.
                updateSmsContent();
                break;
            default:
                break;
        }
        // The superclass is called for every action, after the local handling.
        super.onActionFailed(commandKey);
    }

    @Override
    protected final void onActionSucceeded(String commandKey) {
        ShareEtaAction shareEtaAction = ShareEtaAction.valueOf(commandKey);
        switch (shareEtaAction) {
            case requestTinyUrl:
                getIntent().putExtra(ShareEtaExtra.isRequestingTinyURL.name(), false);
                hideProgress();
                updateSmsContent();

                // A tag of "true" (in any case), stored on the send button under its own id, makes
                // the message get rewritten and preSendSMS issued as soon as the url arrives,
                // without another press.
                String shouldSend = (String) findViewById(R.id.shareEtaSendButton).getTag(R.id.shareEtaSendButton);
                if (shouldSend != null && "true".equalsIgnoreCase(shouldSend)) {
                    appendTinyUrl(getIntent().getStringExtra(IntentExtraKey.tinyUrl.name()));
                }
                break;
            case preSendSMS:
                // The caller always gets a non-null tiny url, with an empty string standing in for
                // none.
                String tinyUrl = getIntent().getStringExtra(IntentExtraKey.tinyUrl.name());
                if (tinyUrl == null) {
                    tinyUrl = "";
                }
                Intent intent = new Intent();
                intent.putExtra(IntentExtraKey.tinyUrl.name(), tinyUrl);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        EtaReceiverGridContainer receiversGridContainer = (EtaReceiverGridContainer) findViewById(R.id.shareEtaReceiverGridContainer);
        if (receiversGridContainer != null) {
            // A back press first closes the first open receiver popup and is consumed there. Only
            // a press with no popup open leaves the screen.
            boolean hidePopupWindow = false;
            for (int i = 0; i < receiversGridContainer.getChildCount(); i++) {
                View view = receiversGridContainer.getChildAt(i);
                if (view instanceof ShareEtaReceiverView) {
                    ShareEtaReceiverView receiverView = (ShareEtaReceiverView) view;
                    if (receiverView.isPopupShowing()) {
                        receiverView.hidePopup();
                        hidePopupWindow = true;
                        break;
                    }
                }
            }

            if (hidePopupWindow) {
                return;
            }
        }

        // Return tiny url as empty string when the action is cancelled.
        Intent intent = new Intent();
        intent.putExtra(IntentExtraKey.tinyUrl.name(), "");
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();

        // Logs the cancellation
        Entity destination = getIntent().getParcelableExtra(ShareEtaExtra.destination.name());
        int travelTimeInMillis = getIntent().getIntExtra(ShareEtaExtra.travelTimeInMillisecond.name(), 0);
        // The cancellation is logged after the activity starts finishing, with travel time in
        // whole seconds.
        AnalyticsLogger2.logShareEta(UserAction.CANCEL, destination.entityId, travelTimeInMillis / 1000);
    }

    private void updateSmsContent() {
        EditText smsEditView = (EditText) findViewById(R.id.shareEtaSms);
        smsEditView.setVisibility(View.VISIBLE);

        String smsContent = null;

        // Arrival time is now plus travel time: if it is 17:00 and travel time is 1,800,000 ms,
        // the message says 17:30 in the formatter's time-of-day style.
        int travelTimeInMillis = getIntent().getIntExtra(ShareEtaExtra.travelTimeInMillisecond.name(), 0);
        Entity destination = getIntent().getParcelableExtra(ShareEtaExtra.destination.name());
        if (destination != null) {
            long arrivalTimeInMillis = System.currentTimeMillis() + travelTimeInMillis;
            String arrivalTimeString = DefaultDistanceFormatter.INSTANCE.formatTimeOfDay(arrivalTimeInMillis);
            String tinyUrl = getIntent().getStringExtra(IntentExtraKey.tinyUrl.name());
            String entityDescription = null;
            if (destination != null) {
                entityDescription = ScoutUtils.describeEntity(destination);
                // A null, empty or "SYS_ERROR" url selects the template without a link. Any other
                // value is put into the text.
                if (tinyUrl == null || tinyUrl.length() == 0 || "SYS_ERROR".equals(tinyUrl)) {
                    smsContent = getResources().getString(R.string.shareEtaSMSNoShortUrlRealTimeContent,
                            arrivalTimeString, entityDescription);
                } else {
                    smsContent = getResources().getString(R.string.shareEtaSMSRealTimeContent,
                            arrivalTimeString, tinyUrl, entityDescription);
                }
            }

            smsEditView.setVisibility(View.VISIBLE);
            // The string resource is parsed as HTML, so its markup becomes styled text in the
            // editable field.
            smsEditView.setText(Html.fromHtml(smsContent));
        } else {
            smsEditView.setVisibility(View.GONE);
        }

        final View shareEtaSendButton = findViewById(R.id.shareEtaSendButton);
        // The button is enabled only when a destination exists, so a message is always present
        // before a send press.
        shareEtaSendButton.setEnabled(false);
        if (destination != null) {
            shareEtaSendButton.setEnabled(true);
        }
    }

    private void hideProgress() {
        final View progressView = findViewById(R.id.gettingSMSProgressView);
        // Only changes visibility when the view is showing, so calling it twice does nothing more.
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }
}
