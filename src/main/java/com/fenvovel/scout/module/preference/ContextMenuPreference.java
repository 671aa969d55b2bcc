/*
 * A Preference that can tag its row view with its key and, when used as a long-click listener,
 * opens a context menu on the pressed view. The menu content comes from the host activity's
 * onCreateContextMenu; ProfileActivity's version forwards that call to its fragment.
 */
package com.fenvovel.scout.module.preference;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovel.app.android.cingular.R;

public class ContextMenuPreference extends Preference implements View.OnLongClickListener
{
	public ContextMenuPreference(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ContextMenuPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ContextMenuPreference(Context context)
	{
		super(context);
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{
		View view = super.onCreateView(parent);
		// Only rows with a summary get the key tag, so getTag with this id returns null for rows
		// without a summary.
		if(getSummary() != null)
		{
			assert view != null;
			view.setTag(R.string.profileKeyEditHome, getKey());
		}

		return view;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// The view's context must be an Activity, or this cast throws ClassCastException;
		// returning true then consumes the long press.
		Activity hostActivity = (Activity) v.getContext();
		hostActivity.registerForContextMenu(v);
		v.showContextMenu();
		return true;
	}
}
