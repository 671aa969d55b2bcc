/*
 * Renders ShareItem entries into share_list_item rows, each showing one icon and one label. An
 * item that carries a ResolveInfo shows that app's icon and label, loaded through the
 * PackageManager. Otherwise its ShareType selects a bundled drawable and string. The ListView's
 * recycled rows are reused rather than inflated again.
 */
package com.fenvovel.scout.module.share;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;

import java.util.List;

/**
 * This adapter shows ShareItem objects in the share list.
 */
public final class ShareItemListAdapter extends ArrayAdapter<ShareItem> {
    /**
     * Kept for its layout inflater and PackageManager, while the superclass holds the item list.
     */
    private Activity activity;
    /**
     * @param context The Activity that shows the list.
     * @param shareItems The ShareItems this object handles.
     */
    public ShareItemListAdapter(Activity context, List<ShareItem> shareItems) {
        super(context, R.layout.share_list_item, shareItems);
        activity = context;
    }
    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        View listViewRow = convertView;
        if (listViewRow == null) {
            // Inflation happens only when no recycled row is supplied. Passing attachToRoot false
            // leaves adding the row to the parent ListView itself, while the parent still provides
            // layout parameters.
            listViewRow = activity.getLayoutInflater().inflate(R.layout.share_list_item, parent, false);
        }
        if (listViewRow != null) {
            final ImageView iconImageView = (ImageView) listViewRow.findViewById(R.id.shareListItemActivityIcon);
            final TextView labelTextView = (TextView) listViewRow.findViewById(R.id.shareListItemActivityName);
            // The item's fields decide which of the two display paths below runs.
            final ShareItem shareItem = getItem(position);
            if (shareItem.resolveInfo != null) {    // If this shareItem has an assigned ResolveInfo, use the target app's icon and label.
                final PackageManager pm = activity.getPackageManager();
                iconImageView.setImageDrawable(shareItem.resolveInfo.loadIcon(pm));
                labelTextView.setText(shareItem.resolveInfo.loadLabel(pm));
            } else {
                // Only email, more and sms have bundled artwork here; with any other type and no
                // ResolveInfo, neither the icon nor the label is set in this pass.
                switch (shareItem.shareType) {
                case email:
                    iconImageView.setImageResource(R.drawable.share_popup_icon_mail_unfocused);
                    labelTextView.setText(R.string.shareEmail);
                    break;
                case more:
                    iconImageView.setImageResource(R.drawable.share_popup_icon_more_unfocused);
                    labelTextView.setText(R.string.shareMore);
                    break;
                case sms:
                    iconImageView.setImageResource(R.drawable.share_popup_icon_message_unfocused);
                    labelTextView.setText(R.string.shareSMS);
                    break;
                }
            }
            // With a null type, the row keeps whatever tag it already carried.
            if (shareItem.shareType != null) {
                listViewRow.setTag(shareItem.shareType);    // The row's tag holds the item's ShareType.
            }
        }
        return listViewRow;
    }
}
