package com.fenvovel.scout.module.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;

import java.util.List;

/**
 * This class is responsible for holding the list with all the items that can receive shared content.
 */
final class ShareFullListAdapter extends ArrayAdapter<ResolveInfo> {
    final ShareFullListActivity activity;
    /**
     * @param activity The Activity that creates this adapter.
     * @param context The context used for the list rows.
     * @param objects The items that can receive this content.
     */
    public ShareFullListAdapter(ShareFullListActivity activity, Context context, List objects) {
        // The row layout is the same one ShareItemListAdapter uses, so both lists share view ids.
        super(context, R.layout.share_list_item, objects);
        this.activity = activity;
    }
    /**
     * Recycles convertView when it is given and inflates a row from the activity otherwise.
     */
    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(R.layout.share_list_item, parent, false);
        }
        final PackageManager pm = activity.getPackageManager();
        final ImageView iconImageView = (ImageView) row.findViewById(R.id.shareListItemActivityIcon);
        // Only checked when Java assertions are enabled; otherwise a null manager fails at
        // loadIcon.
        assert pm != null;
        // The icon and label are loaded again each time a row is bound, with no caching.
        iconImageView.setImageDrawable(getItem(position).loadIcon(pm));
        final TextView labelTextView = (TextView) row.findViewById(R.id.shareListItemActivityName);
        labelTextView.setText(getItem(position).loadLabel(pm));
        return row;
    }
}
