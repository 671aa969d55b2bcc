/*
 * Holds the placeholder row used when the combined list has nothing to show. When the layout has a
 * second line, it fills that line with the current search keyword from the activity's intent.
 */
package com.fenvovel.scout.module.address.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;

public final class NoResultViewHolder extends RecyclerView.ViewHolder {

	final AddressListAdapter2 adapter;

	private TextView secondLineView;

	public NoResultViewHolder(AddressListAdapter2 adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;

		// Only the no-result layout has this view. Loading and empty layouts leave it null, so
		// updateSecondLine does nothing for them.
		this.secondLineView = (TextView) itemView.findViewById(R.id.commonNoResultSecondLine);
	}

	public final void updateSecondLine() {
		if (secondLineView != null) {
			String searchStr = adapter.activity.getIntent().getStringExtra(ExtraKey.keyword.name());
			// The keyword is placed into the format string, so the message repeats what was
			// searched.
			String secondLine = adapter.activity.getString(R.string.commonNoResultsSecondLine, searchStr);
			secondLineView.setText(secondLine);
		}
	}

}
