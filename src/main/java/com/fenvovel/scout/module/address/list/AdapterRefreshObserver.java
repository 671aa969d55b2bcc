/*
 * Forwards a plain change notice from a section adapter to the combined list adapter, so any
 * section change redraws the whole list.
 */
package com.fenvovel.scout.module.address.list;

import android.support.v7.widget.RecyclerView;

final class AdapterRefreshObserver extends RecyclerView.AdapterDataObserver {

	final AddressListAdapter2 adapter;

	AdapterRefreshObserver(AddressListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onChanged() {
		adapter.notifyDataSetChanged();
	}

}
