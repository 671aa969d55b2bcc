/*
 * The launchers put the entity and the simple class name of the calling activity into the intent.
 * onCreate creates one ShareItem per ShareType, lets ShareHelper.filterShareItems choose which to
 * show, and posts the tiny URL request when no tiny URL extra is present. The isRequestingTinyURL
 * flag is set before that request and cleared on both success and failure. The intent extras are
 * the shared state: shareText reads the entity and tiny URL from them, and the more path hands all
 * of them to ShareFullListActivity.
 */
package com.fenvovel.scout.module.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;

import java.util.ArrayList;

/**
 * Shares a place: asks the server for a tiny URL of the entity, then lists the ways of sharing it
 * (message, e-mail, Facebook and Twitter when installed, and every other app under "more").
 */
public class ShareMainListActivity extends ModuleActivity {

    public static boolean launch(Activity activity, Entity entity) {
        activity.startActivity(createShareIntent(activity, entity));
        return true;
    }

    public static boolean launch(Fragment fragment, Entity entity) {
        // The fragment must be attached: a detached fragment has a null activity, and
        // createShareIntent calls getClass on it.
        fragment.startActivity(createShareIntent(fragment.getActivity(), entity));
        return true;
    }

    public static boolean start(Activity activity, Entity entity) {
        return launch(activity, entity);
    }

    private static Intent createShareIntent(Activity activity, Entity entity) {
        Intent intent = createIntent(activity, ShareMainListActivity.class);
        intent.putExtra(ShareExtraKey.entity.name(), entity);
        // Records only the simple name of the launching activity's class, for example MapActivity.
        intent.putExtra(ShareExtraKey.shareFrom.name(), activity.getClass().getSimpleName());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_list);
        ArrayList<ShareItem> items = new ArrayList<ShareItem>();
        // Items are created in ShareType declaration order; filtering then decides which of them
        // stay.
        for (ShareType type : ShareType.values()) {
            items.add(new ShareItem(type));
        }
        ListView listView = (ListView) findViewById(R.id.shareListView);
        listView.setAdapter(new ShareItemListAdapter(this, ShareHelper.filterShareItems(items, this)));
        listView.setOnItemClickListener(new ShareScoutItemClickListener(this));
        // Skipped when the intent already carries a tiny URL.
        if (getIntent().getStringExtra(ShareExtraKey.s4aTinyUrl.name()) == null) {
            getIntent().putExtra(ShareExtraKey.isRequestingTinyURL.name(), true);
            postRequest(ShareRequestType.requestTinyUrl.name());
        }
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new ShareTinyUrlTask(this);
    }

    @Override
    protected final void onClickDelegate(View view) {
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        getIntent().putExtra(ShareExtraKey.isRequestingTinyURL.name(), false);
    }

    @Override
    protected final void onActionFailed(String requestName) {
        getIntent().putExtra(ShareExtraKey.isRequestingTinyURL.name(), false);
    }

    /**
     * Shares the place through the chosen item; "more" opens the list of every app that takes
     * text.
     */
    final void onShareItemClicked(ShareItem shareItem) {
        // The chosen type is stored on the intent before anything starts, so on the more path it
        // travels with the extras handed on.
        getIntent().putExtra(ShareExtraKey.shareItemName.name(), shareItem.shareType.name());
        // Subject and text are rebuilt on every click, so a tiny URL that arrived after the list
        // appeared is included.
        shareItem.subject = getString(R.string.shareSubject);
        shareItem.text = shareText(this);
        switch (shareItem.shareType) {
            case sms:
                ShareHelper.sendSms(this, shareItem);
                break;
            case more:
                ShareFullListActivity.launch(this, getIntent().getExtras());
                break;
            case email:
                // the mail app that takes "mailto:" receives the place
                shareItem.resolveInfo = getPackageManager().resolveActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
                // resolveActivity returns null when no app handles mailto:, and that null is what
                // shareToChosenApp receives.
                ShareHelper.shareToChosenApp(this, shareItem);
                break;
            default:
                // Every type other than sms, more and email goes to shareToApp.
                ShareHelper.shareToApp(this, shareItem);
                break;
        }
    }

    /** The place's name and address, then the tiny URL when the server gave one. */
    static String shareText(Activity activity) {
        // The entity may be missing; then the text holds only the tiny URL line, or is empty.
        Entity entity = activity.getIntent().getParcelableExtra(ShareExtraKey.entity.name());
        StringBuilder text = new StringBuilder();
        if (entity != null) {
            if (entity.name != null) {
                text.append(entity.name).append('\n');
            }
            // Example: a name of Cafe and a tiny URL u give Cafe, a newline, the formatted
            // address, a newline and u; with a null name the address comes first, and with no
            // entity the text starts with the newline before u.
            text.append(AddressFormatter.formatAddress(entity.displayAddress));
        }
        String tinyUrl = activity.getIntent().getStringExtra(ShareExtraKey.s4aTinyUrl.name());
        if (tinyUrl != null) {
            text.append('\n').append(tinyUrl);
        }
        return text.toString();
    }
}
