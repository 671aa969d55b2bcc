/*
 * Supplies the suggestion dropdown rows from items, a list that ContactFilter.publishResults
 * replaces wholesale after each filter run. Group and single entries use separate layouts and view
 * types so recycled rows match their entry. Single rows also show the number and a phone-type
 * label.
 */
package com.fenvovel.scout.widget.shareeta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;

import java.util.ArrayList;
import java.util.List;

class SuggestAdapter extends BaseAdapter implements Filterable {
    /**
     * Group rows are type 0 and single rows type 1; the array length gives the type count of two.
     */
    private static int[] VIEW_TYPES = new int[]{0, 1};
    private ContactFilter filter;
    List<ReceiverEntry> items = new ArrayList();
    private LayoutInflater inflater;

    public SuggestAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public int getCount() {
        // At most ten rows are offered however many entries the filter returned; a null list
        // counts as zero.
        return this.items == null ? 0 : Math.min(this.items.size(), 10);
    }

    private ReceiverEntry getEntry(int position) {
        return this.items.get(position);
    }

    public Object getItem(int position) {
        return getEntry(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        int phoneTypeLabelResId;
        ReceiverEntry entry = getEntry(position);
        // A recycled view is reused as is; the framework passes back only one of the same view
        // type, so its layout already fits the entry.
        if (view == null) {
            if (entry.isGroup) {
                view = this.inflater.inflate(R.layout.share_eta_contact_suggest_list_item_group, parent, false);
            } else {
                view = this.inflater.inflate(R.layout.share_eta_contact_suggest_list_item, parent, false);
            }
        }
        assert view != null;
        ((TextView) view.findViewById(R.id.shareEta0contactSuggestItemName)).setText(entry.label);
        if (!entry.isGroup) {
            ((TextView) view.findViewById(R.id.shareEta0contactSuggestItemPhone)).setText(entry.number);
            TextView phoneTypeView = (TextView) view.findViewById(R.id.shareEta0contactSuggestItemType);
            if (entry.phoneType != null) {
                // Home, mobile, work and other map to their own labels; any other type, or none,
                // shows the custom label.
                switch (entry.phoneType) {
                    case home:
                        phoneTypeLabelResId = R.string.shareEtaPhoneTypeLabelHome;
                        break;
                    case mobile:
                        phoneTypeLabelResId = R.string.shareEtaPhoneTypeLabelMobile;
                        break;
                    case work:
                        phoneTypeLabelResId = R.string.shareEtaPhoneTypeLabelWork;
                        break;
                    case other:
                        phoneTypeLabelResId = R.string.shareEtaPhoneTypeLabelOther;
                        break;
                    default:
                        phoneTypeLabelResId = R.string.shareEtaPhoneTypeLabelCustom;
                        break;
                }
            } else {
                phoneTypeLabelResId = R.string.shareEtaPhoneTypeLabelCustom;
            }
            phoneTypeView.setText(phoneTypeLabelResId);
        }
        return view;
    }

    public int getItemViewType(int position) {
        return getEntry(position).isGroup ? VIEW_TYPES[0] : VIEW_TYPES[1];
    }

    public int getViewTypeCount() {
        return VIEW_TYPES.length;
    }

    public Filter getFilter() {
        // Created on first use and then reused, so every filter run for this adapter goes through
        // the same ContactFilter.
        if (this.filter == null) {
            this.filter = new ContactFilter(this);
        }
        return this.filter;
    }
}
