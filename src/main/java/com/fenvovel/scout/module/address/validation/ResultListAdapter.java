/*
 * Renders the list screen's items, which may be Entity or QuerySuggestion objects, as one text row
 * each; item ids are simply positions. getView reuses a recycled row only if that row contains the
 * list item view, and otherwise inflates a new one.
 */
package com.fenvovel.scout.module.address.validation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.QuerySuggestion;
import com.fenvovel.scout.util.AddressFormatter;

import java.util.List;

final class ResultListAdapter<E>
	extends BaseAdapter
	implements ListAdapter
{
	private List<E> items;

	private LayoutInflater inflater;

	public ResultListAdapter(AddressCaptureListActivity activity, List<E> items)
	{
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View ret = null;
		View v = null;

		if (convertView != null
			&&
			convertView.findViewById(R.id.addressCaptureList0Item) != null)
		{
			v = convertView;
		}

		else
		{
			// Inflating with a null parent means the layout root's own layout params are not
			// applied.
			v = inflater.inflate(R.layout.address_capture_list0item, null);
		}

		if (v != null)
		{
			TextView tv = (TextView)v.findViewById(R.id.addressCaptureList0ItemTextView);

			E element = this.items.get(position);
			// Entities show their formatted display address and suggestions their display label;
			// an item of any other type leaves the row's previous text in place.
			if (element instanceof Entity)
			{
				Entity entity = (Entity)element;
				tv.setText(AddressFormatter.formatAddress(entity.displayAddress));
			}

			else if (element instanceof QuerySuggestion)
			{
				QuerySuggestion suggestion = (QuerySuggestion)element;
				tv.setText(suggestion.displayLabel);
			}

			ret = v;
		}

		return ret;
	}
}
