/*
 * Backs the feedback answer list with one checked text row per choice, and only the row at
 * selectedIndex is checked. FeedbackActivity replaces choices and sets selectedIndex directly,
 * then calls notifyDataSetChanged.
 */
package com.fenvovel.scout.module.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.fenvovel.app.android.cingular.R;

import java.util.ArrayList;

public final class FeedbackChoiceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Replaced as a whole by FeedbackActivity after parsing; it starts empty, so the list shows
	 * nothing before the load.
	 */
	ArrayList<String> choices = new ArrayList<String>();
	/**
	 * Position of the checked row; -1 means none, and the default 0 checks the first row.
	 */
	int selectedIndex;

    public FeedbackChoiceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder holder;
        // Rows are inflated once and then reused; the holder kept in the tag saves the view
        // lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feedbackitem, null);
            holder = new ChoiceViewHolder();
            holder.checkedView = (CheckedTextView)convertView.findViewById(R.id.feedbackItemView);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder)convertView.getTag();
        }
        holder.checkedView.setText(choices.get(position));
        // The checked state is set both ways because reused rows keep their old state.
        if (position == selectedIndex) {
            holder.checkedView.setChecked(true);
        } else {
            holder.checkedView.setChecked(false);
        }
        return convertView;
    }

	public final int getCount() {
		return choices.size();
	}

	public final Object getItem(int position) {
		return choices.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}
}
