/*
 * Started by launch with the main share screen's extras, so shareText here reads the same entity
 * and tiny URL as that screen. onCreate queries the share targets, sorts them by label, and binds
 * them to the list with a click listener that leads to onShareTargetClicked. That method builds an
 * explicit text send intent for the chosen app and closes this screen.
 */
package com.fenvovel.scout.module.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ListView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.lifecycle.BaseAppCompatActivity;

import java.util.Collections;
import java.util.List;

/**
 * Lists every app that takes shared text, by label; the chosen one gets the place's text.
 */
public class ShareFullListActivity extends BaseAppCompatActivity {

    static void launch(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, ShareFullListActivity.class);
        // All the caller's extras are carried over, including the entity and tiny URL keys that
        // shareText reads.
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_list);
        List<ResolveInfo> targets = ShareHelper.queryShareTargets(this);
        // Sorts the queried list in place before the adapter sees it, so rows appear in label
        // order.
        Collections.sort(targets, new ResolveInfoLabelComparator(this));
        ListView listView = (ListView) findViewById(R.id.shareListView);
        listView.setAdapter(new ShareFullListAdapter(this, this, targets));
        listView.setOnItemClickListener(new ShareFullListItemClickListener(this));
    }

    final void onShareTargetClicked(ResolveInfo resolveInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Naming the package and activity makes the intent explicit, so the chosen app opens
        // directly without the system chooser.
        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareSubject));
        intent.putExtra(Intent.EXTRA_TEXT, ShareMainListActivity.shareText(this));
        startActivity(intent);
        // Finishing keeps this list off the back stack behind the app that receives the text.
        finish();
    }
}
